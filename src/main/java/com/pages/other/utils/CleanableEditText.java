/*
 * An EditText whose right compound drawable acts as a clear button: a finger lifted inside that
 * drawable's area empties the text. The icon is the right drawable already set on the view, or a
 * resource fallback. It is shown or removed by rebuilding the compound drawables with the other
 * three kept.
 */
package com.pages.other.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.xl.in.xlgo.R;

public class CleanableEditText extends EditText {
	private Drawable clearDrawable = null;
	boolean showClearIcon = false;
	int clearLimit = 32;

	public CleanableEditText(Context context) {
		super(context);
		initClearIcon();
	}

	public CleanableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initClearIcon();
	}

	public CleanableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initClearIcon();
	}

	private void initClearIcon() {
		// Compound drawables come in left, top, right, bottom order, so index 2 is the right one.
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) {
			// noinspection deprecation
			clearDrawable = getResources().getDrawable(R.drawable.app_help);
		}
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		setOnFocusChangeListener(new CleanableFocusListener(this, (byte) 0));
		// Starts hidden; a null right slot also makes onTouchEvent skip its hit test.
		setClearIconVisible(false);
		addTextChangedListener(new CleanableTextWatcher(this, this));
	}

	/**
	 * Only the right slot changes; left, top and bottom are read back and passed through
	 * unchanged.
	 */
	final void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearDrawable : null;
		setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
				getCompoundDrawables()[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int touchDrawable = 2;
		// Tapping the right-hand drawable clears the text
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[touchDrawable] != null) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			int height = getCompoundDrawables()[touchDrawable].getBounds().height();
			// The icon is taken as vertically centred: with a 100 px view and a 40 px icon, top is
			// 30 and hits count for y strictly between 30 and 70.
			int top = (getHeight() - height) / 2;

			// Total right padding includes the drawable and its padding, so this band is the
			// icon's horizontal strip.
			boolean touchable = x > getWidth() - getTotalPaddingRight() && x < getWidth() - getPaddingRight();
			boolean vertical = y > top && y < top + height;
			if (touchable && vertical) {
				this.setText("");
			}
		}

		// super still runs after clearing, so normal cursor and focus handling still see the
		// event.
		return super.onTouchEvent(event);
	}
}
