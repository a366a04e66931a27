/*
 * Builds the device status card: a header, a thin divider, then six label-value rows stacked
 * vertically. Each value TextView goes into a public field so other code can fill it in. For the
 * WAN IP and DNS rows it also keeps the enclosing row layout, giving access to the whole row,
 * label included.
 */
package com.zennora.set;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pages.other.utils.ScreenInfo;
import com.pages.other.utils.ViewFactory;
import com.xl.in.xlgo.R;

public class DeviceStatusLayout extends LinearLayout {
	
	public static int defaultSpacing = 20;
	public TextView networkMode;
	public TextView networkStatus;
	public TextView wanIp, dns;
	public LinearLayout wanIpRow, dnsRow;
	public TextView wifiStatus;
	public TextView userCount;

	public DeviceStatusLayout(Context context) {
		super(context);
		ScreenInfo size = ScreenInfo.getInstance(context);
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundResource(R.drawable.bg_shadow_layout_bottom);
		// Spacing comes from the ScreenInfo instance: 5dp above the header, 15dp below the last
		// row, and none at the sides.
		setPadding(0, size.dp5, 0, size.dp15);
		
		ViewFactory.addHeaderText(this, context.getString(R.string.status_devicestatus));
		// 设备状态下面的那条线
		View line = new View(context);
		line.setBackgroundColor(0x6F999999);// 状态条和下面分界线
		// The divider is one pixel tall at any screen density and spans the full width.
		addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
		networkMode = ViewFactory.addSmallLabelValueRow(this, context.getString(R.string.status_devicestatus_networkmode));
		networkStatus = ViewFactory.addSmallLabelValueRow(this,context.getString(R.string.status_devicestatus_networkstatus));
		wanIp = ViewFactory.addSmallLabelValueRow(this, context.getString(R.string.status_devicestatus_wanip));
		// Relies on the value view sitting directly inside a LinearLayout row; any other parent
		// type makes this cast throw ClassCastException.
		wanIpRow = (LinearLayout)wanIp.getParent();
		dns = ViewFactory.addSmallLabelValueRow(this, context.getString(R.string.status_devicestatus_dns));
		dnsRow = (LinearLayout)dns.getParent();
		
		wifiStatus = ViewFactory.addSmallLabelValueRow(this, context.getString(R.string.status_devicestatus_wifistatus));
		userCount = ViewFactory.addSmallLabelValueRow(this, context.getString(R.string.status_devicestatus_usercount));
	}

}
