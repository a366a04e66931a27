/*
 * Base for GridItem and RowItem. Each starts unselected with type DEFAULT_STYLE and keeps its
 * owning layout.
 */
package com.sydalia.ui.openGl;

public class SelectableItem {
	public boolean selected;
	public int type;
	final ItemLayout layout;
	
	public SelectableItem(ItemLayout layout) {
		this.layout = layout;
		selected = false;
		type     = ItemLayout.DEFAULT_STYLE;
	}
}
