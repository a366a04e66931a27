package com.sydalia.ui.openGl;

/**
 * Symmetric limits of ±5 units, the same values as Quad's.
 */
public final class ViewBounds {
	static float MAX_BOUND =  5;
	static float MIN_BOUND = -5;
}
