/*
 * Keeps a row of breadcrumb labels drawn in GL, where push appends a path segment and pop removes
 * the last one. draw places items left to right as their label textures become ready. Touch
 * handling highlights the item under the finger until the finger lifts, and a tap on the first
 * item asks the listener for view mode 0. setListener must be called before such a tap, since the
 * tap calls the listener directly.
 */
package com.sydalia.ui.openGl;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * The first visible item is always HOME. Popped items move to hiddenItems so a later push of the
 * same path reuses their label; their layout is redone at the new position.
 */
public final class BreadcrumbMenu extends GlElement implements
		GestureDetector.OnGestureListener {
	Context context;
	MainGlView glView;

	ArrayList<BreadcrumbItem> visibleItems = new ArrayList<BreadcrumbItem>();
	ArrayList<BreadcrumbItem> hiddenItems = new ArrayList<BreadcrumbItem>();
	ListRenderer listener;

	/**
	 * This is the index into visibleItems of the highlighted item, or -1 for none.
	 */
	int pressedIndex = -1;
	private GestureDetector gestureDetector;

	public BreadcrumbMenu(Context context, MainGlView container) {
		this.context = context;
		this.glView = container;
		BreadcrumbItem item = new BreadcrumbItem();
		item.x = 5 * MainGlView.density;
		item.y = 5 * MainGlView.density;
		item.path = "HOME";
		item.label = new LabelTexture(item.path, ItemLayout.HEADER_STYLE);
		visibleItems.add(item);
		gestureDetector = new GestureDetector(this.context, this);
	}

	@Override
	public void registerWith(MainGlView container, RenderQueues queues) {
		queues.fourth.add(this);
		queues.third.add(this);
		queues.first.add(this);
	}

	public final void setListener(ListRenderer listener) {
		this.listener = listener;
	}

	public void push(String seg) {
		// A "  (" suffix is cut off, so "Music  (12)" becomes "/Music".
		String path = "/" + seg;
		int index = path.indexOf("  (");
		if (index != -1) {
			path = path.substring(0, index);
		}
		boolean b = true;
		for (int i = 0; i < hiddenItems.size(); i++) {
			BreadcrumbItem t = hiddenItems.get(i);
			if (t.path.equals(path)) {
				// Clearing normalArea makes draw lay the reused item out again after whichever
				// item now precedes it.
				t.normalArea = null;
				visibleItems.add(t);
				hiddenItems.remove(i);
				b = false;
				break;
			}
		}
		if (b) {
			BreadcrumbItem item = new BreadcrumbItem();
			item.path = path;
			item.label = new LabelTexture(item.path, ItemLayout.HEADER_STYLE);
			visibleItems.add(item);
		}
	}

	@Override
	public boolean onPress(float x, float y) {
		// Only x is tested, and the first item whose span contains it is highlighted.
		for (int i = 0; i < visibleItems.size(); i++) {
			BreadcrumbItem i2 = visibleItems.get(i);
			if (x < i2.x || x > (i2.x + i2.width))
				continue;
			pressedIndex = i;
			break;
		}
		return pressedIndex != -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// The highlight is cleared before the detector sees this same event, so onSingleTapUp
			// still runs for the lift.
			pressedIndex = -1;
			break;
		}
		gestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public void draw(MainGlView container) {
		for (int i = 0; i < visibleItems.size(); i++) {
			BreadcrumbItem item = visibleItems.get(i);
			if (!container.bindTextureIfReady(item.label))
				continue;
			// Layout happens lazily, the first time the item's texture binds.
			if (item.normalArea == null) {
				if (i == 0) {
					// The first item also sizes the whole bar, at the full container width and 40
					// dp high.
					width = container.getWidth();
					height = 40 * MainGlView.density;
					item.layout(container);
				} else {
					BreadcrumbItem prev = visibleItems.get(i - 1);
					// Each later item starts where the previous item's layout width ends, on the
					// same row.
					item.x = prev.x + prev.width;
					item.y = prev.y;
					item.layout(container);
				}
			}
			if (i == pressedIndex) {
				item.pressedArea.draw();
			} else {
				item.normalArea.draw();
			}
		}
	}

	public void pop() {
		if (visibleItems.size() <= 1) {
			return;
		}
		BreadcrumbItem item = visibleItems.get(visibleItems.size() - 1);
		// normalArea is left in place here; push clears it when the item is reused.
		hiddenItems.add(item);
		visibleItems.remove(visibleItems.size() - 1);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		float x = e.getX();
		for (int i = 0; i < visibleItems.size(); i++) {
			BreadcrumbItem item = visibleItems.get(i);
			// The hit test uses x only and is inclusive at both edges. A match on any item other
			// than HOME ends the search with no action.
			if (!(x <= item.x + item.width && x >= item.x)) {
				continue;
			}
			if (i == 0) {
				listener.setViewMode(0);
			}
			break;
		}
		return true;
	}
}
