/*
 * Contract for setting up, attaching to a support Toolbar, and supplying a toolbar icon.
 */
package com.sydalia.ui.Main;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;

public interface ToolbarActionHelper {

    void init();

    void attachToolbar(Toolbar toolbar);

    Drawable getToolbarIcon();

}
