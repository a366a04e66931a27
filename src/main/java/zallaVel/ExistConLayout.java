/*
 * A clickable, vertically centred panel whose only content is a row holding one connection icon
 * loaded from assets and sized in proportion to the screen width. Its background comes from the
 * static backgroundColor, and touches go to a ListRenderer built with this view.
 */
package zallaVel;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sydalia.ui.AppUtils;

public class ExistConLayout extends LinearLayout {

	public ExistConLayout(Context context) {
		super(context);

		this.setGravity(Gravity.CENTER);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setClickable(true);
        // Read once per construction, so changing the static field affects only panels created
        // afterwards.
        this.setBackgroundColor(backgroundColor);
        setOnTouchListener(new ListRenderer(this));
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();

		float px_screenwidth = (float)dm.widthPixels;
		float px_screenhight = (float)dm.heightPixels;

		// The width is cast to int before the multiply, and integer division truncates: a 1080 px
		// wide screen gives 1080*326/2048 = 171 px per side.
		int icon_size = (int)px_screenwidth*326/2048;
	
		int px_space = AppUtils.dpToPx(getContext(), 6.0F);

		//添加已连接设备图标
		LinearLayout host_device_layout = new LinearLayout(getContext());
		AppUtils.setMatchWidthWrapHeight(host_device_layout);
		host_device_layout.setGravity(Gravity.CENTER);
		ImageView imageview = new ImageView(getContext());

		AppUtils.setBackgroundCompat(imageview, AppUtils.loadAssetDrawable(this.getContext(), "res/smartfren_haier/connection.png"));
	
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(icon_size, icon_size);

		imageview.setLayoutParams(iconParams);

		host_device_layout.addView(imageview);
	

		this.addView(host_device_layout);
	}
	
	boolean visible = true;
	/**
	 * Default 0 is fully transparent ARGB.
	 */
	public static int backgroundColor = 0;
	public static int accentColor = 0x801C2732;
}
