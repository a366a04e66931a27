/*
 * One breadcrumb entry holds its position, its label texture and two quads, which layout builds
 * once the label's size is known.
 */
package com.sydalia.ui.openGl;

public final class BreadcrumbItem {
    public float x;
    public float y;
    LabelTexture label;
    Quad normalArea;
    Quad pressedArea;
    public float width;
    public float height;
    String path;

    public BreadcrumbItem() {
	    normalArea = null;
	    pressedArea = null;
        width = 0.0f;
        height = 0.0f;
    }

	public final void layout(MainGlView container) {
		normalArea = new Quad(x, y, 0, label.textWidth, label.textHeight,
				container.getWidth(), container.getHeight(), false);
		// The factor is about 0.2, so half of it pads each side. A 100-wide label gets 10 on each
		// side and a 120-wide pressed quad centred on the normal one.
		float horizontalPadding = label.textWidth * 0.20000005F / 2;
		float verticalPadding = label.textHeight * 0.20000005F / 2;
		pressedArea = new Quad(x - horizontalPadding, y - verticalPadding, 0,
				label.textWidth * 1.2f, label.textHeight * 1.2f,
				container.getWidth(), container.getHeight(), false);
		width = label.layoutWidth;
		height = label.layoutHeight;
	}
}
