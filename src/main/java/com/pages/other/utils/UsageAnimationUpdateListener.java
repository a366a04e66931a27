/*
 * Animates the height of a WdgUsage view from an integer animator.
 */
package com.pages.other.utils;

import android.animation.ValueAnimator;

final class UsageAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final WdgUsage usage;

    UsageAnimationUpdateListener(WdgUsage usage) {
        this.usage = usage;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as the cast requires.
        int value = ((Integer) animation.getAnimatedValue()).intValue();
        this.usage.getLayoutParams().height = value;
        // Changing the layout params alone doesn't resize the view; requestLayout applies the new
        // height.
        this.usage.requestLayout();
    }
}
