/*
 * A WebView that, on construction, turns on scripting, DOM storage, geolocation and form saving.
 * It then posts the string its activity received as the extra "PARAMETER0" to a fixed page,
 * showing a blocking wait dialog first. If the extra is absent, nothing is posted and the view
 * stays empty. init() later swaps the content for a blank page, and a static helper shows the same
 * wait dialog while a status check runs on a new thread.
 */
package zallaVel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.Updatable;
import com.xl.in.xlgo.R;

public class MySmartfrenView
	extends WebView
	implements Updatable
{
	Context context;
	
	/**
	 * The context must be an Activity, because the constructor reads the launching intent from it.
	 */
	public MySmartfrenView(Context context) {
		super(context);
		this.context = context;
		
		WebSettings s = getSettings();

		s.setAllowFileAccess(true);
		
		s.setPluginState(WebSettings.PluginState.ON);
		s.setDefaultTextEncodingName("UTF-8");
		s.setBuiltInZoomControls(false);

		s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		s.setSavePassword(true);
		s.setSaveFormData(true);
		
		s.setJavaScriptEnabled(true);
		s.setJavaScriptCanOpenWindowsAutomatically(true);
		
		s.setLoadWithOverviewMode(true);
		
		s.setLoadsImagesAutomatically(true);
		
		s.setGeolocationEnabled(true);
		s.setGeolocationDatabasePath("/data/data/com.xl.in.xlgo/databases/");
		s.setDomStorageEnabled(true);

		requestFocus();

		setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

		setWebViewClient(new PortalWebViewClient(this));
		setWebChromeClient(new WebChromeClient());
		
		String url = "https://my.provider.example/api/device/profile.php";
		String para = ((Activity)context).getIntent().getStringExtra("PARAMETER0");
		Log.i("AC", "my provider view para : " + para);
		
		byte[] postData = null;
		try{
			// A missing extra makes para null, so getBytes throws. The catch leaves postData null,
			// and the dialog and post below are skipped.
			postData = para.getBytes("UTF-8");
		} catch(Exception e) {
			
		}
		
		if(postData != null) {
			//load page with web data
			DialogHelper.dismissAll();
			final String dialogMessage 
				= context.getString(R.string.please_wait);
			DialogHelper.showWaitDialogBlocking(
					context);
			Dialog pd 
				= DialogHelper.obtainProgressDialog(context);
			// The dialog DialogHelper returns is made cancellable, so Back can close it.
			pd.setCancelable(true);

			postUrl(url, postData);
		}
		
		
	}
	
	/**
	 * Returns as soon as the thread starts. StatusCheckTask runs off the UI thread, and this
	 * method does nothing to dismiss the dialog.
	 */
	public static void runWithWaitDialog(Context context) {
		final String dialogMessage 
			= context.getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(
				context);
		new Thread(new StatusCheckTask(context)).start();
	}
	
	@Override public final void init() {
		// Replaces whatever page is showing with an empty one.
		loadUrl("about:blank");
	}

	
}
