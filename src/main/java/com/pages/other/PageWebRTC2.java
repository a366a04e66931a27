/*
 * Shows a full-screen activity with a WebView that has JavaScript and a wide viewport enabled,
 * sitting on a solid background. A back image button is overlaid near the top-left corner, and the
 * page is loaded from registerUrl once the layout is set.
 */
package com.pages.other;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

public class PageWebRTC2 extends Activity {

	WebView webView;
	String registerUrl = "https://203.0.113.10:8082/reg_srv?code=45?";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before super.onCreate and setContentView, or the
		// request fails.
		requestWindowFeature(1);
		super.onCreate(savedInstanceState);
		DisplayMetrics screenInfo = getResources().getDisplayMetrics();

		// The size unit scales with screen height: the height in dp times 5/569, converted back to
		// px. On a screen 569 dp tall the unit is 5 dp, so the button is 25 by 35 dp, with a 20 dp
		// top margin and a 10 dp left margin.
		int buttonSize = AppUtils.dpToPx(this, AppUtils.pxToDp((Context) this,
				(float) screenInfo.heightPixels) * 5.0F / 569.0F);

		RelativeLayout rl = new RelativeLayout(this);

		RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
				-1, -1);
		rl.setLayoutParams(rlParams);

		webView = new WebView(this);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true); 
		webSettings.setUseWideViewPort(true); 
		webSettings.setLoadWithOverviewMode(true); 
		webSettings.setDefaultTextEncodingName("UTF-8"); 
		webSettings.setCacheMode(2);
		
		webView.setLayerType(1, null);
		webView.setWebViewClient(new RtcWebPageClient(this, (byte) 0));
		webView.setWebChromeClient(new WebChromeClient());
 
		// Earlier dialogs are dismissed first, so the blocking wait dialog opened before loading
		// starts is the only one shown; the getString result is discarded.
		DialogHelper.dismissAll();
		getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(this);
		webView.setBackgroundColor(Color.parseColor("#C3232F"));
		rl.addView(webView, rlParams);

		RelativeLayout.LayoutParams backButtonParams = new RelativeLayout.LayoutParams(
				buttonSize * 5, buttonSize * 7);
		backButtonParams.addRule(9);
		backButtonParams.addRule(10);
		backButtonParams.topMargin = (buttonSize * 4);
		backButtonParams.leftMargin = (buttonSize * 2);

		ImageView backButton = new ImageView(this);
		backButton.setBackgroundColor(0);
		backButton.setOnTouchListener(new ButtonHighlightListener(this,
				backButton));
		backButton.setImageResource(R.drawable.back);
		backButton.setScaleType(ImageView.ScaleType.FIT_XY);

		backButton.setOnClickListener(new FinishClickListener(this));

		rl.addView(backButton, backButtonParams);

		setContentView(rl);
		// The page is loaded last, after the views and clients are attached.
		webView.loadUrl(this.registerUrl);
	}
}
