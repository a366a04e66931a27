/*
 * One cell to draw: its label text and its width in pixels.
 */
package com.wc.myacharengine.view;

public final class GridSegment {
	
	public String label;
	public int width;

	public GridSegment(String txt, int wid) {
		this.label = txt;
		this.width = wid;
	}
}
