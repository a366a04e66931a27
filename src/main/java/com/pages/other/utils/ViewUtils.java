/*
 * Static helpers for views built in code. They shrink a text size until the text fits a width,
 * create WRAP_CONTENT-height layout params of a chosen class, and apply LinearLayout size, margins
 * and gravity. They also read the platform's navigation bar height and hide the soft keyboard
 * while clearing focus from given fields.
 */
package com.pages.other.utils;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ViewUtils {

	/**
	 * Sets the view to 18 sp, then lowers the pixel size one step at a time until the text
	 * measures narrower than textWidth or the size reaches 1 px. The result is returned in sp by
	 * dividing by scaledDensity, and a CheckBox gets 2 sp less, floored at 1. For example, at
	 * scaledDensity 2 the loop starts at 36 px, and stopping at 30 px returns 15 (13 for a
	 * CheckBox). Views that are not TextViews return 0 and are left untouched.
	 */
	public static float fitTextSize(View view, int textWidth, String textString) {
		TextView textView = null;
		float defaultSize = 0;
		Paint paint = new Paint();

		if (view instanceof CheckBox || view instanceof Button || view instanceof TextView) {
			textView = (TextView) view;
			paint.set(textView.getPaint());
			textView.setTextSize(18);
			defaultSize = textView.getTextSize();
		}

		if (null != textView) {
			while (true) {
				paint.setTextSize(defaultSize); // 设置单位为PX
				int tt = (int) paint.measureText(textString);

				if (tt < textWidth || defaultSize <= 1) {
					break;
				}
				defaultSize -= 1;
			}

			final float ret = defaultSize
					/ view.getContext().getResources().getDisplayMetrics().scaledDensity;

			if (view instanceof CheckBox) {
				float r = ret - 2;
				if (r < 1) {
					r = 1;
				}
				return r;
			} else {
				return ret;
			}
		}

		return defaultSize;
	}

	/**
	 * Type 0, 1 or 2 gives plain ViewGroup, LinearLayout or RelativeLayout params. The height is
	 * always -2 (WRAP_CONTENT), and any other type returns null.
	 */
	public static ViewGroup.LayoutParams createLayoutParams(int type, int width) {
		ViewGroup.LayoutParams result = null;

		switch (type) {
		case 0:
			result = new ViewGroup.LayoutParams(width, -2);
			break;
		case 1:
			result = new LinearLayout.LayoutParams(width, -2);
			break;
		case 2:
			result = new RelativeLayout.LayoutParams(width, -2);
			break;

		default:
			break;
		}

		return result;
	}

	public static void setMarginsAndGravity(View view, int width, int height, int marginLeft,
			int marginTop, int gravity) {

		// Replaces the view's existing params; the right and bottom margins become 0.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);

		layoutParams.setMargins(marginLeft, marginTop, 0, 0);
		layoutParams.gravity = gravity;
		view.setLayoutParams(layoutParams);
	}

	/** Height of the system navigation bar, which a visible frame leaves out without a keyboard. */
	public static int navigationBarHeight(Context context) {
		// Looks the dimension up by name among the platform's resources; when it is not found the
		// id is 0 and the method returns 0.
		int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	/**
	 * 隐藏键盘并使edit失去焦点<br>
	 * @param edits
	 *            需要隐藏键盘的目标控件
	 */
	public static void hideKeyboard(View view, EditText... edits) {

		InputMethodManager imm = ((InputMethodManager) view.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE));

		Log.v("ADDC", "imm.isActive()->" + imm.isActive());

		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}

		Log.v("ADDC", "edts->" + edits);
		// Called with no extra arguments, edits is an empty array rather than null; every element
		// passed must be non-null.
		if (edits != null) {

			for (EditText ed : edits) {
				if (ed.isFocused()) {
					ed.clearFocus();
				}
			}

		}
	}

}
