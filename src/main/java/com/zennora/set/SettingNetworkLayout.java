/*
 * Builds a router network-settings screen from three stacked sections. The first section holds the
 * connect mode, network mode and IP version selectors, the second holds a profile form, and the
 * third holds the DNS mode, two DNS inputs that start hidden, and the UPnP, ping-from-WAN and
 * admin-from-WAN toggles. The constructor ends by showing a wait dialog and starting
 * NetworkFetchTask on a new thread. The Apply button leads to apply(), which validates the form
 * and then either asks for confirmation or calls save(), which starts NetworkSaveTask the same
 * way. The static parseProfile and getDialMode read the router's XML replies, and getDialMode
 * blocks on an HTTP request.
 */
package com.zennora.set;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.pages.other.utils.ScreenInfo;
import com.pages.other.utils.ViewFactory;
import com.pages.other.utils.ViewUtils;
import com.pages.other.utils.WdgDialogInfoOly;
import com.pages.other.utils.WdgLinearLayout;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.Updatable;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.RouterConfig;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public class SettingNetworkLayout
	extends WdgLinearLayout
	implements Updatable {

	/**
	 * Static, so all instances share one value; each constructor overwrites it with a width
	 * measured at that instance's fitted text size.
	 */
	public static int labelWidth = 20;

	String				connectModeValue;
	int					dialModeValue;
	String				primaryDnsValue;
	String				secondaryDnsValue;
	String				dnsModeValue;
	String				ipModeValue;
	String				upnpValue;
	String				pingFromWanValue;
	String				adminFromWanValue;
	int					profileIndex;
	int					profileCount;
	int					textSize					= 15;

	Spinner				  networkModeSpinner                           = null;
	private TextSpinnerAdapter networkModeAdapter                         = null;
	/**
	 * Compared in apply() with the spinner's current position; any difference routes the save
	 * through the warning dialog.
	 */
	int					 selectedNetworkMode                         = 0;
	/**
	 * Holds three slots that start as null until entries are assigned.
	 */
	ApnEntry[]		 profiles                                    = new ApnEntry[3];

	RadioGroup			connectModeGroup;
	RadioButton			connectAutoButton;
	RadioButton			connectManualButton;
	ProfileFormView		profileView;
	RadioGroup			dnsModeGroup;
	RadioButton			dnsAutoButton;
	RadioButton			dnsManualButton;
	EditText			primaryDnsInput;
	EditText			secondaryDnsInput;
	LinearLayout		primaryDnsRow;
	LinearLayout		secondaryDnsRow;
	Spinner				ipModeSpinner;
	TextSpinnerAdapter		ipModeAdapter;
	RadioGroup			upnpGroup;
	RadioButton			upnpDisableButton;
	RadioButton			upnpEnableButton;
	RadioGroup			pingFromWanGroup;
	RadioButton			pingFromWanDisableButton;
	RadioButton			pingFromWanEnableButton;
	RadioGroup			adminFromWanGroup;
	RadioButton			adminFromWanDisableButton;
	RadioButton			adminFromWanEnableButton;

	public SettingNetworkLayout(Context ctx) {
		super(ctx);

		// Replaces the default of 15 with the size returned for a long sample row and a 25dp
		// value; every adapter, the profile form and the label measurement below use the result.
		this.textSize = com.sydalia.ui.common.ViewFactory.fitTextSizeInWidth(
			getContext(),
			this.textSize,
			com.sydalia.ui.AppUtils.dpToPx(getContext(), 25f),
			"---Admin From Wan:-----------Nonaktifkan--------Aktifkan-----"
		);

		Paint paint1 = new Paint();
		paint1.setTypeface(Typeface.DEFAULT_BOLD);
		paint1.setTextSize(com.sydalia.ui.AppUtils.spToPx(getContext(), (float) this.textSize));
		// Measures the longest label in bold at the fitted size and rounds to the nearest pixel,
		// for example 101.6 + 0.5 truncates to 102.
		labelWidth = (int) (paint1.measureText("Admin From Wan:") + .5f);

		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of the content.
		setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		AppUtils.setMatchWidthWrapHeight(this);
		setOrientation(LinearLayout.VERTICAL);

		ScreenInfo screenInfo = ScreenInfo.getInstance(context);
		int gap_between_layout = screenInfo.layoutGap;

		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setBackgroundResource(R.drawable.bg_shadow_layout_bottom);
		linearLayout.setPadding(
			0,
			screenInfo.paddingTop,
			0,
			screenInfo.shadowPaddingBottom
		);
		contentLayout.addView(linearLayout, new LinearLayout.LayoutParams(-1, -2));

		connectModeGroup = ViewFactory.addRadioGroup(
			linearLayout,
			context.getString(R.string.networksetting_connectmode),
			new String[]{
				context.getString(R.string.networksetting_connectmode_auto),
				context.getString(R.string.networksetting_connectmode_manual),
			}
		);
		// The casts take the group's first two children as the buttons, in the same order as the
		// label array.
		connectAutoButton = (RadioButton) connectModeGroup.getChildAt(0);
		connectManualButton = (RadioButton) connectModeGroup.getChildAt(1);

		networkModeSpinner = ViewFactory.addSpinner(
			linearLayout,
			context.getString(R.string.networksetting_networkmode)
		);
		String[] s3 = context.getResources().getStringArray(R.array.adminsetting_netmode);
		networkModeAdapter = new TextSpinnerAdapter(s3, textSize, context);
		networkModeSpinner.setAdapter(networkModeAdapter);

		// Transparent spacer of layoutGap height that separates the shadowed sections; the same
		// pattern is repeated before the DNS section.
		View gap = new View(context);
		gap.setLayoutParams(new LinearLayout.LayoutParams(-1, gap_between_layout));
		gap.setBackgroundColor(0);
		contentLayout.addView(gap);

		LinearLayout profilesLayout = new LinearLayout(context);
		profilesLayout.setOrientation(LinearLayout.VERTICAL);
		profilesLayout.setBackgroundResource(R.drawable.bg_shadow_layout_top_bottom);
		profilesLayout.setPadding(
			0,
			screenInfo.paddingTopBetween,
			0,
			screenInfo.shadowPaddingBottom
		);
		contentLayout.addView(profilesLayout, new LinearLayout.LayoutParams(-1, -2));

		profileView = new ProfileFormView(getContext(), this.textSize);
		profilesLayout.addView(profileView, new LinearLayout.LayoutParams(-1, -2));

		gap = new View(context);
		gap.setLayoutParams(new LinearLayout.LayoutParams(-1, gap_between_layout));
		gap.setBackgroundColor(0);
		contentLayout.addView(gap);

		LinearLayout dnsLayout = new LinearLayout(context);
		dnsLayout.setOrientation(LinearLayout.VERTICAL);
		dnsLayout.setBackgroundResource(R.drawable.bg_shadow_layout_top);
		dnsLayout.setPadding(
			0,
			screenInfo.paddingTop,
			0,
			screenInfo.paddingBottom
		);
		contentLayout.addView(dnsLayout, new LinearLayout.LayoutParams(-1, -2));

		dnsModeGroup = ViewFactory.addRadioGroup(
			dnsLayout,
			context.getString(R.string.networksetting_dnsmode),
			new String[]{
				context.getString(R.string.networksetting_dnsmode_auto),
				context.getString(R.string.networksetting_dnsmode_manual),
			}
		);
		dnsAutoButton = (RadioButton) dnsModeGroup.getChildAt(0);
		dnsManualButton = (RadioButton) dnsModeGroup.getChildAt(1);
		// DNS mode changes are handled by NetworkModeChangeListener, which receives this layout.
		dnsModeGroup.setOnCheckedChangeListener(new NetworkModeChangeListener(this));

		primaryDnsInput = ViewFactory.addInputField(
			dnsLayout,
			context.getString(R.string.networksetting_dns_primarydns),
			32, false
		);
		secondaryDnsInput = ViewFactory.addInputField(
			dnsLayout,
			context.getString(R.string.networksetting_dns_primarydns),
			32, false
		);

		// Takes each input's parent row so the label and the field can be hidden together, not
		// just the EditText.
		primaryDnsRow = (LinearLayout) primaryDnsInput.getParent();
		secondaryDnsRow = (LinearLayout) secondaryDnsInput.getParent();

		// Both DNS rows start hidden whatever mode is later loaded; the constructor does not show
		// them again.
		primaryDnsRow.setVisibility(View.GONE);
		secondaryDnsRow.setVisibility(View.GONE);

		// the IP version spinner goes into the first section
		ipModeSpinner = ViewFactory.addSpinner(
			linearLayout,
			context.getString(R.string.networksetting_ipv4ipv6)
		);
		// List order fixes the spinner positions: 0 is IPv4/IPv6, 1 is IPv4, 2 is IPv6.
		ArrayList<String> s4 = new ArrayList<String>();
		s4.add("IPv4/IPv6");
		s4.add("IPv4");
		s4.add("IPv6");
		ipModeAdapter = new TextSpinnerAdapter(s4, textSize, context);
		ipModeSpinner.setAdapter(ipModeAdapter);

		upnpGroup = ViewFactory.addRadioGroup(
			dnsLayout,
			context.getString(R.string.networksetting_upnp),
			new String[]{
				context.getString(R.string.networksetting_upnp_disable),
				context.getString(R.string.networksetting_upnp_enable),
			}
		);
		this.upnpDisableButton = (RadioButton) upnpGroup.getChildAt(0);
		this.upnpEnableButton = (RadioButton) upnpGroup.getChildAt(1);

		pingFromWanGroup = ViewFactory.addRadioGroup(
			dnsLayout,
			context.getString(R.string.networksetting_pingfromwan),
			new String[]{
				context.getString(R.string.networksetting_upnp_disable),
				context.getString(R.string.networksetting_upnp_enable),
			}
		);
		pingFromWanDisableButton = (RadioButton) pingFromWanGroup.getChildAt(0);
		pingFromWanEnableButton = (RadioButton) pingFromWanGroup.getChildAt(1);

		adminFromWanGroup = ViewFactory.addRadioGroup(
			dnsLayout,
			context.getString(R.string.networksetting_adminfromwan),
			new String[]{
				context.getString(R.string.networksetting_upnp_disable),
				context.getString(R.string.networksetting_upnp_enable),
			}
		);
		adminFromWanDisableButton = (RadioButton) adminFromWanGroup.getChildAt(0);
		adminFromWanEnableButton = (RadioButton) adminFromWanGroup.getChildAt(1);

		// The apply button goes into the inherited bottom bar rather than the scrolling content.
		View applyButton = ViewFactory.addButton(bottomLayout, 0, context.getString(R.string.apply));
		applyButton.setOnClickListener(new ApplyClickListener(this));

		contentLayout.setFocusable(true);
		// Makes the content area focusable and clickable so a tap on empty space reaches
		// ConfirmClickListener.
		contentLayout.setOnClickListener(new ConfirmClickListener(this));

		// Existing dialogs are dismissed first so the wait dialog is the only one up while the
		// fetch thread loads the current values.
		DialogHelper.dismissAll();
		getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialog(getContext());
		new Thread(new NetworkFetchTask(this)).start();
	}

	// Reads one APN profile from the router's XML; "-" stands for an empty value.
	static ApnEntry parseProfile(String xml) {
		// number is read only when an <apn_apn> value is present. Otherwise apn and number keep
		// ApnEntry's own initial values.
		ApnEntry profile = new ApnEntry();
		profile.name = AppUtils.extractTagValue(xml, "<apn_name>", "</apn_name>");
		profile.password = AppUtils.extractTagValue(xml, "<pwd>", "</pwd>");
		profile.user = AppUtils.extractTagValue(xml, "<user>", "</user>");
		String apn = AppUtils.extractTagValue(xml, "<apn_apn>", "</apn_apn>");
		if (apn != null) {
			profile.apn = apn;
			profile.number = AppUtils.extractTagValue(xml, "<number>", "</number>");
		}
		// Maps the router's "-" placeholder to "" for user, password, apn and number only, so
		// <pwd>-</pwd> yields an empty password while a name of "-" stays "-".
		if (profile.user.equals("-")) {
			profile.user = "";
		}
		if (profile.password.equals("-")) {
			profile.password = "";
		}
		if (profile.apn.equals("-")) {
			profile.apn = "";
		}
		if (profile.number.equals("-")) {
			profile.number = "";
		}
		return profile;
	}

	// Returns the router's dial mode, or -1 when it cannot be read.
	public static final int getDialMode() {
		int mode = -1;

		// Appends the file name directly when the base URL already ends in "/", otherwise inserts
		// one "/" between them.
		String url = MainActivity.getBaseUrl() + "mark_set_net.w.xml";
		if (!MainActivity.getBaseUrl().endsWith("/")) {
			url = MainActivity.getBaseUrl() + "/" + "mark_set_net.w.xml";
		}

		String dialMode;
		try {
			HttpGet httpGet = AppUtils.createHttpGet(url);
			HttpResponse response = AppUtils.createDefaultHttpClient().execute(httpGet);
			int status = response.getStatusLine().getStatusCode();
			// Any status other than 200 returns -1 without reading the body.
			if (status != 200) {
				return mode;
			}

			String returnHtml = EntityUtils.toString(response.getEntity());
			// A body without a <dial_mode> tag returns -1 before extraction is tried.
			if (returnHtml.indexOf("<dial_mode>") == -1) {
				return mode;
			}
			dialMode = AppUtils.extractTagValue(returnHtml, "<dial_mode>", "</dial_mode>");
		} catch (Exception e) {
			e.printStackTrace();
			return mode;
		}

		try {
			// Unboxes the parsed Integer, so "2" gives 2; a null or non-numeric value throws and
			// is caught below.
			mode = Integer.valueOf(dialMode);
		} catch (Exception e) {
			// not a number: the mode stays -1
		}

		return mode;
	}

	/**
	 * Static so listeners that hold only this layout can close the keyboard for the content area
	 * and both DNS fields.
	 */
	static void hideKeyboard(SettingNetworkLayout layout) {
		ViewUtils.hideKeyboard(layout.contentLayout, layout.primaryDnsInput, layout.secondaryDnsInput);
	}

	/**
	 * Shows the wait dialog and then starts NetworkSaveTask on a new thread; apply() calls it
	 * directly when the network mode is unchanged.
	 */
	final void save() {
		getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialog(getContext());
		new Thread(new NetworkSaveTask(this)).start();
	}

	@Override
	public final void init() {
	}

	/**
	 * Checks run in order and the first failure shows a toast and returns without saving: an empty
	 * profile name, then an invalid primary or secondary DNS address, checked only when manual DNS
	 * is selected.
	 */
	public final void apply() {
		if (AppUtils.getUtf8Length(profileView.profileNameInput.getText().toString()) <= 0) {
			Toast.makeText(getContext(), RouterConfig.getStringRes(getContext(), R.string.networksetting_profile_username_errorshort), Toast.LENGTH_SHORT).show();
			return;
		}

		if (dnsManualButton.isChecked()) {
			if (!AppUtils.isValidIpAddress(primaryDnsInput.getText().toString()) || !AppUtils.isValidIpAddress(secondaryDnsInput.getText().toString())) {
				Toast.makeText(getContext(), RouterConfig.getStringRes(getContext(), R.string.networksetting_dns_errorinvalid), Toast.LENGTH_SHORT).show();
				return;
			}
		}

		// For example, a loaded mode of 0 with the spinner now at 1 opens a cancellable warning,
		// and NetworkDialogListener handles the user's choice instead of a direct save.
		if (this.selectedNetworkMode != networkModeSpinner.getSelectedItemPosition()) {
			WdgDialogInfoOly dialog = new WdgDialogInfoOly(getContext());
			dialog.setMessage2(getContext().getString(R.string.networksetting_networkmodechange_warning));
			dialog.showCancel();

			dialog.setListeners(new NetworkDialogListener(this));
			dialog.show();
		} else {
			save();
		}
	}

}
