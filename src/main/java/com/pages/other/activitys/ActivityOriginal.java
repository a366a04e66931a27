/*
 * Base activity that sets up the window before any content: no title bar, and on API 17 and later
 * layout-in-screen with translucent status and navigation bars. onCreate then stores itself in
 * activity and calls buildContent. If the status bar height is still unknown, it attaches
 * StatusBarLayoutListener, then calls onContentReady. onResume forces portrait whenever another
 * orientation is requested.
 */
package com.pages.other.activitys;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.xl.in.xlgo.R;

public abstract class ActivityOriginal extends Activity {
	public Activity activity = null;

	public void onLayoutChanged() {}
	
	/**
	 * Finishes and plays the left-in and right-out slide pair as the exit animation.
	 */
	protected final void finishWithTransition() {
		finish();
		overridePendingTransition(R.anim.translate_left_in,
				R.anim.translate_right_out);
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, and buildContent sets it below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			WindowManager.LayoutParams winParams =
					(WindowManager.LayoutParams) getWindow().getAttributes();
			winParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
			getWindow().setAttributes(winParams);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		super.onCreate(savedInstanceState);
		// activity must be set before buildContent, which builds every view with it.
		activity = this;
		buildContent();
		
		if (ScreenInsets.statusBarHeight == 0) {
			final View decorView = getWindow().getDecorView();
			ViewTreeObserver observer = decorView.getViewTreeObserver();
			StatusBarLayoutListener globalLayoutListener =
					new StatusBarLayoutListener(this, decorView, observer);
			observer.addOnGlobalLayoutListener(globalLayoutListener);
		}
		onContentReady();
	}

	public abstract void buildContent();
	
	public abstract void onContentReady();

	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		super.onResume();
	}
}
