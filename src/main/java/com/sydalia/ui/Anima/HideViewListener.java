/*
 * Animation listener that sets its target view to GONE when the animation ends, so an exit effect
 * leaves the view hidden and out of layout. Start and repeat events do nothing.
 */
package com.sydalia.ui.Anima;

import android.view.View;
import android.view.animation.Animation;

final class HideViewListener implements Animation.AnimationListener {

    final AnimationHelper owner;

    private View target;

    public HideViewListener(AnimationHelper owner, View view) {
        this.owner = owner;
        this.target = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        target.setVisibility(View.GONE);
    }


    @Override
    public final void onAnimationRepeat(Animation animation) {

    }


    @Override
    public final void onAnimationStart(Animation animation) {

    }

}
