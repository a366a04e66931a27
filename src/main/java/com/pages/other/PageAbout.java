/*
 * Builds a vertical page of six label-and-value rows for version and device identifiers, then
 * shows a wait dialog and starts an AboutFetchTask thread with this page. setValueText is static
 * and takes the page; it writes a value into one of the row views and rescales that view's text.
 */
package com.pages.other;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pages.other.utils.ScreenInfo;
import com.pages.other.utils.ViewFactory;
import com.pages.other.utils.WdgLinearLayout;
import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

public class PageAbout extends WdgLinearLayout {
    public static String aboutTitle = "About";
    public static String webUiVersionLabel = "WebUI Version";
    public static String softwareVersionLabel = "Software Version";
    public static String hardwareVersionLabel = "Hardware Version";
    public static String macAddressLabel = "MAC Address";
    public static String imsiLabel = "IMSI";
    public static String imeiLabel = "IMEI";

    TextView webUiVersionView;
    TextView softwareVersionView;
    TextView hardwareVersionView;
    TextView imeiView;
    TextView macAddressView;
    TextView imsiView;

    public PageAbout(Context paramContext) {
        super(paramContext);

        setOrientation(LinearLayout.VERTICAL);
        ScreenInfo mScreenInfo = ScreenInfo.getInstance(context);

        // The first row uses the default spacing and the other five pass dp20. The rows appear as
        // webUI, software, hardware, IMEI, MAC, IMSI.
        webUiVersionView =  ViewFactory.addDefaultLabelValueRow(contentLayout, context.getString(R.string.about_webuiversion));
        softwareVersionView = ViewFactory.addLabelValueRow(contentLayout, mScreenInfo.dp20, context.getString(R.string.about_softwareversion));
        hardwareVersionView = ViewFactory.addLabelValueRow(contentLayout, mScreenInfo.dp20, context.getString(R.string.about_hardwareversion));
        imeiView = ViewFactory.addLabelValueRow(contentLayout, mScreenInfo.dp20, context.getString(R.string.about_imei));
        macAddressView = ViewFactory.addLabelValueRow(contentLayout, mScreenInfo.dp20, context.getString(R.string.about_macaddress));
        imsiView = ViewFactory.addLabelValueRow(contentLayout, mScreenInfo.dp20, context.getString(R.string.about_imsi));

		this.context.getString(R.string.please_wait);
		// The dialog is shown before the thread starts, so it is already up when fetching begins.
		DialogHelper.showWaitDialog(context);
        new Thread(new AboutFetchTask(this)).start();
    }

    // Shows a fetched value, scaling its text size to the screen density
    static void setValueText(PageAbout about, TextView view, String text) {
        ScreenInfo mScreenInfo = ScreenInfo.getInstance(about.context);
        view.setText(text);
        // getTextSize returns pixels while setTextSize takes sp. So 30 px at density 2 becomes
        // 16.5 sp, which is 33 px at font scale 1, and each call grows the text by a tenth.
        view.setTextSize(view.getTextSize() * 1.1F / mScreenInfo.density);
    }
}
