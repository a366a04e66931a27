/*
 * Animation listener bound to a FlingGallery whose start, end and repeat callbacks all have empty
 * bodies, so attaching it adds no behavior.
 */
package com.sydalia.ui.PIC;

import android.view.animation.Animation;

final class FlingAnimationListener implements Animation.AnimationListener {
	final FlingGallery gallery;

	FlingAnimationListener(FlingGallery flingGallery) {
		gallery = flingGallery;
	}

	public final void onAnimationStart(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
	}

	public final void onAnimationRepeat(Animation animation) {
	}
}
