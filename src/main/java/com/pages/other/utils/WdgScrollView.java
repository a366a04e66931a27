/*
 * Vertical scroll container that stacks its children top to bottom, centers each horizontally, and
 * scrolls them by drag, fling and spring-back. onMeasure sums the children's measured heights into
 * contentHeight, which sets the scroll range. onInterceptTouchEvent takes over a gesture once the
 * finger moves past the touch slop. onTouchEvent scrolls through scrollBy, which damps movement
 * outside the bounds, and tracks velocity. On release it either flings within 0..contentHeight -
 * height or starts a Scroller animation back into bounds, and computeScroll applies the Scroller's
 * position frame by frame.
 */
package com.pages.other.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class WdgScrollView extends ViewGroup {

	/**
	 * 1 while a drag is in progress and 0 otherwise; set by the intercept logic and reset on up or
	 * cancel.
	 */
	int isBeingDragged = 0;
	int touchSlop = 0;
	int lastY = 0;
	/**
	 * Sum of the visible children's measured heights from the last onMeasure, without margins or
	 * padding; scroll bounds are checked against it.
	 */
	int contentHeight = 0;
	int maxFlingVelocity = 0;
	int activePointerId = 0;

	VelocityTracker velocityTracker;
	/**
	 * Height at the bottom left out of the bounds checks; reset to 0 on every size change.
	 */
	int footerHeight = 0;

	Scroller scroller = new Scroller(getContext());

	public WdgScrollView(Context context) {
		super(context);

		touchSlop = ViewConfiguration.getTouchSlop();
		maxFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
	}

	@Override
	public void computeScroll() {
		// While the Scroller is still running, apply its current y and request another frame; this
		// is what moves the content during a fling or spring-back.
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = true;
		final int action = ev.getAction();

		// Once a drag is under way, every move is intercepted without further checks.
		if (action == MotionEvent.ACTION_MOVE && isBeingDragged == 1) {
			return result;
		}

		final int y = (int) ev.getY();

		switch (action) {
		case MotionEvent.ACTION_MOVE:
			// lastY is not updated here, so the distance is measured from the down position; for
			// example, 20 px of travel with a slop of 8 starts a drag.
			if (Math.abs(lastY - y) > touchSlop) {
				isBeingDragged = 1;
			}
			break;
		case MotionEvent.ACTION_DOWN:
			lastY = y;
			// A touch during a fling or spring-back stops it, so the content halts under the
			// finger.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
				scroller.forceFinished(true);
			}
			isBeingDragged = 0;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			isBeingDragged = 0;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			activePointerId = ev.getPointerId(ev.getActionIndex());
			break;
		default:
			break;
		}
		// Returning true takes the rest of the gesture from the children, which receive a cancel
		// event instead.
		if (isBeingDragged == 1) {
			result = true;
		} else {
			result = false;
		}

		return result;
	}

	@Override
	protected void onLayout(boolean isChanged, int p2, int p3, int p4, int p5) {
		int count = getChildCount();
		if (count != 0) {

			final int paddingTop = getPaddingTop();
			int childTop = paddingTop;
			for (int ii = 0; ii < count; ++ii) {

				View child = getChildAt(ii);
				if (child == null || child.getVisibility() == View.GONE) {
					continue;
				}

				LayoutParams layoutParams = child.getLayoutParams();
				int width;
				int height;
				int marginTop;
				int marginLeft;
				int measureHeight = child.getMeasuredHeight();
				// Here width holds the right margin and height holds the bottom margin, not child
				// sizes.
				if (layoutParams instanceof MarginLayoutParams) {
					final MarginLayoutParams margins = (MarginLayoutParams) layoutParams;
					marginLeft = margins.leftMargin;
					marginTop = margins.topMargin;
					width = margins.rightMargin;
					height = margins.bottomMargin;
				} else {
					marginLeft = 0;
					marginTop = 0;
					width = 0;
					height = 0;
				}
				childTop += marginTop;
				// children are centered horizontally
				final int childLeft = ((getWidth() - marginLeft - width - child.getMeasuredWidth()) / 2)
						+ marginLeft;
				child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop
						+ measureHeight);
				// The next child starts below this one's bottom margin; top padding is applied
				// only once, before the first child.
				childTop += measureHeight + height;
			}

			count = getPaddingBottom();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getChildCount();
		int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
		// Reset on every pass so that heights do not pile up across repeated measures.
		this.contentHeight = 0;

		for (int ll = 0; ll < count; ++ll) {
			View childView = getChildAt(ll);

			if (childView.getVisibility() != View.GONE) {
				LayoutParams childLayoutParams = childView.getLayoutParams();
				// A WRAP_CONTENT side gets an UNSPECIFIED spec that carries the parent size, so a
				// child can grow taller than this view and become scrollable.
				final boolean isWrapContentWidth = (childLayoutParams.width == LayoutParams.WRAP_CONTENT);
				final boolean isWrapContentHeight = (childLayoutParams.height == LayoutParams.WRAP_CONTENT);
				int childWidthSpec;
				int childHeightSpec;

				LayoutParams lp = childView.getLayoutParams();

				if (lp instanceof MarginLayoutParams) {
					MarginLayoutParams marginLayoutParams = (MarginLayoutParams) childLayoutParams;
					if (isWrapContentWidth) {
						childWidthSpec = View.MeasureSpec.makeMeasureSpec(widthSize,
								View.MeasureSpec.UNSPECIFIED);
					} else {
						childWidthSpec = getChildMeasureSpec(
								widthMeasureSpec,
								getPaddingLeft() + getPaddingRight() + marginLayoutParams.leftMargin
										+ marginLayoutParams.rightMargin, childLayoutParams.width);
					}

					if (isWrapContentHeight) {
						childHeightSpec = View.MeasureSpec.makeMeasureSpec(heightSize,
								View.MeasureSpec.UNSPECIFIED);
					} else {
						childHeightSpec = getChildMeasureSpec(
								heightMeasureSpec,
								getPaddingTop() + getPaddingBottom() + marginLayoutParams.topMargin
										+ marginLayoutParams.bottomMargin, marginLayoutParams.height);
					}
				} else {
					if (isWrapContentWidth) {
						childWidthSpec = View.MeasureSpec.makeMeasureSpec(widthSize,
								View.MeasureSpec.UNSPECIFIED);
					} else {
						childWidthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft()
								+ getPaddingRight(), childLayoutParams.width);
					}

					if (isWrapContentHeight) {
						childHeightSpec = View.MeasureSpec.makeMeasureSpec(heightSize,
								View.MeasureSpec.UNSPECIFIED);
					} else {
						childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop()
								+ getPaddingBottom(), childLayoutParams.height);
					}
				}
				childView.measure(childWidthSpec, childHeightSpec);
				// Only measured heights are summed; margins and padding are not included.
				contentHeight += (childView.getMeasuredHeight());
			}
		}
		// Sizes this view from the incoming specs alone, not from contentHeight.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		footerHeight = 0;
	}

	@Override
	public boolean onTouchEvent(android.view.MotionEvent ev) {
		final int action = ev.getActionMasked();
		final int actionIndex = ev.getActionIndex();

		// Created on the first touch and reused for later events.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}

		velocityTracker.addMovement(ev);

		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			activePointerId = ev.getPointerId(0);
			lastY = (int) ev.getY();
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			// If the active pointer can no longer be found, fall back to the first pointer instead
			// of failing.
			int index = ev.findPointerIndex(activePointerId); // 活动点的索引
			if (index < 0) {
				index = 0;
			}

			final float y = ev.getY(index);
			final int deltaX = 0;
			// A finger moving up gives a positive delta that scrolls the content up. For example,
			// lastY 500 to y 470 scrolls by 30, or by 10 after damping when out of bounds.
			final int deltaY = (int) (lastY - y);

			scrollBy(deltaX, deltaY);
			lastY = (int) ev.getY(index);

			break;
		}
		case MotionEvent.ACTION_UP: {
			final VelocityTracker velocityTrackerClone = velocityTracker;
			// Units of 1000 give pixels per second. Scroller.fling needs the opposite sign of the
			// finger velocity, hence -initialVelocity below.
			velocityTrackerClone.computeCurrentVelocity(1000);
			final int initialVelocity = (int) velocityTrackerClone.getYVelocity();

			// Fling only when the release is fast enough and the view is within bounds; in every
			// other case the else branch springs back.
			if ((Math.abs(velocityTrackerClone.getYVelocity()) > ViewConfiguration.getMinimumFlingVelocity())
					&& (getScrollY() >= 0 && ((getScrollY() + getHeight() - footerHeight) <= contentHeight))) {

				// The fling's y range is 0 to contentHeight - getHeight().
				scroller.fling(getScrollX(), getScrollY(), // start
						0, -initialVelocity, // velocities
						0, 0, // x
						0, contentHeight - getHeight()); // y

			} else {
				// spring back into the content bounds
				final int height = getHeight() - footerHeight;
				// When above the top, or when the content is shorter than the visible area, scroll
				// back to 0; for example, scrollY -60 animates by +60.
				if (getScrollY() < 0 || (height > contentHeight)) {

					scroller.startScroll(0, getScrollY(), 0, -getScrollY());
					invalidate();
				} else if (getScrollY() + height > contentHeight) {
					scroller.startScroll(0, getScrollY(), 0,
							-(getScrollY() + height - contentHeight));
					invalidate();
				}
			}

			isBeingDragged = 0;
			break;
		}
		case MotionEvent.ACTION_CANCEL: {

			isBeingDragged = 0;

			break;
		}
		case MotionEvent.ACTION_POINTER_DOWN: {
			activePointerId = ev.getPointerId(actionIndex);
			// The new pointer becomes the active one, and lastY is rounded to the nearest pixel so
			// the next move measures from it.
			lastY = (int) (ev.getY(actionIndex) + 0.5f);
			break;
		}
		case MotionEvent.ACTION_POINTER_UP: {
			if (ev.getPointerId(actionIndex) == activePointerId) {
				// This was our active pointer going up. Choose a new
				// active pointer and adjust accordingly.
				final int newPointerIndex = actionIndex == 0 ? 1 : 0;
				activePointerId = ev.getPointerId(newPointerIndex);
				lastY = (int) (ev.getY(newPointerIndex) + 0.5f);
			}
			break;
		}
		}

		// Every event is consumed so that the rest of the gesture keeps arriving here.
		return true;
	}

	@Override
	public void scrollBy(int x, int y) {
		// scrolling beyond the content bounds is damped
		if (getScrollY() < 0 || ((getScrollY() + getHeight() - footerHeight) > contentHeight)) {
			y /= 3;
		}

		super.scrollBy(x, y);
	}
}
