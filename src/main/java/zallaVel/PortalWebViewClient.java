/*
 * Keeps link navigation inside the WebView by loading each URL itself and returning true. It
 * closes open dialogs when a page finishes.
 */
package zallaVel;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sydalia.ui.DialogHelper;

final class PortalWebViewClient extends WebViewClient {

	final MySmartfrenView view;

	PortalWebViewClient(MySmartfrenView view) {
		this.view = view;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		DialogHelper.dismissAll();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// This view is the WebView parameter, which hides the field of the same name.
		view.loadUrl(url);

		Log.v("AC", "shouldOverrideUrlLoading\nurl:" + url);

		return true;
	}

}
