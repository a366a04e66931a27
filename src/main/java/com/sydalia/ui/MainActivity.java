/*
 * Main activity that hosts the OpenGL scene and listens for connectivity and auth-lost broadcasts.
 * It is also the ActivityHost that login and logout tasks report to. onCreate registers it with
 * App, builds the MainGlView and MetroDialog, registers AuthStateReceiver and starts the
 * UploadWorker thread. onDestroy wakes and interrupts that worker, stops polling and releases GL
 * resources. Task results arrive through notifyStatus on the main-thread Handler, and camera
 * results go either to the upload worker's queue or to the GL thread. The router base URL is kept
 * in App.instance.name behind static accessors.
 */
package com.sydalia.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.Field;

import com.sydalia.ui.Anima.AnimationHelper;
import com.sydalia.ui.Main.App;
import com.sydalia.ui.Main.LoginLayout;
import com.sydalia.ui.Main.PreferenceFlag;
import com.sydalia.ui.zallaVel.MetroDialog;
import com.sydalia.ui.openGl.MainGlView;
import com.sydalia.ui.openGl.ShaderProgram;
import com.sydalia.ui.openGl.SpinnerSelectListener;
import com.sydalia.ui.openGl.TaskQueue;
import com.sydalia.ui.file.wifiMonitor.StatusView;
import com.zennora.set.SettingCache;
import com.xl.in.xlgo.R;

public class MainActivity extends FragmentActivity implements StatusView,
        ActivityHost {

    public static int mode = 1;
    /**
     * Last router root page fetched by LoginTask.detectRouter. It is reset to null when no host
     * could be cut out of it.
     */
    public static String routerHtml = null;
    /**
     * Screen density, read once in the first onCreate; 0.0f means it has not been measured yet.
     */
    public static float density = 0.0f;
    /**
     * Static, so it is shared by every instance of this activity and created only when null.
     */
    public static AnimationHelper animator;
    public MainGlView glView;
    public boolean renderEnabled = false;
    boolean initialized = true;
    MetroDialog metroDialog;
    LinearLayout container;
    BroadcastReceiver connectionReceiver;

    LoginLayout loginLayout;
    private long lastBackPressTime = 0;
    /**
     * Created with the activity on the main thread, so results that tasks post here run on the
     * main thread.
     */
    private final Handler handler = new Handler();
    /**
     * Holds paths waiting for the upload worker. It also serves as the monitor used to wake that
     * worker with notify.
     */
    public TaskQueue eventQueue = new TaskQueue();
    /**
     * Started in onCreate and interrupted in onDestroy. A Thread can be started only once, so each
     * activity instance owns its own worker.
     */
    public Thread worker = new Thread(new UploadWorker(this));

    /**
     * Volatile, so a value written from one thread is seen by readers on other threads.
     */
    private static volatile boolean transferring = false;

    /**
     * True while the scene uploads files to the router.
     */
    public static boolean isTransferring() {
        return transferring;
    }

    public static void setTransferring(boolean busy) {
        transferring = busy;
    }

    public static void clearSession() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("MainActivity", "onCreate");
        super.onCreate(savedInstanceState);
        ((App) getApplicationContext()).setMainActivity(this);
        if (animator == null) {
            animator = new AnimationHelper();
        }
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The thumbnail cache directory must exist before the scene saves thumbnails into it.
        new java.io.File(AppUtils.getSessionToken()).mkdirs();
        glView = new MainGlView(this);
        setContentView(glView);
        metroDialog = new MetroDialog(this);

        // One receiver serves both filters, auth-lost and connectivity changes. The single
        // unregisterReceiver in onDestroy removes both registrations.
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("com.sydalia.webserver.auth.lost");
        filter1.setPriority(1000);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.setPriority(1000);
        if (connectionReceiver != null) {

        } else {
            connectionReceiver = new AuthStateReceiver(this);
        }
        this.registerReceiver(connectionReceiver, filter);
        this.registerReceiver(connectionReceiver, filter1);
        // Show the legacy overflow menu button where the flag exists
        int flag;
        // The flag is looked up by reflection, so on builds without the field the
        // NoSuchFieldException is ignored and the window is left unchanged.
        try {
            Field meta = WindowManager.LayoutParams.class
                    .getField("FLAG_NEEDS_MENU_KEY");
            flag = meta.getInt(null);
            getWindow().addFlags(flag);
        } catch (NoSuchFieldException ignored) {
        } catch (IllegalAccessException e) {
            Log.w("overflow.example",
                    "Could not access FLAG_NEEDS_MENU_KEY in addLegacyOverflowButton()", e);
        }

        // Measured only once per process, because density is static and 0.0f marks it as unset.
        if (density == 0.0f) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            density = metrics.density;
        }

        worker.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true; // if you handle menu buttons, return true here.
    }

    @Override
    public void onStart() {
        super.onStart();
        // loginLayout is null after removeLoginLayout, so a refresh happens only while a login
        // layout is shown.
        if (loginLayout != null) {
            this.loginLayout.refresh();
        }
    }

    @Override
    public void onResume() {
        Log.d("MainActivity", "onResume");
        super.onResume();
        glView.onResume();
    }

    @Override
    public void onPause() {
        Log.d("MainActivity", "onPause");
        super.onPause();
    }

    @Override
    public void onStop() {
        Log.d("MainActivity", "onStop");
        super.onStop();
    }

    @Override
    public void finalize() {
        Log.d("finalize", "finalize");
    }

    @Override
    public void onDestroy() {
        Log.d("MainActivity", "onDestroy");
        this.worker.interrupt();
        // notify must be called while holding eventQueue's monitor, or it throws
        // IllegalMonitorStateException. Together with the interrupt above, it wakes a worker that
        // is waiting on the queue.
        synchronized (eventQueue) {
            eventQueue.notify();
        }

        SettingCache.stopPolling();
        unregisterReceiver(connectionReceiver);
        SpinnerSelectListener.clear();
        // Pauses and releases the GL view before the shared shader programs are released.
        glView.onPause();
        glView.release();
        ShaderProgram.release();
        ((App) getApplicationContext()).setMainActivity(null);
        super.onDestroy();
    }

    public static String getBaseUrl() {
        if (App.instance.name == null) {
            String ip = RouterConfig.getIp();
            String url = "http://" + ip + "/";
            App.instance.name = url;
            return "http://" + RouterConfig.getDomain() + "/";
        }
        return "http://" + RouterConfig.getDomain() + "/";
    }

    /**
     * Writes the value that isBaseUrlUnset checks; LoginTask and RouterConfig.setIp call this.
     */
    public static void setBaseUrl(String url) {
        App.instance.name = url;
    }

    public static boolean isBaseUrlUnset() {
        return App.instance.name == null;
    }

    public final void showDialog() {
        metroDialog.show();
    }

    /**
     * Queues AddCacheTaskRunnable on the GL rendering thread, so the scene work runs on the
     * renderer's thread rather than the UI thread.
     */
    final void postToGlThread(String path) {
        glView.queueEvent(new AddCacheTaskRunnable(this, path));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the camera capture. AppUtils.pendingUrls is cleared whenever it
        // returns, even when cancelled. The captured path is read from AppUtils.lastResponse only
        // on RESULT_OK.
        if (requestCode == 1) {
            AppUtils.pendingUrls = null;
            if (resultCode == RESULT_OK) {
                String cameraFileUrl = new String(AppUtils.lastResponse);
                // The path goes to the upload queue only when the scene is interactive, a base URL
                // is set and the camera_auto_upload_when_in_con preference is on. In every other
                // case it is cached through the GL thread.
                if (glView.isInteractive() && !MainActivity.isBaseUrlUnset()) {
                    if (new PreferenceFlag(this,
                            "camera_auto_upload_when_in_con").isFlagSet()) {
                        // Enqueue first, then notify under the queue's lock, so the woken worker
                        // finds the new path.
                        this.eventQueue.enqueue(cameraFileUrl);
                        synchronized (this.eventQueue) {
                            this.eventQueue.notify();
                        }
                    } else {
                        this.postToGlThread(cameraFileUrl);
                    }
                } else {
                    this.postToGlThread(cameraFileUrl);
                }
            }
        }
    }

    public void sendMessage(View view) {

    }

    public void onTouchConnect(View view) {

    }

    public final void updateProgress(int progress) {
    }

    @Override
    public final void setStatusText(String txt) {
    }

    @Override
    public final void setProgressText(int percent, String txt) {
    }

    public void onClick(View v) {
        Log.d("Main", "onClick");
        setContentView(R.layout.activity_main);
    }

    public final void setRendering(boolean enabled) {
        // Acts only on a change, so repeated calls with the same value trigger no extra render
        // request.
        if (renderEnabled != enabled) {
            renderEnabled = enabled;
            glView.setInteractive(renderEnabled);
            glView.requestRender();
        }
    }

    @Override
    public final void notifyStatus(boolean connected, String session) {
        if (AppUtils.environment == ProductModel.prod_LTE) {
            SettingCache.clear();
            if (connected == true) {
                SettingCache.startPolling();// stop in onDestroy
            }
        }
        setRendering(connected);
        metroDialog.updateStatus(connected, session);
        if (connected) {
            PreferenceFlag flag = new PreferenceFlag(this,
                    "cache_auto_upload_when_change_to_con");
            if (flag.isFlagSet()) {
                this.glView.getScene().promptCacheUpload();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored until the scene is ready. After that, the first press shows a toast and
        // a second press within 2000 ms exits. Example: presses at t=0 and t=1500 ms exit, while
        // presses at t=0 and t=2500 ms only show the toast again.
        if (this.glView.isSceneReady()) {
            int TIME_INTERNAL = 2000;// 毫秒
            if (System.currentTimeMillis() - lastBackPressTime > TIME_INTERNAL) {
                Toast.makeText(
                        getApplicationContext(),
                        getResources().getString(R.string.press_again_to_exit),
                        Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {// 退出程序
                super.onBackPressed();
            }

        }
    }

    public final void removeLoginLayout() {
        container.removeView(this.loginLayout);
        // Cleared so that onStart stops refreshing a layout that is no longer shown.
        this.loginLayout = null;
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final boolean isBusy() {
        return false;
    }

    @Override
    public final Handler getHandler() {
        return this.handler;
    }

}
