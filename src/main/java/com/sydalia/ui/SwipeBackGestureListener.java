/*
 * Gesture listener that finishes the layout's activity on a rightward fling and slides it out to
 * the right. Every other gesture is left unhandled.
 */
package com.sydalia.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.xl.in.xlgo.R;

final class SwipeBackGestureListener implements GestureDetector.OnGestureListener {
	final SwipeBackLayout layout;
	
	SwipeBackGestureListener(SwipeBackLayout slayout) {
		super();
		layout = slayout;
	}	
	
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// The layout's stored down coordinates are used when the detector passes a null e1.
		float x1 = layout.downX;
		float y1 = layout.downY;
		
		if(e1 != null) {
			x1 = e1.getX();
			y1 = e1.getY();
		}
		
		float x2 = e2.getX();
		float y2 = e2.getY();

		// Example: a fling from x 100 to 260 with vertical drift 30 and speed 800 covers 160 > 120
		// pixels, so the activity closes. A vertical drift over 250 never triggers a close.
		if(Math.abs(y1-y2) <= 250) {
			if(x2-x1 > 120 && Math.abs(velocityX)>400) {
				layout.activity.finish();
				layout.activity.overridePendingTransition(0, R.anim.base_slide_right_out);
				return true;//底层不接受消息反馈
			} else if(x1-x2>120 && Math.abs(velocityX)>400) {
				//左滑
			}
		}
		return false;//底层接受消息反馈
	}
	@Override
	public void onLongPress(MotionEvent e) {
		
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {
		
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
