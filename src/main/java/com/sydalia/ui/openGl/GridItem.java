/*
 * A laid-out cell of an ItemLayout. x and y hold its grid slot, while left, top, scale and alpha
 * hold where and how it is drawn. It also keeps its ListItem source and an optional label texture,
 * which the owning layout releases.
 */
package com.sydalia.ui.openGl;

public final class GridItem extends SelectableItem {
	public float x, y, depth;
	public boolean active = false;
	public LabelTexture texture = null;
	public boolean flagged = false;
	public int  style = ItemLayout.ALPHA_NONE;
	public boolean visible = false;
	public float left = 0, top = 0;
	public float scale = ItemLayout.TEXT_SIZE, alpha = 0f, angle = 0;
	public ListItem source = null;
	public int state = ItemLayout.STATE_IDLE;
	public boolean animating = false;
	public float elapsed = 0f;
	public float duration = 0.4f;
	final ItemLayout parentLayout;
  
	public GridItem(ItemLayout layout) {
		super(layout);
		parentLayout = layout;
	}
	
    /**
     * Hit test against the cell's rectangle, CELL_WIDTH by CELL_HEIGHT scaled by density, edges
     * inclusive. At density 2 a cell at x 100 spans 100 to 292.
     */
    public final boolean contains(int x, int y) {
		if(x < this.x) return false;
		if(y < this.y) return false;
		if(x > this.x + ItemLayout.CELL_WIDTH * MainGlView.density) return false;
		if(y > this.y + ItemLayout.CELL_HEIGHT * MainGlView.density) return false;
		
		return true;
	}
}
