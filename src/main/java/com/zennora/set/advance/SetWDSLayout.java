/*
 * Builds the WDS settings screen: an enable switch, MAC and comment inputs, search, add and
 * reset-wifi rows, and a list of WDS entries. Each router request shows a wait dialog and runs a
 * task object on a new thread. applyStatus turns a status XML reply into the switch state, the
 * control states and the entries. entries is the same list object WdsListView shows, so it is
 * refilled in place and followed by refresh(). wdsEnabled keeps the switch state from the last
 * status, and Apply asks for confirmation only when the radios differ from it.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.pages.other.utils.ViewUtils;
import com.pages.other.utils.ScreenInfo;
import com.pages.other.utils.ViewFactory;
import com.pages.other.utils.WdgDialogInfoOly;
import com.pages.other.utils.WdgLinearLayout;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.ColorButton;
import com.sydalia.ui.Main.Updatable;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.ContextHolder;
import com.xl.in.xlgo.R;

import java.util.ArrayList;
import java.util.Locale;

public class SetWDSLayout extends WdgLinearLayout 
implements View.OnClickListener, AdapterView.OnItemClickListener, Updatable{
	
	/**
	 * Static, so all instances share it and each constructor overwrites it. Its value is the bold
	 * width of "MAC Address " at labelTextSize plus 10dp, rounded by adding .5 before the int
	 * cast.
	 */
	public static int labelWidth = 20;
	
	int titleTextSize = 13;
	int labelTextSize = 15;
	
	int buttonWidth = 0;// 按钮的最小宽度
	int hintColor = 0xffc6c6c6;
	LinearLayout container;
	RadioGroup modeGroup;
	RadioButton disabledRadio;
	RadioButton enabledRadio;
	EditText macInput;
	EditText commentInput;
	View searchRow;
	View addRow;
	View resetRow;
	WdsListView wdsList;
	View resetWifiRow;
	ColorButton applyButton;
	ColorButton resetButton;
	ColorButton searchButton;
	ColorButton addButton;
	
	 /**
	  * Passed to WdsListView at construction. applyStatus clears and refills this same object, and
	  * addEntry checks its size and its MACs.
	  */
	 ArrayList entries = new ArrayList();
	
	 /**
	  * Set only by applyStatus, from the <state> value; onClick compares it with the radios.
	  */
	 boolean wdsEnabled = false;
	public SetWDSLayout(Context context) { 
		super(context);

		
		labelTextSize 	= com.sydalia.ui.common.ViewFactory.fitTextSizeInWidth(getContext(), labelTextSize, 
				AppUtils.dpToPx(getContext(), 25),
				"--MAC Address--:--Disalbe----Enable--");
		
		Paint paint = new Paint();
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextSize(AppUtils.spToPx(getContext(), labelTextSize));
		labelWidth 		= (int) (paint.measureText("MAC Address ")
		+ AppUtils.dpToPx(getContext(), 10) + .5f);
		
		paint.setTextSize(AppUtils.spToPx(getContext(), 15));
		buttonWidth = (int) paint.measureText("  SEARCH  ");
		buttonWidth += AppUtils.dpToPx(getContext(), 20);
		
		{
			setOrientation(VERTICAL);
			final int padding = AppUtils.dpToPx(getContext(), 10);
			container = new LinearLayout(getContext());
			container.setOrientation(VERTICAL);
			// -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the container fills the layout inside
			// a 10dp margin.
			LinearLayout.LayoutParams lp = new LayoutParams(-1,-1);
			lp.setMargins(padding, padding, padding, padding);
			container.setLayoutParams(lp);
			
			addView(container);
			
			
		}
		final ScreenInfo info 	= ScreenInfo.getInstance(context);

		
		showCenteredView(ViewFactory.createTextView(context, 
				context.getString(R.string.wpssetting_wds_warning)));
		
		String labels[] 		= new String[] 
				{
				context.getString(R.string.wpssetting_wps_disable),
				context.getString(R.string.wpssetting_wps_enable)
				};
			// views[0] is the radio group, and its children follow the labels array, so child 0 is
			// disable and child 1 is enable.
			View[] views 		= ViewFactory.addRadioRow(contentLayout, 
				 context.getString(R.string.wdssetting),
				 null, 
					new WdsRowButtonListener(this), 
				 labels);
			modeGroup 			= (RadioGroup) views[0];
			disabledRadio 		= (RadioButton)modeGroup.getChildAt(0);
			enabledRadio 		= (RadioButton)modeGroup.getChildAt(1);
			modeGroup.setOnCheckedChangeListener(new ModeChangeListener(this));
		

		ViewFactory.addHintText(contentLayout, 
				context.getString(R.string.wpssetting_wds_enable_warning));

		
		LinearLayout 	entryLayout = new LinearLayout(context);
		entryLayout.setOrientation(LinearLayout.VERTICAL);
		
		entryLayout.setBackgroundResource(R.drawable.bg_shadow_layout_top_bottom);
		entryLayout.setPadding(0, info.dp8, 0, info.dp8);
		
		LinearLayout.LayoutParams lp 
		= new LinearLayout.LayoutParams(-1, -2);
		lp.topMargin = info.dp10;
		
		contentLayout.addView(entryLayout, lp);
	
		
		macInput 		= ViewFactory.addInputField(entryLayout, 
				context.getString(R.string.wdssetting_macaddress), 17, false);
		commentInput 	= ViewFactory.addInputField(entryLayout, 
				context.getString(R.string.wdssetting_comment), 32, false);
		
		macInput.addTextChangedListener(new WdsTextWatcher(this));
		commentInput.addTextChangedListener(new WdsInputWatcher(this));
		
			
		LinearLayout hLayout = new LinearLayout(context);
		hLayout.setOrientation(LinearLayout.HORIZONTAL);
		hLayout.setPadding(0, 0, info.dp20, 0);
		{
			LinearLayout.LayoutParams params 	
			= new LayoutParams(-2, -2);
			params.topMargin	= info.dp10;
			params.gravity 		= Gravity.RIGHT;
			entryLayout.addView(hLayout,params);
		}
		
		
		// These rows are later passed to setRowEnabled, which casts each to ViewGroup and toggles
		// its first child.
		searchRow 	= ViewFactory.addImageItem(hLayout, 0, info.dp10, 
				context.getString(R.string.wdssetting_search),  R.drawable.btn_r_search,  new WdsLoadClickListener(this));
		addRow 		= ViewFactory.addImageItem(hLayout, 0, info.dp35, 
				context.getString(R.string.wdssetting_add), R.drawable.btn_r_add, new WdsCallDClickListener(this));
		resetRow 	= ViewFactory.addImageItem(hLayout, 0, info.dp35, 
				context.getString(R.string.wdssetting_resetwifi), R.drawable.btn_r_reset, new WdsRefreshClickListener(this));

		
		wdsList = new WdsListView(getContext(), entries);
		AppUtils.setMatchWidthWrapHeight(wdsList);
		wdsList.setOnItemClickListener(this);
		wdsList.setRemoveListener(new WdsIntCallback(this));
		
		LinearLayout.LayoutParams lp1 = new LayoutParams(-1,-2);
		lp1.topMargin = info.dp10;		
		contentLayout.addView(wdsList, lp1);
		
		resetWifiRow 	= ViewFactory.addImageItem(contentLayout, info.dp10, 0, 
				context.getString(R.string.wdssetting_resetwifi), R.drawable.btn_r_reset, 
				new WdsSecondRefreshClickListener(this)
		);
		// The row's existing params are edited and set back, so it sits at the right with a 20dp
		// right margin.
		lp 		= (LayoutParams) resetWifiRow.getLayoutParams();
		lp.rightMargin 	= info.dp20;
		lp.gravity 		= Gravity.RIGHT;
		resetWifiRow.setLayoutParams(lp);

		{
			// Until a status reply arrives, both reset rows are hidden and all four rows are
			// disabled; applyStatus then decides which reset row shows.
			resetRow.setVisibility(View.GONE);
			resetWifiRow.setVisibility(View.GONE);

			setRowEnabled(searchRow, false);
			setRowEnabled(addRow, false);
			setRowEnabled(resetRow, false);
			setRowEnabled(resetWifiRow, false);	
		}
		
		DialogHelper.dismissAll();
		getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(getContext());
			loadEntries();
	}// constructor

	/**
	 * Example: "aa:bb-cc" becomes "aabbcc"; letter case is kept.
	 */
	public static String stripMacSeparators(String mac) {
		return mac.replace(":", "").replace("-", "");
	}
	
	/**
	 * row must be a ViewGroup with at least one child. Clickability is set on the row itself and
	 * the enabled state on child 0.
	 */
	static void setRowEnabled(View row, boolean en) {
		if (en) {
			row.setClickable(true);
		} else { 
			row.setClickable(false);
		}
		final View child = ((ViewGroup)row).getChildAt(0);
		child.setEnabled(en);
	}
	
	/**
	 * The save request runs on its own thread after the blocking wait dialog is shown, which keeps
	 * it off the UI thread.
	 */
	static void applyWds(SetWDSLayout layout) {
		layout.getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(layout.getContext());
		new Thread(new WdsSaveModeTask(layout)).start();
	}
	
	/**
	 * index is an entries index, which onItemClick takes from the list position. This uses
	 * the non-blocking wait dialog, unlike the other requests.
	 */
	static void deleteEntry(SetWDSLayout layout, int index) {
		layout.getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialog(layout.getContext());
		new Thread(new DeleteWdsEntryTask(layout, index)).start();
	}
	
	/**
	 * Touches views, so it must run on the UI thread. State "1" checks enable and any other value
	 * checks disable. Inputs and rows open only when wifi is not "0" and mode is "2" or "3"; the
	 * inputs also need the enable radio. This method only ever turns addRow off, leaving
	 * updateAddButton to turn it on. Example: wifi "1", mode "2", state "0" leaves the inputs
	 * disabled but the search and reset rows enabled.
	 */
	static void applyStatus(SetWDSLayout layout, String xml) {
		String state = AppUtils.extractTagValue(xml, "<state>", "</state>");
		String wifi = AppUtils.extractTagValue(xml, "<wifi>", "</wifi>");
		String mode = AppUtils.extractTagValue(xml, "<mode>", "</mode>");
		if (state.equals("1")) {
			layout.enabledRadio.setChecked(true);
			layout.wdsEnabled = true;
		} else {
			layout.disabledRadio.setChecked(true);
			layout.wdsEnabled = false;
		}
		if (!wifi.equals("0") && (mode.equals("2") || mode.equals("3"))) {
			if (layout.enabledRadio.isChecked()) {
				layout.macInput.setEnabled(true);
				layout.commentInput.setEnabled(true);
			} else {
				layout.macInput.setEnabled(false);
				layout.commentInput.setEnabled(false);
			}
			setRowEnabled(layout.searchRow, true);
			setRowEnabled(layout.resetRow, true);
			setRowEnabled(layout.resetWifiRow, true);
		} else {
			layout.macInput.setEnabled(false);
			layout.commentInput.setEnabled(false);
			setRowEnabled(layout.searchRow, false);
			setRowEnabled(layout.resetRow, false);
			setRowEnabled(layout.resetWifiRow, false);
			setRowEnabled(layout.addRow, false);
		}
		layout.entries.clear();
		String rateAuto = layout.context.getString(R.string.wdssetting_lst_rateauto);
		ContextHolder cursor = new ContextHolder();
		cursor.name = xml;
		// Each <mac> entry is followed by its <rate> and <comment>.
		while (true) {
			// The loop stops at the first missing <mac> or at one holding "-". A MAC such as
			// "aa:bb:cc:dd:ee:ff" is stored as "AA-BB-CC-DD-EE-FF".
			String mac = AppUtils.extractBetween(cursor, "<mac>", "</mac>");
			if (mac == null || mac.equals("-")) {
				break;
			}
			WdsRowData row = new WdsRowData();
			row.mac = mac.replace(":", "-").toUpperCase(Locale.getDefault());
			// rate gets the rateAuto text whenever a <rate> element is found, whatever its value,
			// and "" when none is found.
			row.rate = AppUtils.extractBetween(cursor, "<rate>", "</rate>") == null ? "" : rateAuto;
			String comment = AppUtils.extractBetween(cursor, "<comment>", "</comment>");
			if (comment == null) {
				comment = "";
			}
			row.comment = comment;
			layout.entries.add(row);
		}
		// Exactly one reset row is visible: the top one when the list is empty, and the one under
		// the list otherwise.
		if (layout.entries.isEmpty()) {
			layout.wdsList.setVisibility(View.GONE);
			layout.resetRow.setVisibility(View.VISIBLE);
			layout.resetWifiRow.setVisibility(View.GONE);
		} else {
			layout.wdsList.setVisibility(View.VISIBLE);
			layout.resetRow.setVisibility(View.GONE);
			layout.resetWifiRow.setVisibility(View.VISIBLE);
		}
		layout.wdsList.refresh();
	}
	
	/**
	 * Worker threads can call this. The task runs on the UI thread, which needs the context to be
	 * an Activity.
	 */
	static void postSearchResults(SetWDSLayout layout, ArrayList list) {
		((Activity) layout.getContext()).runOnUiThread(new ShowWifiListDialogTask(layout, list));
	}
	
	static void resetWifi(SetWDSLayout layout) {
		layout.getContext().getResources().getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(layout.getContext());
		new Thread(new WdsRestartTask(layout)).start();
	}
	
	final void search() {
		
			getContext().getString(R.string.please_wait);
			DialogHelper.showWaitDialogBlocking(getContext());
		new Thread(new WifiSurveyLoadTask(this)).start();
	}
	
	/**
	 * Example: comment "roof" with a MAC that AppUtils.isValidMac accepts enables addRow. An empty
	 * comment disables it whatever the MAC is.
	 */
	static void updateAddButton(SetWDSLayout layout) {
		if (!layout.commentInput.getText().toString().isEmpty()
				&& AppUtils.isValidMac(layout.macInput.getText().toString())) {
			setRowEnabled(layout.addRow, true);
		} else {
			setRowEnabled(layout.addRow, false);
		}
	}
	
	/**
	 * Allows up to 8 entries; at 8 or more a toast is shown and nothing is sent. A MAC already in
	 * entries, compared after both sides pass through formatMacAddress, also gives a toast and
	 * stops before the wait dialog. Otherwise WdsAddEntryTask runs on a new thread.
	 */
	final void addEntry() {
		if (entries.size() < 8) {
			// Check if MAC address is used.
			final String mac0 = AppUtils.formatMacAddress(macInput.getText().toString());
			boolean usedAddr = false;
			for (int idx = 0; idx < entries.size(); ++idx) {
				WdsRowData d = (WdsRowData) entries.get(idx);
				final String shit = AppUtils.formatMacAddress(d.mac);
				if (mac0.equals(shit)) {
					usedAddr = true;
					break;
				}
			}
			if (usedAddr) {
				Toast.makeText(getContext(), RouterConfig.getStringRes(getContext(), 
				R.string.wdssetting_macaddresswarning), Toast.LENGTH_SHORT).show();
				return;
			}
			
			getContext().getResources().getString(R.string.please_wait);
			DialogHelper.showWaitDialogBlocking(getContext());
			new Thread(new WdsAddEntryTask(this)).start();
		} else {
			Toast.makeText(getContext(), RouterConfig.getStringRes(getContext(), R.string.wdssetting_addwarning), 
					Toast.LENGTH_SHORT).show();
		}
		
	}
	
	/**
	 * Uses the app's own dialog with a cancel button; WdsDialogCallback receives the user's
	 * choice.
	 */
	static void confirmResetWifi(SetWDSLayout layout) {
		WdgDialogInfoOly dialog = new WdgDialogInfoOly(layout.context);
		dialog.setMessage2(layout.context.getString(R.string.wdssetting_resetwifiwarning));
		dialog.showCancel();
		dialog.setListeners(new WdsDialogCallback(layout));
		dialog.show();
	}

	@Override
	public final void init() { }

	/**
	 * Starts WdsLoadTask on a new thread and shows no dialog itself; the constructor shows the
	 * blocking wait dialog before calling this.
	 */
	public final void loadEntries() {
		new Thread(new WdsLoadTask(this)).start();
	}
	
	/**
	 * Returning true consumes the ACTION_DOWN, so while the keyboard is up a tap only hides it and
	 * does not reach any child view.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int height = ((Activity) context).getWindow().getDecorView().getHeight();
			Rect rect = new Rect();
			((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
			// A gap below the visible frame taller than the navigation bar means the soft keyboard is showing.
			if (height - rect.bottom > ViewUtils.navigationBarHeight(getContext())) {
				ViewUtils.hideKeyboard(contentLayout, macInput, commentInput);
				return true;
			}
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The list has no header row, so a list position is an entries index. Deletion is offered
		// only while the comment input is enabled, meaning WDS is on and the mode is 2 or 3.
		if (parent == wdsList && commentInput.isEnabled()) {
			new AlertDialog.Builder(getContext())
				.setMessage(R.string.confirm_deletion)
				.setPositiveButton(R.string.confirm, new DeleteWdsEntryListener(this, position))
				.setNegativeButton(R.string.cancel, new IgnoreDialogClickListener(this)).create().show();
			
		}
	}

	/**
	 * For Apply: with wdsEnabled true and the enable radio checked nothing has changed, so no
	 * dialog appears. After switching to disable, the confirmation dialog opens and
	 * WdsDialogPositiveListener handles the confirm.
	 */
	@Override
	public void onClick(View v) { 
		
		if (v == addButton) {
			addEntry();
		} else if (v == applyButton) {
			Log.v("ADDC", "recordWDSEnable = " + 
					wdsEnabled + "|" + "mRaEn.isChecked() = " + enabledRadio.isChecked());
			if ((wdsEnabled && enabledRadio.isChecked()) 
				|| (disabledRadio.isChecked() && !wdsEnabled)) {
				// 开关状态未改变，不执行保存
			} else 
			new AlertDialog.Builder(getContext())
				.setMessage(RouterConfig.getStringRes(getContext(), R.string.wdssetting_applywarning))
				.setPositiveButton(R.string.confirm, new WdsDialogPositiveListener(this))
				.setNegativeButton(R.string.cancel, new WdsDialogNoopListener(this)).create().show();
			
		} else if (v == resetButton) {
			new AlertDialog.Builder(getContext())  
				.setMessage(RouterConfig.getStringRes(getContext(), R.string.wdssetting_resetwifiwarning))
				.setPositiveButton(R.string.confirm, new WdsDialogConfirmListener(this))
				.setNegativeButton(R.string.cancel, new WdsDialogCancelListener(this)).create().show();
		} else if (v == searchButton) {
			search();
		}
	}
}// class SetWDSLayout
