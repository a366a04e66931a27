/*
 * Builds the port filter screen: a titled enable checkbox, a container holding a list of port
 * ranges and a hint, and an apply button. The constructor shows a wait dialog and starts
 * PortFilterFetchTask on a background thread. Later, showPortList refills the shared range list
 * from <port> tags and sets the checkbox and the container's visibility. Tapping a list item past
 * position 0 opens an edit/delete menu. showPortRangeDialog edits one "start,end" entry through
 * start and end fields, and its confirm button goes to PortFilterInputListener.
 */
package com.zennora.set.advance;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pages.other.utils.ScreenInfo;
import com.pages.other.utils.ViewFactory;
import com.pages.other.utils.WdgLinearLayout;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.Updatable;
import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.common.FilterListView;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

public class SetPortFilterLayout extends WdgLinearLayout implements AdapterView.OnItemClickListener, Updatable {

	CheckBox enableCheckBox;
	FilterListView portListView;

	TextView ipFilterLabel;
	int textSize = 15;
	/**
	 * Set from the constructor's local container; showPortList hides it when filtering is off and
	 * shows it otherwise.
	 */
	View filterContainer = null;
	/**
	 * Raw list of "start,end" strings handed to FilterListView at construction; showPortList
	 * clears and refills this list before calling refresh.
	 */
	ArrayList portRanges = null;
	private String editLabel = null;
	private String deleteLabel = null ;
	/**
	 * Static, so each constructor overwrites it with the current localized help text.
	 */
	public static String ipFilterHelpText =null;
	
	public SetPortFilterLayout(Context context) {
		super(context);
		editLabel =  RouterConfig.getStringRes(context, R.string.portfiltersetting_edit);
		deleteLabel =  RouterConfig.getStringRes(context, R.string.portfiltersetting_delete);
		ipFilterHelpText = RouterConfig.getStringRes(context, R.string.portfiltersetting_enableipfilter_help);
		ScreenInfo screeninfo = ScreenInfo.getInstance(this.context);

		// Enable port filter
		enableCheckBox = ViewFactory.addTitledCheckBox(contentLayout,
				this.context.getString(R.string.portfiltersetting_enableportfilter),
				this.context.getString(R.string.portfiltersetting_warning));
		enableCheckBox.setOnCheckedChangeListener(new PortFilterCheckListener(SetPortFilterLayout.this));

		// create parent layout for rules
		LinearLayout filterContainer = new LinearLayout(this.context);
		filterContainer.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
		layoutParams.topMargin = screeninfo.dp10;
		contentLayout.addView(filterContainer, layoutParams);

		LinearLayout ln = new LinearLayout(this.context);
		// The inner layout pads only the list by 20 dp on both sides; the hint is added to the
		// outer container instead.
		ln.setPadding( screeninfo.dp20,  0,  screeninfo.dp20 , 0);
		ln.setOrientation(LinearLayout.VERTICAL);
		filterContainer.addView(ln, new LinearLayout.LayoutParams(-1, -2));
		this.filterContainer = filterContainer;
		portRanges = new ArrayList();
		portListView = new FilterListView(this.context, textSize, portRanges);
		layoutParams = new LinearLayout.LayoutParams(-1, -2);
		layoutParams.topMargin = screeninfo.dp10;
		ln.addView(portListView, layoutParams);

		// Hint
		ipFilterLabel = ViewFactory.addHintText(filterContainer,ipFilterHelpText);
		// submit
		Button submitBtn = ViewFactory.addDefaultButton(bottomLayout, this.context.getString(R.string.apply));
		submitBtn.setOnClickListener(new PortFilterApplyClickListener(SetPortFilterLayout.this));

		// Closes any open dialog, shows the wait dialog and loads the current rules off the UI
		// thread; the list is only filled when showPortList runs.
		DialogHelper.dismissAll();
		getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialog(getContext());
		new Thread(new PortFilterFetchTask(SetPortFilterLayout.this)).start();
	}

	/**
	 * index is the rule position. Each entry holds "start,end", as the list view shows it and
	 * PortFilterSubmitTask sends it. A "-" value is shown as an empty field. Both labels use the width of "START
	 * PORT  " so the inputs line up.
	 */
	void showPortRangeDialog(int index) {
		int margin = AppUtils.dpToPx(getContext(), 5);
		Paint paint = new Paint();
		paint.setTextSize(AppUtils.spToPx(getContext(), textSize));
		// Measured at textSize sp without bold, and truncated by the cast.
		int labelWidth = (int) paint.measureText("START PORT  ");
		LinearLayout dialogLayout = new LinearLayout(getContext());
		AppUtils.setMatchWidthWrapHeight(dialogLayout);
		dialogLayout.setOrientation(LinearLayout.VERTICAL);
		// The entry must contain a comma, because a split with a single part leaves range[1] out
		// of bounds. Example: "80,90" fills 80 and 90, while "-,90" leaves the start field empty.
		String[] range = ((String) portListView.items.get(index)).split(",");
		String start = range[0];
		String end = range[1];
		String startText = start.equals("-") ? "" : start;
		String endText = end.equals("-") ? "" : end;

		// start port row
		LinearLayout startRow = new LinearLayout(getContext());
		AppUtils.setMatchWidthWrapHeight(startRow).setMargins(margin, margin, margin, margin);
		dialogLayout.addView(startRow);
		TextView startLabel = new TextView(getContext());
		startLabel.setText(getContext().getResources().getString(R.string.portfiltersetting_startport));
		startLabel.setTextSize(textSize);
		AppUtils.setLinearWidth(startLabel, labelWidth);
		startRow.addView(startLabel);
		EditText startInput = new EditText(getContext());
		startInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
		startInput.setTextSize(textSize);
		startInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Next moves the keyboard from the start field to the end field, which uses Done.
		startInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		AppUtils.setMaxLength(startInput, 5);
		startInput.setText(startText);
		AppUtils.setMatchWidthWrapHeight(startInput);
		startRow.addView(startInput);

		// end port row
		LinearLayout endRow = new LinearLayout(getContext());
		AppUtils.setMatchWidthWrapHeight(endRow).setMargins(margin, margin, margin, margin);
		dialogLayout.addView(endRow);
		TextView endLabel = new TextView(getContext());
		endLabel.setText(getContext().getResources().getString(R.string.portfiltersetting_endport));
		endLabel.setTextSize(textSize);
		AppUtils.setLinearWidth(endLabel, labelWidth);
		endRow.addView(endLabel);
		EditText endInput = new EditText(getContext());
		endInput.setTextSize(textSize);
		endInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		endInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		AppUtils.setMaxLength(endInput, 5);
		endInput.setText(endText);
		AppUtils.setMatchWidthWrapHeight(endInput);
		endRow.addView(endInput);

		// Confirm hands both fields and the rule index to PortFilterInputListener; cancel goes to
		// PortFilterDialogShowListener.
		AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(dialogLayout)
				.setPositiveButton(getContext().getResources().getString(R.string.confirm),
						new PortFilterInputListener(SetPortFilterLayout.this, startInput, endInput, index))
				.setNegativeButton(getContext().getResources().getString(R.string.cancel),
						new PortFilterDialogShowListener(SetPortFilterLayout.this))
				.create();
		dialog.setTitle(getContext().getResources().getString(R.string.portfiltersetting_pleaseenterport));
		dialog.show();
	}

	/**
	 * Reads tags from reader in a loop until extractBetween returns null. An enabled value of "0"
	 * turns filtering off and any other value turns it on. Because it changes views, it must run
	 * on the UI thread.
	 */
	void showPortList(ContextHolder reader, String enabled) {
		// Rebuilds the range list from every <port> tag ("start,end") and skips "-" entries.
		portRanges.clear();
		while (true) {
			String port = AppUtils.extractBetween(reader, "<port>", "</port>");
			if (port == null) {
				break;
			}
			if (!port.equals("-")) {
				portRanges.add(port);
			}
		}
		// When fewer than ten ranges were read, one "xx-kk" entry is appended after them; with ten
		// or more, none is added.
		if (portRanges.size() < 10) {
			portRanges.add("xx-kk");
		}
		// enabled must not be null, since equals is called on it.
		if (enabled.equals("0")) {
			enableCheckBox.setChecked(false);
			filterContainer.setVisibility(View.GONE);
		} else {
			enableCheckBox.setChecked(true);
			filterContainer.setVisibility(View.VISIBLE);
		}
		portListView.refresh();
	}

	/**
	 * Shows the wait dialog and starts PortFilterSubmitTask on a new thread; the method itself
	 * returns immediately.
	 */
	public final void loadPortFilter() {
		getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialog(getContext());
		new Thread(new PortFilterSubmitTask(SetPortFilterLayout.this)).start();
	}

	@Override
	public final void init() {
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, final int index, long id) {
		int pos = index;
		// Position 0 opens nothing; other positions map to rule index pos - 1, so tapping position
		// 3 edits or deletes rule 2.
		if (pos == 0) {
			return;
		}
		// The themed context applies AlertDialogCustom to this menu only.
		ContextThemeWrapper themedContext = new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom);
		AlertDialog dialog = new AlertDialog.Builder(themedContext)
				.setItems(new String[] { editLabel, deleteLabel },
						new PortFilterDeleteListener(SetPortFilterLayout.this, pos - 1)).create();
		dialog.show();
	}
}
