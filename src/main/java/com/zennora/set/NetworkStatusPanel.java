/*
 * Status panel showing a DeviceStatusLayout of network, DNS and Wi-Fi details above a
 * StatusListView of connected users. The constructor builds the views and starts a background
 * thread running PollStatusTask. That task writes the raw string fields below from the device's
 * status XML and posts RefreshUiTask to the UI thread, which calls updateStatusViews to turn the
 * numeric codes into text through the localized arrays. The string fields are therefore shared
 * between the poll thread and the UI thread. Calling init interrupts the thread and ends polling.
 */
package com.zennora.set;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.pages.other.utils.ScreenInfo;
import com.pages.other.utils.WdgLinearLayout;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Main.Updatable;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

public final class NetworkStatusPanel extends WdgLinearLayout implements Updatable {
    public static int defaultCount = 20;
    StatusListView userListView;
    /**
     * Indexed by the wifistatus code: 0 off, 1 on, 2 not present.
     */
    String[] wifiStatusTexts;
    /**
     * Runs PollStatusTask; only init stops it.
     */
    Thread refreshThread;
    DeviceStatusLayout statusLayout;
    /**
     * Raw tag values written by PollStatusTask before each refresh; "-" is read as no value by
     * updateStatusViews.
     */
    String wifiStatus;
    String networkMode;
    String modemMode;
    String opMode;
    String netStatus;
    String wanIp;
    String priDns;
    String secDns;
    String[] networkModeTexts;
    /**
     * Indexed by the netstatus code 0 to 9; the odd entries 1, 3, 5 and 9 are the connected
     * states, which updateStatusViews uses to decide whether the WAN IP and DNS rows appear.
     */
    String[] networkStatusTexts;

    public NetworkStatusPanel(Context context, boolean isBottom) {
        super(context);
        ScreenInfo screenInfo = ScreenInfo.getInstance(context);
        //网络数据
        this.networkStatusTexts = new String[]{context.getResources().getString(R.string.status_devicestatus_networkstatusvalue_staticipdisconnected),
                context.getResources().getString(R.string.status_devicestatus_networkstatusvalue_staticipconnected),
                context.getResources().getString(R.string.status_devicestatus_networkstatusvalue_dhcpcilentdisconnected),
                context.getResources().getString(R.string.status_devicestatus_networkstatusvalue_dhcpcilentconnected),
                context.getResources().getString(R.string.status_devicestatus_networkstatusvalue_pppoedisconnected),
                context.getResources().getString(R.string.status_devicestatus_networkstatusvalue_pppoeconnected),
                context.getResources().getString(R.string.status_devicestatus_networkstatusvalue_modeminitializing),
                context.getResources().getString(R.string.status_devicestatus_networkstatusvalue_modemdialing),
                context.getResources().getString(R.string.status_devicestatus_networkstatusvalue_modemdisconnected),
                context.getResources().getString(R.string.status_devicestatus_networkstatusvalue_modemconnected)};
        // The networkmode code indexes this directly, and index 3 (mobile network) is replaced on
        // screen by a 4G or 3G label, so this order must stay as it is.
        this.networkModeTexts = new String[]{context.getResources().getString(R.string.status_devicestatus_netmodevalue_staticip),
                context.getResources().getString(R.string.status_devicestatus_netmodevalue_dhcpclient),
                context.getResources().getString(R.string.status_devicestatus_netmodevalue_pppoe),
                context.getResources().getString(R.string.status_devicestatus_netmodevalue_mobilenetwork)};
        //WiFi数据
        this.wifiStatusTexts = new String[]{context.getResources().getString(R.string.status_devicestatus_wifistatusvalue_off),
                context.getResources().getString(R.string.status_devicestatus_wifistatusvalue_on),
                context.getResources().getString(R.string.status_devicestatus_wifistatusvalue_notexist)};
        setOrientation(VERTICAL);
        LinearLayout homePageSubLayout = new LinearLayout(context);
        homePageSubLayout.setOrientation(LinearLayout.VERTICAL);
        // In bottom mode the status layout is added but hidden and the user list sits in a
        // bottom-shadow block with dp8/dp10 padding; otherwise the status layout stays visible,
        // followed by an 8dp transparent spacer and a top-shadow block.
        if (isBottom) {
            statusLayout = new DeviceStatusLayout(getContext());
            AppUtils.setMatchWidthWrapHeight(statusLayout);
            contentLayout.addView(statusLayout);
            // Still filled by updateStatusViews even while hidden.
            statusLayout.setVisibility(GONE);
            homePageSubLayout.setBackgroundResource(R.drawable.bg_shadow_layout_bottom);
            homePageSubLayout.setPadding(0, screenInfo.dp8, 0, screenInfo.dp10);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            contentLayout.addView(homePageSubLayout, layoutParams);
            // Starts empty; each refresh replaces its items with SettingCache.users.
            userListView = new StatusListView(getContext(), new ArrayList());
            AppUtils.setMatchWidthWrapHeight(userListView);
            homePageSubLayout.addView(userListView);
        } else {
            statusLayout = new DeviceStatusLayout(getContext());
            AppUtils.setMatchWidthWrapHeight(statusLayout);
            contentLayout.addView(statusLayout);
            View verticalMargin1 = new View(context);
            verticalMargin1.setBackgroundColor(Color.TRANSPARENT);
            // Zero width and dp8 height, so it only adds vertical space.
            contentLayout.addView(verticalMargin1, new LayoutParams(0, screenInfo.dp8));
            homePageSubLayout.setBackgroundResource(R.drawable.bg_shadow_layout_top);
            homePageSubLayout.setPadding(0, screenInfo.dp5, 0, screenInfo.dp5);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            contentLayout.addView(homePageSubLayout, layoutParams);
            userListView = new StatusListView(getContext(), new ArrayList());
            AppUtils.setMatchWidthWrapHeight(userListView);
            homePageSubLayout.addView(userListView);
        }
        // Polling starts as soon as the panel exists; PollStatusTask casts getContext() to
        // Activity, so the panel must be created with an Activity context.
        refreshThread = new Thread(new PollStatusTask(this));
        refreshThread.start();
    }

    // Applies the most recently polled status values to the views.
    static void updateStatusViews(NetworkStatusPanel netStatusPanel) {
        // A null user list means the last parse found no valid user count, so the list shown
        // before stays as it is.
        if (SettingCache.users != null) {
            if (netStatusPanel.userListView == null) {
                netStatusPanel.userListView = new StatusListView(netStatusPanel.getContext(), SettingCache.users);
                AppUtils.setMatchWidthWrapHeight(netStatusPanel.userListView);
                netStatusPanel.contentLayout.addView(netStatusPanel.userListView);
            } else {
                // Reuses the existing view and swaps in the new list rather than building another
                // one.
                netStatusPanel.userListView.items = SettingCache.users;
                netStatusPanel.userListView.refresh();
            }
        }
        // A missing or non-numeric code makes Integer.valueOf throw, and the catch below skips the
        // rest of the update, so earlier views may already be changed while later ones keep old
        // text.
        try {
            int nMode = Integer.valueOf(netStatusPanel.networkMode);
            int mMode = Integer.valueOf(netStatusPanel.modemMode);
            // Clamps the modem mode to 0..2, e.g. 5 becomes 2 ("3G") and -1 becomes 0 (no label).
            if (mMode < 0) {
                mMode = 0;
            } else if (mMode > 2) {
                mMode = 2;
            }
            String netSubMode = "";
            if (mMode == 0) {
                netSubMode = "";
            } else if (mMode == 1) {
                netSubMode = "4G";
            } else if (mMode == 2) {
                netSubMode = "3G";
            }
            // With no label from the modem mode, op_mode decides: text containing "LTE" gives
            // "4G", "WCDMA" gives "3G", anything else leaves the label empty.
            if (netSubMode.equals("")) {
                if (netStatusPanel.opMode.contains("LTE")) {
                    netSubMode = "4G";
                } else if (netStatusPanel.opMode.contains("WCDMA")) {
                    netSubMode = "3G";
                }
            }
            if (nMode >= 0 && nMode < netStatusPanel.networkModeTexts.length) {
                // Mode 3 shows the generation label instead of the localized mode name, e.g.
                // modem_mode 1 shows "4G".
                if (nMode == 3) {
                    netStatusPanel.statusLayout.networkMode.setText(netSubMode);
                } else {
                    netStatusPanel.statusLayout.networkMode.setText(netStatusPanel.networkModeTexts[nMode]);
                }
            }
            int nStatus = Integer.valueOf(netStatusPanel.netStatus);
            if (nStatus >= 0 && nStatus < netStatusPanel.networkStatusTexts.length) {
                // For the mobile network, op_mode "-" shows the plain status, the exact text
                // "UNKOWN,NO SERVICE" shows the no-service string, and anything else prefixes the
                // label, e.g. "4G " plus the modem-connected text for code 9.
                if (nMode == 3) {
                    if (netStatusPanel.opMode.equals("-")) {
                        netStatusPanel.statusLayout.networkStatus.setText(netStatusPanel.networkStatusTexts[nStatus]);
                    } else {
                        if (netStatusPanel.opMode.equals("UNKOWN,NO SERVICE")) {
                            String noServer = netStatusPanel.context.getResources().
                                    getString(R.string.status_devicestatus_networkstatusvalue_noserver);
                            netStatusPanel.statusLayout.networkStatus.setText(noServer);
                        } else {
                            netStatusPanel.statusLayout.networkStatus.setText(netSubMode + " " + netStatusPanel.networkStatusTexts[nStatus]);
                        }
                    }
                } else {
                    netStatusPanel.statusLayout.networkStatus.setText(netStatusPanel.networkStatusTexts[nStatus]);
                }
            }
            // Only connected codes show the DNS row; the WAN IP row also needs a real address, not
            // "-" or "-1".
            if (nStatus == 1 || nStatus == 3 || nStatus == 5 || nStatus == 9) {
                netStatusPanel.statusLayout.dnsRow.setVisibility(View.VISIBLE);
                if (!netStatusPanel.wanIp.equals("-") && !netStatusPanel.wanIp.equals("-1")) {
                    netStatusPanel.statusLayout.wanIp.setText(netStatusPanel.wanIp);
                    netStatusPanel.statusLayout.wanIpRow.setVisibility(View.VISIBLE);
                } else {
                    netStatusPanel.statusLayout.wanIpRow.setVisibility(View.GONE);
                }
            } else {
                netStatusPanel.statusLayout.wanIpRow.setVisibility(View.GONE);
                netStatusPanel.statusLayout.dnsRow.setVisibility(View.GONE);
            }
            // Runs after the connection check and can override it: when both DNS values are "-"
            // both rows are hidden even while connected. Otherwise the text is the primary alone,
            // both joined by two spaces, or the secondary alone.
            if (netStatusPanel.priDns.equals("-") && netStatusPanel.secDns.equals("-")) {
                netStatusPanel.statusLayout.dnsRow.setVisibility(View.GONE);
                netStatusPanel.statusLayout.wanIpRow.setVisibility(View.GONE);
            } else if (!netStatusPanel.priDns.equals("-")) {
                if (netStatusPanel.secDns.equals("-")) {
                    netStatusPanel.statusLayout.dns.setText(netStatusPanel.priDns);
                } else
                    netStatusPanel.statusLayout.dns.setText(netStatusPanel.priDns + "  " + netStatusPanel.secDns);
            } else if (!netStatusPanel.secDns.equals("-")) {
                netStatusPanel.statusLayout.dns.setText(netStatusPanel.secDns);
            }

            // Out-of-range Wi-Fi codes leave the previous text in place.
            int wStatus = Integer.valueOf(netStatusPanel.wifiStatus);
            if (wStatus >= 0 && wStatus < netStatusPanel.wifiStatusTexts.length) {
                netStatusPanel.statusLayout.wifiStatus.setText(netStatusPanel.wifiStatusTexts[wStatus]);
            }
            // Shown as the raw user_cnt string.
            netStatusPanel.statusLayout.userCount.setText(SettingCache.userCount);
        } catch (Exception e) {
        }
    }

    @Override
    public final void init() {
        // Interrupting wakes the one-second sleep in PollStatusTask, whose outer catch then ends
        // the thread; between requests the loop condition also sees the flag.
        refreshThread.interrupt();
    }
}
