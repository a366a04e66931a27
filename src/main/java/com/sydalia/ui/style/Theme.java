/*
 * Holds the app-wide styling choices for the one brand fixed at class load, and routes buttons,
 * borders, accent colors and activity launches by that brand. The static block sets the navigation
 * flags and AppUtils.environment before any method runs. getInstance then returns a shared object
 * whose instance methods start activities without animation here and with slide animations in the
 * ZallaVel subclass.
 */
package com.sydalia.ui.style;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Main.ColorButton;
import com.sydalia.ui.Main.CommonActNewActionBarWay;
import com.sydalia.ui.ProductModel;
import com.xl.in.xlgo.R;

public class Theme {

	/**
	 * These flags are written by the static block or by ZallaVel.enableLte, according to brand.
	 */
	public static boolean useSystemTransition = false;

	public static boolean useCustomBack = false;

	public static boolean useCustomTitle = false;

	public static final Vendor brand;

	public static boolean forceLegacy = false;

	// applies the settings of the configured brand
	static {
		// With this value the first branch runs, so enableLte selects the LTE environment and
		// turns on every navigation flag except forceLegacy.
		brand = Vendor.HAIER_SMARTFREN_METRO;

		if (brand == Vendor.HAIER_SMARTFREN_METRO
				|| brand == Vendor.HAIER_SMARTFREN_OPENGL
				|| brand == Vendor.COMMON1_HAIER_SMART) {
			ZallaVel.enableLte();
		} else if (Theme.brand == Vendor.ZTE_MTS) {
			forceLegacy = false;
			useSystemTransition = false;
			useCustomBack = true;
			useCustomTitle = true;
			AppUtils.environment = ProductModel.prod_6600;
		}
	}
	
	/**
	 * Brands without a branch here, such as SYDALIA or RELIANCE, keep their existing background.
	 */
	public static void applyBorder(final View v) {
		if (Theme.brand == Vendor.COMMON1_HAIER_SMART) {
			BorderStyle.applyBorder(v);
		} else if(Theme.brand == Vendor.HAIER_SMARTFREN_METRO){

			v.setBackgroundResource(R.drawable.border_light_red_content_trans);
		}
		else if (Theme.brand == Vendor.ZTE_MTS) {
			GradientDrawable gd = new GradientDrawable();
			gd.setColor(Color.TRANSPARENT);
			gd.setStroke(1, v.getResources().getColor(R.color.mts_loght_red));
			AppUtils.setBackgroundCompat(v, gd);
		}
	}

	/**
	 * Only ZTE_MTS launches the custom action bar; other brands do nothing.
	 */
	public static void applyActionBar(String title, Context context) {

		if (Theme.brand == Vendor.ZTE_MTS) {
			CommonActNewActionBarWay
					.launch(title, context);

		}
	}

	public static void startActivity(Context context, Intent intent) {
		context.startActivity(intent);
	}

	/**
	 * Throws ClassCastException unless context is an Activity, unlike startForResultWithAnimation,
	 * which skips non-Activity contexts.
	 */
	public static void startActivityForResult2(Context context, Intent intent, int request) {
		((Activity) context).startActivityForResult(intent, request);
	}

	public static void initialize() {
	}

	/**
	 * This returns null for brands with no branch here, such as SYDALIA, RELIANCE and
	 * HAIER_SMARTFREN_OPENGL.
	 */
	public static ColorButton createButton(Context context) {

		ColorButton button = null;
		if (brand == Vendor.COMMON1_HAIER_SMART) {
			button = new ColorButton(context, 0xff388e3a, 0xff277d2b);
			button.setMinWidth(0);
			button.setMinHeight(0);
			// setPadding takes left, top, right, bottom, so v_padding gives 15dp on the sides and
			// h_padding gives 10dp on top and bottom.
			int h_padding = AppUtils.dpToPx(context, 10);
			int v_padding = AppUtils.dpToPx(context, 15);
			button.setPadding(v_padding, h_padding, v_padding, h_padding);
			button.setTextColor(Color.WHITE);
			button.setTextSize(15.0f);
		} else if (brand == Vendor.HAIER_SMARTFREN_METRO) {
			button = ZallaVel.createRedButton(context);
		} else if (Theme.brand == Vendor.ZTE_MTS) {
			button = UiStyles.createButton(context);
		}
		return button;
	}

	/**
	 * Cached result of getInstance; it is not replaced once set.
	 */
	static Theme instance;

	/**
	 * The instance is created on the first call and kept. Only HAIER_SMARTFREN_METRO gets
	 * ZallaVel, and every other brand gets the plain Theme.
	 */
	public final static Theme getInstance() {
		if (instance == null) {
			if (brand == Vendor.HAIER_SMARTFREN_METRO) {
				instance = new ZallaVel();
			} else {
				instance = new Theme();
			}
		}
		return instance;
	}

	public void onActivityStart(Activity activity) {
	}

	/**
	 * The base version starts without any transition; ZallaVel overrides it to add slides.
	 */
	public void startWithAnimation(Context context, Intent intent) {

		context.startActivity(intent);

	}

	/**
	 * A non-Activity context starts nothing, since only an Activity can receive a result.
	 */
	public void startForResultWithAnimation(Context context, Intent intent, int requestCode) {
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, requestCode);
		}
	}

	public void applyEnterTransition(Context context) {
		
	}

	/**
	 * Brands without a branch, including HAIER_SMARTFREN_OPENGL, fall through to the last color.
	 */
	public static int getAccentColor(Context context) {
		if (brand == Vendor.COMMON1_HAIER_SMART) {
			return 0xff517d8a;
		} else if (brand == Vendor.HAIER_SMARTFREN_METRO) {
			return context.getResources().getColor(R.color.smart_blue);
		} else if (Theme.brand == Vendor.ZTE_MTS) {
			return 0xff666666;
		} else {
			return 0xffe0e0e0;
		}
	}

}
