/*
 * A corner button that MainGlView both draws and sends touches to. registerWith stores the view,
 * and until it runs, onPress always fails and setVisible asks for no redraw. A down event hits
 * when onPress sees the point inside the corner square and records it as pressed. The rest of the
 * gesture goes to onTouchEvent, and the action runs only if the release point is still on the
 * button. draw picks the icon from the pressed flag.
 */
package com.sydalia.ui.openGl;

import android.content.Context;
import android.view.MotionEvent;

/**
 * A square icon button in the top right corner. It shows the active icon, the inactive one while
 * pressed, and runs its action when a tap ends on it.
 */
public final class ModeFetchTask extends GlElement {
	private final Context context;
	private final ImageSource activeIcon;
	private final ImageSource inactiveIcon;
	private boolean visible;
	private boolean pressed;
	private Runnable action;
	private MainGlView glView;
	private Quad quad;
	
	public ModeFetchTask(Context context, ImageSource activeIcon, ImageSource inactiveIcon) {
		this.context = context;
		this.activeIcon = activeIcon;
		this.inactiveIcon = inactiveIcon;
	}
	
	public final void setDefaultVisible(boolean visible) {
		this.visible = visible;
	}
	
	public final void setVisible(boolean visible) {
		this.visible = visible;
		if (glView != null) {
			glView.requestRender();
		}
	}
	
	public final boolean isVisible() {
		return visible;
	}
	
	public final void setAction(Runnable action) {
		this.action = action;
	}
	
	@Override
	public final void registerWith(MainGlView view, RenderQueues queues) {
		glView = view;
		queues.fourth.add(this);
		queues.first.add(this);
	}
	
	private float size() {
		return 48f * MainGlView.density;
	}
	
	@Override
	public final boolean onPress(float x, float y) {
		// Corner hit test: with density 2 the square is 96 px, so on a 1080 px wide view a touch
		// hits when x >= 984 and y <= 96.
		pressed = visible && glView != null && x >= glView.getWidth() - size() && y <= size();
		return pressed;
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Tests the release point again, so a press that slides off the button before lifting
			// does not run the action.
			boolean tapped = pressed && onPress(event.getX(), event.getY());
			pressed = false;
			if (tapped && action != null) {
				action.run();
			}
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			pressed = false;
		}
		return true;
	}
	
	@Override
	public final void draw(MainGlView view) {
		if (!visible) {
			return;
		}
		// While the icon is not uploaded, bindTextureIfReady starts loading it and the button is
		// skipped for this frame.
		if (!view.bindTextureIfReady(pressed ? inactiveIcon : activeIcon)) {
			return;
		}
		// Built once from the view size at the first drawn frame; later size changes leave it
		// where it was.
		if (quad == null) {
			quad = new Quad(view.getWidth() - size(), 0, 0, size(), size(), view.getWidth(), view.getHeight(), false);
		}
		quad.draw();
	}
}
