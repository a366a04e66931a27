/*
 * Turns drags into ZoomState changes. Each event goes first to an optional GestureDetector and
 * stops there if the detector handles it. Drag steps are divided by the view's size: ZOOM mode
 * scales the zoom from vertical travel, and PAN mode subtracts the steps from the pan values.
 * setZoomState must be called before any move arrives.
 */
package com.sydalia.ui.PIC;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class ZoomPanTouchListener
implements View.OnTouchListener
{
	private ZoomState zoomState;
	private float lastX;
	private float lastY;
	private TouchMode mode = TouchMode.ZOOM;

	private GestureDetector gestureDetector;

	public ZoomPanTouchListener() {
	}

	public final void setGestureDetector(GestureDetector detector)
	{
		this.gestureDetector = detector;
	}

	public final void setMode(TouchMode touchMode) {
		this.mode = touchMode;
	}

	public final void setZoomState(ZoomState zoomState) {
		this.zoomState = zoomState;
	}

	public final boolean onTouch(View view, MotionEvent evt) {
		if ((this.gestureDetector != null) && (this.gestureDetector.onTouchEvent(evt)))
		{
			return true;
		}
		switch (evt.getAction())
		{
		default:
			break;
		case MotionEvent.ACTION_DOWN:
			this.lastX = evt.getX();
			this.lastY = evt.getY();

			break;
		case MotionEvent.ACTION_MOVE:
			float width = evt.getX() - this.lastX;
			width /= view.getWidth();
			float heightValue = evt.getY() - this.lastY;

			float height = heightValue;
			height /= view.getHeight();
			if (this.mode == TouchMode.ZOOM)
			{

				ZoomState zoomState = this.zoomState;
				
				float zoomValue = this.zoomState.getZoom();
						
				// Zoom is multiplied by 20 to the power of minus the vertical step. Dragging up a
				// quarter of the height multiplies it by 20^0.25, about 2.11, and dragging down
				// the full height divides it by 20.
				zoomState.setZoom(zoomValue * (float) Math.pow(20.0D, -height));
				this.zoomState.notifyObservers();
			}else {
				this.zoomState.setPanX(this.zoomState.getPanX() - width);
				this.zoomState.setPanY(this.zoomState.getPanY() - height);
				this.zoomState.notifyObservers();
			}
			// Updating the last point makes each move a step from the previous event rather than
			// from the touch-down.
			this.lastX = evt.getX();
			this.lastY = evt.getY();

			break;
		}

		return true;
	}
	
	
}
