package com.sydalia.ui.openGl;

/**
 * One thumbnail of a folder's stack: its offset from the folder centre, rotation and depth, and
 * the state of its flight into place or back from an opened cell.
 */
public final class LabelEntry {
	final ItemLayout layout;
	public ListItem item;
	public float scale, originX, originY, offsetX, offsetY, rotation, depth;
	public boolean visible = false;
	public boolean returning = false;
	public boolean animating = false;
	public float duration = 0.4f;
	public float returnDuration = 0.4f;
	public float elapsed = 0f;
	public float startX, startY;
	public float lift = 0f;
	
	public LabelEntry(ItemLayout layout) {
		this.layout = layout;
	}
}
