/*
 * Theme subclass that getInstance returns for HAIER_SMARTFREN_METRO; it adds swipe-back on
 * activity start and slide transitions when activities are launched. Its static helpers switch the
 * app to the LTE environment, build the brand's red button and probe the router to record
 * modelType. The start methods tag each animated intent with the anim_ed extra, which
 * applyEnterTransition later reads to decide whether to play its own transition.
 */
package com.sydalia.ui.style;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.Main.ColorButton;
import com.sydalia.ui.ProductModel;
import com.sydalia.ui.SwipeBackLayout;
import com.xl.in.xlgo.R;

import zallaVel.LoginFormController;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.util.EntityUtils;

public final class ZallaVel extends Theme {

	public static ModelType modelType = ModelType.UNKNOWN;

	/**
	 * Reads the router's status page on a worker thread and, for this brand, sets modelType as the
	 * status poller does: a <desc> tag selects the 9X07 type, its absence the 711 type.
	 */
	public static void detectModel() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpClient client = null;
				try {
					client = AppUtils.createHttpClient(8000);
					HttpResponse response = client.execute(
							AppUtils.createHttpGet(MainActivity.getBaseUrl() + "simplifed_mark_m_status.w.xml"));
					// On any other status or brand, or on an exception, modelType keeps its
					// previous value.
					if (response.getStatusLine().getStatusCode() == 200 && brand == Vendor.HAIER_SMARTFREN_METRO) {
						String body = EntityUtils.toString(response.getEntity());
						modelType = AppUtils.extractTagValue(body, "<desc>", "</desc>") != null
								? ModelType.TIME_HAIER_SMARTFREN_9X07_START : ModelType.TIME_HAIER_SMARTFREN_711;
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Runs on every exit, so the client's connections are released even after a
					// failed request.
					if (client != null) {
						client.getConnectionManager().shutdown();
					}
				}
			}
		}).start();
	}

	/**
	 * Called from Theme's static block for the Haier and COMMON1 brands; it sets every navigation
	 * flag except forceLegacy and makes SMSLoader use its LTE path.
	 */
	public static void enableLte() {
		forceLegacy = false;
		useSystemTransition = true;
		useCustomBack = true;
		useCustomTitle = true;
		AppUtils.environment = ProductModel.prod_LTE;
	}

	public static ColorButton createRedButton(Context context) {
		int color = context.getResources().getColor(R.color.smart_button_red);
		ColorButton button = new ColorButton(context, color, LoginFormController.buttonPressedColor);

		button.setMinWidth(0);
		button.setMinHeight(0);
		// Thinner than the other buttons: 15dp on the sides but only 4dp top and bottom.
		int h_padding = AppUtils.dpToPx(context, 4);
		int v_padding = AppUtils.dpToPx(context, 15);
		button.setPadding(v_padding, h_padding, v_padding, h_padding);
		button.setTextColor(Color.WHITE);
		button.setTextSize(15.0f);
		return button;
	}

	public static boolean isHaierSmartfren() {
		return Theme.brand == Vendor.HAIER_SMARTFREN_METRO
				|| Theme.brand == Vendor.HAIER_SMARTFREN_OPENGL;
	}

	@Override
	public final void onActivityStart(Activity activity) {

		// Attaches a new SwipeBackLayout to the given activity each time it is called.
		new SwipeBackLayout(activity).attachToActivity(activity);

	}

	@Override
	public final void applyEnterTransition(Context context) {
		// The anim_ed extra is set by this class's start methods, so only activities launched
		// through them get this transition; others keep the default.
		if (context instanceof Activity) {
			Intent intent = ((Activity) context).getIntent();
			if (intent != null && intent.getBooleanExtra("anim_ed", false)) {
				((Activity) context).overridePendingTransition(R.anim.translate_left_in, R.anim.translate_right_out);
			}
		}
	}

	@Override
	public final void startWithAnimation(Context context, Intent intent) {

		// Set only for an Activity context, so the cast after startActivity happens only then.
		boolean flag = false;
		if (context instanceof Activity) {
			String action = intent.getAction();

			// chooser intents are started without the slide animation
			if (action != null) {
				if (!action.equals(Intent.ACTION_CHOOSER)) {
					// The extra is added to the caller's own intent object.
					intent.putExtra("anim_ed", true);
					flag = true;
				}

			} else {
				// An intent with no action is treated like any non-chooser intent.
				intent.putExtra("anim_ed", true);
				flag = true;
			}
		}

		context.startActivity(intent);

		// overridePendingTransition has to follow startActivity to replace the transition for that
		// launch.
		if (flag) {
			((Activity) context).overridePendingTransition(R.anim.translate_right_in, R.anim.translate_left_out);
		}

	}

	@Override
	public final void startForResultWithAnimation(Context context, Intent intent, int requestCode) {
		
		// A non-Activity context starts nothing at all here.
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			boolean flag = false;
			String action = intent.getAction();

			if (action != null) {
				if (!action.equals(Intent.ACTION_CHOOSER)) {
					intent.putExtra("anim_ed", true);
					flag = true;
				}

			} else {
				intent.putExtra("anim_ed", true);
				flag = true;
			}

			activity.startActivityForResult(intent, requestCode);

			// Uses the base_slide animation pair instead of the translate pair that
			// startWithAnimation uses.
			if (flag) {
				((Activity) context).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
			}
		}
		
	}

}
