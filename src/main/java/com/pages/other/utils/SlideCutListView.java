/*
 * ListView whose rows can be swiped sideways off the screen. dispatchTouchEvent records the down
 * point and the touched row, and decides when a gesture counts as a horizontal slide. onTouchEvent
 * then scrolls that row's content with the finger and, on release, starts the Scroller toward a
 * side or back to rest. computeScroll moves the row along the Scroller; once a dismissal ends, it
 * either collapses the row's height with a ValueAnimator or calls the remove callback directly.
 * The touch fields are shared by all three methods, so each gesture must begin with ACTION_DOWN.
 */
package com.pages.other.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Scroller;

/**
 * 在ListView中添加左滑删除
 */
public class SlideCutListView extends ListView {
	private View touchedView;
	private int touchPosition;
	private int downX, downY;
	private boolean isSliding = false;
	/**
	 * Records which side the row last left by; it is set by slideLeft or slideRight.
	 */
	SlideDirection slideDirection;
	private Scroller scroller;
	private int touchSlop;
	private VelocityTracker velocityTracker;
	private int screenWidth;
	SlideCutCallback removeListener;
	/**
	 * Milliseconds for the height collapse after a row slides out.
	 */
	protected long animDuration = 120;
	/**
	 * True while the Scroller is moving a row off the screen and false during a snap-back;
	 * computeScroll removes a row only when it is true.
	 */
	boolean isDismissing = false;

	public SlideCutListView(Context context) {
		this(context, null);
	}

	public SlideCutListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideCutListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	/**
	 * Returns pixels per second (units of 1000 ms). It depends on the tracker that trackVelocity
	 * creates on the down event.
	 */
	private int computeVelocityX() {
		velocityTracker.computeCurrentVelocity(1000);
		return (int) velocityTracker.getXVelocity();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				trackVelocity(ev);
				// While an earlier row is still animating, the new down is not recorded, so
				// touchedView keeps pointing at the row that is moving.
				if (!scroller.isFinished()) {
					return super.dispatchTouchEvent(ev);
				}

				downX = (int) ev.getX();
				downY = (int) ev.getY();

				touchPosition = pointToPosition(downX, downY);

				// 无效的position, 不做任何处理
				if (touchPosition == AdapterView.INVALID_POSITION) {
					return super.dispatchTouchEvent(ev);
				}

				// 获取我们点击的item view
				touchedView = getChildAt(touchPosition - getFirstVisiblePosition());

			break;

			case MotionEvent.ACTION_MOVE:
				// 什么时候算移动?
				if (Math.abs(computeVelocityX()) > 600
					|| (Math.abs(ev.getX() - downX) > touchSlop && Math.abs(ev.getY() - downY) < touchSlop)) {
					isSliding = true;
				}
				break;
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isSliding || touchPosition == AdapterView.INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}

		// Stops parent views from taking over the gesture once a row is sliding.
		requestDisallowInterceptTouchEvent(true);

		trackVelocity(ev);

		int action = ev.getAction();
		int x = (int) ev.getX();

		switch (action) {
			case MotionEvent.ACTION_DOWN:
			break;

			case MotionEvent.ACTION_MOVE:
				MotionEvent cancelEvent = MotionEvent.obtain(ev);
				// The cancel goes back through this method, matches no case and reaches ListView's
				// handler, which drops the pressed state and any pending click. The real move is
				// then consumed by returning true.
				cancelEvent.setAction(MotionEvent.ACTION_CANCEL | (ev.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
				onTouchEvent(cancelEvent);
				cancelEvent.recycle();

				// A finger moving right gives a negative deltaX, and a negative scroll shifts the
				// row's content right. downX is reset so each move applies only the step since the
				// previous one.
				int deltaX = downX - x;
				downX = x;
				touchedView.scrollBy(deltaX, 0);
			return true;

			case MotionEvent.ACTION_UP:
				int velocityX = computeVelocityX();

				if (velocityX > 600) {
					slideRight();
				} else if (velocityX < -600) {
					slideLeft();
				} else if (touchedView.getScrollX() >= screenWidth / 2) {
					slideLeft();
				} else if (touchedView.getScrollX() <= -screenWidth / 2) {
					slideRight();
				} else {
					isDismissing = false;
					int deltaX2 = -touchedView.getScrollX();
					Log.v("XX", "delta->" + deltaX2);
					scroller.startScroll(touchedView.getScrollX(), 0, deltaX2, 0, 100);

					//执行
					postInvalidate();
				}

				if (velocityTracker != null) {
					// Recycled after each release; trackVelocity obtains a fresh tracker for the
					// next gesture.
					velocityTracker.recycle();
					velocityTracker = null;
				}

				isSliding = false;
			break;
		}

		return super.onTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 fits in the size bits of a measure spec, and with AT_MOST the
		// list measures to the full height of all its rows.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	private void trackVelocity(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}

		velocityTracker.addMovement(ev);
	}

	private void slideRight() {
		isDismissing = true;
		slideDirection = SlideDirection.RIGHT;
		// Ends at scrollX −screenWidth: from scrollX −200 on a 1080 px screen, delta is 880 and
		// the scroll goes to −1080.
		int delta = screenWidth + touchedView.getScrollX();
		scroller.startScroll(touchedView.getScrollX(), 0, -delta, 0, 200);

		postInvalidate();
	}

	private void slideLeft() {
		isDismissing = true;
		slideDirection = SlideDirection.LEFT;
		// Ends at scrollX screenWidth, with the row's content fully past the left edge.
		int delta = screenWidth - touchedView.getScrollX();
		scroller.startScroll(touchedView.getScrollX(), 0, delta, 0, 200);

		postInvalidate();
	}

	/**
	 * 设置删除的监听
	 * @param l
	 */
	public final void setRemoveListener2(SlideCutCallback l) {
		// Must be set before any dismissal finishes, or computeScroll throws NullPointerException.
		removeListener = l;
	}

	@Override
	public void computeScroll() {

		// The framework calls this while drawing; postInvalidate below keeps asking for frames
		// until computeScrollOffset reports the scroll is done.
		if (scroller.computeScrollOffset()) {
			touchedView.scrollTo(scroller.getCurrX(), scroller.getCurrY());

			if (scroller.isFinished() && isDismissing) {
				if (null == removeListener) {
					throw new NullPointerException("RemoveListener is null, we should called setRemoveListener()");
				}

				// Every row except the last collapses over animDuration, with listeners given the
				// position, the view and its original height. The last row goes to onCut at once
				// and its scroll is reset to 0.
				if (touchPosition + 1 < getCount()) {
					final View animView = touchedView;
					final int position = touchPosition;
					final ViewGroup.LayoutParams lp = animView.getLayoutParams();
					int originalHeight = animView.getHeight();

					ValueAnimator valueAnimator = ValueAnimator.ofInt(originalHeight, 0).setDuration(animDuration);

					valueAnimator.start();

					valueAnimator.addListener(new SlideCutCollapseListener(this, position, animView, originalHeight));

					valueAnimator.addUpdateListener(new SlideCutHeightListener(this, lp, animView));
				} else {
					removeListener.onCut(touchPosition);
					touchedView.scrollTo(0, 0);
				}
			}

			postInvalidate();
		}
	}
}
