/*
 * Paints a popup menu into a canvas texture. It draws a nine-patch background, a pointer arrow
 * along the bottom at offsetX, a highlight behind the selected entry, and each entry's drawable at
 * that drawable's own bounds. layoutContent must run before drawing so that the background has
 * non-empty bounds.
 */
package com.sydalia.ui.openGl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Rect;

import com.xl.in.xlgo.R;

final class PopupMenuRenderer extends CanvasTexture {
	final PopupMenuMy menu;
	private final NinePatch background;
	private final NinePatch selectedBackground;
	final Bitmap arrow;
	private final Rect bounds = new Rect();
	int offsetX = 0;

	public PopupMenuRenderer(PopupMenuMy menu, Context context) {
		super(Bitmap.Config.ARGB_8888);
		this.menu = menu;
		scale = 4;
		Resources r = context.getResources();
		Bitmap bitmap = BitmapFactory.decodeResource(r, R.drawable.popup);
		background = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
		bitmap = BitmapFactory.decodeResource(r,
				R.drawable.popup_option_selected);
		selectedBackground = new NinePatch(bitmap, bitmap.getNinePatchChunk(),
				null);
		arrow = BitmapFactory.decodeResource(r,
				R.drawable.popup_triangle_bottom);
	}

	@Override
	protected void drawContent(Canvas canvas, Bitmap bitmap, int height) {
		// Clearing to fully transparent first keeps the previous frame from showing where the
		// background does not cover.
		bitmap.eraseColor(0);
		background.draw(canvas, bounds, PopupMenuMy.paint);
		// The arrow is placed so that its bottom edge sits one pixel above the texture's bottom.
		canvas.drawBitmap(arrow, offsetX, height - arrow.getHeight() - 1,
				PopupMenuMy.paint);
		MenuEntry[] items = menu.items;
		int selectedIndex = menu.selectedIndex;
		// A value of -1 means no selection. Otherwise the highlight reuses the selected entry's
		// drawable bounds.
		if (selectedIndex != -1) {
			MenuEntry selectedItem = items[selectedIndex];
			selectedBackground.draw(canvas, selectedItem.drawable.getBounds());
		}
		for (int i0 = 0, count = items.length; i0 != count; ++i0) {
			MenuEntry item = items[i0];
			item.drawable.draw(canvas);
		}
	}

	@Override
	protected void layoutContent() {
		// The background stops 14 dp above the bottom, which leaves the strip where the arrow is
		// drawn.
		bounds.set(0, 0, getWidth(), getHeight()
				- (int) (14 * MainGlView.density));
	}
}
