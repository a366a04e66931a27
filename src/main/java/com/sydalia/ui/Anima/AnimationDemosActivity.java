package com.sydalia.ui.Anima;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

/**
 * Demo screen: each button plays one AnimationHelper effect on the same WebView.
 */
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
        // Every effect targets this one WebView, so an "out" effect leaves it GONE until an "in"
        // effect sets it VISIBLE again.
        WebView target = webView;
        // Buttons are matched by identity; a click from any other view does nothing. The slide
        // effects get 2000 ms here, the same as the fixed duration of the others.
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
    }
}
