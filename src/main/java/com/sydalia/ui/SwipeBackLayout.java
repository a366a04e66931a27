package com.sydalia.ui;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's window content and closes the activity on a rightward fling anywhere on
 * it (SwipeBackGestureListener).
 */
public class SwipeBackLayout extends FrameLayout {

	Activity activity;
	/** Where the current gesture went down, for flings that arrive without their down event. */
	float downX;
	float downY;
	private final GestureDetector detector;

	public SwipeBackLayout(Activity activity) {
		super(activity);
		this.activity = activity;
		this.detector = new GestureDetector(activity, new SwipeBackGestureListener(this));
	}

	/**
	 * Moves the decor view's content into this layout and puts this layout in its place.
	 */
	public void attachToActivity(Activity activity) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		View content = decor.getChildAt(0);
		decor.removeView(content);
		addView(content);
		decor.addView(this);
	}

	/**
	 * Sees every event of a gesture before the children do, and takes the gesture over once it
	 * ends in a closing fling.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		}
		return detector.onTouchEvent(event);
	}

	/**
	 * Gestures that no child took also reach the detector; keeping the down event lets the rest
	 * of the gesture arrive here.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
		return true;
	}
}
