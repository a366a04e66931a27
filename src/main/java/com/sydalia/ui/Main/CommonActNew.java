/*
 * Hosts a content view whose class arrives in the intent extra "CLASS". It builds a vertical
 * layout with a support Toolbar on top and that view below. If the view implements
 * ToolbarActionHelper, it is attached to the toolbar and kept as the plugin; otherwise an asset
 * icon becomes the navigation icon. A broadcast receiver for three actions is registered in
 * onCreate and unregistered in onDestroy. The closed flag makes plugin.init() run at most once, on
 * whichever comes first of back press, the home item or destruction.
 */
package com.sydalia.ui.Main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Constructor;

import com.sydalia.ui.AppUtils;

public class CommonActNew extends ActionBarActivity {

    protected Toolbar toolbar;

    ToolbarActionHelper plugin;

    final void closePlugin() {
        if (plugin != null) {
            plugin.init();
        }
    }

    /**
     * Set to true after the first closePlugin call so that the later lifecycle paths skip it.
     */
    boolean closed = false;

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
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(this);
        setSupportActionBar(toolbar);
        layout.addView(toolbar);
        toolbar.setNavigationOnClickListener(new CommonActNewClickListener(this));
        Intent intent = getIntent();
        // The content view class is passed in the intent and built by reflection.
        Class clazz = (Class) intent.getSerializableExtra("CLASS");
        try {
            // The content class needs a public constructor taking a Context. If that constructor
            // is missing, or the extra is null and getConstructor throws NullPointerException, the
            // catch below logs the error and finishes.
            Constructor constr =
                    clazz.getConstructor(
                            new Class[]{
                                    Context.class});

            View content = (View) constr.newInstance(this);
            AppUtils.setMatchParent(content);
            layout.addView(content);
            // A plugin's non-null icon becomes the background of the whole layout, including the
            // toolbar area.
            if (content instanceof ToolbarActionHelper) {
                ToolbarActionHelper plugin = (ToolbarActionHelper) content;
                plugin.attachToolbar(toolbar);
                Drawable icon = plugin.getToolbarIcon();
                if (icon != null) {
                    AppUtils.setBackgroundCompat(layout, icon);
                }
                this.plugin = plugin;
            } else {
                // Views without the plugin interface get a fixed navigation icon loaded from the
                // app's assets.
                Drawable icon = AppUtils.loadAssetDrawable(this,
                        "res/common/cs_actionbar_icon.png");
                toolbar.setNavigationIcon(icon);
            }

        } catch (Exception ex) {
            Log.e("CommonActNew", "Cannot create content view", ex);
            // Execution continues after finish(), so the layout is still set and the receiver
            // still registered; onDestroy unregisters it.
            finish();
        }
        setContentView(layout);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sydalia.webserver.auth.lost.child");
        intentFilter.addAction("com.sydalia.network.change");
        intentFilter.addAction("com.sydalia.fail.get.data");
        // Priority only affects ordered broadcasts: 1000 places this receiver ahead of
        // lower-priority receivers.
        intentFilter.setPriority(1000);
        // The receiver is created once per activity instance and reused if this code runs again on
        // it.
        if (receiver == null) {
            receiver = new CommonActNewFinishReceiver(this);
        }
        this.registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (!closed) {
            closePlugin();
            closed = true;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Same once-only guard as onBackPressed and onDestroy, so pressing home and then being
            // destroyed calls init() only once.
            if (!closed) {
                closePlugin();
                closed = true;
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
