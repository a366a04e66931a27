/*
 * Builds view animations for showing and hiding a view and starts them at once. The static "in"
 * methods set the view VISIBLE and then start the animation. The instance "out" methods attach a
 * HideViewListener that sets the view GONE when the animation ends; they are instance methods
 * because that listener is given this helper. Every path goes through prepareAnimation, which sets
 * the duration and a zero start offset. Combined effects put their parts in an AnimationSet, so
 * the parts run together over the set's duration.
 */
package com.sydalia.ui.Anima;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public final class AnimationHelper {


    public final int slotOne = 1, slotTwo = 2, slotNone = -1,
            slotZero = 0, slotThree = 1, slotFour = 2,
            slotFive = 3, slotSix = 4, slotSeven = 5,
            slotEight = 6, slotNine = 7;


    /**
     * Fades from fully transparent to fully opaque over 2000 ms.
     */
    public static void fadeIn(View view) {
        long duration = 2000;
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        startAnimation(view, anim, duration);
    }


    /**
     * X starts at +1.0 of the parent width and ends at 0. In a 1080 px wide parent the view starts
     * 1080 px to the right and slides back to its laid-out position.
     */
    public static void slideIn(View view, long duration) {
        Animation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, +1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        startAnimation(view, anim, duration);
    }


    private static void startAnimation(View view,
                                       Animation anim, long duration) {
        prepareAnimation(anim, duration);
        // Visibility is set before starting so that a view left GONE by an earlier exit effect is
        // drawn again. Without this, the animation would run on an invisible view.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(anim);
    }


    private static void prepareAnimation(Animation anim, long duration) {
        anim.setDuration(duration);
        // A zero offset makes the animation begin at once rather than after a delay.
        anim.setStartOffset(0);
    }


    // Runs the animation and hides the view once it ends.
    private void runWithHide(View view, Animation animation, long duration) {
        // Unlike startAnimation, this does not change visibility first, so the exit is only seen
        // if the view is already visible.
        prepareAnimation(animation, duration);
        // Each run gets its own listener bound to this view, so the view that is hidden is the one
        // that was animated.
        animation.setAnimationListener(new HideViewListener(this,view));
        view.startAnimation(animation);
    }


    /**
     * Mirror of slideIn from the left (X starts at -1.0 of the parent width), over a shorter 500
     * ms.
     */
    public static void slideInLeft(View view) {
        long duration = 500;
        Animation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        startAnimation(view, anim, duration);
    }

    /**
     * Y is relative to the parent height. In an 800 px tall parent the view rises 800 px from
     * below into place over 700 ms.
     */
    public static void slideInBottom(View view) {
        long duration = 700;
        Animation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, +1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        startAnimation(view, anim, duration);
    }

    public static void scaleIn(View view) {
        long duration = 2000;
        // The pivot values are fractions of the parent size measured from the view's own top-left
        // corner. In a 1080 by 1920 parent the pivot is 540, 960 px into the view, which is its
        // centre only when the view fills the parent.
        Animation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.5f,
                Animation.RELATIVE_TO_PARENT, 0.5f);
        startAnimation(view, anim, duration);
    }

    public static void rotateIn(View view) {
        long duration = 2000;
        // Android treats positive degrees as clockwise. Starting at -90 means the view begins a
        // quarter turn counterclockwise and swings clockwise into place around its own bottom-left
        // corner (0, 1.0 of itself).
        Animation anim = new RotateAnimation(-90.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        startAnimation(view, anim, duration);
    }

    public static void scaleRotateIn(View view) {
        long duration = 2000;
        // The view grows from nothing while making one full clockwise turn, with both parts
        // pivoting on its own centre.
        Animation anim1 = new ScaleAnimation(
                0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        Animation anim2 = new RotateAnimation(
                0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Passing false lets each child keep its own interpolator. The duration set later on the
        // set is pushed down to both children, so they start and end together.
        AnimationSet anim = new AnimationSet(false);
        anim.addAnimation(anim1);
        anim.addAnimation(anim2);
        startAnimation(view, anim, duration);
    }

    public static void slideFadeIn(View view) {
        long duration = 2000;
        // The view slides in from one parent width to the right while fading from transparent to
        // opaque, both over 2000 ms.
        Animation anim1 = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, +1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        Animation anim2 = new AlphaAnimation(0.0f, 1.0f);
        AnimationSet anim = new AnimationSet(false);
        anim.addAnimation(anim1);
        anim.addAnimation(anim2);
        startAnimation(view, anim, duration);
    }




    public final void fadeOut(View view) {
        long duration = 2000;
        // Fades from opaque to transparent over 2000 ms, after which the listener sets the view
        // GONE.
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        runWithHide(view, anim, duration);
    }


    public final void slideOut(View view, long duration) {
        // X goes from 0 to -1.0 of the parent width, so the view leaves to the left by its
        // parent's full width.
        Animation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        runWithHide(view, anim, duration);
    }


    public final void scaleRotateOut(View view, long duration) {
        // Reverse of scaleRotateIn in size only. The rotation still runs 0 to 360 clockwise, so
        // the view spins the same way while shrinking to nothing about its centre.
        Animation anim1 = new ScaleAnimation(
                1.0f, 0.0f, 1.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        Animation anim2 = new RotateAnimation(
                0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        AnimationSet anim = new AnimationSet(false);
        anim.addAnimation(anim1);
        anim.addAnimation(anim2);
        runWithHide(view, anim, duration);
    }

    /**
     * Leaves by one parent width to the right over 500 ms; it mirrors slideInLeft.
     */
    public final void slideOutRight(View view) {
        long duration = 500;
        Animation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        runWithHide(view, anim, duration);
    }

    /**
     * Drops by one parent height over 700 ms, the reverse of slideInBottom.
     */
    public final void slideOutBottom(View view) {
        long duration = 700;
        Animation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f);
        runWithHide(view, anim, duration);
    }

    public final void scaleOut(View view) {
        long duration = 2000;
        // Shrinks to nothing around a pivot at half the parent's size. As in scaleIn, this is the
        // view's centre only when the view fills its parent.
        Animation anim = new ScaleAnimation(
                1.0f, 0.0f, 1.0f, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.5f,
                Animation.RELATIVE_TO_PARENT, 0.5f);
        runWithHide(view, anim, duration);
    }

    public final void rotateOut(View view) {
        long duration = 2000;
        // Swings a quarter turn clockwise about the bottom-left corner, the reverse of rotateIn's
        // -90 to 0 path.
        Animation anim = new RotateAnimation(
                0.0f, 90.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        runWithHide(view, anim, duration);
    }

    public final void slideFadeOut(View view) {
        long duration = 2000;
        // The view slides left by one parent width while fading to transparent; it is then set
        // GONE.
        Animation anim1 = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        Animation anim2 = new AlphaAnimation(1.0f, 0.0f);
        AnimationSet anim = new AnimationSet(false);
        anim.addAnimation(anim1);
        anim.addAnimation(anim2);
        runWithHide(view, anim, duration);
    }
}
