/*
 * Hosts a reflectively built content view under the framework ActionBar, in the same way as
 * CommonActNew. The static launch method turns a class name into the intent extra "CLASS" and
 * starts this activity through the theme. onCreate wraps the content in a ScrollView inside a
 * LinearLayout and hooks up an ActionBarHelper plugin if the content implements it. It also
 * registers a receiver for three broadcast actions. plugin.init() runs at most once, guarded by
 * the closed flag, whichever of back press, home, finish() or onDestroy comes first.
 */
package com.sydalia.ui.Main;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.lang.reflect.Constructor;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.style.Theme;

import zallaVel.MetroMainAct;

public class CommonActNewActionBarWay extends MyActivity {

    ActionBarHelper plugin;

    private void closePlugin() {
        if (plugin != null) {
            plugin.init();
        }
    }

    boolean closed = false;

    /**
     * The Class object itself goes in the intent, since Class is Serializable. An unknown name
     * raises ClassNotFoundException, which is printed, and nothing is started.
     */
    public static void launch(String target, final Context context) {
        try {
            Class clazz = Class.forName(target);
            Intent intent = new Intent(context, CommonActNewActionBarWay.class);
            intent.putExtra("CLASS", clazz);
            Theme.getInstance().startWithAnimation(context, intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (!closed) {
            closePlugin();
            closed = true;
        }
        super.onBackPressed();
    }

    BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActionBar actionBar = getActionBar();
        AppUtils.setupActionBar(actionBar);
        Intent intent = getIntent();
        // The content view class is passed in the intent and built by reflection.
        Class clazz = (Class) intent.getSerializableExtra("CLASS");
        // The named class needs a public constructor taking a Context. If it is missing, or the
        // extra is null, the catch prints the error and finishes without setting a content view.
        try {
            Constructor constr =
                    clazz.getConstructor(
                            new Class[]{
                                    Context.class});
            ScrollView layout = new ScrollView(this);
            // fillViewport stretches content shorter than the screen to the ScrollView's height,
            // so a plugin background covers the whole visible area.
            layout.setFillViewport(true);
            layout.setVerticalScrollBarEnabled(false);
            layout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            View content = (View) constr.newInstance(this);
            // Matching width and wrapping height let the ScrollView measure the content's full
            // height and scroll whatever overflows.
            AppUtils.setMatchWidthWrapHeight(content);
            if (content instanceof ActionBarHelper) {
                ActionBarHelper plugin = (ActionBarHelper) content;
                plugin.attachActionBar(actionBar);
                Drawable icon = plugin.getToolbarIcon();
                if (icon != null) {
                    // Here the plugin icon becomes the background of the content view, not of the
                    // outer layout as in CommonActNew.
                    AppUtils.setBackgroundCompat(content, icon);
                }
                this.plugin = plugin;
            }
            Theme.getInstance().applyEnterTransition(this);
            layout.addView(content);

            LinearLayout realLayout = new LinearLayout(this);
            realLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            realLayout.addView(layout);
            MetroMainAct.gloSetSmartBgAlpha(realLayout);
            setContentView(realLayout);

        } catch (Exception ex) {
            ex.printStackTrace();
            finish();
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sydalia.webserver.auth.lost.child");
        intentFilter.addAction("com.sydalia.network.change");
        intentFilter.addAction("com.sydalia.fail.get.data");
        // Same action set and priority as CommonActNew. Priority only orders delivery of ordered
        // broadcasts.
        intentFilter.setPriority(1000);
        if (receiver == null) {
            receiver = new ActionBarWayFinishReceiver(this);
        }
        this.registerReceiver(receiver, intentFilter);
    }
    /**
     * Closing the plugin here covers every finish() call, including ones made outside this
     * activity's own handlers, before the activity goes away.
     */
    @Override
    public void finish() {
        if (plugin != null) {
            ActionBarHelper current = plugin;
        }
        if (!closed) {
            closePlugin();
            closed = true;
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // This runs only if no earlier path set closed, for example when the system destroys the
        // activity without finish() being called.
        if (!closed) {
            closePlugin();
            closed = true;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (!closed) {
                closePlugin();
                closed = true;
            }
            // finish() checks the same flag, so init() is not called a second time on this path.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
