/*
 * Runs on the UI thread after AboutFetchTask. It writes the six fetched strings into the About
 * page's views through PageAbout.setValueText, then closes the wait dialog.
 */
package com.pages.other;

import android.view.View;

import com.sydalia.ui.DialogHelper;

final class AboutInfoUpdateTask
implements Runnable
{
	final AboutFetchTask fetchTask;
	private final String uiVersion;
	private final String softwareVersion;
	private final String hardwareVersion;
	private final String macAddress;
	private final String imsi;
	private final String imei;

	/**
	 * Parameters map by position to uiVersion, softwareVersion, hardwareVersion, macAddress, imsi
	 * and imei. Swapping two of them would show the values under the wrong labels.
	 */
	AboutInfoUpdateTask(AboutFetchTask paramAboutFetchTask, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6)
	{
		this.fetchTask = paramAboutFetchTask;
		this.uiVersion = paramString1;
		this.softwareVersion = paramString2;
		this.hardwareVersion = paramString3;
		this.macAddress = paramString4;
		this.imsi = paramString5;
		this.imei = paramString6;
	}

	@Override
	public final void run()
	{
		PageAbout.setValueText(this.fetchTask.about, this.fetchTask.about.webUiVersionView, this.uiVersion);
		PageAbout.setValueText(this.fetchTask.about, this.fetchTask.about.softwareVersionView, this.softwareVersion);
		PageAbout.setValueText(this.fetchTask.about, this.fetchTask.about.hardwareVersionView, this.hardwareVersion);
		PageAbout.setValueText(this.fetchTask.about, this.fetchTask.about.macAddressView, this.macAddress);
		PageAbout.setValueText(this.fetchTask.about, this.fetchTask.about.imsiView, this.imsi);
		// A null IMEI hides its row with GONE, which also frees its layout space. The other five
		// values go to setValueText even when null.
		if (this.imei != null)
			PageAbout.setValueText(this.fetchTask.about, this.fetchTask.about.imeiView, this.imei);
		else
			this.fetchTask.about.imeiView.setVisibility(View.GONE);
		// Runs only after every view is filled, so the dialog stays up until the page is complete.
		DialogHelper.dismissAll();
	}
}
