/*
 * Shows a column of paired buttons above a WebView, all built in code, and plays one entrance or
 * exit animation on the WebView for each tapped button. onCreate must run first, because onClick
 * reads the button fields and the helper that it sets. Each "in" effect makes the WebView visible
 * before it starts, and each "out" effect leaves it GONE when it ends. Tapping an "in" button
 * after an "out" one brings the view back.
 */
package com.sydalia.ui.Anima;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

public class AnimationDemosActivity extends Activity implements View.OnClickListener {

    private WebView webView;

    private Button fadeInButton;

    private Button fadeOutButton;

    private Button slideInButton;

    private Button slideOutButton;

    private Button scaleInButton;

    private Button scaleOutButton;

    private Button rotateInButton;

    private Button rotateOutButton;

    private Button scaleRotateInButton;

    private Button scaleRotateOutButton;

    private Button slideFadeInButton;

    private Button slideFadeOutButton;

    private AnimationHelper animations;

    @Override
    public void onClick(View view) {
        // Buttons are matched by reference, so each branch fires only for the button stored in
        // that field. Slide in, slide out and scale rotate out get an explicit 2000 ms duration.
        // The other effects use the duration fixed inside the helper.
        WebView target = webView;
        if (view == fadeInButton)
            animations.fadeIn(target);
        else if (view == fadeOutButton)
            animations.fadeOut(target);
        else if (view == slideInButton)
            animations.slideIn(target, 2000);
        else if (view == slideOutButton)
            animations.slideOut(target, 2000);
        else if (view == scaleInButton)
            animations.scaleIn(target);
        else if (view == scaleOutButton)
            animations.scaleOut(target);
        else if (view == rotateInButton)
            AnimationHelper.rotateIn(target);
        else if (view == rotateOutButton)
            animations.rotateOut(target);
        else if (view == scaleRotateInButton)
            animations.scaleRotateIn(target);
        else if (view == scaleRotateOutButton)
            animations.scaleRotateOut(target, 2000L);
        else if (view == slideFadeInButton)
            animations.slideFadeIn(target);
        else if (view == slideFadeOutButton)
            animations.slideFadeOut(target);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each row holds an effect's "in" and "out" button; the WebView fills the rest.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        fadeInButton = addButton(layout, "Fade in", null);
        fadeOutButton = addButton(layout, "Fade out", fadeInButton);
        slideInButton = addButton(layout, "Slide in", null);
        slideOutButton = addButton(layout, "Slide out", slideInButton);
        scaleInButton = addButton(layout, "Scale in", null);
        scaleOutButton = addButton(layout, "Scale out", scaleInButton);
        rotateInButton = addButton(layout, "Rotate in", null);
        rotateOutButton = addButton(layout, "Rotate out", rotateInButton);
        scaleRotateInButton = addButton(layout, "Scale rotate in", null);
        scaleRotateOutButton = addButton(layout, "Scale rotate out", scaleRotateInButton);
        slideFadeInButton = addButton(layout, "Slide fade in", null);
        slideFadeOutButton = addButton(layout, "Slide fade out", slideFadeInButton);
        webView = new WebView(this);
        // A height of 0 with weight 1 makes the WebView take whatever vertical space the six
        // button rows leave.
        layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        // Clicks are only delivered after onCreate returns, so the helper exists by the time
        // onClick can read it.
        animations = new AnimationHelper();
    }

    /** Adds a button that this Activity listens to: in a new row, or beside the given one. */
    private Button addButton(LinearLayout layout, String text, Button beside) {
        // A new LinearLayout is horizontal by default, so a null neighbour starts a fresh row that
        // is appended to the column. A non-null neighbour reuses that button's row. This holds
        // because this method always places the button inside a LinearLayout row.
        LinearLayout row = beside == null ? new LinearLayout(this) : (LinearLayout) beside.getParent();
        if (beside == null) {
            layout.addView(row);
        }
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(this);
        // Width 0 with weight 1 splits the row evenly, so the two buttons of a pair take half the
        // width each.
        row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }
}
