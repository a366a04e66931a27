/*
 * Fetches the device's about data over HTTP and shows it on the About page. The URL is built from
 * MainActivity's base URL. A GET is sent through a client that AppUtils builds. On status 200, six
 * tag values are cut from the response body and handed to an AboutInfoUpdateTask through
 * runOnUiThread. Any other outcome only posts a dismissal of the wait dialogs to the UI thread.
 */
package com.pages.other;

import android.app.Activity;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.MainActivity;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class AboutFetchTask
implements Runnable
{
	/**
	 * The page's context is cast to Activity for each runOnUiThread call. AboutInfoUpdateTask
	 * reads the page's views back through this field.
	 */
	final PageAbout about;

	/** Closes the wait dialog when the fetch fails. */
	private static final Runnable DISMISS_DIALOGS = new Runnable()
	{
		public void run()
		{
			DialogHelper.dismissAll();
		}
	};

	AboutFetchTask(PageAbout paramPageAbout)
	{
		this.about = paramPageAbout;
	}

	@Override
	public final void run()
	{
		// Puts exactly one slash between the base URL and the file name. A base ending in / gets
		// mark_about.w.xml appended, and any other base gets /mark_about.w.xml.
		String str1 = MainActivity.getBaseUrl().endsWith("/")
				? new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("mark_about.w.xml").toString()
				: new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("/mark_about.w.xml").toString();
		try
		{
			HttpGet localHttpGet = AppUtils.createHttpGet(str1);
			HttpResponse localHttpResponse = AppUtils.createHttpClient(8000).execute(localHttpGet);
			// A non-200 response updates nothing and only dismisses the dialog.
			if (localHttpResponse.getStatusLine().getStatusCode() == 200)
			{
				String str2 = EntityUtils.toString(localHttpResponse.getEntity());
				// Each value is the text between the given opening and closing tags, as
				// AppUtils.extractTagValue finds it. Only a null imei changes the layout later.
				final String uiVer = AppUtils.extractTagValue(str2, "<uiver>", "</uiver>");
				final String imsi = AppUtils.extractTagValue(str2, "<imsi>", "</imsi>");
				final String swVer = AppUtils.extractTagValue(str2, "<swver>", "</swver>");
				final String hwVer = AppUtils.extractTagValue(str2, "<hwver>", "</hwver>");
				final String imei = AppUtils.extractTagValue(str2, "<imei>", "</imei>");
				final String macAddr = AppUtils.extractTagValue(str2, "<macaddr>", "</macaddr>");
				((Activity)this.about.getContext()).runOnUiThread(new AboutInfoUpdateTask(this, uiVer, swVer, hwVer, macAddr, imsi, imei));
			}
			else
			{
				((Activity)this.about.getContext()).runOnUiThread(DISMISS_DIALOGS);
			}
		}
		catch (Exception localException)
		{
			// Any exception is printed and dismisses the dialog. The views keep their previous values.
			localException.printStackTrace();
			((Activity)this.about.getContext()).runOnUiThread(DISMISS_DIALOGS);
		}
	}
}
