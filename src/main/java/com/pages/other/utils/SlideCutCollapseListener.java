/*
 * Animator listener that runs when an item's animation ends. It first reports the item's position
 * to the list view's removeListener, if one is set. It then resets the item view's scroll and puts
 * back the height saved before the animation, so the view can be reused.
 */
package com.pages.other.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class SlideCutCollapseListener extends AnimatorListenerAdapter {

	final SlideCutListView listView;

	private final int position;
	private final View itemView;
	private final int originalHeight;

	SlideCutCollapseListener(SlideCutListView view, int position, View itemView, int originalHeight) {
		super();
		this.listView = view;
		this.position = position;
		this.itemView = itemView;
		this.originalHeight = originalHeight;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		// The callback is optional; when it is unset, only the view restoration below runs.
		if (null != listView.removeListener) {
			SlideCutCallback callback = listView.removeListener;
			SlideDirection direction = listView.slideDirection;
			callback.onCut(position);
		}

		// Restore the item view for reuse
		this.itemView.scrollTo(0, 0);
		// Without this, a reused item view would keep whatever height the animation last set.
		ViewGroup.LayoutParams lp = this.itemView.getLayoutParams();
		lp.height = originalHeight;
		this.itemView.setLayoutParams(lp);
	}
}
