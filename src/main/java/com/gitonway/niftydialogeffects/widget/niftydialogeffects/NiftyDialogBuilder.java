/*
 * A Dialog that creates two buttons for its context, fills the whole screen once created, and
 * hides both buttons again on every dismiss. onCreate must install the window decor before
 * widening the window, and show adds nothing to Dialog's own behaviour.
 */
package com.gitonway.niftydialogeffects.widget.niftydialogeffects;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

public  class NiftyDialogBuilder extends Dialog implements DialogInterface {

    private Button buttonOne;
    private Button buttonTwo;
    private final  String overlayColor = "#FFFFFFFF";
    private final String backgroundColor = "#11000000";
    private final  String titleColor = "#FFFFFFFF";
    private final  String accentColor = "#FFE74C3C";

    /**
     * Static, so one count starting at 1 is shared by every dialog in the process.
     */
    private static int dialogCount = 1;
    private EffectType effect = null;
    private int pendingIndex = -1;
    private boolean dismissOnTouch = true;

    public NiftyDialogBuilder(Context context) {
        super(context);
        buttonOne = new Button(context);
        buttonTwo = new Button(context);
    }

    @Override
    public void dismiss() {
        // The dialog is dismissed first and the buttons are then set GONE, so the next showing
        // begins with both hidden.
        super.dismiss();
        buttonOne.setVisibility(View.GONE);
        buttonTwo.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installing the window decor resets a floating window to wrap its content, so it is
        // installed before the size is set.
        getWindow().getDecorView();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Writing the attributes back is what makes the window apply the full-screen size.
        getWindow().setAttributes(attributes);
    }
    @Override
    public void show() {
        super.show();
    }
}
