/*
 * Password field that shows an eye icon as its right compound drawable. It switches between masked
 * and plain text when the user lifts a finger inside that icon's horizontal band. Every
 * constructor ends in init, which installs a focus listener and a text watcher and starts the
 * field masked. applyVisibility pairs each transformation method with the matching eye icon, and
 * updateEyeIcon sizes the drawable from the screen density.
 */
package com.pages.other.utils;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.xl.in.xlgo.R;

public class SecurEditText extends EditText
{
	int maxLength							      = 32;
	// 是否显示密码;
	private boolean passwordVisible			= false;			// 是否显示密码;
	private boolean editable					  = true;				// 是否可编辑;
	// 上下文;
	private Context context = null;

	// 构造方法;
	public SecurEditText(Context context) {
		super(context);
		init();
	}

	// 构造方法;
	public SecurEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public SecurEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// context has to be set first, because updateEyeIcon passes it to ScreenInfo.getInstance.
		context = getContext();
		// register the onFocusChangeListener callback;
		setOnFocusChangeListener(new SecurEditFocusListener(this));
		// register the onTextChange listener;
		addTextChangedListener(new LengthLimitTextWatcher(this, this));
		// 初始为隐藏密码状态;
		updateEyeIcon(1);
		// The open icon set just above is replaced right away, since applyVisibility(false) shows
		// the closed icon.
		passwordVisible = false;
		applyVisibility(this, passwordVisible);
	}

	// 切换密码显示状态并更新EYES图标;
	private void applyVisibility(EditText editText, boolean isVisible) {
		if (isVisible) {
			editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			updateEyeIcon(1);
		} else {
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			updateEyeIcon(0);
		}
		// Puts the cursor after the last character once the transformation changes; an empty field
		// gives position 0.
		int textLength = !TextUtils.isEmpty(editText.getText()) ? editText.length() : 0;
		editText.setSelection(textLength);
	}

	// 更新EYES状态: 0关闭, 1打开, 2关闭高亮, 3打开高亮;
	private void updateEyeIcon(int nEyesStatus) {
		// Any code outside 0 to 3 leaves pic null, so only those four values may be passed.
		Drawable pic = null;
		ScreenInfo si = ScreenInfo.getInstance(context);
		switch (nEyesStatus) {
			case 1:
				pic = getResources().getDrawable(R.drawable.eyes_open);
			break;

			case 0:
				pic = getResources().getDrawable(R.drawable.eyes_close);
			break;

			case 2:
				pic = getResources().getDrawable(R.drawable.eyes_close_focus);
			break;

			case 3:
				pic = getResources().getDrawable(R.drawable.eyes_open_focus);
			break;
		}

		int left = 0;
		int top = 0;
		// Sizes the icon to 36 by 24 dp, rounded to the nearest pixel; at density 3, 36*3+0.5 =
		// 108.5 gives 108 and 24*3+0.5 = 72.5 gives 72. setCompoundDrawables draws with the bounds
		// already set on the drawable, which is why setBounds must come first.
		int right = (int) (36 * si.density + 0.5f);
		int bottom = (int) (24 * si.density + 0.5f);
		pic.setBounds(left, top, right, bottom);
		setCompoundDrawables(null, null, pic, null);
	}

	public final void setMaxLength(int max) {
		maxLength = max;
	}

	// 设置是否可编辑状态;
	public final void setEditable(boolean bEditble) {
		// 设置可编辑状态;
		editable = bEditble;
		// Disabling the view also stops the icon from toggling, because onTouchEvent checks
		// editable.
		setEnabled(bEditble);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (editable && event.getAction() == MotionEvent.ACTION_UP) {
			if (getCompoundDrawables()[2] != null) {
				int x = (int) event.getX();
				int y = (int) event.getY();
				// The strip between width minus the total right padding and width minus the plain
				// right padding is where the right drawable sits. For example, with width 600,
				// total right padding 140 and padding 20, x must fall between 461 and 579.
				boolean isInnerWidth = (x > (getWidth() - getTotalPaddingRight()))
					&& (x < (getWidth() - getPaddingRight()));
				Rect rect = getCompoundDrawables()[2].getBounds();
				int height = rect.height();
				int distance = (getHeight() - height) / 2;
				boolean isInnerHeight = (y > distance) && (y < (distance + height));

				// 只判断水平范围
				if (isInnerWidth) {
					passwordVisible = !passwordVisible;
					applyVisibility(this, passwordVisible);
				}
			}
		}
		// The event always reaches EditText as well, so cursor placement and focus still work
		// after a toggle.
		return super.onTouchEvent(event);
	}
}
