/*
 * Configures a WebView and starts loading homeUrl behind a blocking wait dialog. WebPageClient
 * closes that dialog when the page finishes.
 */
package com.pages.other;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

public final class WebPageLoader
{
	String homeUrl = "http://www.operator.example";
	Context context;
	WebView webView;

	public WebPageLoader(Context paramContext, WebView paramWebView)
	{
		this.context = paramContext;
		this.webView = paramWebView;
		WebSettings localWebSettings = this.webView.getSettings();
		localWebSettings.setJavaScriptEnabled(true);
		localWebSettings.setUseWideViewPort(true);
		localWebSettings.setLoadWithOverviewMode(true);
		localWebSettings.setDefaultTextEncodingName("UTF-8");
		// Cache mode 2 is LOAD_NO_CACHE, so each load goes to the network. Layer type 1 below is
		// LAYER_TYPE_SOFTWARE.
		localWebSettings.setCacheMode(2);
		this.webView.setLayerType(1, null);
		this.webView.setWebViewClient(new WebPageClient(this, (byte)0));
		this.webView.setWebChromeClient(new WebChromeClient());
		// Earlier dialogs close first, so only the new wait dialog is open until onPageFinished.
		DialogHelper.dismissAll();
		Context localContext = this.context;
		this.context.getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(localContext);
		this.webView.loadUrl(this.homeUrl);
	}
}
