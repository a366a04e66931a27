/*
 * Layout that slides a content view horizontally to reveal a left menu, or a shadow view when the
 * right side is enabled. onInterceptTouchEvent decides when a horizontal swipe becomes a drag.
 * onTouchEvent then scrolls the content with the finger, clamped between fully open (-menuWidth)
 * and openOffset. On release it picks a target from fling speed or position and starts a Scroller
 * animation, which computeScroll steps frame by frame. Negative scrollX values mean the content
 * has moved right to show the menu.
 */
package com.sydalia.ui.Main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.sydalia.ui.MainActivity;
import com.sydalia.ui.openGl.MainGlView;

public class SlidingMenu extends RelativeLayout {
	
	/**
	 * Decide which side can be dragged; setSlideFlags restores them from the defaults when a
	 * pending close settles.
	 */
	private boolean leftEnabled = true;
	private boolean rightEnabled = false;
	
	private Context appContext = null;
	
	private VelocityTracker velocityTracker;
	private Scroller scroller;
	
	public SlidingMenu(Context context) {
		super(context);
		init(context);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SlidingMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * The context is cast to Activity, so this view must be created with an Activity context. It
	 * caches the touch slop and display size.
	 */
	private void init(Context context) {
		this.appContext = context;
		this.scroller = new Scroller(getContext());
		Activity activity = (Activity) context;
		ViewConfiguration velocityTrackerConfiguration = ViewConfiguration .get(getContext());
		
		this.touchSlop = velocityTrackerConfiguration.getScaledTouchSlop();
		Display display = activity.getWindow().getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
	}
	
	/**
	 * Used to restore the default left/right permissions after a close completes.
	 */
	private void setSlideFlags(boolean left, boolean right) {
		leftEnabled = left;
		rightEnabled = right;
	}

	/**
	 * Called during drawing; while the Scroller runs, it moves contentView to the animation's
	 * current offset. Every call ends with menuView.requestLayout; needsLayout only decides
	 * whether it is cleared.
	 */
	@Override
	public void computeScroll() {
		boolean hasFinishedScroll = true;

		if (scroller.isFinished() || !scroller.computeScrollOffset()) {
			hasFinishedScroll = true;

		}
		else {
			int oldX = contentView.getScrollX();
			int oldY = contentView.getScrollY();
			int x = scroller.getCurrX();
			int y = scroller.getCurrY();

			if (oldX != x || oldY != y) {
				if (contentView != null) {
					contentView.scrollTo(x, y);
				}
			}

			hasFinishedScroll = false;
		}

		if (!hasFinishedScroll && needsLayout) {
			menuView.requestLayout();
			needsLayout = false;
		}
		else {
			menuView.requestLayout();
		}
	}
	
	private int screenWidth;
	private int screenHeight;
	/**
	 * Last pointer position, shared by both touch handlers, so x deltas are measured per event and
	 * not from the gesture start.
	 */
	private float lastX;
	private float lastY;
	private int touchSlop;
	private View contentView;
	private View shadowView;
	private View menuView;
	/**
	 * Set by onInterceptTouchEvent; onTouchEvent moves the content, and animates on release, only
	 * while it is true.
	 */
	private boolean dragging = true;
	
	private int menuWidth;

	private boolean defaultLeftEnabled = true;
	/**
	 * Set on release: opening when the scroll starts negative and moves further left or stays;
	 * closing when it starts at zero or more and moves right or stays. Neither is reset elsewhere
	 * here.
	 */
	public boolean opening = false;
	public boolean closing = false;

	private boolean defaultRightEnabled = false;

	/**
	 * When true, a release that settles closed clears it and restores the default slide flags.
	 */
	private boolean pendingClose = false;
	private boolean pendingReset = false;
	private boolean needsLayout = false;
	
	/**
	 * Closed position for the left menu: scrollX below it means the menu shows at least partly,
	 * and with the left side enabled the content never scrolls past it to the right.
	 */
	private static int openOffset = -1;
	
	/**
	 * Left empty: this layout draws nothing of its own, only its children.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
	}
	
	/**
	 * Returns dragging, so a gesture is taken from the children only once a qualifying horizontal
	 * move is seen.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		float x = ev.getX();
		float y = ev.getY();
		float dx;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastX = x;
			lastY = y;
			// A new gesture starts undecided. The menu or shadow view is shown for the enabled
			// side; if both sides are enabled, the right side wins because it runs second.
			dragging = false;
			if (leftEnabled) {
				menuView.setVisibility(View.VISIBLE);
				shadowView.setVisibility(View.INVISIBLE);
			}
			if (rightEnabled) {
				menuView.setVisibility(View.INVISIBLE);
				shadowView.setVisibility(View.VISIBLE);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			dx = x - lastX;
			float xDiff = Math.abs(dx);
			float yDiff = Math.abs(y - lastY);
			// Needs a move past the slop that is more horizontal than vertical. Example: slop 16,
			// dx 20, dy 5 qualifies; dx 20, dy 30 does not.
			if (xDiff > touchSlop && xDiff > yDiff) {
				if (leftEnabled) {
					// Menu already partly open: a horizontal drag in either direction is taken.
					if (contentView.getScrollX() < openOffset) {
						dragging = true;
						lastX = x;
						break;
					}
					// Closed: only a rightward drag, which opens the left menu, is taken.
					if(dx > 0) {
						dragging = true;
						lastX = x;
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			break;
		}
		return dragging;
	}
	/**
	 * Fling threshold in pixels per 100 ms, matching computeCurrentVelocity(100) below.
	 */
	private final static int SPEED_SCROLL = 50;
	/**
	 * Settle animation length in milliseconds.
	 */
	private final static int ANIMATE_TIME = 200;
	/**
	 * Follows the finger while dragging and settles the content on release. It returns true for
	 * every event except the early return for touches over an open menu.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);

		int action = ev.getAction();

		float x = ev.getX();
		float y = ev.getY();
		float dx;

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// A new touch stops any settle animation, so the finger takes over from the current
			// position.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = x;
			lastY = y;

			// When the menu is fully open, touches over it are handed back. For example, with
			// menuWidth 300 and openOffset -1, open means scrollX -300, and touches with x below
			// 299 are passed on.
			if (contentView.getScrollX() == -menuWidth && lastX < menuWidth + openOffset) {
				return false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves only after the intercept step has marked a drag.
			if (!dragging) break;
			// dx is positive when the finger moves left, so adding it to scrollX moves the content
			// along with the finger.
			dx = lastX - x;
			lastX = x;
			float scrollX1 = contentView.getScrollX();
			float newScrollX = scrollX1 + dx;

			if (leftEnabled && newScrollX > openOffset)
				newScrollX = openOffset;
			if (rightEnabled && newScrollX < 0)
				newScrollX = 0;
			// Opening side: keep the offset between -menuWidth and 0. Example: menuWidth 300,
			// scrollX -250, and a finger that moves right 80 px gives -330, clamped to -300.
			if (dx < 0 && scrollX1 < openOffset) {
				if (newScrollX > 0) {
					newScrollX = 0;
				}
				else if (newScrollX < -menuWidth) {
					newScrollX = -menuWidth;
				}
			}
			else if (dx > 0 && scrollX1 > openOffset) {
				// Dragging toward the right side: keep the offset between 0 and the shadow view's
				// width, or 0 when that view is absent.
				int shadowWidth = 0;
				if (shadowView != null)
					shadowWidth = shadowView.getWidth();
				if (newScrollX < 0) {
					newScrollX = 0;
				}
				else if (newScrollX > shadowWidth) {
					newScrollX = shadowWidth;
				}
			}

			if (contentView != null)
				contentView.scrollTo((int) newScrollX, contentView.getScrollY());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The context must be a MainActivity. Each release or cancel clears the GL scene's
			// touch highlight and re-renders, whether or not a drag took place.
			MainActivity activity = (MainActivity) this.getContext();
			MainGlView mainG = activity.glView;
			mainG.getScene().getTouchHandler().clearHighlight();
			mainG.requestRender();
			if (dragging) {
				velocityTracker.computeCurrentVelocity(100);
				float xVelocity = velocityTracker.getXVelocity();
				
				int dx1 = 0;
				int scroll = contentView.getScrollX();
				// A fast rightward fling opens fully and a fast leftward fling closes to
				// openOffset. Otherwise the menu opens when it is past half its width and closes
				// when it is not. Example: menuWidth 300, scroll -200 and a slow release: -200 <
				// -150, so dx1 = -300 - (-200) = -100. dx1 stays 0 when scroll is right of
				// openOffset or the left side is disabled.
				if (scroll <= openOffset && leftEnabled) {
					if (xVelocity > SPEED_SCROLL) {
						dx1 = -menuWidth - scroll;
					}
					else if (xVelocity < -SPEED_SCROLL) {
						dx1 = openOffset - scroll;
						if (pendingClose) {
							pendingClose = false;
							setSlideFlags(defaultLeftEnabled, defaultRightEnabled);
						}
					}
					else if (scroll < -menuWidth / 2) {
						dx1 = -menuWidth - scroll;
					}
					else if (scroll >= -menuWidth / 2) {
						dx1 = openOffset - scroll;
						if (pendingClose) {
							pendingClose = false;
							setSlideFlags(defaultLeftEnabled, defaultRightEnabled);
						}
					}
				}

				int oldX = contentView.getScrollX();
				int oldY = contentView.getScrollY();
				
				needsLayout = true;
				scroller.startScroll(oldX, oldY, dx1, oldY, ANIMATE_TIME);

				if (oldX < 0) {
					if(dx1 <= 0) {
						opening = true;
					}
					else {
						opening = false;
					}
				}
				else {
					if(dx1 >= 0) {
						closing = true;
					}
					else {
						closing = false;
					}
				}
				// Triggers a draw, so computeScroll starts stepping the animation.
				invalidate();
			}
			break;
		}

		return true;
	}
	/**
	 * Posts an invalidate after each move, so this layout is redrawn after programmatic scrolls;
	 * postInvalidate also works off the main thread.
	 */
	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
		postInvalidate();
	}
}
