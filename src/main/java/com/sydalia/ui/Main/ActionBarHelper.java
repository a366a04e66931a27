/*
 * Contract for setting up, attaching to an ActionBar, and supplying a toolbar icon.
 */
package com.sydalia.ui.Main;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public interface ActionBarHelper {

    void init();

    void attachActionBar(ActionBar actionBar);

    Drawable getToolbarIcon();
}
