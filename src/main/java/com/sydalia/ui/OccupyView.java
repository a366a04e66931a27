package com.sydalia.ui;

import android.content.Context;
import android.view.View;

/**
 * Empty spacer. A size that was given is reported by onMeasure (an exact parent size still wins);
 * otherwise the view sizes like a plain View from its layout params.
 */
public class OccupyView extends View {

	/** True for a spacer in a row: setSpace then sets its width, otherwise its height. */
	boolean horizontal;
	int spaceWidth = -1;
	int spaceHeight = -1;

	public OccupyView(Context context) {
		super(context);
	}

	public OccupyView(Context context, boolean horizontal) {
		super(context);
		this.horizontal = horizontal;
	}

	public OccupyView(Context context, int width, int height) {
		super(context);
		this.spaceWidth = width;
		this.spaceHeight = height;
	}

	public void setSpace(int space) {
		if (horizontal) {
			setSpaceWidth(space);
		} else {
			setSpaceHeight(space);
		}
	}

	public void setSpaceWidth(int width) {
		this.spaceWidth = width;
		requestLayout();
	}

	public void setSpaceHeight(int height) {
		this.spaceHeight = height;
		requestLayout();
	}

	public void setFixedHeight(int height) {
		setSpaceHeight(height);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = spaceWidth >= 0 ? resolveSize(spaceWidth, widthMeasureSpec) : getMeasuredWidth();
		int height = spaceHeight >= 0 ? resolveSize(spaceHeight, heightMeasureSpec) : getMeasuredHeight();
		setMeasuredDimension(width, height);
	}
}
