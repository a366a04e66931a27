/*
 * Connecting screen that builds its layout on the first size change: a background, a logo placed
 * by vertical spacers sized from the height, and a status line below. Each tick() call moves the
 * status text through four dot frames, even before the text view exists, so the text picks up the
 * current frame once it is created.
 */
package com.sydalia.ui.Main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.OccupyView;
import com.sydalia.ui.style.Theme;
import com.sydalia.ui.style.UiStyles;
import com.sydalia.ui.style.Vendor;

import style2.Style2Act;

public final class ConnectingView extends LinearLayout implements Ticker {
	/**
	 * tick() wraps the index after 3, so adding a frame also means changing that bound.
	 */
	String[] dotFrames = {
			"Connecting Device",
			"Connecting Device.",
			"Connecting Device..",
			"Connecting Device..."
	};
	int frameIndex = 0;
	TextView statusText;
	String title;
	String imagePath;

	public ConnectingView(Context context, String imagePath, String title) {
		super(context);
		this.title = title;
		this.imagePath = imagePath;
	}

	@Override
	public final void tick() {
		// Before the text exists only the index moves; three early ticks, for example, leave
		// frameIndex at 3, which is shown once the text is created.
		if (statusText == null) {
			frameIndex++;
			if (frameIndex > 3) frameIndex = 0;
		} else {
			// Shows the current frame, then wraps: after frame 3 is shown the index returns to 0.
			statusText.setText(dotFrames[frameIndex]);
			frameIndex++;
			if (frameIndex > 3) frameIndex = 0;
		}
	}

	@Override
	protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The null check means the children are built once, from the first height; later size
		// changes keep them.
		if (statusText == null) {
			ImageView logoImage;
			Bitmap logoBmp;

			setOrientation(LinearLayout.VERTICAL);
			// The title argument names the background asset, and imagePath names the logo.
			Drawable background = AppUtils.loadAssetDrawable(getContext(), title);
			AppUtils.setBackgroundCompat(this, background);

			if (Theme.brand == Vendor.COMMON1_HAIER_SMART) {
				// Example h = 800: the logo is 100 high and the top spacer is 350, so the logo
				// spans 350 to 450 and is centred on the middle; the bottom spacer is 133.
				int logoHeight = h / 8;
				int topSpace = h / 2 - logoHeight / 2;
				int bottomSpace = h / 6;
				addView(new OccupyView(getContext(), LinearLayout.VERTICAL, topSpace));

				logoBmp = AppUtils.loadAssetBitmap(getContext(), imagePath);
				logoImage = new ImageView(getContext());
				AppUtils.setLinearHeight(logoImage, logoHeight);
				logoImage.setImageBitmap(logoBmp);
				logoImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
				addView(logoImage);

				addView(new OccupyView(getContext(), LinearLayout.VERTICAL, bottomSpace));
			} else {
				// Example h = 800: spacers of 266 above and below a 100-high logo, leaving about
				// 168 for the status text.
				int logoHeight = h / 8;
				int occupySize = h / 3;
				addView(new OccupyView(getContext(), LinearLayout.VERTICAL, occupySize));

				logoBmp = AppUtils.loadAssetBitmap(getContext(), imagePath);
				logoImage = new ImageView(getContext());
				AppUtils.setLinearHeight(logoImage, logoHeight);
				logoImage.setImageBitmap(logoBmp);
				logoImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
				addView(logoImage);

				addView(new OccupyView(getContext(), LinearLayout.VERTICAL, occupySize));
			}

			statusText = new TextView(getContext());
			if (Theme.brand == Vendor.ZTE_MTS) {
				statusText.setTypeface(UiStyles.getTypeface(getContext()));
				// Text size is 12 scaled by the screen height factor from Style2Act.
				statusText.setTextSize(12 * Style2Act.getHeightScale(getContext()));
			}

			statusText.setText(dotFrames[0]);

			if (Theme.brand == Vendor.COMMON1_HAIER_SMART) {
				statusText.setTextColor(Color.BLACK);
			} else {
				statusText.setTextColor(Color.WHITE);
			}

			statusText.setGravity(Gravity.CENTER);
			AppUtils.setMatchParent(statusText);
			// Shows whichever frame earlier ticks reached, replacing frame 0 set above.
			statusText.setText(dotFrames[frameIndex]);
			addView(statusText);
		}
	}
}
