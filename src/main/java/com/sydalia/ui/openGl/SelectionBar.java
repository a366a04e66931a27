/*
 * GL element that owns the selection controls. These are a top select bar, bottom upload and
 * download bars that share one delete entry, a breadcrumb mode bar, and two mode buttons. Each
 * action is a small Runnable that calls back into the ListRenderer set by setController. setMode
 * and setController decide which bars are parked, onLayout places the bars from the element's
 * size, and animate eases a scale and counts idle time.
 */
package com.sydalia.ui.openGl;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;

import com.xl.in.xlgo.R;

public final class SelectionBar extends GlElement {

	/**
	 * When true, animate counts idle time outside mode 1 and sets targetScale to 0 once the count
	 * passes 5.
	 */
	private boolean autoHide;
	private float currentScale;
	/**
	 * Holds the frame time accumulated while auto-hide counts; 0 means the count has not started.
	 */
	private float idleTime;
	BreadcrumbMenu modeBar;
	/**
	 * The upload mode button starts visible and the download one hidden; updateButtons later shows
	 * both only in mode 1.
	 */
	ModeFetchTask uploadButton;
	ModeFetchTask downloadButton;

	private final ButtonBar selectBar;
	private final ButtonBar uploadBar;
	private final ButtonBar downloadBar;
	private ActionFetchTask uploadButtons[] = null;
	private ActionFetchTask downloadButtons[] = null;
	/**
	 * Only setContext sets this field; the constructor's parameter does not. setItemCount,
	 * showNothingSelected and the tasks that read context therefore need setContext first.
	 */
	Context context;
	ListRenderer controller;
	private MainGlView glView = null;
	/**
	 * Starts at 0, and reset returns it to 0. Only mode 1 changes how updateButtons and animate
	 * behave.
	 */
	private int mode = 0;

	private final Runnable enterSelectionTask = new EnterSelectionTask(this);
	
	private final Runnable changeModeTask = new ChangeModeTask(this);
	/**
	 * animate eases currentScale toward this value. It starts at 1, and auto-hide sets it to 0.
	 */
	private float targetScale = 1.0F;
	


	SelectionBar(Context context, MainGlView view) {
		modeBar = new BreadcrumbMenu(context, view);
		// Both mode buttons get an active and an inactive image: upload's come from drawable
		// resources, download's from asset paths.
		ImageSource uploadActive = new ImageSource(R.drawable.gl_refresh);
		ImageSource uploadInactive = new ImageSource(R.drawable.gl_refresh_g);
		uploadButton = new ModeFetchTask(context, uploadActive, uploadInactive);
		uploadButton.setDefaultVisible(true);
		ImageSource downloadActive = new ImageSource("res/smartfren_haier/gl_account.png");
		ImageSource downloadInactive = new ImageSource("res/smartfren_haier/gl_account_g.png");
		downloadButton = new ModeFetchTask(context, downloadActive, downloadInactive);
		downloadButton.setDefaultVisible(false);
		Resources resources = context.getResources();
		// Builds the delete entry's submenu: confirm runs ExitSelectionTask, which calls
		// loadSelected on the controller, and cancel runs NoOpTask.
		MenuEntry menuentry =  new MenuEntry(context.getResources().getString(R.string.confirm_delete),
                resources.getDrawable(R.drawable.icon_delete), new ExitSelectionTask(this));
		MenuEntry menuentry1 =  new MenuEntry(context.getResources().getString(R.string.cancel),
                resources.getDrawable(R.drawable.icon_cancel), new NoOpTask(this));
		MenuEntry submenu[] = {
				menuentry, menuentry1
			};
		uploadBar = new ButtonBar(context, false);
		// The delete entry is built once and placed first in both bottom bars.
		ActionFetchTask loadWithDefaults = new ActionUiUpdate(context.getResources().getString(R.string.delete)).setIcon(R.drawable.icon_delete).setSubMenu(submenu).build();
		uploadButtons = (new ActionFetchTask[] {
			loadWithDefaults, 
			new ActionUiUpdate(context.getString(R.string.upload)).setIcon(R.drawable.upload_64_64_dan).setAction(new ShowUploadDialogTask(this)).build()
		});
		uploadBar.setItems(uploadButtons);
		downloadButtons = (new ActionFetchTask[] {
				loadWithDefaults, 
				new ActionUiUpdate(context.getString(R.string.download)).setIcon(R.drawable.download_64_64_dan).setAction(new DownloadPlaceholderTask(this)).build()
		});
		downloadBar = new ButtonBar(context, false);
		downloadBar.setItems(downloadButtons);
		
		selectBar = new ButtonBar(context, true);
		// The middle entry is blank and has no action.
		selectBar.setItems(new ActionFetchTask[] {
				new ActionUiUpdate(context.getResources().getString(R.string.select_all)).setAction(new SelectAllTask(this)).build(), new ActionUiUpdate("").build(), 
				new ActionUiUpdate(context.getResources().getString(R.string.deselect_all)).setAction(new DeselectAllTask(this)).build()
		});
	}

	/**
	 * Does nothing until setController has run. An active bar is parked (MainGlView neither draws
	 * nor touches it). In mode 1 the select bar shows and exactly one bottom bar shows: download
	 * for a router folder, else upload. In every other mode the bars are parked and the mode bar
	 * shows.
	 */
	private void updateButtons() {
		if(controller != null){
			// For example, in mode 0 the select, upload and download bars all get setActive(true),
			// the mode bar gets setActive(false), and both mode buttons are hidden.
			boolean flag = mode == 1;
			selectBar.setActive(!flag);
			if(flag) {
				if(controller.isRemoteSelected()) {
					downloadBar.setActive(false);
					uploadBar.setActive(true);
				} else {
					uploadBar.setActive(false);
					downloadBar.setActive(true);
				}
			} else {
				uploadBar.setActive(true);
				downloadBar.setActive(true);
			}
			uploadButton.setVisible(flag);
			downloadButton.setVisible(flag);
			modeBar.setActive(flag);
		}
	}

	private void clearButtons() {
		uploadBar.clear();
		downloadBar.clear();
	}

	@Override
	public final void update() {
	}

	public final void setItemCount(int i) {
		// Only exactly 1 uses the singular string, so 0 and 2 both get the plural. For example, 3
		// builds "3 " followed by the plural string.
		String s = " " + (i != 1 ? context.getString(R.string.items) : context.getString(R.string.item));
		ActionFetchTask actionfetchtask = (new ActionUiUpdate((new StringBuilder(String.valueOf(i))).append(s).toString())).setIcon(ButtonBar.ITEM_ICON).build();
		// Builds and adds a new entry on every call.
		selectBar.addItem(actionfetchtask);
	}

	public final void setContext(Context contextt) {
		if(context != contextt)
			context = contextt;
	}

	@Override
	public final void registerWith(MainGlView view, RenderQueues renderqueue) {
		// Joins the first four queues itself, then registers each child. glView is kept for the
		// redraw request in animate.
		renderqueue.second.add(this);
		renderqueue.third.add(this);
		renderqueue.fourth.add(this);
		renderqueue.first.add(this);
		selectBar.registerWith(view, renderqueue);
		uploadBar.registerWith(view, renderqueue);
		downloadBar.registerWith(view, renderqueue);
		modeBar.registerWith(view, renderqueue);
		downloadButton.registerWith(view, renderqueue);
		uploadButton.registerWith(view, renderqueue);
		glView = view;
	}
	
	
	final void setController(ListRenderer sceneGallaryController) {
		// Hands the controller to every bar and the mode bar, then applies the current mode,
		// because updateButtons does nothing while controller is null.
		controller = sceneGallaryController;
		uploadBar.setController(controller);
		downloadBar.setController(controller);
		selectBar.setController(controller);
		modeBar.setListener(controller);
		updateButtons();
	}

	
	@Override
	public final boolean onPress(float pressX, float pressY) {
		// Returns false for every press, unlike GlElement's default of true.
		return false;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if(mode == 1){
			
		}
		return false;
	}

	@Override
	public final boolean animate(MainGlView view, float f) {
		// The step passed to approach is 4 × f when the target is 1 and f otherwise. For example,
		// f 0.1 gives 0.4 toward 1 but 0.1 toward 0.
		float targetScale2 = targetScale == 1.0F ? 4F : 1.0F;
		currentScale = com.cooliris.media.ClampUtils.approach(currentScale, targetScale, targetScale2 * f);
		// Records whether idle counting had not yet started before this frame.
		boolean flag = idleTime == 0.0F;
		// Counts only while the target is 1 and the mode is not 1. Once the count passes 5, it
		// targets 0 and asks for one redraw.
		if(autoHide && targetScale == 1.0F && mode != 1){
			idleTime += f;
			if(idleTime > 5.0F) {
				float rememberTargetScale = targetScale;
				targetScale = 0.0F;
				if(rememberTargetScale != targetScale && glView != null)
					glView.requestRender();
			}
		}
		// Keeps animating while the scale is short of its target, or while idle counting has
		// started and is still under 5. For example, idleTime 2 at the start of a frame returns
		// true.
		return currentScale != targetScale || idleTime < 5.0F && !flag;
	}

	@Override
	protected final void onLayout() {
		float f = width;
		float f1 = height;
		// Clears both bottom bars, then places the select bar at the top and both bottom bars in
		// the same slot, each 45 × density tall. For example, height 800 at density 2 puts the
		// bottom bars at y 710.
		clearButtons();
		selectBar.setPosition(0.0F, 0.0F);
		selectBar.setSize(f, MainGlView.density * 45F);
		uploadBar.setPosition(0.0F, f1 - MainGlView.density * 45F);
		uploadBar.setSize(f, MainGlView.density * 45F);
		downloadBar.setPosition(0.0F, f1 - MainGlView.density * 45F);
		downloadBar.setSize(f, MainGlView.density * 45F);
	}
	
	final void setMode(int i) {
		// Only a real change of mode reruns updateButtons.
		if(mode != i) {
			mode = i;
			updateButtons();
		}
	}

	
	@Override
	public final void draw(MainGlView view) {
		
	}
	
	
	protected final void notifyController() {
		// Reached from the confirm-delete entry through ExitSelectionTask.
		controller.loadSelected();
	}

	/**
	 * Runs on the UI thread, where taps arrive.
	 */
	final void showNothingSelected() {
		android.widget.Toast.makeText(context, R.string.w_therearenopicturestobedeleted, android.widget.Toast.LENGTH_SHORT).show();
	}
	final int getMode() {
		return mode;
	}

	public final void reset() {
		// Clears both bottom bars and returns to mode 0; setMode reruns updateButtons only if the
		// mode was not already 0.
		uploadBar.clear();
		downloadBar.clear();
		clearButtons();
		setMode(0);
	}
}
