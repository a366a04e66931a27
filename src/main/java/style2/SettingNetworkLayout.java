/*
 * Builds the network settings screen: connect mode, an APN profile form and an IP version spinner.
 * On products where AppUtils.isProd6600 is false it also adds DNS, UPnP, ping-from-WAN and
 * admin-from-WAN rows. The constructor appends rows to contentLayout in call order, then loads
 * current values on a background thread (LoadNetworkSettingTask) behind a blocking wait dialog.
 * applyChanges checks the APN name and any manual DNS addresses before starting
 * SaveNetworkSettingTask, and parseApnEntry turns one APN block of router XML into an ApnEntry.
 * Widgets of rows that were not built stay null, so code reading them must check first, as
 * applyChanges does for dnsManualButton.
 */
package style2;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.Updatable;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.common.ViewFactory;
import com.sydalia.ui.style.Theme;
import com.zennora.set.ApnEntry;
import com.zennora.set.ProfileFormView;
import com.zennora.set.TextSpinnerAdapter;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

public class SettingNetworkLayout extends MTSCmnLayout_WithScroll implements
		Updatable {
	/**
	 * Static and shared by every instance; each constructor overwrites it with the measured label
	 * width.
	 */
	public static int labelWidth = 20;
	RadioGroup dnsModeGroup;
	RadioButton dnsAutoButton;
	RadioButton dnsManualButton;
	int textSize = 15;
	String dnsMode;
	String primaryDns, secondaryDns, upnpValue, pingValue, wanAccessValue;
	
	LinearLayout contentLayout;
	String apnMode, apnName, apnUser, apnPassword, apnApn, apnNumber;
	int connectMode;
	int activeApnIndex;
	RadioGroup connectModeGroup;
	RadioButton autoModeButton;
	RadioButton manualModeButton;

	ApnEntry apnProfiles[] = new ApnEntry[3];
	LinearLayout primaryDnsLayout;
	LinearLayout secondaryDnsLayout;
	EditText primaryDnsInput;
	EditText secondaryDnsInput;
	ProfileFormView apnView;
	Spinner ipVersionSpinner;
	TextSpinnerAdapter ipVersionAdapter;
	RadioGroup upnpGroup;
	RadioButton upnpDisableButton;
	RadioButton upnpEnableButton;
	
	RadioGroup pingWanGroup;
	RadioButton pingWanDisableButton;
	RadioButton  pingWanEnableButton;
	

	RadioGroup adminWanGroup;
	RadioButton adminWanDisableButton;
	RadioButton  adminWanEnableButton;
	

	public final void applyChanges(){
		String profileName = this.apnView.profileNameInput.getText().toString();
		int profileNameSize = AppUtils.getUtf8Length(profileName);
		// Only a name whose UTF-8 length is 0 is rejected; it shows a toast and returns before
		// anything is saved.
		if (profileNameSize > 0) {
		}else {
			Toast.makeText(getContext(), "APN name too short", Toast.LENGTH_SHORT).show();
			return;
		}
		// The null check covers the 6600 layout, where the DNS rows are never built, so the DNS
		// check is skipped there. With Manual checked, both addresses must pass
		// AppUtils.isValidIpAddress.
		if (this.dnsManualButton != null && this.dnsManualButton.isChecked()) {
			String pDns = primaryDnsInput.getText().toString();
			String sDns = secondaryDnsInput.getText().toString();
			if(!AppUtils.isValidIpAddress(pDns)||!AppUtils.isValidIpAddress(sDns)){
				Toast.makeText(getContext(), "Please Input Valid DNS Address", Toast.LENGTH_SHORT).show();
				return;
			}
			
		}
		Context  context=getContext();
		String msg1=context.getString(R.string.please_wait);
		// Runs only after both checks pass: first the blocking wait dialog, then the save thread.
		DialogHelper.showWaitDialogBlocking(context);
		new Thread(new SaveNetworkSettingTask(this)).start();
	}

	public SettingNetworkLayout(Context c) {
		super(c);

		String Msg = "-Admin From Wan:---Disable---Enable---";
		int Width = AppUtils.dpToPx(getContext(), 25);
		// The text size is fitted with the sample string and a 25dp width; the result sets the
		// measuring paint and every row built below.
		textSize = ViewFactory.fitTextSizeInWidth(getContext(), textSize,
				Width, Msg);
		Paint p = new Paint();
		p.setTypeface(Typeface.DEFAULT_BOLD);
		p.setTextSize(AppUtils.spToPx(getContext(), textSize));

		// No 10dp gap is added here; the label width is just the bold width of "Admin From Wan:",
		// rounded by adding 0.5F.
		labelWidth = (int) (p.measureText("Admin From Wan:") + 0.5F);

		contentLayout = new LinearLayout(getContext());
		contentLayout.setOrientation(LinearLayout.VERTICAL);

		int dp10 = AppUtils.dpToPx(getContext(), 10);
		FrameLayout.LayoutParams vParam = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// No top padding, because each row adds its own 10dp top padding.
		contentLayout.setPadding(dp10, 0, dp10, dp10);
		contentLayout.setLayoutParams(vParam);
		addView(contentLayout);

		AppUtils.setMatchWidthWrapHeight(this);

		// The branch decides which rows exist and their order, since each build method appends to
		// contentLayout. The 6600 layout has only connect mode, IP version and APN. The other
		// layout puts APN right after connect mode and the IP version row after the DNS rows.
		if (AppUtils.isProd6600()) {
			this.buildConnectModeRow();
			buildIpVersionRow();
			this.buildApnRow();
		} else {

			this.buildConnectModeRow();
			this.buildApnRow();

			ArrayList list = ViewFactory.createRadioRow(getContext(), labelWidth,
					"DNS Mode", "Auto   ", "Manual", textSize);
			LinearLayout row = (LinearLayout) list.get(0);
			TextView l1 = (TextView) list.get(1);
			styleLabel(l1);
			// The list holds the row, label, group and the two buttons at positions 0 to 4.
			dnsModeGroup = (RadioGroup) list.get(2);
			dnsAutoButton = (RadioButton) list.get(3);
			dnsManualButton = (RadioButton) list.get(4);
			row.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
			contentLayout.addView(row);
			
			ArrayList list2 = ViewFactory.createEditRow(getContext(), labelWidth,
					"Primary DNS", textSize);
			primaryDnsLayout = (LinearLayout) list2.get(0);
			l1 = (TextView) list2.get(1);
			styleLabel(l1);
			primaryDnsInput = (EditText) list2.get(2);
			primaryDnsInput.setHint("PRIMARY DNS");
			primaryDnsLayout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
			contentLayout.addView(primaryDnsLayout);
			// Both DNS entry rows start hidden; the listener on dnsModeGroup is attached only
			// after both rows exist.
			primaryDnsLayout.setVisibility(View.GONE);

			
			ArrayList list3 = ViewFactory.createEditRow(getContext(), labelWidth,
					"Secondary DNS", textSize);
			secondaryDnsLayout = (LinearLayout) list3.get(0);
			l1 = (TextView) list3.get(1);
			styleLabel(l1);
			secondaryDnsInput = (EditText) list3.get(2);
			secondaryDnsInput.setHint("SECONDARY DNS");
			secondaryDnsLayout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
			contentLayout.addView(secondaryDnsLayout);
			secondaryDnsLayout.setVisibility(View.GONE);

			dnsModeGroup.setOnCheckedChangeListener(new NatCheckedChangeListener(
					this));

			
			buildIpVersionRow();
			
			ArrayList list4 = ViewFactory.createRadioRow(getContext(), labelWidth,
					"UPNP","Disable", "Enable", textSize);
			LinearLayout upnpRow = (LinearLayout)list4.get(0);
			TextView l4 = (TextView)list4.get(1);
			styleLabel(l4);
			upnpGroup = (RadioGroup)list4.get(2);
			upnpDisableButton= (RadioButton)list4.get(3);
			upnpEnableButton= (RadioButton)list4.get(4);
			upnpRow.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
			contentLayout.addView(upnpRow);
			
			
			ArrayList  list5= ViewFactory.createRadioRow(getContext(), labelWidth,
					"Ping From Wan", "Disable", "Enable", textSize);
			LinearLayout pingWanRow=(LinearLayout)list5.get(0);
			TextView l2 = (TextView)list5.get(1);
			styleLabel(l2);
			pingWanGroup = (RadioGroup)list5.get(2);
			pingWanDisableButton= (RadioButton)list5.get(3);
			pingWanEnableButton= (RadioButton)list5.get(4);
			pingWanRow.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
			contentLayout.addView(pingWanRow);
			
			ArrayList list6 = ViewFactory.createRadioRow(getContext(), labelWidth,
					"Admin From Wan", "Disable", "Enable", textSize);
			LinearLayout adminWanRow=(LinearLayout) list6.get(0);
			TextView l3 = (TextView)list6.get(1);
			styleLabel(l3);
			adminWanGroup=(RadioGroup)list6.get(2);
			adminWanDisableButton=(RadioButton)list6.get(3);
			adminWanEnableButton=(RadioButton)list6.get(4);
			adminWanRow.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);		
			contentLayout.addView(adminWanRow);
			
		}

		LinearLayout rowApply = new LinearLayout(getContext());
		AppUtils.setMatchWidthWrapHeight(rowApply);
		TextView apply = Theme.createButton(getContext());
		apply.setText(RouterConfig.getStringRes(getContext(), R.string.apply));
		AppUtils.setWrapContent(apply);
		rowApply.setGravity(Gravity.RIGHT);
		rowApply.addView(apply);
		rowApply.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		contentLayout.addView(rowApply);
		apply.setOnClickListener(new NetworkSettingClickListener(this));

		// Dismissing first leaves the wait dialog as the only dialog while LoadNetworkSettingTask
		// runs.
		DialogHelper.dismissAll();
		Context context = getContext();
		String msg = context.getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(context);
		new Thread(new LoadNetworkSettingTask(this)).start();
	}

	// Reads one APN profile from the router's XML; "-" stands for an empty value.
	static ApnEntry parseApnEntry(String s) {
		// Each value is cut from the raw string s by AppUtils.extractTagValue between its opening
		// and closing tags.
		ApnEntry entry = new ApnEntry();
		entry.name = AppUtils.extractTagValue(s, "<apn_name>", "</apn_name>");
		entry.password = AppUtils.extractTagValue(s, "<pwd>", "</pwd>");
		entry.user = AppUtils.extractTagValue(s, "<user>", "</user>");
		String apn = AppUtils.extractTagValue(s, "<apn_apn>", "</apn_apn>");
		// number is read only when an <apn_apn> tag is found; otherwise apn and number both keep
		// ApnEntry's initial values.
		if (apn != null) {
			entry.apn = apn;
			String number = AppUtils.extractTagValue(s, "<number>", "</number>");
			if (number != null) {
				entry.number = number;
			}
		}
		// user, password, apn and number are dereferenced here, so each must be non-null at this
		// point. name is not normalized, so a "-" name stays "-". Example: <user>-</user> yields
		// user "".
		if (entry.user.equals("-")) {
			entry.user = "";
		}
		if (entry.password.equals("-")) {
			entry.password = "";
		}
		if (entry.apn.equals("-")) {
			entry.apn = "";
		}
		if (entry.number.equals("-")) {
			entry.number = "";
		}
		return entry;
	}

	/**
	 * Uses the fitted textSize field, so it must run after the constructor has set it.
	 */
	private void styleLabel(TextView l1) {
		l1.setTextColor(Color.BLACK);
		l1.setTextSize(textSize);
		l1.setGravity(Gravity.LEFT);
	}

	private void buildConnectModeRow() {
		LinearLayout row = new LinearLayout(getContext());
		TextView lableText = new TextView(getContext());
		lableText.setFocusableInTouchMode(true);
		lableText.setText("Connect Mode");
		connectModeGroup = new RadioGroup(getContext());
		autoModeButton = new RadioButton(getContext());
		autoModeButton.setText("Auto");
		manualModeButton = new RadioButton(getContext());
		manualModeButton.setText("Manual");

		row.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setMatchWidthWrapHeight(row);

		TextView l1 = lableText;
		styleLabel(l1);
		// labelWidth must already be measured; the constructor measures it before calling any
		// build method.
		AppUtils.setLinearWidth(l1, labelWidth);
		row.addView(l1);
		RadioGroup r1 = connectModeGroup;
		styleLabel(l1);
		r1.setOrientation(RadioGroup.HORIZONTAL);
		RadioButton b1 = autoModeButton;
		b1.setTextSize(textSize);
		r1.addView(b1);
		RadioButton b2 = manualModeButton;
		b2.setTextSize(textSize);
		r1.addView(b2);
		row.addView(r1);

		row.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		contentLayout.addView(row);
		int padding = AppUtils.dpToPx(getContext(), 10);
		// On LTE products the row gets 10dp added to its existing bottom padding, which is 0 here,
		// giving 10dp.
		if (AppUtils.isProdLte()) {
			row.setPadding(row.getPaddingLeft(), row.getPaddingTop(),
					row.getPaddingRight(), padding + row.getPaddingBottom());
		}

	}

	private void buildApnRow() {
		// applyChanges reads apnView.profileNameInput, so both branches of the constructor build
		// this row.
		apnView = new ProfileFormView(getContext(), textSize);
		AppUtils.setMatchWidthWrapHeight(apnView);
		contentLayout.addView(apnView);
	}

	private void buildIpVersionRow() {
		ArrayList list = ViewFactory.createSpinnerRow(getContext(), labelWidth, "IPv4/IPv6", textSize);
		LinearLayout row = (LinearLayout) list.get(0);
		TextView l1 = (TextView) list.get(1);
		styleLabel(l1);
		ipVersionSpinner = (Spinner) list.get(2);

		// The spinner positions follow this order: 0 is IPv4/IPv6, 1 is IPv4, 2 is IPv6.
		ArrayList ipversions = new ArrayList();
		ipversions.add("IPv4/IPv6");
		ipversions.add("IPv4");
		ipversions.add("IPv6");
		ipVersionAdapter = new TextSpinnerAdapter(ipversions,textSize,getContext());
		ipVersionSpinner.setAdapter(ipVersionAdapter);

		int padding = AppUtils.dpToPx(getContext(), 10);

		// In the 6600 layout this row sits between connect mode and APN and gets a 20dp bottom
		// gap; elsewhere it gets only a 10dp top gap.
		if (AppUtils.isProd6600()) {
			int padding2 = AppUtils.dpToPx(getContext(), 20);
			row.setPadding(0, padding, 0, padding2);
		} else {
			row.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		}
		contentLayout.addView(row);
	}

	@Override
	public final void init() {

	}

	@Override
	public final void attachActionBar(ActionBar bar) {
		bar.setTitle("Network Settings");
	}

}
