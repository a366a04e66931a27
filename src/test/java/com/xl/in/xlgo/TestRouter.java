package com.xl.in.xlgo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.Main.App;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import router.RouterStub;

/**
 * The one shared test helper around the router stand-in (stubs/router/RouterStub.java).
 *
 * <pre>
 *   &#64;Before public void setUp() { router = TestRouter.setUp(); }   // start once, reset, connect the Wi-Fi
 *   TestRouter.router()                     the running stand-in (state: get/set, lists, password, loggedIn, ...)
 *   TestRouter.login() / logout()           the stand-in's one session
 *   TestRouter.connectWifi()                Wi-Fi connected (BSSID fc:dd:55:..), DHCP gateway = stand-in address,
 *                                           RouterConfig.setIp(address) as WelcomAct does at the start
 *   TestRouter.sdFile("/music/a.mp3", "x")  puts a file on the stand-in's SD card, returns it
 *   TestRouter.waitFor(() -> cond, ms)      runs the main looper and sleeps (20 ms steps) until cond or timeout
 *   TestRouter.awaitRequest("set_net", ms)  the same, until the app sent that page; returns the Request or null
 *   TestRouter.unreachable(() -> step)      runs the step with the router's address where nothing listens
 *   TestRouter.last("set_net")              last request to a page (params: r.get("ssid"))
 *   Ui.start(type, intent) / Ui.stop()      starts an Activity as the host does / destroys all started
 *   Ui.run(() -> cond, ms)                  like waitFor, with the looper's clock moving (delayed posts run)
 *   Ui.all(root, type) / Ui.text(root, "x") views of a type / the view showing exactly that text
 * </pre>
 * Page names are paths without "wxml/" and ".w.xml"/".xml" (see RouterStub).
 */
public final class TestRouter {

    private TestRouter() {
    }

    /** The running stand-in (started on first use, on system property router.address, default 127.0.0.1). */
    public static RouterStub router() {
        return RouterStub.start();
    }

    /** For @Before: starts the stand-in once per JVM, resets its state and log, connects the Wi-Fi to it. */
    public static RouterStub setUp() {
        forgetDialogs();
        RouterStub r = router();
        r.reset();
        connectWifi();
        return r;
    }

    public static void login() {
        router().login();
    }

    public static void logout() {
        router().logout();
    }

    /**
     * Drops the wait and progress dialogs an earlier test left open: their windows went with that
     * test, and the app neither shows a new one nor can close the old one while they are held.
     */
    static void forgetDialogs() {
        try {
            for (String name : new String[] {"waitDialog", "progressDialog"}) {
                java.lang.reflect.Field f = DialogHelper.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        DialogHelper.cancelled = false;
    }

    /** Gives Robolectric's Wi-Fi connection the stand-in's address as its DHCP gateway, as the phone would see. */
    public static void connectWifi() {
        Context context = RuntimeEnvironment.getApplication();
        String address = router().address();
        String[] p = address.split("\\.");
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = Integer.parseInt(p[0]) | Integer.parseInt(p[1]) << 8 | Integer.parseInt(p[2]) << 16
                | Integer.parseInt(p[3]) << 24;
        dhcp.ipAddress = dhcp.gateway & 0x00ffffff | 100 << 24;
        dhcp.netmask = 0x00ffffff;
        dhcp.serverAddress = dhcp.gateway;
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setDhcpInfo(dhcp);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID("fc:dd:55:00:00:01");
        shadowOf(info).setSSID("\"" + router().get("ssid") + "\"");
        shadowOf(wifi).setConnectionInfo(info);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, net);
        shadowOf(cm).setActiveNetworkInfo(net);
        if (App.instance != null) {
            RouterConfig.setIp(address);
        } else {
            RouterConfig.ip = address;
        }
    }

    /** Writes a file (parents made) on the stand-in's SD card; path like "/music/a.mp3". */
    public static File sdFile(String path, String content) {
        File f = new File(router().sdRoot(), path);
        f.getParentFile().mkdirs();
        try {
            Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return f;
    }

    /** Runs the main looper and sleeps in 20 ms steps until cond holds or ms pass; returns cond's last value. */
    public static boolean waitFor(BooleanSupplier cond, long ms) {
        return Ui.poll(cond, ms, false);
    }

    /** Waits (running the main looper) until the app sent the page; returns its last request or null. */
    public static RouterStub.Request awaitRequest(String page, long ms) {
        waitFor(() -> router().last(page) != null, ms);
        return router().last(page);
    }

    /** Runs the step with the router's address where nothing listens, as when the router is out of reach. */
    public static void unreachable(Runnable step) {
        String domain = RouterConfig.domain;
        RouterConfig.domain = "127.0.0.1:1";
        try {
            step.run();
        } finally {
            RouterConfig.domain = domain;
        }
    }

    public static RouterStub.Request last(String page) {
        return router().last(page);
    }
}
