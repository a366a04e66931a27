/*
 * Full-screen splash of a background image with a bottom-centred logo, the background slowly
 * zooming in. One constructor loads the logo from resources, while the other takes it as a bitmap
 * and sizes it by brand. Both record half the screen width in a shared static.
 */
package com.sydalia.ui.Main;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.style.Theme;
import com.sydalia.ui.style.Vendor;
import com.xl.in.xlgo.R;

/** 启动界面，由背景图和底部居中的图标组成 */
public final class SplashLayout extends FrameLayout {
	Context context;
	/**
	 * Static, and overwritten by every construction with half the display width in pixels; it
	 * holds 100 until the first one.
	 */
	public static int halfScreenWidth = 100;

	ImageView backgroundView;
	ImageView logoView;

	public SplashLayout(Context context, Bitmap backBmp) {
		super(context);
		this.context = context;

		DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		halfScreenWidth = screenWidth / 2;

		backgroundView = new ImageView(this.context);
		backgroundView.setImageBitmap(backBmp);
		// CENTER_CROP fills the frame, so the later zoom only enlarges a crop of the image.
		backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		backgroundView.setLayoutParams(
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		Bitmap logoBmp = AppUtils.loadRawBitmap(this.context, R.drawable.sydalia_logo);
		logoView = new ImageView(this.context);
		logoView.setImageBitmap(logoBmp);

		LinearLayout logoLayout = new LinearLayout(this.context);// 保证图标在底部居中
		logoLayout.setLayoutParams(
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		logoLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		// 50 dp of bottom padding lifts the logo off the bottom edge.
		logoLayout.setPadding(0, 0, 0, AppUtils.dpToPx(getContext(), 50));
		logoLayout.addView(logoView);

		// The background is added first so the logo layer draws over it.
		addView(backgroundView);
		addView(logoLayout);

		animateScale(backgroundView, 1.2f);
	}

	public SplashLayout(Context context, Bitmap startupBmp, Bitmap logoBmp) {
		super(context);
		this.context = context;

		DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		halfScreenWidth = screenWidth / 2;

		backgroundView = new ImageView(this.context);
		backgroundView.setImageBitmap(startupBmp);
		backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		backgroundView.setLayoutParams(
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		logoView = new ImageView(this.context);
		logoView.setImageBitmap(logoBmp);

		LinearLayout logoLayout = new LinearLayout(this.context);// 保证图标在底部居中
		logoLayout.setLayoutParams(
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		if (Theme.brand == Vendor.HAIER_SMARTFREN_OPENGL) {
			logoLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			int widthSize = screenWidth;
			// The logo fills the width at a 1536:450 ratio; for a 1080 px wide screen the height
			// is 1080 * 450 / 1536 = 316 after integer division, with the multiplication done
			// first to keep precision.
			int heightSize = screenWidth * 450 / 1536;
			logoView.setLayoutParams(new LayoutParams(widthSize, heightSize));
		} else {
			// Other brands keep the logo's own size, lifted by 50 dp of padding.
			logoLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			logoLayout.setPadding(0, 0, 0, AppUtils.dpToPx(getContext(), 50));
		}

		logoLayout.addView(logoView);

		addView(backgroundView);
		addView(logoLayout);

		if (Theme.brand == Vendor.HAIER_SMARTFREN_OPENGL) {
			animateScale(backgroundView, 1.2f);
		} else {
			animateScale(backgroundView, 1.1f);
		}
	}

	/** 缩放动画 */
	private static void animateScale(View view, float finalScale) {
		// Runs only on API 15 and above; on older devices the view is left unscaled.
		if (Build.VERSION.SDK_INT > 14) {
			// Resetting scale and translation first makes the zoom always start from the unscaled
			// image, even if the view was animated before.
			view.setScaleX(1);
			view.setScaleY(1);
			view.setTranslationX(0);
			view.setTranslationY(0);
			// Scales about the view's pivot, by default its centre, from 1 to finalScale over 1.5
			// seconds.
			view.animate()
			.translationX(0).translationY(0)
			.scaleX(finalScale).scaleY(finalScale)
			.setDuration(1500)
			.start();
		}
	}
}
