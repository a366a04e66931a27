/*
 * Observable holder of pan X, pan Y and zoom, all starting at 0. Each setter marks the state
 * changed only when the value differs, so notifyObservers after an unchanged value notifies no
 * one. ZoomPanTouchListener only multiplies zoom, so zoom stays 0 until setZoom gives it a nonzero
 * value.
 */
package com.sydalia.ui.PIC;

import java.util.Observable;

public final class ZoomState extends Observable
{
	private float panX;
	private float panY;
	private float zoom;

	public final float getPanX()
	{
		return this.panX;
	}

	public final float getPanY()
	{
		return this.panY;
	}

	public final float getZoom()
	{
		return this.zoom;
	}

	public final float zoomInBy(float by)
	{
		return Math.min(zoom, zoom * by);
	}

	public final float zoomOutBy(float by)
	{
		return Math.min(zoom, zoom / by);
	}

	public final void setPanX(float value) {
		if (value != this.panX) {
			this.panX = value;
			setChanged();
		}
	}

	public final void setPanY(float value) {
		if (value != this.panY) {
			this.panY = value;
			setChanged();
		}
	}

	public final void setZoom(float value) {
		if (value != this.zoom) {
			this.zoom = value;
			setChanged();
		}
	}
}
