/*
 * Application object that, at process start, resolves localized strings into static fields, calls
 * Theme.initialize, publishes itself in App.instance and caches the WindowManager. It also holds
 * references to the current activities through setters and getters, plus static tables of drawable
 * and string resource IDs that are read by index. Every static string field and instance stays
 * null until onCreate runs, so code that reads them must run after the application is created.
 */
package com.sydalia.ui.Main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.WindowManager;

import com.sydalia.ui.MainActivity;
import com.sydalia.ui.style.Theme;
import com.xl.in.xlgo.R;

import zallaVel.MetroMainAct;

public class App extends Application {


    MetroMainAct metroMainAct;

    MainActivity mainActivity;
    Activity activity;


    public static String allImagesLabel = null;

    public static String allVideosLabel = null;

    public static String allAudiosLabel = null;

    public static String allPackagesLabel = null;

    public static String allDocumentsLabel = null;

    public static String searchFileLabel = null;

    public static WindowManager windowManager = null;

    /**
     * Only the MetroMainAct reference is cleared here. The MainActivity and Activity references
     * stay until their setters are called again, so those activities stay reachable from this
     * object until then.
     */
    public final void clearMetroMainAct() {
        metroMainAct = null;
    }

    public final void setMetroMainAct(MetroMainAct activity) {
        this.metroMainAct = activity;
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final void setMainActivity(MainActivity activity) {
        this.mainActivity = activity;
    }

    public final MetroMainAct getMetroMainAct() {
        return this.metroMainAct;
    }

    public final MainActivity getMainActivity() {
        return this.mainActivity;
    }

    /**
     * cameraIcons and cameraLabels are parallel arrays with one entry each, so the same index
     * gives an icon and its label.
     */
    public static final int[] cameraIcons = {
            R.drawable.shortcut_suspension_button_icon__0014_camera
    };

    public static final int[] cameraLabels = {
            R.string.components_item_lancamera
    };

    /**
     * Five entries, aligned by index with quickMenuLabels below. Index 2 pairs the
     * slidemenu_icon_update drawable with the leftmenu_onlineupdate string.
     */
    public static final int[] quickMenuIcons = {
            R.drawable.setting_iv_quick,
            R.drawable.slidemenu_icon_wifidisk,
            R.drawable.slidemenu_icon_update,
            R.drawable.slidemenu_icon_status,
            R.drawable.slidemenu_icon_about
    };

    public static final int[] quickMenuLabels = {
            R.string.leftmenu_setting,
            R.string.leftmenu_wifidisk,
            R.string.leftmenu_onlineupdate,
            R.string.leftmenu_status,
            R.string.leftmenu_about
    };

    public static String errorHappenMessage = null;
    public static String loginErrorMessage = null;
    public static String randTimeoutMessage = null;
    public static String loginHackMessage = null;

    /**
     * Seven entries. Indexes 0 to 5 follow the numbered drawables and index 6 is the "no"
     * drawable. Any index outside 0 to 6 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] signalIcons = {
            R.drawable.homepage_signal_0,
            R.drawable.homepage_signal_1,
            R.drawable.homepage_signal_2,
            R.drawable.homepage_signal_3,
            R.drawable.homepage_signal_4,
            R.drawable.homepage_signal_5,
            R.drawable.homepage_signal_no,
    };

    /**
     * Twelve entries. Indexes 0 to 9 hold drawables numbered 1 to 10, index 10 is the charge
     * drawable and index 11 is the warn drawable.
     */
    public static final int[] batteryIcons = {
            R.drawable.homepage_battery_1,
            R.drawable.homepage_battery_2,
            R.drawable.homepage_battery_3,
            R.drawable.homepage_battery_4,
            R.drawable.homepage_battery_5,
            R.drawable.homepage_battery_6,
            R.drawable.homepage_battery_7,
            R.drawable.homepage_battery_8,
            R.drawable.homepage_battery_9,
            R.drawable.homepage_battery_10,
            R.drawable.homepage_battery_charge,
            R.drawable.homepage_battery_warn
    };

    /**
     * Four entries, looked up by index like the other icon tables.
     */
    public static final int[] networkIcons = {
            R.drawable.homepage_network_disconnected,
            R.drawable.homepage_network_connected,
            R.drawable.homepage_network_conn,
            R.drawable.homepage_network_disconn
    };


    public static boolean enabled = false;


    public static void resetStatics() {
    }

    public static void resetState() {
    }

    public String name;
    /**
     * Assigned in onCreate, so it is null before the application has been created.
     */
    public static App instance;

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTerminate() {
        // Android does not call onTerminate on production devices, so this log line is not a
        // reliable shutdown signal.
        Log.d("APP", "onTerminate");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only logs. The strings resolved in onCreate are not reloaded here, so they keep the
        // locale that was in effect when the process started.
        Log.d("APP", "onConfigurationChanged");
    }

    @Override
    public void onCreate() {
        // Each label is wrapped in angle brackets; a resource value of "All images" is stored as
        // "<All images>".
        allImagesLabel = "<" + getResources().getString(R.string.w_allimages) + ">";
        allVideosLabel = "<" + getResources().getString(R.string.w_allvideos) + ">";
        allAudiosLabel = "<" + getResources().getString(R.string.w_allaudios) + ">";
        allPackagesLabel = "<" + getResources().getString(R.string.w_allpackages) + ">";
        allDocumentsLabel = "<" + getResources().getString(R.string.w_alldocuments) + ">";
        searchFileLabel = "<" + getResources().getString(R.string.w_searchfile) + ">";
        Theme.initialize();
        App.instance = this;
        SdkCompat.checkLegacyDevice();
        // The login messages are stored without brackets, exactly as the resources give them.
        errorHappenMessage = getResources().getString(R.string.login_errorhappen);
        loginErrorMessage = getResources().getString(R.string.login_error);
        randTimeoutMessage = getResources().getString(R.string.login_randtimeout);
        loginHackMessage = getResources().getString(R.string.login_hack);
        // The WindowManager is cached once per process for static access elsewhere.
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    }
}
