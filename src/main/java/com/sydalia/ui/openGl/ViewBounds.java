package com.sydalia.ui.openGl;

/**
 * Symmetric limits of ±5 units, the same values as Quad's.
 */
public final class ViewBounds {
	static float MAX_BOUND =  5;
	static float MIN_BOUND = -5;
	/**
	 * Units from the centre to the top edge of the view, and the pixel-to-unit factor for y, which
	 * grows downward in pixels.
	 */
	static float scale = MAX_BOUND;
	static float unitY = -MAX_BOUND;
}
