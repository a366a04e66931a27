/*
 * A GlElement base whose initialize and onSizeChanged do nothing, so subclasses override only what
 * they need.
 */
package com.sydalia.ui.openGl;

public abstract class GlElement2 extends GlElement {
	@Override
	public void initialize(MainGlView view) {
	}

	public void onSizeChanged(int width, int height) {
	}
}
