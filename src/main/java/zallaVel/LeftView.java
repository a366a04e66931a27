/*
 * A translucent dark vertical panel holding one horizontal ColorBarView row: a screen-relative
 * icon followed by a white "Log on" label. The row's clicks are delivered to this view's onClick,
 * and the row's colours come from the two static fields when it is built.
 */
package zallaVel;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;

public class LeftView extends LinearLayout implements android.view.View.OnClickListener {

	ColorBarView itemLayout;
	TextView labelView;
	public  LeftView(Context context) {
		super(context);
		// ARGB black with alpha 0xa0, so the content behind stays partly visible.
		setBackgroundColor(0xa0000000);
		this.setOrientation(LinearLayout.VERTICAL);
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();

		float px_screenwidth = (float)dm.widthPixels;
		float px_screenhight = (float)dm.heightPixels;

		int px_space = AppUtils.dpToPx(getContext(), 6.0F);

		
		// Both colours are static values read at construction time, so assigning them later has no
		// effect on rows that already exist.
		itemLayout = new ColorBarView(getContext(), itemBackgroundColor, LeftView.this.highlightColor);
		itemLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		itemLayout.setOnClickListener(this);
		ImageView loginoutimage = new ImageView(getContext());

		AppUtils.setBackgroundCompat(loginoutimage, AppUtils.loadAssetDrawable(this.getContext(), "res/smartfren_haier/Personal change small.png"));
		
		// Same formula as ExistConLayout: for a 1080 px width, 1080*326/2048 truncates to 171 px
		// square.
		int icon_size = (int)px_screenwidth*326/2048;
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(icon_size, icon_size);
		
		loginoutimage.setLayoutParams(iconParams);
		itemLayout.addView(loginoutimage);
	

		labelView = new TextView(getContext());
		labelView.setText("Log on");
		labelView.setTextColor(Color.WHITE);
		itemLayout.addView(labelView);
		this.addView(itemLayout);
	}
	public static int itemBackgroundColor = 0;
	/**
	 * OR-ing with 0x80000000 changes nothing here, because 0x80ffffff already has that bit set;
	 * the result is 0x80ffffff, white at alpha 0x80.
	 */
	public static int highlightColor = 0x80ffffff|0x80000000;

	@Override
	public void onClick(View v) {
	}

}
