/*
 * Splits the element's width into equal slots, one per button, and draws each button as an icon or
 * text label once its texture is bound. A press followed by a release on the same slot runs the
 * button's action or shows its submenu in a dialog. setItems and addItem both call clear first, so
 * cached quads and textures are dropped and draw rebuilds them lazily. pressedIndex links onPress
 * to the ACTION_UP handled in onTouchEvent.
 */
package com.sydalia.ui.openGl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * A row of equally wide buttons drawn by GL. A tap on a button runs its action; a button with a
 * submenu offers the submenu's entries in a dialog first. Taps reach the bar on the UI thread.
 */
public final class ButtonBar extends GlElement implements DialogInterface.OnClickListener {
	/**
	 * Icon of a text-only counter button. Adding one replaces the counter already shown, or the
	 * empty placeholder button.
	 */
	public static int ITEM_ICON = -1;
	
	private final Context context;
	private final boolean top;
	private final ArrayList<ActionFetchTask> items = new ArrayList<ActionFetchTask>();
	private ListRenderer controller;
	private MainGlView glView;
	/**
	 * -1 means no button is pressed; otherwise it holds the slot index onPress chose.
	 */
	private int pressedIndex = -1;
	/**
	 * One quad per button, built lazily in draw; null after clear or a relayout, so positions are
	 * computed again.
	 */
	private Quad[] slots;
	/**
	 * The submenu last shown, read back by onClick using the dialog's index.
	 */
	private MenuEntry[] shownMenu;
	
	public ButtonBar(Context context, boolean top) {
		this.context = context;
		this.top = top;
	}
	
	public final void setItems(ActionFetchTask[] list) {
		clear();
		items.clear();
		for (int i = 0; i < list.length; i++) {
			items.add(list[i]);
		}
	}
	
	public final void addItem(ActionFetchTask item) {
		clear();
		// A counter button replaces the first existing counter or the first button with an empty
		// title; if neither exists, it is appended.
		if (item.icon == ITEM_ICON) {
			for (int i = 0; i < items.size(); i++) {
				ActionFetchTask old = items.get(i);
				if (old.icon == ITEM_ICON || old.title.length() == 0) {
					items.set(i, item);
					return;
				}
			}
		}
		items.add(item);
	}
	
	/**
	 * Drops the laid-out buttons and their textures; the buttons stay and are laid out again on
	 * the next draw.
	 */
	public final void clear() {
		slots = null;
		for (int i = 0; i < items.size(); i++) {
			ActionFetchTask item = items.get(i);
			if (item.iconTexture != null) {
				item.iconTexture.release();
				item.iconTexture = null;
			}
			if (item.label != null) {
				item.label.release();
				item.label = null;
			}
		}
	}
	
	public final void setController(ListRenderer controller) {
		this.controller = controller;
	}
	
	@Override
	public final void registerWith(MainGlView view, RenderQueues queues) {
		glView = view;
		queues.fourth.add(this);
		queues.first.add(this);
	}
	
	@Override
	protected final void onLayout() {
		slots = null;
	}
	
	@Override
	public final boolean onPress(float x, float y) {
		pressedIndex = -1;
		if (items.isEmpty() || width == 0) {
			return false;
		}
		if (x < offsetX || x > offsetX + width || y < offsetY || y > offsetY + height) {
			return false;
		}
		// Maps x to a slot: with 3 buttons, width 300 and offsetX 0, x = 250 gives 250*3/300 = 2;
		// min keeps x = 300 (index 3) on the last button.
		pressedIndex = Math.min(items.size() - 1, (int) ((x - offsetX) * items.size() / width));
		return true;
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP && pressedIndex != -1) {
			int index = pressedIndex;
			pressedIndex = -1;
			// onPress overwrites pressedIndex, so the press index is saved first; the action fires
			// only when the release lands inside the bar on that same slot.
			if (onPress(event.getX(), event.getY()) && pressedIndex == index) {
				pressedIndex = -1;
				trigger(items.get(index));
			}
			pressedIndex = -1;
		} else if (action == MotionEvent.ACTION_CANCEL) {
			pressedIndex = -1;
		}
		return true;
	}
	
	private void trigger(ActionFetchTask item) {
		if (item.subMenu != null) {
			shownMenu = item.subMenu;
			String[] titles = new String[shownMenu.length];
			for (int i = 0; i < titles.length; i++) {
				titles[i] = shownMenu[i].title;
			}
			// The bar is its own click listener, so onClick receives the chosen position within
			// shownMenu.
			new AlertDialog.Builder(context).setTitle(item.title).setItems(titles, this).create().show();
		} else if (item.action != null) {
			item.action.run();
		}
		if (glView != null) {
			glView.requestRender();
		}
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (shownMenu != null && which >= 0 && which < shownMenu.length && shownMenu[which].action != null) {
			shownMenu[which].action.run();
		}
		if (glView != null) {
			glView.requestRender();
		}
	}
	
	@Override
	public final void draw(MainGlView view) {
		if (items.isEmpty() || width == 0) {
			return;
		}
		// The array is reallocated only when the button count changed, discarding every quad;
		// otherwise the existing quads are reused.
		if (slots == null || slots.length != items.size()) {
			slots = new Quad[items.size()];
		}
		// Each button gets an equal share, e.g. a width of 300 with 4 buttons gives slots of 75.
		float slotWidth = width / items.size();
		for (int i = 0; i < items.size(); i++) {
			ActionFetchTask item = items.get(i);
			BitmapSource texture;
			// A resource icon uses an ImageSource; icon 0 or ITEM_ICON falls back to a text label
			// built from the title.
			if (item.icon != 0 && item.icon != ITEM_ICON) {
				if (item.iconTexture == null) {
					item.iconTexture = new ImageSource(item.icon);
				}
				texture = item.iconTexture;
			} else {
				if (item.label == null) {
					item.label = new LabelTexture(item.title, ItemLayout.HEADER_STYLE);
				}
				texture = item.label;
			}
			// A texture that is not ready leaves the slot undrawn this frame, and its quad is not
			// created until it is.
			if (!view.bindTextureIfReady(texture)) {
				continue;
			}
			if (slots[i] == null) {
				// The quad is a square with side min(slot width, bar height), centred in its slot:
				// a 75-wide slot and height 50 give side 50 at an x inset of 12.5.
				float size = Math.min(slotWidth, height);
				slots[i] = new Quad(offsetX + i * slotWidth + (slotWidth - size) / 2, offsetY, 0, size, size,
						view.getWidth(), view.getHeight(), false);
			}
			slots[i].draw();
		}
	}
}
