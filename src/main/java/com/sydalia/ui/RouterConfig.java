/*
 * Static router settings with lazy defaults. The SSID and domain are chosen from Theme.brand when
 * unset, and the IP falls back to the device's gateway address. Setting the IP also rewrites the
 * shared base URL, keeping the two in step.
 */
package com.sydalia.ui;

import android.content.Context;
import android.util.Log;

import com.sydalia.ui.Main.App;
import com.sydalia.ui.style.Theme;
import com.sydalia.ui.style.Vendor;
import com.xl.in.xlgo.R;

public final class RouterConfig {
    public static String ssid = "MIFI";
    public static String ip = "192.168.1.1";
    public static String domain;

    /**
     * Fills ssid only when it is null; the brand-specific names are used first. Other brands take
     * the app name, and ssid stays null if App.instance is null.
     */
    public static String getSsid() {
        if (ssid == null) {
            if (Theme.brand == Vendor.HAIER_SMARTFREN_METRO) {
                ssid = "Pocketnet";
            } else if (Theme.brand == Vendor.HAIER_SMARTFREN_OPENGL) {
                ssid = "Pocketnet";
            } else if (Theme.brand == Vendor.RELIANCE) {
                ssid = "Skylink";
            } else {
                if (App.instance != null) {
                    ssid = App.instance.getString(R.string.app_name);
                }
                else {
                    Log.d("*********", "app becomes null");
                }
            }
        }
        return ssid;
    }

    public static final String getStringRes(Context context, int stringRes) {
        String result = context.getResources().getString(stringRes);
        return result;
    }

    public static void setIp(String str) {
        ip = str;
        MainActivity.setBaseUrl("http://" + ip + "/");
    }

    public static String getIp() {
        if (ip == null) {
            String ip = AppUtils.getGatewayIp(App.instance);
            if (ip == null) {
                setIp("0.0.0.0");
            }
            else {
                setIp(ip);
            }
        }
        return ip;
    }
    
    /**
     * Brands not listed here leave domain null.
     */
    public static String getDomain() {
        if (domain == null) {
            if (Theme.brand == Vendor.HAIER_SMARTFREN_METRO) {
                domain = "gateway-one.example";
            } else if (Theme.brand == Vendor.HAIER_SMARTFREN_OPENGL) {
                domain = "gateway-one.example";
            } else if (Theme.brand == Vendor.COMMON1_HAIER_SMART) {
                domain = "mobile.router";
            } else if (Theme.brand == Vendor.ZTE_MTS) {
                domain = "gateway-two.example";
            }
        }
        return domain;
    }
}
