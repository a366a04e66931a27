/*
 * Android settings screen for router port forwarding: it lists the connected clients and the
 * forwarding rule slots read from the router's reply, lets the user fill a free slot from a tapped
 * client or edit and delete a rule through dialogs, and sends the result. The constructor builds
 * the views, then starts PortForwardFetchTask on a worker thread behind a blocking wait dialog,
 * and updateFromResponse later fills items and entries and shows or hides the rule list by the
 * enabled flag. showEditDialog gathers name, MAC and ports for PortForwardInputListener, and
 * validateInput checks such values against the shared entries list, skipping the slot being
 * edited. refresh starts PortForwardSubmitTask the same way.
 */
package com.zennora.set.advance;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.InputType;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pages.other.utils.ScreenInfo;
import com.pages.other.utils.ViewFactory;
import com.pages.other.utils.WdgLinearLayout;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.Updatable;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.ContextHolder;
import com.zennora.set.StatusListView;
import com.zennora.set.UserEntry;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

public class SetPortForwardLayout extends WdgLinearLayout
		implements AdapterView.OnItemClickListener,Updatable {
	/**
	 * Text size in sp for the edit dialog's labels and inputs, also used to measure the common
	 * label width.
	 */
	int textSize = 15;
	/**
	 * PortForwardRule slots in router order; a slot whose four fields are all "-" is free, and its
	 * index is the rule number passed to dialogs and validation.
	 */
	ArrayList entries = new ArrayList();
	/**
	 * UserEntry clients shown by adapter; onItemClick takes a tapped client's MAC for a new rule.
	 */
	ArrayList items = new ArrayList();
	PortForwardListView portListView;

	StatusListView adapter;
	CheckBox enableCheckBox;
	/**
	 * Holds the rule list and is shown only while forwarding is enabled.
	 */
	View detailLayout = null;
	/**
	 * Compared with the entered MAC in validateInput.
	 */
	String routerIp;

	public SetPortForwardLayout(Context context) {
		super(context);

		ScreenInfo si = ScreenInfo.getInstance(context);
		LinearLayout macLayout = new LinearLayout(context);
		macLayout.setOrientation(LinearLayout.VERTICAL);
		macLayout.setBackgroundResource(R.drawable.bg_shadow_layout_bottom);
		macLayout.setPadding(0, si.dp8, 0, si.dp15);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Index 0 puts the client list above everything added to contentLayout later.
		contentLayout.addView(macLayout, 0, lp);
		adapter = new StatusListView(getContext(),items);
		AppUtils.setMatchWidthWrapHeight(adapter);
		adapter.setOnItemClickListener(this);
		macLayout.addView(adapter);

		View space = new View(context);
		contentLayout.addView(space, new LayoutParams(0, si.dp8));
		enableCheckBox = ViewFactory.addTitledCheckBox(contentLayout,
				context.getString(R.string.portforwardsetting_enableportforward),
				context.getString(R.string.portforwardsetting_enableportforward_warning));
		enableCheckBox.setOnCheckedChangeListener(new PortForwardCheckListener(this));
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(si.dp20,0, si.dp20, 0);

		contentLayout.addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		detailLayout = layout;
		// The rule list shows entries, which the edit dialogs change and Apply sends.
		portListView = new PortForwardListView(context, entries);
		portListView.setOnItemClickListener(this);
		lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.topMargin = si.dp10;
		layout.addView(portListView, lp);
		ViewFactory.addDefaultButton(bottomLayout, context.getString(R.string.apply))
				.setOnClickListener(new PortForwardApplyClickListener(this));
		DialogHelper.dismissAll();
		Context waitContext = getContext();
		getContext().getString(R.string.please_wait);
		// The wait dialog blocks input until the fetch task, running off the UI thread, delivers
		// the router's data.
		DialogHelper.showWaitDialogBlocking(waitContext);
		new Thread(new PortForwardFetchTask(this)).start();
	}

	@Override
	public final void init() {
	}

	/**
	 * mode 1 edits the rule at ruleNum and ignores macAddress; any other mode starts a new rule at
	 * slot ruleNum prefilled with macAddress.
	 */
	final void showEditDialog(final int mode, final int ruleNum,
			final String macAddress) {
		int marginDP = 5;
		int margin = AppUtils.dpToPx(getContext(), marginDP);
		Paint mPaint = new Paint();
		mPaint.setTextSize(AppUtils.spToPx(getContext(), textSize));
		// Measuring one sample label at the dialog's text size gives every label the same width,
		// so the four inputs line up.
		int labelWidth = (int) mPaint.measureText("Config Name:  ");
		LinearLayout layout = new LinearLayout(getContext());
		AppUtils.setMatchWidthWrapHeight(layout);
		layout.setOrientation(LinearLayout.VERTICAL);
		String portForwardName, portForwardMAC, localPortStr, externalPortStr;
		if (mode == 1) {
			PortForwardRule rule = (PortForwardRule)  entries.get(ruleNum);
			portForwardName = rule.name;
			portForwardMAC = rule.macAddr;
			localPortStr = rule.remoteMode;
			externalPortStr = rule.upMode;
		} else {
			PortForwardRule rule = new PortForwardRule();
			portForwardName = "";
			portForwardMAC = macAddress;
			localPortStr = "";
			externalPortStr = "";
		}
		// "-" is the router's mark for an unset field; it is shown as an empty box rather than a
		// literal dash.
		if (portForwardName.equals("-")) {
			portForwardName = "";
		}
		if (portForwardMAC.equals("-")) {
			portForwardMAC = "";
		}
		if (localPortStr.equals("-")) {
			localPortStr = "";
		}
		if (externalPortStr.equals("-")) {
			externalPortStr = "";
		}
		TextView warning = new TextView(getContext());
		warning.setText(RouterConfig.getStringRes(getContext(),
				R.string.portforwardsetting_warning_macignore));
		warning.setGravity(Gravity.CENTER);
		warning.setTextColor(0xDF8C97EC);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// These margins are raw pixels, unlike the dp-based margin used for the rows.
		lp2.topMargin = lp2.bottomMargin = 5;
		layout.addView(warning, lp2);
		LinearLayout nameLayout = new LinearLayout(getContext());
		AppUtils.setMatchWidthWrapHeight(nameLayout).setMargins(margin,
				margin, margin, margin);
		layout.addView(nameLayout);
		TextView nameLabel = new TextView(getContext());
		nameLabel
				.setText(RouterConfig.getStringRes(getContext(),
						R.string.portforwardsetting_createnew_configname));
		nameLabel.setTextSize(textSize);
		AppUtils.setLinearWidth(nameLabel, labelWidth);
		LinearLayout.LayoutParams gravity = (LinearLayout.LayoutParams) nameLabel
				.getLayoutParams();
		gravity.gravity = Gravity.CENTER_VERTICAL;
		nameLabel.setLayoutParams(gravity);
		nameLayout.addView(nameLabel);
		final EditText nameInput = new EditText(getContext());
		AppUtils.setMaxLength(nameInput, 16);
		nameInput.setTextSize(textSize);
		nameInput.setSingleLine();
		AppUtils.setIpKeyListener(nameInput);
		nameInput.setText(portForwardName);
		nameInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		AppUtils.setMatchWidthWrapHeight(nameInput);
		nameLayout.addView(nameInput);
		LinearLayout macLayout = new LinearLayout(getContext());
		AppUtils.setMatchWidthWrapHeight(macLayout).setMargins(margin,
				margin, margin, margin);
		layout.addView(macLayout);
		TextView macLabel = new TextView(getContext());
		macLabel.setText(RouterConfig.getStringRes(getContext(),
				R.string.portforwardsetting_createnew_mac));
		macLabel.setTextSize(textSize);
		AppUtils.setLinearWidth(macLabel, labelWidth);
		macLayout.addView(macLabel);
		final EditText macInput = new EditText(getContext());
		macInput.setTextSize(textSize);
		AppUtils.setMaxLength(macInput, 12);
		// Dashes are stripped so a MAC such as 00-11-22-33-44-55 fits the 12-character limit as
		// 001122334455.
		macInput.setText(portForwardMAC.replace("-", ""));
		macInput.setSingleLine();
		macInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		AppUtils.setMatchWidthWrapHeight(macInput);
		AppUtils.setIpKeyListener(macInput);
		AppUtils.setHexKeyListener(macInput);
		macLayout.addView(macInput);
		LinearLayout localLayout = new LinearLayout(getContext());
		AppUtils.setMatchWidthWrapHeight(localLayout).setMargins(margin,
				margin, margin, margin);
		layout.addView(localLayout);
		TextView localLabel = new TextView(getContext());
		localLabel
				.setText(RouterConfig.getStringRes(getContext(),
						R.string.portforwardsetting_createnew_localport));
		localLabel.setTextSize(textSize);
		AppUtils.setLinearWidth(localLabel, labelWidth);
		localLayout.addView(localLabel);
		final EditText localPort = new EditText(getContext());
		localPort.setTextSize(textSize);
		localPort.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Five digits is enough for any port up to 65535; larger values are rejected later in
		// validateInput.
		AppUtils.setMaxLength(localPort, 5);
		localPort.setText(localPortStr);
		localPort.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		AppUtils.setMatchWidthWrapHeight(localPort);
		localLayout.addView(localPort);
		LinearLayout externalLayout = new LinearLayout(getContext());
		AppUtils.setMatchWidthWrapHeight(externalLayout).setMargins(margin,
				margin, margin, margin);
		layout.addView(externalLayout);
		TextView externalLabel = new TextView(getContext());
		externalLabel
				.setText(RouterConfig.getStringRes(getContext(),
						R.string.portforwardsetting_createnew_wanport));
		externalLabel.setTextSize(textSize);
		AppUtils.setLinearWidth(externalLabel, labelWidth);
		externalLayout.addView(externalLabel);
		final EditText externalPort = new EditText(getContext());
		externalPort.setTextSize(textSize);
		externalPort.setInputType(InputType.TYPE_CLASS_NUMBER);
		externalPort.setImeOptions(EditorInfo.IME_ACTION_DONE);
		AppUtils.setMaxLength(externalPort, 5);
		externalPort.setText(externalPortStr);
		AppUtils.setMatchWidthWrapHeight(externalPort);
		externalLayout.addView(externalPort);
		// The confirm listener gets the four inputs and ruleNum, so it writes back to the same
		// slot the dialog was opened for.
		AlertDialog dialog = new AlertDialog.Builder(getContext())
				.setView(layout)
				.setPositiveButton(
						RouterConfig.getStringRes(getContext(),
								R.string.confirm),
						new PortForwardInputListener(this,
								nameInput, macInput,localPort, externalPort,ruleNum))
				.setNegativeButton(
						RouterConfig.getStringRes(getContext(),
								R.string.cancel),
						new PortForwardDialogShowListener(this))
				.create();
		if (mode == 1) {
			dialog.setTitle(RouterConfig.getStringRes(getContext(),
					R.string.portfiltersetting_edit));
		} else {
			dialog.setTitle(RouterConfig.getStringRes(getContext(),
					R.string.portforwardsetting_createnew_title));
		}
		dialog.show();
	}

	/**
	 * Opens the dialog in edit mode for an existing slot; macAddress is not used in that mode.
	 */
	static void editRule(SetPortForwardLayout layout, int ruleNum, String macAddress) {
		layout.showEditDialog(1, ruleNum, macAddress);
	}

	/**
	 * Fills the client list and the rules from the router's reply and
	 * shows or hides the rule list according to the enabled flag.
	 */
	static void updateFromResponse(SetPortForwardLayout layout, ArrayList users,
			ContextHolder response, String enabled) {
		// Each user must be a UserEntry; the cast throws otherwise.
		layout.items.clear();
		for (int i = 0; i < users.size(); i++) {
			layout.items.add((UserEntry) users.get(i));
		}
		layout.adapter.refresh();
		// Every pf_list slot is kept, an unused one (all "-") too, so a tapped client can fill it.
		layout.entries.clear();
		PortForwardRule.loadRules(response, layout.entries);
		layout.portListView.refresh();
		AppUtils.extractXmlTag(response, "wan_ip");
		// Only the exact string "1" counts as enabled; any other value unchecks the box and hides
		// the rules.
		if (enabled.equals("1")) {
			layout.enableCheckBox.setChecked(true);
			layout.detailLayout.setVisibility(View.VISIBLE);
		} else {
			layout.enableCheckBox.setChecked(false);
			layout.detailLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * ruleCount is the slot being written; it is skipped in both duplicate checks so a rule never
	 * clashes with itself. Returns true when the values may be stored, showing a toast for the
	 * first failed check.
	 */
	final boolean validateInput(String portForwardName, String portForwardMAC,String localPortStr,
			String externalPortStr,int ruleCount) {
		// Four "-" values describe a cleared slot, which is accepted without further checks.
		if(portForwardName.equals("-") && portForwardMAC.equals("-") && localPortStr.equals("-") && externalPortStr.equals("-")){
			return true;
		}
		boolean valid = true;
		if(localPortStr.equals(externalPortStr)){
			Toast.makeText(
					getContext(),
					getContext().getResources().getString(
							R.string.portforwardsetting_warning_localport),
					Toast.LENGTH_SHORT).show();
		}
		try{
			if(!AppUtils.isValidMac(portForwardMAC)){
				Toast.makeText(
						getContext(),
						getContext().getResources().getString(
								R.string.portforwardsetting_warning_invalidmacaddress),
						Toast.LENGTH_SHORT).show();
				valid = false;
			}
			else if(AppUtils.isSameMac(portForwardMAC, routerIp)){
				Toast.makeText(
						getContext(),
						getContext().getResources().getString(
								R.string.portforwardsetting_warning_wanportreservedforwifidisk),
						Toast.LENGTH_SHORT).show();
				valid = false;
			}else if(externalPortStr.equals("61726") || externalPortStr.equals("80")){
				Toast.makeText(
						getContext(),
						getContext().getResources().getString(
								R.string.portforwardsetting_warning_wanportreservedforwifidisk),
						Toast.LENGTH_SHORT).show();
				valid = false;
			}else{
				// A clash means another rule has the same MAC and the same local port. The next
				// loop checks the external port against every other rule, whatever its MAC.
				boolean localNonDuplicate = true;
				// Example: editing slot 2 with MAC 001122334455 and local port 8080 fails if slot
				// 0 has the same MAC and local port 8080, but not if only slot 2 itself matches.
				for (int i = 0; i < entries.size(); i++) {
					if(ruleCount==i) continue;
					PortForwardRule rule = (PortForwardRule)  entries.get(i);
					if(AppUtils.isSameMac(portForwardMAC, rule.macAddr) && localPortStr.equals(rule.remoteMode)){
						localNonDuplicate = false;
						break;
					}
				}
				if(!localNonDuplicate){
					Toast.makeText(
							getContext(),
							getContext().getResources().getString(
									R.string.portforwardsetting_warning_localportduplicate),
							Toast.LENGTH_SHORT).show();
					return false;
				}
				boolean externalNonDuplicate = true;
				for (int i = 0; i < entries.size(); i++) {
					if(ruleCount==i) continue;
					PortForwardRule rule = (PortForwardRule)  entries.get(i);
					if(externalPortStr.equals(rule.upMode)){
						externalNonDuplicate = false;
						break;
					}
				}
				if(!externalNonDuplicate){
					Toast.makeText(
							getContext(),
							getContext().getResources().getString(
									R.string.portforwardsetting_warning_wanportduplicate),
							Toast.LENGTH_SHORT).show();
					return false;
				}
				// Integer.valueOf throws NumberFormatException on empty or non-numeric text, which
				// the catch below turns into the invalid-port toast and false.
				int local = Integer.valueOf(localPortStr);
				int external = Integer.valueOf(externalPortStr);
				if(local>65535){
					Toast.makeText(
							getContext(),
							getContext().getResources().getString(
									R.string.portforwardsetting_warning_wrongnumber),
							Toast.LENGTH_SHORT).show();
					return false;
				}
				if(external>65535){
					Toast.makeText(
							getContext(),
							getContext().getResources().getString(
									R.string.portforwardsetting_warning_wrongnumber),
							Toast.LENGTH_SHORT).show();
					return false;
				}
				return true;
			}
		}catch(Exception e){
			e.printStackTrace();
			Toast.makeText(
					getContext(),
					getContext().getResources().getString(
							R.string.portforwardsetting_warning_invalidport),
					Toast.LENGTH_SHORT).show();
			valid = false;
		}
		return valid;
	}

	/**
	 * Shows the blocking wait dialog and starts PortForwardSubmitTask on a new thread so the
	 * network work stays off the UI thread.
	 */
	public final void refresh() {
		Context waitContext = getContext();
		getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(waitContext);
		new Thread(new PortForwardSubmitTask(this)).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 of each list is skipped, so list positions are one ahead of the indexes into
		// items and entries.
		if(parent==adapter) {
			if(position==0||!enableCheckBox.isChecked())return;
			position--;
			int ruleCount = 0;
			// Searches for the first free slot; if every slot is taken ruleCount ends at
			// entries.size() and no dialog opens. Example: slots 0 and 1 used, slot 2 free gives
			// ruleCount 2, and tapping position 3 uses the client at index 2.
			for (ruleCount = 0; ruleCount < entries.size(); ruleCount++) {
				PortForwardRule rule = (PortForwardRule) entries
					.get(ruleCount);
				boolean isEmpty = rule.name.equals("-")
					&& rule.remoteMode.equals("-") && rule.upMode.equals("-")&&rule.macAddr.equals("-");
				if (isEmpty)
					break;
			}
			if(ruleCount!=entries.size())this.showEditDialog(
					0,
					ruleCount, ((UserEntry)adapter.items.get(position)).mac);
		} else if (parent == portListView && position != 0) {
			ContextThemeWrapper wrapper = new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom);
			// Offers edit and delete for the tapped rule; PortForwardDeleteListener receives the
			// rule index position - 1.
			new AlertDialog.Builder(wrapper)
					.setItems(new String[]{wrapper.getResources().getString(R.string.portfiltersetting_edit),
							wrapper.getResources().getString(R.string.portfiltersetting_delete)},
							new PortForwardDeleteListener(this, position - 1))
					.create().show();
		}
	}
}
