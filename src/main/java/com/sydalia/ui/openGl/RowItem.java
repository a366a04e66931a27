/*
 * One entry in the list built by ItemLayout.layoutRows. It holds its ListItem, its offsets, and a
 * label texture that releaseTextures frees.
 */
package com.sydalia.ui.openGl;

public final class RowItem extends SelectableItem {
	public float width, height, top, left;
	public boolean active = false;
	public ListItem item  = null;
	final ItemLayout parentLayout;
	
	LabelTexture texture = null;
	
	public RowItem(ItemLayout layout) {
		super(layout);
		parentLayout = layout;
	}
	
}
