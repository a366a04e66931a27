/*
 * Builds a dialog with a title, an optional tip line, one optional free-text field, four optional
 * label-and-field rows and an error line, set above a Cancel/OK button bar, and lets callers
 * choose which inputs appear. init creates every view once and hides the optional ones. setPorts
 * reveals two rows as start and end ports, setFourFields reveals all four rows with their own
 * labels and input rules, and setSingleInput reveals the lone field. The getters read the row
 * fields back by child position, in the same order the setters filled them. Every public method
 * uses views made in init, so init has to run before any of them.
 */
package com.pages.other.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.xl.in.xlgo.R;

/**
 * 端口过滤/转发设置对话框
 * 
 */

public class WdgDialogFilterForward extends WdgDialog {
	private TextView title;
	private TextView tipText;
	private TextView errorText;
	private EditText singleInput;
	/**
	 * Rows built by createPortRow hold their label at child 0 and their EditText at child 1, and
	 * setPorts, setFourFields and both getters cast the children by those indexes.
	 */
	private ViewGroup firstRow;
	private ViewGroup secondRow;
	private ViewGroup thirdRow;
	private ViewGroup fourthRow;
	private Button cancelButton;
	private Button okButton;
	private int contentHeight = 0;
	/**
	 * Base text size, set to 12 in init; the error line uses two less, so 12 gives 10.
	 */
	private float textSize = 0;

	public WdgDialogFilterForward(Context ctx) {
		super(ctx);
	}

	/**
	 * Adds a hidden horizontal row to pnl_content with the given top margin and returns it. Both
	 * children get zero width with weights 1 and 2, so the label takes one third of the space left
	 * after the dp10 side padding and the field takes two thirds. The add order fixes the label at
	 * index 0 and the field at index 1, and the callers depend on that.
	 */
	private ViewGroup createPortRow(LinearLayout pnl_content, int topMargin,
			ScreenInfo screenInfo) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setPadding(screenInfo.dp10, 0, screenInfo.dp10, 0);
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		rowParams.topMargin = topMargin;
		pnl_content.addView(row, rowParams);
		row.setVisibility(View.GONE);

		TextView label = new TextView(context);
		label.setTextSize(16);
		label.setTextColor(0xFF999999);
		label.setFocusableInTouchMode(true);
		LinearLayout.LayoutParams label_params = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT);
		label_params.weight = 1;
		label_params.gravity = Gravity.CENTER_VERTICAL;
		row.addView(label, label_params);

		EditText edt_value = new EditText(context);
		ViewFactory.setPrintableAsciiKeyListener(edt_value);
		edt_value.setTextSize(16);
		edt_value.setTextColor(0xFFFFFFFF);
		// Default limit of 32 characters; setFilters replaces the whole filter array, which is how
		// setFourFields later puts a 12-character limit on row two.
		edt_value.setFilters(new InputFilter[] { new InputFilter.LengthFilter(32) });
		edt_value.setBackgroundResource(R.drawable.bg_edt_gray_normal);
		LinearLayout.LayoutParams edt_scan_params = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT);
		edt_scan_params.weight = 2;
		edt_scan_params.gravity = Gravity.CENTER_VERTICAL;
		row.addView(edt_value, edt_scan_params);
		return row;
	}

	@Override
	protected final void init() {
		final ScreenInfo screenInfo = ScreenInfo.getInstance(context);
		// The dialog width is four fifths of screenWidth, passed through dpToPx; for a screenWidth
		// of 360 the argument is 288.0f.
		int dm_width = ScreenInfo.dpToPx(screenInfo.screenWidth / 5.0f * 4);
		LinearLayout pnl_dialog = new LinearLayout(context);
		pnl_dialog.setOrientation(LinearLayout.VERTICAL);
		pnl_dialog.setBackgroundColor(0xFFFFFFFF);
		dialog = new Dialog(context, R.style.Dialog);
		// cancelable is read only once, here, so it must already hold its final value when init
		// runs.
		dialog.setCanceledOnTouchOutside(cancelable);
		ViewGroup.LayoutParams lp = ViewUtils.createLayoutParams(0, dm_width);
		dialog.addContentView(pnl_dialog, lp);

		contentHeight = dm_width - screenInfo.dp20;

		final LinearLayout pnl_content = new LinearLayout(context);
		pnl_content.setOrientation(LinearLayout.VERTICAL);
		pnl_content.setBackgroundColor(0xFF014DA1);
		pnl_content.setPadding(0, 0, 0, screenInfo.dp20);
		LinearLayout.LayoutParams content_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		pnl_dialog.addView(pnl_content, content_params);

		title = new TextView(context);
		title.setTextSize(18);
		title.setTextColor(0xFFFFFFFF);
		title.setText("");
		title.setPadding(screenInfo.dp10, 0, screenInfo.dp10, 0);
		LinearLayout.LayoutParams title_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		title_params.gravity = Gravity.LEFT;
		title_params.topMargin = screenInfo.dp10;
		pnl_content.addView(title, title_params);

		// Tip and error sizes both derive from this value, so changing it moves both lines.
		textSize = 12f;
		tipText = new TextView(context);
		tipText.setTextSize(textSize);
		tipText.setTextColor(0xFF999999);
		tipText.setText("");
		tipText.setPadding(screenInfo.dp10, 0, screenInfo.dp10, 0);
		LinearLayout.LayoutParams tip_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tip_params.topMargin = screenInfo.dp2;
		tip_params.rightMargin = screenInfo.dp10;
		tip_params.leftMargin = screenInfo.dp10;
		pnl_content.addView(tipText, tip_params);
		// Stays hidden until showTip is called.
		tipText.setVisibility(View.GONE);

		singleInput = new EditText(context);
		ViewFactory.setPrintableAsciiKeyListener(singleInput);
		singleInput.setTextSize(16);
		singleInput.setTextColor(0xFFFFFFFF);
		singleInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				32) });
		singleInput.setBackgroundResource(R.drawable.bg_edt_gray_normal);
		LinearLayout.LayoutParams input_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		input_params.topMargin = screenInfo.dp10;
		input_params.rightMargin = screenInfo.dp5;
		input_params.leftMargin = screenInfo.dp10;
		pnl_content.addView(singleInput, input_params);
		// Hidden and limited to 32 characters until setSingleInput reveals it; prepareSingleInput
		// narrows the limit to 12.
		singleInput.setVisibility(View.GONE);

		// The rows are added after singleInput and before errorText, which sets their vertical
		// order; the first row sits dp10 below what comes before it and the others dp5.
		firstRow = createPortRow(pnl_content, screenInfo.dp10, screenInfo);
		secondRow = createPortRow(pnl_content, screenInfo.dp5, screenInfo);
		thirdRow = createPortRow(pnl_content, screenInfo.dp5, screenInfo);
		fourthRow = createPortRow(pnl_content, screenInfo.dp5, screenInfo);

		errorText = new TextView(context);
		// With textSize 12 this gives 10, so the error line is smaller than the tip.
		errorText.setTextSize(textSize - 2);
		errorText.setTextColor(0xFFFF0000);
		errorText.setText("");
		errorText.setPadding(screenInfo.dp10, 0, screenInfo.dp10, 0);
		LinearLayout.LayoutParams error_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		error_params.topMargin = screenInfo.dp2;
		error_params.rightMargin = screenInfo.dp10;
		error_params.leftMargin = screenInfo.dp10;
		pnl_content.addView(errorText, error_params);
		errorText.setVisibility(View.GONE);

		final LinearLayout pnl_buttons = new LinearLayout(context);
		pnl_buttons.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams pnl_buttons_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The bar goes into pnl_dialog, not pnl_content, so it sits under the blue panel on the
		// white background.
		pnl_dialog.addView(pnl_buttons, pnl_buttons_params);

		cancelButton = new Button(context);
		cancelButton.setTextSize(14);
		cancelButton.setTextColor(0xFF000000);
		cancelButton.setText(context.getString(android.R.string.cancel));
		cancelButton
				.setBackgroundResource(R.drawable.btn_custom_transport);
		LinearLayout.LayoutParams btn_cancel_params = new LinearLayout.LayoutParams(
				0, screenInfo.dp56);
		btn_cancel_params.weight = 1;
		pnl_buttons.addView(cancelButton, btn_cancel_params);

		okButton = new Button(context);
		okButton.setTextSize(14);
		okButton.setTextColor(0xFF000000);
		okButton.setText(context.getString(android.R.string.ok));
		okButton.setBackgroundResource(R.drawable.btn_custom_transport);
		LinearLayout.LayoutParams btn_ok_params = new LinearLayout.LayoutParams(
				0, screenInfo.dp56);
		btn_ok_params.weight = 1;
		pnl_buttons.addView(okButton, btn_ok_params);
	}

	/**
	 * A View keeps only one click listener, so calling this again replaces the listeners on both
	 * buttons.
	 */
	public final void setListeners(DialogActionCallback actionCallback) {
		// The callbacks act in onAlternate and only close in onConfirm, so OK runs onAlternate.
		okButton.setOnClickListener(new FilterForwardRetryListener(this,
				actionCallback));
		cancelButton.setOnClickListener(new FilterForwardOkListener(this,
				actionCallback));
	}

	/**
	 * Fills rows one and two from ports[0] and ports[1] and ignores any extra values; fewer than
	 * two values throws ArrayIndexOutOfBoundsException. Rows three and four keep whatever
	 * visibility they already had.
	 */
	public final void setPorts(String... ports) {
		firstRow.setVisibility(View.VISIBLE);
		secondRow.setVisibility(View.VISIBLE);
		EditText edtStartAddr = (EditText) firstRow.getChildAt(1);
		EditText edtEndAddr = (EditText) secondRow.getChildAt(1);
		TextView lblStartAddr = (TextView) firstRow.getChildAt(0);
		TextView lblEndAddr = (TextView) secondRow.getChildAt(0);

		lblStartAddr.setText(context
				.getString(R.string.portfiltersetting_startport));
		lblEndAddr.setText(context
				.getString(R.string.portfiltersetting_endport));

		edtStartAddr.setText(ports[0]);
		edtEndAddr.setText(ports[1]);
		AppUtils.setupPortInput(edtStartAddr);
		AppUtils.setupPortInput(edtEndAddr);
	}

	/**
	 * Sets a 12-character limit and setMacKeyListener on the lone field, but does not show it;
	 * setSingleInput does that.
	 */
	public final void prepareSingleInput()
	{
		singleInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				12) });
		AppUtils.setMacKeyListener(singleInput);
	}

	public final void setTitle(String str) {
		title.setText(str);
	}

	/**
	 * Needs at least four values, in this order: row one (name label, keeps the 32-character
	 * limit), row two (12 characters, setMacKeyListener), then rows three and four, which both go
	 * through setupPortInput.
	 */
	public final void setFourFields(String... ports) {
		firstRow.setVisibility(View.VISIBLE);
		secondRow.setVisibility(View.VISIBLE);
		thirdRow.setVisibility(View.VISIBLE);
		fourthRow.setVisibility(View.VISIBLE);

		EditText edtStartAddr = (EditText) firstRow.getChildAt(1);
		EditText edtStartAddr2 = (EditText) secondRow.getChildAt(1);
		EditText edtEndAddr = (EditText) thirdRow.getChildAt(1);
		EditText edtEndAddr2 = (EditText) fourthRow.getChildAt(1);

		TextView lblStartAddr = (TextView) firstRow.getChildAt(0);
		TextView lblStartAddr2 = (TextView) secondRow.getChildAt(0);
		TextView lblEndAddr = (TextView) thirdRow.getChildAt(0);
		TextView lblEndAddr2 = (TextView) fourthRow.getChildAt(0);
		lblStartAddr.setText(context
				.getString(R.string.portforwardsetting_createnew_configname));
		lblStartAddr2.setText(context
				.getString(R.string.portforwardsetting_createnew_mac));

		lblEndAddr.setText(context
				.getString(R.string.portforwardsetting_createnew_localport));
		lblEndAddr2.setText(context
				.getString(R.string.portforwardsetting_createnew_wanport));

		edtStartAddr.setText(ports[0]);

		edtStartAddr2.setText(ports[1]);
		edtEndAddr.setText(ports[2]);
		edtEndAddr2.setText(ports[3]);
		// The 12-character filter is added after setText, so it limits later typing but leaves a
		// longer ports[1] as it is.
		edtStartAddr2
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(12) });
		AppUtils.setMacKeyListener(edtStartAddr2);
		AppUtils.setupPortInput(edtEndAddr);
		AppUtils.setupPortInput(edtEndAddr2);
	}

	/**
	 * Once shown, the tip stays visible; later calls only replace its text.
	 */
	public final void showTip(String prompt) {
		tipText.setVisibility(View.VISIBLE);
		tipText.setText(prompt);
	}

	/**
	 * Returns the field's current text even while the field is hidden.
	 */
	public final String getSingleInput() {
		return singleInput.getText().toString();
	}

	/**
	 * Like the tip, the error line is never hidden again after this call; later calls only replace
	 * the message.
	 */
	public final void showError(String errorMsg) {
		errorText.setVisibility(View.VISIBLE);
		errorText.setText(errorMsg);
	}

	/**
	 * setText runs through the current filters, so if prepareSingleInput ran first, a 15-character
	 * value is cut to its first 12 characters.
	 */
	public final void setSingleInput(String x) {
		singleInput.setText(x);
		singleInput.setVisibility(View.VISIBLE);
	}

	/**
	 * Reads only rows one and two, whatever their visibility, in the order setPorts filled them.
	 */
	public final String[] getPorts() {
		EditText edtStartAddr = (EditText) firstRow.getChildAt(1);
		EditText edtEndAddr = (EditText) secondRow.getChildAt(1);
		return new String[] { edtStartAddr.getText().toString(),
				edtEndAddr.getText().toString() };
	}

	/**
	 * The result follows the order of setFourFields' arguments: rows one, two, three and four.
	 */
	public final String[] getFourValues() {
		EditText edtStartAddr = (EditText) firstRow.getChildAt(1);
		EditText edtStartAddr2 = (EditText) secondRow.getChildAt(1);
		EditText edtEndAddr = (EditText) thirdRow.getChildAt(1);
		EditText edtEndAddr2 = (EditText) fourthRow.getChildAt(1);
		return new String[] { edtStartAddr.getText().toString(),
				edtStartAddr2.getText().toString(),
				edtEndAddr.getText().toString(),
				edtEndAddr2.getText().toString() };
	}

	public final void show() {
		dialog.show();
	}
}
