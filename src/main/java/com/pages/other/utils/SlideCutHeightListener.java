/*
 * Animator update listener that writes each animated integer into a view's layout height and
 * reapplies the params, so the view is resized frame by frame.
 */
package com.pages.other.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

final class SlideCutHeightListener implements ValueAnimator.AnimatorUpdateListener {

	final SlideCutListView listView;

	private final ViewGroup.LayoutParams layoutParams;
	private final View view;

	SlideCutHeightListener(SlideCutListView view, ViewGroup.LayoutParams layoutParams, View view2) {
		this.listView = view;
		this.layoutParams = layoutParams;
		this.view = view2;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueAnimator) {
		// The animator must produce Integer values, for example one built with
		// ValueAnimator.ofInt; any other value type makes this cast fail.
		this.layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
		this.view.setLayoutParams(this.layoutParams);
	}
}
