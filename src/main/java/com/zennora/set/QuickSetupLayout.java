/*
 * Builds a six-page setup wizard as one vertical Android layout: welcome, profile, dial-up, WLAN,
 * WLAN security and summary pages are all created up front in the constructor and stacked as
 * children, and every page except welcome starts hidden. One click handler receives every button,
 * debounces taps, and moves between pages by hiding one panel, showing its neighbour and asking
 * AnimationHelper to slide them. The build methods double as getters and return the cached panel
 * once it exists. The WLAN and security pages check their input before moving on, the security
 * page also writes the entered values into the summary, and Finish asks for confirmation in a
 * dialog. Two background threads are started from the constructor with this instance and can be
 * interrupted through stopThreads.
 */
package com.zennora.set;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Anima.AnimationHelper;
import com.sydalia.ui.Main.ColorButton;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

/**
 * The view itself is the root container: a LinearLayout that fills its parent, with one child
 * panel per page. It is also the OnClickListener for all wizard buttons, so all navigation lives
 * in onClick. Its fields are package-private, so other classes in this package can reach its
 * widgets, including the tasks and listeners constructed with this instance.
 */
public class QuickSetupLayout extends LinearLayout implements View.OnClickListener {

	/**
	 * Order matters here. The encryption spinner is filled from these three entries in this order,
	 * and onClick maps the spinner's selected position straight back into this array to fill the
	 * summary. Positions 0, 1 and 2 must therefore keep meaning TKIP, AES and AES+TKIP in both
	 * places.
	 */
	public static final String[] ENCRYPTION_MODES = new String[]{"TKIP","AES","AES+TKIP"};

	ColorButton welcomeNextButton;

	LinearLayout profilePanel;
	//APN input spinner
	Spinner apnSpinner;

	EditText profileNameInput;
	EditText userNameInput;
	EditText passwordInput;
	TextView profileTitle;
	TextView apnLabel;
	TextView profileNameHint;
	TextView userNameHint;
	TextView passwordHint;

	ColorButton profileBackButton;
	ColorButton profileNextButton;
	ColorButton profileCancelButton;
	TextSpinnerAdapter spinnerAdapter;

	/**
	 * Uptime of the last accepted click, in milliseconds; onClick ignores any click that comes
	 * less than 500 ms after it. It is seeded with the construction time, so taps during the first
	 * half second after creation are dropped too.
	 */
	long lastClickTime;
	int selectedIndex;
	int pendingIndex;
	ApnEntry[] stepPages;
	/**
	 * Shared by every page transition. Forward moves call slideOut/slideIn with a 500 ms duration,
	 * and back moves call slideOutRight/slideInLeft without a duration.
	 */
	AnimationHelper animator;
	LinearLayout dialupPanel;
	ColorButton dialupBackButton;
	ColorButton dialupNextButton;
	ColorButton dialupCancelButton;
	RadioGroup connectionModeGroup;
	TextView connectionModeHint;
	RadioButton autoModeButton;
	RadioButton manualModeButton;
	TextView wlanTitle;
	RadioGroup ssidBroadcastGroup;
	TextView ssidLabel;
	TextView ssidBroadcastLabel;
	EditText ssidInput;
	RadioButton broadcastEnableButton;
	RadioButton broadcastDisableButton;
	ColorButton wlanBackButton;
	ColorButton wlanNextButton;
	ColorButton wlanCancelButton;
	TextView dialupTitle;
	LinearLayout wlanPanel;
	/**
	 * This pressed/unpressed pair is loaded once and shared by the welcome Next button and by
	 * every page's Cancel button. It must be assigned before the build methods run.
	 */
	Drawable buttonNormal;
	Drawable buttonPressed;
	TextView securityTitle;
	Spinner authSpinner;
	Spinner encryptionSpinner;
	EditText preSharedKeyInput;
	CheckBox showPasswordCheck;
	ColorButton securityNextButton;
	ColorButton securityBackButton;
	ColorButton securityCancelButton;
	TextView authLabel;
	TextView encryptionLabel;
	TextView preSharedKeyLabel;
	LinearLayout encryptionRow;
	LinearLayout preSharedKeyRow;
	LinearLayout showPasswordRow;
	LinearLayout securityPanel;
	TextView summaryTitle;
	TextView summaryHint;
	TextView profileNameCaption;
	TextView userNameCaption;
	TextView connectionModeCaption;
	TextView summarySsidCaption;
	TextView summaryBroadcastCaption;
	TextView summaryEncryptionCaption;
	ColorButton summaryBackButton;
	ColorButton summaryFinishButton;
	ColorButton summaryCancelButton;
	TextView profileNameValue;
	TextView userNameValue;
	TextView connectionModeValue;
	TextView summarySsidValue;
	TextView summaryBroadcastValue;
	TextView summaryEncryptionValue;
	LinearLayout summaryPanel;
	TextView welcomeText;
	LinearLayout welcomePanel;
	/**
	 * Both threads are created and started in the constructor, so neither is null whenever
	 * stopThreads can be called.
	 */
	Thread startupThread;
	Thread refreshThread;

	/**
	 * Everything is built eagerly here rather than on first navigation, in a fixed order: click
	 * and index state first, then the shared drawables, then the six pages, then the two threads.
	 */
	public QuickSetupLayout(Context paramContext)
	{
		super(paramContext);
		lastClickTime = SystemClock.uptimeMillis();
		selectedIndex = -1;
		pendingIndex = -1;
		stepPages = new ApnEntry[3];
		animator = new AnimationHelper();
		// -1 is MATCH_PARENT for both width and height, so the wizard fills whatever container it
		// is added to.
		setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		// These must load before the build calls below, because buildWelcomePage and every Cancel
		// button pass buttonNormal and buttonPressed to ColorButton. Swapping the order would hand
		// those buttons null backgrounds.
		buttonNormal = AppUtils.loadNinePatchDrawable(getContext(), R.drawable.jquery_mobile_button_small1);
		buttonPressed = AppUtils.loadNinePatchDrawable(getContext(), R.drawable.jquery_mobile_button_small1_down);
		// Each call adds its panel as the next child of this layout, so the child order is
		// welcome, profile, dial-up, WLAN, security, summary. Later calls to the same methods only
		// return the cached panels.
		buildWelcomePage();
		buildProfilePage();
		buildDialupPage();
		buildWlanPage();
		buildSecurityPage();
		buildSummaryPage();
		// The welcome page's only button starts disabled, so the user cannot leave the first page
		// until something enables it. ApnFetchTask is handed this instance on the next line and,
		// being in this package, has access to the field.
		welcomeNextButton.setEnabled(false);
		startupThread = new Thread(new ApnFetchTask(this));
		startupThread.start();
		// Dial-up Next likewise starts disabled, and while disabled it cannot take the user past
		// the dial-up page. FetchSettingsTask receives this instance and runs on a second thread.
		dialupNextButton.setEnabled(false);
		refreshThread = new Thread(new FetchSettingsTask(this));
		refreshThread.start();
	}

	/**
	 * Lazy builder and getter for the first page. On the first call it creates the panel, the
	 * intro text and a full-width Next button and adds the panel to this layout; every later call
	 * returns the same panel. Unlike the other pages, it gets no LayoutParams of its own and is
	 * left visible.
	 */
	private LinearLayout buildWelcomePage()
	{
		if (welcomePanel == null)
		{
			welcomePanel = new LinearLayout(getContext());
			// Orientation 1 is LinearLayout.VERTICAL, so the text sits above the button.
			welcomePanel.setOrientation(1);
			// Ten dp converted to pixels. It is used as horizontal padding here and as the common
			// spacing unit on every page.
			int i = AppUtils.dpToPx(getContext(), 10.0F);
			welcomePanel.setPadding(i, 0, i, 0);
			welcomeText = new TextView(getContext());
			welcomeText.setTextSize(15.0F);
			welcomeText.setText("Follow the onscreen instructions to configure your device quickly.On the following pages.click \"Next\" to continue or \"Back\" to return to the previous page.To exit without saving these settings.click \"Cancel\"");
			welcomePanel.addView(welcomeText);
			welcomeNextButton = new ColorButton(getContext(), buttonNormal, buttonPressed);
			welcomeNextButton.setText("Next");
			welcomeNextButton.setTextSize(17.0F);
			// -1 as a colour int is opaque white (Color.WHITE); every wizard button uses it for
			// its text.
			welcomeNextButton.setTextColor(-1);
			welcomeNextButton.setOnClickListener(this);
			// MATCH_PARENT width and WRAP_CONTENT height; this is the only wizard button stretched
			// across the full row.
			welcomeNextButton.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
			welcomePanel.addView(welcomeNextButton);
			addView(welcomePanel);
		}
		return welcomePanel;
	}

	/**
	 * Builds the profile page once and returns the cached panel afterwards. onClick calls it both
	 * to hide this page and to show it, and relies on the null check so that no second panel is
	 * ever added.
	 */
	private LinearLayout buildProfilePage()
	{
		if (profilePanel == null)
		{
			int i = AppUtils.dpToPx(getContext(), 10.0F);
			profilePanel = new LinearLayout(getContext());
			// The panel fills the parent with a 10 dp margin on every side; the margins take
			// effect because the parent is this LinearLayout.
			LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -1);
			localLayoutParams.setMargins(i, i, i, i);
			profilePanel.setLayoutParams(localLayoutParams);
			profilePanel.setOrientation(1);
			profileTitle = new TextView(getContext());
			profileTitle.setTextSize(17.0F);
			profileTitle.setText("Configure profile settings");
			profileTitle.setPadding(0, i, 0, i);
			profilePanel.addView(profileTitle);
			// Each form row is a horizontal LinearLayout (the default orientation) holding a
			// fixed-width label and a field that takes the remaining width. Each row has 10 dp of
			// bottom padding to space the rows apart.
			LinearLayout localLinearLayout5 = new LinearLayout(getContext());
			localLinearLayout5.setPadding(0, 0, 0, i);
			apnLabel = new TextView(getContext());
			// The label width is ten spacing units, which is 100 dp; at a density of 2.0 that is
			// 20 px times 10, or 200 px. Every label on every page uses this width, so the fields
			// line up in one column.
			apnLabel.setLayoutParams(new LinearLayout.LayoutParams(i * 10, -2));
			apnLabel.setText(getContext().getResources().getString(R.string.networksetting_profile_apnlist));
			apnLabel.setTextSize(15.0F);
			localLinearLayout5.addView(apnLabel);
			apnSpinner = new Spinner(getContext());
			apnSpinner.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
			localLinearLayout5.addView(apnSpinner);
			profilePanel.addView(localLinearLayout5);
			LinearLayout localLinearLayout6 = new LinearLayout(getContext());
			localLinearLayout6.setPadding(0, 0, 0, i);
			profileNameHint = new TextView(getContext());
			profileNameHint.setLayoutParams(new LinearLayout.LayoutParams(i * 10, -2));
			profileNameHint.setText(getContext().getResources().getString(R.string.networksetting_profile_profilename));
			profileNameHint.setTextSize(15.0F);
			localLinearLayout6.addView(profileNameHint);
			profileNameInput = new EditText(getContext());
			profileNameInput.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
			profileNameInput.setTextSize(15.0F);
			// What this field accepts is governed by AppUtils.setIpKeyListener rather than by an
			// input type set here. The same call is made on the user name, password, SSID and
			// pre-shared key fields.
			AppUtils.setIpKeyListener(profileNameInput);
			localLinearLayout6.addView(profileNameInput);
			profilePanel.addView(localLinearLayout6);
			LinearLayout localLinearLayout7 = new LinearLayout(getContext());
			localLinearLayout7.setPadding(0, 0, 0, i);
			userNameHint = new TextView(getContext());
			userNameHint.setLayoutParams(new LinearLayout.LayoutParams(i * 10, -2));
			userNameHint.setText(getContext().getResources().getString(R.string.networksetting_profile_username));
			userNameHint.setTextSize(15.0F);
			localLinearLayout7.addView(userNameHint);
			userNameInput = new EditText(getContext());
			userNameInput.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
			userNameInput.setTextSize(15.0F);
			AppUtils.setIpKeyListener(userNameInput);
			localLinearLayout7.addView(userNameInput);
			profilePanel.addView(localLinearLayout7);
			LinearLayout localLinearLayout8 = new LinearLayout(getContext());
			localLinearLayout8.setPadding(0, 0, 0, i);
			passwordHint = new TextView(getContext());
			passwordHint.setLayoutParams(new LinearLayout.LayoutParams(i * 10, -2));
			passwordHint.setText(getContext().getResources().getString(R.string.networksetting_profile_password));
			passwordHint.setTextSize(15.0F);
			localLinearLayout8.addView(passwordHint);
			passwordInput = new EditText(getContext());
			passwordInput.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
			passwordInput.setTextSize(15.0F);
			AppUtils.setIpKeyListener(passwordInput);
			localLinearLayout8.addView(passwordInput);
			profilePanel.addView(localLinearLayout8);
			// This page loads its own drawable pair for Back and Next, while Cancel reuses the
			// class-wide buttonNormal/buttonPressed pair.
			Drawable localDrawable3 = AppUtils.loadNinePatchDrawable(getContext(), R.drawable.jquery_mobile_button_small1);
			Drawable localDrawable4 = AppUtils.loadNinePatchDrawable(getContext(), R.drawable.jquery_mobile_button_small1_down);
			LinearLayout localLinearLayout9 = new LinearLayout(getContext());
			localLinearLayout9.setGravity(Gravity.CENTER_VERTICAL);
			profileBackButton = new ColorButton(getContext(), localDrawable3, localDrawable4);
			profileBackButton.setText(getContext().getResources().getString(R.string.w_back));
			profileBackButton.setTextSize(17.0F);
			profileBackButton.setTextColor(-1);
			profileBackButton.setOnClickListener(this);
			// Back and Next both get width 0 with weight 0.5. Cancel is added without
			// LayoutParams, so it takes its wrap-content width first, and the two weighted buttons
			// split what is left equally. For example, with a 600 px row and a 150 px Cancel, Back
			// and Next get 225 px each.
			profileBackButton.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 0.5F));
			localLinearLayout9.addView(profileBackButton);
			profileNextButton = new ColorButton(getContext(), localDrawable3, localDrawable4);
			profileNextButton.setText(getContext().getResources().getString(R.string.w_next));
			profileNextButton.setTextSize(17.0F);
			profileNextButton.setTextColor(-1);
			profileNextButton.setOnClickListener(this);
			profileNextButton.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 0.5F));
			localLinearLayout9.addView(profileNextButton);
			profileCancelButton = new ColorButton(getContext(), buttonNormal, buttonPressed);
			profileCancelButton.setText(getContext().getResources().getString(R.string.cancel));
			profileCancelButton.setTextSize(17.0F);
			profileCancelButton.setTextColor(-1);
			profileCancelButton.setOnClickListener(this);
			localLinearLayout9.addView(profileCancelButton);
			profilePanel.addView(localLinearLayout9);
			// Hidden with GONE rather than INVISIBLE, so it takes no space while the welcome page
			// is showing; onClick sets it VISIBLE when the user navigates to it.
			profilePanel.setVisibility(View.GONE);
			addView(profilePanel);
		}
		return profilePanel;
	}

	/**
	 * Builds the dial-up page once, with an auto/manual connection-mode choice and the usual
	 * Back/Next/Cancel row; later calls return the cached panel.
	 */
	private LinearLayout buildDialupPage()
	{
		if (dialupPanel == null)
		{
			int i = AppUtils.dpToPx(getContext(), 10.0F);
			dialupPanel = new LinearLayout(getContext());
			LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -1);
			localLayoutParams.setMargins(i, i, i,i);
			dialupPanel.setLayoutParams(localLayoutParams);
			dialupPanel.setOrientation(1);
			dialupTitle = new TextView(getContext());
			dialupTitle.setTextSize(17.0F);
			dialupTitle.setText("Configure Dial-up Settings");
			dialupTitle.setPadding(0, i, 0, i);
			dialupPanel.addView(dialupTitle);
			LinearLayout localLinearLayout1 = new LinearLayout(getContext());
			localLinearLayout1.setPadding(0, 0, 0, i);
			connectionModeHint = new TextView(getContext());
			connectionModeHint.setText("Connection Mode");
			connectionModeHint.setTextSize(15.0F);
			localLinearLayout1.addView(connectionModeHint);
			// Orientation 0 is horizontal, so the two options sit side by side. Neither option is
			// checked here; if neither is checked when the summary is filled, the summary reads
			// MANUAL.
			connectionModeGroup = new RadioGroup(getContext());
			connectionModeGroup.setOrientation(0);
			autoModeButton = new RadioButton(getContext());
			autoModeButton.setTextSize(15.0F);
			autoModeButton.setText(getContext().getResources().getString(R.string.networksetting_connectmode_auto));
			connectionModeGroup.addView(autoModeButton);
			manualModeButton = new RadioButton(getContext());
			manualModeButton.setTextSize(15.0F);
			manualModeButton.setText(getContext().getResources().getString(R.string.networksetting_connectmode_manual));
			connectionModeGroup.addView(manualModeButton);
			localLinearLayout1.setGravity(Gravity.CENTER_VERTICAL);
			localLinearLayout1.addView(connectionModeGroup);
			dialupPanel.addView(localLinearLayout1);
			Drawable localDrawable1 = AppUtils.loadNinePatchDrawable(getContext(), R.drawable.jquery_mobile_button_small1);
			Drawable localDrawable2 = AppUtils.loadNinePatchDrawable(getContext(), R.drawable.jquery_mobile_button_small1_down);
			LinearLayout localLinearLayout2 = new LinearLayout(getContext());
			localLinearLayout2.setGravity(Gravity.CENTER_VERTICAL);
			dialupBackButton = new ColorButton(getContext(), localDrawable1, localDrawable2);
			dialupBackButton.setText(getContext().getResources().getString(R.string.w_back));
			dialupBackButton.setTextSize(17.0F);
			dialupBackButton.setTextColor(-1);
			dialupBackButton.setOnClickListener(this);
			dialupBackButton.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 0.5F));
			localLinearLayout2.addView(dialupBackButton);
			dialupNextButton = new ColorButton(getContext(),localDrawable1, localDrawable2);
			dialupNextButton.setText(getContext().getResources().getString(R.string.w_next));
			dialupNextButton.setTextSize(17.0F);
			dialupNextButton.setTextColor(-1);
			dialupNextButton.setOnClickListener(this);
			dialupNextButton.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 0.5F));
			localLinearLayout2.addView(dialupNextButton);
			dialupCancelButton = new ColorButton(getContext(), buttonNormal, buttonPressed);
			dialupCancelButton.setText(getContext().getResources().getString(R.string.cancel));
			dialupCancelButton.setTextSize(17.0F);
			dialupCancelButton.setTextColor(-1);
			dialupCancelButton.setOnClickListener(this);
			localLinearLayout2.addView(dialupCancelButton);
			dialupPanel.addView(localLinearLayout2);
			dialupPanel.setVisibility(View.GONE);
			addView(dialupPanel);
		}
		return dialupPanel;
	}

	/**
	 * Builds the WLAN page once: an SSID field, an enable/disable broadcast choice and the
	 * navigation buttons.
	 */
	private LinearLayout buildWlanPage()
	{
		if (wlanPanel == null)
		{
			int i = AppUtils.dpToPx(getContext(), 10.0F);
			wlanPanel = new LinearLayout(getContext());
			LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -1);
			localLayoutParams.setMargins(i,i, i, i);
			wlanPanel.setLayoutParams(localLayoutParams);
			wlanPanel.setOrientation(1);
			wlanTitle = new TextView(getContext());
			wlanTitle.setTextSize(17.0F);
			wlanTitle.setText("Configure WLAN Settings");
			wlanTitle.setPadding(0, i,0, i);
			wlanPanel.addView(wlanTitle);
			LinearLayout localLinearLayout2 = new LinearLayout(getContext());
			localLinearLayout2.setPadding(0, 0, 0, i);
			ssidLabel = new TextView(getContext());
			ssidLabel.setLayoutParams(new LinearLayout.LayoutParams(i * 10, -2));
			ssidLabel.setText("Name(SSID):");
			ssidLabel.setTextSize(15.0F);
			localLinearLayout2.addView(ssidLabel);
			ssidInput = new EditText(getContext());
			ssidInput.setTextSize(15.0F);
			ssidInput.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
			AppUtils.setIpKeyListener(ssidInput);
			localLinearLayout2.addView(ssidInput);
			wlanPanel.addView(localLinearLayout2);
			LinearLayout localLinearLayout3 = new LinearLayout(getContext());
			localLinearLayout3.setPadding(0, 0, 0, i);
			ssidBroadcastLabel = new TextView(getContext());
			ssidBroadcastLabel.setLayoutParams(new LinearLayout.LayoutParams(i * 10, -2));
			ssidBroadcastLabel.setText("SSID Broadcast:");
			ssidBroadcastLabel.setTextSize(15.0F);
			localLinearLayout3.addView(ssidBroadcastLabel);
			// As with connection mode, no option starts checked, and the summary shows DISABLE
			// unless Enable is checked.
			ssidBroadcastGroup = new RadioGroup(getContext());
			ssidBroadcastGroup.setOrientation(0);
			broadcastEnableButton = new RadioButton(getContext());
			broadcastEnableButton.setTextSize(15.0F);
			broadcastEnableButton.setText("Enable");
			ssidBroadcastGroup.addView(broadcastEnableButton);
			broadcastDisableButton = new RadioButton(getContext());
			broadcastDisableButton.setTextSize(15.0F);
			broadcastDisableButton.setText("Disable");
			ssidBroadcastGroup.addView(broadcastDisableButton);
			localLinearLayout3.setGravity(Gravity.CENTER_VERTICAL);
			localLinearLayout3.addView(ssidBroadcastGroup);
			wlanPanel.addView(localLinearLayout3);
			Drawable localDrawable1 = AppUtils.loadNinePatchDrawable(getContext(), R.drawable.jquery_mobile_button_small1);
			Drawable localDrawable2 = AppUtils.loadNinePatchDrawable(getContext(), R.drawable.jquery_mobile_button_small1_down);
			LinearLayout localLinearLayout4 = new LinearLayout(getContext());
			localLinearLayout4.setGravity(Gravity.CENTER_VERTICAL);
			wlanBackButton = new ColorButton(getContext(), localDrawable1, localDrawable2);
			wlanBackButton.setText("Back");
			wlanBackButton.setTextSize(17.0F);
			wlanBackButton.setTextColor(-1);
			wlanBackButton.setOnClickListener(this);
			wlanBackButton.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 0.5F));
			localLinearLayout4.addView(wlanBackButton);
			wlanNextButton = new ColorButton(getContext(), localDrawable1, localDrawable2);
			wlanNextButton.setText("Next");
			wlanNextButton.setTextSize(17.0F);
			wlanNextButton.setTextColor(-1);
			wlanNextButton.setOnClickListener(this);
			wlanNextButton.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 0.5F));
			localLinearLayout4.addView(wlanNextButton);
			wlanCancelButton = new ColorButton(getContext(), buttonNormal, buttonPressed);
			wlanCancelButton.setText("Cancel");
			wlanCancelButton.setTextSize(17.0F);
			wlanCancelButton.setTextColor(-1);
			wlanCancelButton.setOnClickListener(this);
			wlanPanel.addView(localLinearLayout4);
			wlanPanel.setVisibility(View.GONE);
			addView(wlanPanel);
		}
		return wlanPanel;
	}

	/**
	 * Builds the security page once: authentication type, encryption mode, pre-shared key and a
	 * show-password toggle, followed by the navigation row.
	 */
	private LinearLayout buildSecurityPage()
	{
		if (securityPanel == null)
		{
			int i = AppUtils.dpToPx(getContext(), 10.0F);
			securityPanel = new LinearLayout(getContext());
			LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -1);
			localLayoutParams.setMargins(i, i, i, i);
			securityPanel.setLayoutParams(localLayoutParams);
			securityPanel.setOrientation(1);
			securityTitle = new TextView(getContext());
			securityTitle.setTextSize(17.0F);
			securityTitle.setText("Configure WLAN Security");
			securityTitle.setPadding(0, i, 0, i);
			securityPanel.addView(securityTitle);
			LinearLayout localLinearLayout2 = new LinearLayout(getContext());
			localLinearLayout2.setPadding(0, 0, 0, i);
			localLinearLayout2.setGravity(Gravity.CENTER_VERTICAL);
			authLabel = new TextView(getContext());
			authLabel.setLayoutParams(new LinearLayout.LayoutParams(i * 10, -2));
			authLabel.setText("802.11 authentication:");
			authLabel.setTextSize(15.0F);
			localLinearLayout2.addView(authLabel);
			authSpinner = new Spinner(getContext());
			// onClick tests positions in this list. Position 0 is Disabled and skips the key
			// checks, 1 is WEP and needs a key length of exactly 5 or 13, and 2 to 4 are the WPA
			// variants that need at least 8. Inserting or reordering entries shifts those checks.
			ArrayList<String> localArrayList1 = new ArrayList<String>();
			localArrayList1.add("Disabled");
			localArrayList1.add("WEP");
			localArrayList1.add("WPA-PSK");
			localArrayList1.add("WPA2-PSK");
			localArrayList1.add("WPA-PSK/WPA2-PSK");
			authSpinner.setAdapter(new TextSpinnerAdapter(localArrayList1, 15, getContext()));
			authSpinner.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
			localLinearLayout2.addView(authSpinner);
			// The selection listener is handed this instance, which gives it access to the rows
			// kept in fields below.
			authSpinner.setOnItemSelectedListener(new SecurityTypeSelectListener(this));
			securityPanel.addView(localLinearLayout2);
			LinearLayout localLinearLayout3 = new LinearLayout(getContext());
			// This row is stored in a field, as are the key row and the show-password row; the
			// other rows keep their containers local. Code outside this method, such as the
			// listeners given this instance, can reach these three.
			encryptionRow = localLinearLayout3;
			localLinearLayout3.setPadding(0, 0, 0, i);
			localLinearLayout3.setGravity(Gravity.CENTER_VERTICAL);
			encryptionLabel = new TextView(getContext());
			encryptionLabel.setLayoutParams(new LinearLayout.LayoutParams(i * 10, -2));
			encryptionLabel.setText("Encryption mode:");
			encryptionLabel.setTextSize(15.0F);
			localLinearLayout3.addView(encryptionLabel);
			encryptionSpinner = new Spinner(getContext());
			ArrayList<String> localArrayList2 = new ArrayList<String>();
			localArrayList2.add(ENCRYPTION_MODES[0]);
			localArrayList2.add(ENCRYPTION_MODES[1]);
			localArrayList2.add(ENCRYPTION_MODES[2]);
			encryptionSpinner.setAdapter(new TextSpinnerAdapter(localArrayList2, 15, getContext()));
			encryptionSpinner.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
			localLinearLayout3.addView(encryptionSpinner);
			securityPanel.addView(localLinearLayout3);
			LinearLayout localLinearLayout4 = new LinearLayout(getContext());
			preSharedKeyRow = localLinearLayout4;
			localLinearLayout4.setPadding(0, 0, 0, i);
			localLinearLayout4.setGravity(Gravity.CENTER_VERTICAL);
			preSharedKeyLabel = new TextView(getContext());
			preSharedKeyLabel.setLayoutParams(new LinearLayout.LayoutParams(i * 10, -2));
			preSharedKeyLabel.setText("WPA pre-shared key:");
			preSharedKeyLabel.setTextSize(15.0F);
			localLinearLayout4.addView(preSharedKeyLabel);
			preSharedKeyInput = new EditText(getContext());
			preSharedKeyInput.setTextSize(15.0F);
			preSharedKeyInput.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
			localLinearLayout4.addView(preSharedKeyInput);
			// 129 is InputType.TYPE_CLASS_TEXT (1) plus TYPE_TEXT_VARIATION_PASSWORD (128), which
			// gives a masked text field. setIpKeyListener is called after it, on the next line.
			preSharedKeyInput.setInputType(129);
			AppUtils.setIpKeyListener(preSharedKeyInput);
			securityPanel.addView(localLinearLayout4);
			LinearLayout localLinearLayout5 = new LinearLayout(getContext());
			showPasswordRow = localLinearLayout5;
			localLinearLayout5.setPadding(0, 0, 0, i);
			// RIGHT gravity places the checkbox at the end of its row.
			localLinearLayout5.setGravity(Gravity.RIGHT);
			showPasswordCheck = new CheckBox(getContext());
			showPasswordCheck.setTextSize(15.0F);
			showPasswordCheck.setText("Show Password");
			// The checkbox listener is constructed with this instance, so the layout's fields,
			// including preSharedKeyInput, are within its reach.
			showPasswordCheck.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
			localLinearLayout5.addView(showPasswordCheck);
			securityPanel.addView(localLinearLayout5);
			Drawable localDrawable1 = AppUtils.loadNinePatchDrawable(getContext(), R.drawable.jquery_mobile_button_small1);
			Drawable localDrawable2 = AppUtils.loadNinePatchDrawable(getContext(), R.drawable.jquery_mobile_button_small1_down);
			LinearLayout localLinearLayout6 = new LinearLayout(getContext());
			localLinearLayout6.setGravity(Gravity.CENTER_VERTICAL);
			securityBackButton = new ColorButton(getContext(), localDrawable1, localDrawable2);
			securityBackButton.setText("Back");
			securityBackButton.setTextSize(17.0F);
			securityBackButton.setTextColor(-1);
			securityBackButton.setOnClickListener(this);
			securityBackButton.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 0.5F));
			localLinearLayout6.addView(securityBackButton);
			securityNextButton = new ColorButton(getContext(), localDrawable1, localDrawable2);
			securityNextButton.setText("Next");
			securityNextButton.setTextSize(17.0F);
			securityNextButton.setTextColor(-1);
			securityNextButton.setOnClickListener(this);
			securityNextButton.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 0.5F));
			localLinearLayout6.addView(securityNextButton);
			securityCancelButton = new ColorButton(getContext(), buttonNormal, buttonPressed);
			securityCancelButton.setText(getContext().getResources().getString(R.string.cancel));
			securityCancelButton.setTextSize(17.0F);
			securityCancelButton.setTextColor(-1);
			securityCancelButton.setOnClickListener(this);
			localLinearLayout6.addView(securityCancelButton);
			securityPanel.addView(localLinearLayout6);
			securityPanel.setVisibility(View.GONE);
			addView(securityPanel);
		}
		return securityPanel;
	}

	/**
	 * Builds the read-only summary page: a title, a hint, a divider, six caption/value rows and
	 * the Back/Finish/Cancel row.
	 */
	private LinearLayout buildSummaryPage()
	{
		if (summaryPanel == null)
		{
			int i = AppUtils.dpToPx(getContext(), 10.0F);
			summaryPanel = new LinearLayout(getContext());
			LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -1);
			localLayoutParams.setMargins(i, i, i, i);
			summaryPanel.setLayoutParams(localLayoutParams);
			summaryPanel.setOrientation(1);
			summaryTitle = new TextView(getContext());
			summaryTitle.setTextSize(17.0F);
			summaryTitle.setText("Configure Summary");
			summaryTitle.setPadding(0, i, 0, i);
			summaryPanel.addView(summaryTitle);
			summaryHint = new TextView(getContext());
			summaryHint.setTextSize(15.0F);
			summaryHint.setText("Click \"Finish\" to save the settings.");
			summaryPanel.addView(summaryHint);
			LinearLayout localLinearLayout2 = new LinearLayout(getContext());
			// A full-width strip one dp high with a solid background colour acts as a divider line
			// under the hint.
			localLinearLayout2.setLayoutParams(new LinearLayout.LayoutParams(-1, AppUtils.dpToPx(getContext(), 1.0F)));
			localLinearLayout2.setBackgroundColor(-3618616);
			summaryPanel.addView(localLinearLayout2);
			LinearLayout localLinearLayout3 = new LinearLayout(getContext());
			localLinearLayout3.setPadding(0, i, 0, i);
			localLinearLayout3.setGravity(Gravity.CENTER_VERTICAL);
			profileNameCaption = new TextView(getContext());
			profileNameCaption.setLayoutParams(new LinearLayout.LayoutParams(i * 10, -2));
			profileNameCaption.setText("Profile Name:");
			profileNameCaption.setTextSize(15.0F);
			// Fake bold is set on this caption's own TextPaint, so only the caption renders bold
			// and the value beside it keeps normal weight.
			TextPaint localTextPaint1 = profileNameCaption.getPaint();
			localTextPaint1.setFakeBoldText(true);
			localLinearLayout3.addView(profileNameCaption);
			// The starting text of every value view on this page is replaced by onClick. This
			// happens whenever the security page's Next passes its checks, in the same handler
			// that makes this page visible.
			profileNameValue = new TextView(getContext());
			profileNameValue.setText("fh");
			profileNameValue.setTextSize(15.0F);
			localLinearLayout3.addView(profileNameValue);
			summaryPanel.addView(localLinearLayout3);
			LinearLayout localLinearLayout4 = new LinearLayout(getContext());
			localLinearLayout4.setPadding(0, 0, 0, i);
			localLinearLayout4.setGravity(Gravity.CENTER_VERTICAL);
			userNameCaption = new TextView(getContext());
			userNameCaption.setLayoutParams(new LinearLayout.LayoutParams(i * 10, -2));
			userNameCaption.setText("User name:");
			userNameCaption.setTextSize(15.0F);
			TextPaint localTextPaint2 = userNameCaption.getPaint();
			localTextPaint2.setFakeBoldText(true);
			localLinearLayout4.addView(userNameCaption);
			userNameValue = new TextView(getContext());
			userNameValue.setText("fdsafdsf");
			userNameValue.setTextSize(15.0F);
			localLinearLayout4.addView(userNameValue);
			summaryPanel.addView(localLinearLayout4);
			LinearLayout localLinearLayout5 = new LinearLayout(getContext());
			localLinearLayout5.setPadding(0, 0, 0, i);
			localLinearLayout5.setGravity(Gravity.CENTER_VERTICAL);
			connectionModeCaption = new TextView(getContext());
			connectionModeCaption.setLayoutParams(new LinearLayout.LayoutParams(i * 10, -2));
			connectionModeCaption.setText("Connection Mode:");
			connectionModeCaption.setTextSize(15.0F);
			TextPaint localTextPaint3 = connectionModeCaption.getPaint();
			localTextPaint3.setFakeBoldText(true);
			localLinearLayout5.addView(connectionModeCaption);
			connectionModeValue = new TextView(getContext());
			connectionModeValue.setText("fdsafdsf");
			connectionModeValue.setTextSize(15.0F);
			localLinearLayout5.addView(connectionModeValue);
			summaryPanel.addView(localLinearLayout5);
			LinearLayout localLinearLayout6 = new LinearLayout(getContext());
			localLinearLayout6.setPadding(0, 0, 0, i);
			localLinearLayout6.setGravity(Gravity.CENTER_VERTICAL);
			summarySsidCaption = new TextView(getContext());
			summarySsidCaption.setLayoutParams(new LinearLayout.LayoutParams(i * 10, -2));
			summarySsidCaption.setText("Name(SSID):");
			summarySsidCaption.setTextSize(15.0F);
			TextPaint localTextPaint4 = summarySsidCaption.getPaint();
			localTextPaint4.setFakeBoldText(true);
			localLinearLayout6.addView(summarySsidCaption);
			summarySsidValue = new TextView(getContext());
			summarySsidValue.setText("fdsafdsf");
			summarySsidValue.setTextSize(15.0F);
			localLinearLayout6.addView(summarySsidValue);
			summaryPanel.addView(localLinearLayout6);
			LinearLayout localLinearLayout7 = new LinearLayout(getContext());
			localLinearLayout7.setPadding(0, 0, 0, i);
			localLinearLayout7.setGravity(Gravity.CENTER_VERTICAL);
			summaryBroadcastCaption = new TextView(getContext());
			summaryBroadcastCaption.setLayoutParams(new LinearLayout.LayoutParams(i * 10, -2));
			summaryBroadcastCaption.setText("SSID Broadcast:");
			summaryBroadcastCaption.setTextSize(15.0F);
			TextPaint localTextPaint5 = summaryBroadcastCaption.getPaint();
			localTextPaint5.setFakeBoldText(true);
			localLinearLayout7.addView(summaryBroadcastCaption);
			summaryBroadcastValue = new TextView(getContext());
			summaryBroadcastValue.setText("ENABLE");
			summaryBroadcastValue.setTextSize(15.0F);
			localLinearLayout7.addView(summaryBroadcastValue);
			summaryPanel.addView(localLinearLayout7);
			LinearLayout localLinearLayout8 = new LinearLayout(getContext());
			localLinearLayout8.setPadding(0, 0, 0, i);
			localLinearLayout8.setGravity(Gravity.CENTER_VERTICAL);
			summaryEncryptionCaption = new TextView(getContext());
			summaryEncryptionCaption.setLayoutParams(new LinearLayout.LayoutParams(i * 10, -2));
			summaryEncryptionCaption.setText("Encryption Mode:");
			summaryEncryptionCaption.setTextSize(15.0F);
			TextPaint localTextPaint6 = summaryEncryptionCaption.getPaint();
			localTextPaint6.setFakeBoldText(true);
			localLinearLayout8.addView(summaryEncryptionCaption);
			summaryEncryptionValue = new TextView(getContext());
			summaryEncryptionValue.setText("TKIP");
			summaryEncryptionValue.setTextSize(15.0F);
			localLinearLayout8.addView(summaryEncryptionValue);
			summaryPanel.addView(localLinearLayout8);
			Drawable localDrawable1 = AppUtils.loadNinePatchDrawable(getContext(), R.drawable.jquery_mobile_button_small1);
			Drawable localDrawable2 = AppUtils.loadNinePatchDrawable(getContext(), R.drawable.jquery_mobile_button_small1_down);
			LinearLayout localLinearLayout9 = new LinearLayout(getContext());
			localLinearLayout9.setGravity(Gravity.CENTER_VERTICAL);
			summaryBackButton = new ColorButton(getContext(), localDrawable1, localDrawable2);
			summaryBackButton.setText("Back");
			summaryBackButton.setTextSize(17.0F);
			summaryBackButton.setTextColor(-1);
			summaryBackButton.setOnClickListener(this);
			summaryBackButton.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 0.5F));
			localLinearLayout9.addView(summaryBackButton);
			// Finish does not save directly. onClick shows a confirmation dialog and hands the
			// user's choice to SubmitClickListener or NoOpClickListener.
			summaryFinishButton = new ColorButton(getContext(), localDrawable1, localDrawable2);
			summaryFinishButton.setText("Finish");
			summaryFinishButton.setTextSize(17.0F);
			summaryFinishButton.setTextColor(-1);
			summaryFinishButton.setOnClickListener(this);
			summaryFinishButton.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 0.5F));
			localLinearLayout9.addView(summaryFinishButton);
			summaryCancelButton = new ColorButton(getContext(), buttonNormal, buttonPressed);
			summaryCancelButton.setText("Cancel");
			summaryCancelButton.setTextSize(17.0F);
			summaryCancelButton.setTextColor(-1);
			summaryCancelButton.setOnClickListener(this);
			localLinearLayout9.addView(summaryCancelButton);
			summaryPanel.addView(localLinearLayout9);
			summaryPanel.setVisibility(View.GONE);
			addView(summaryPanel);
		}
		return summaryPanel;
	}

	/**
	 * Asks both background threads to stop by interrupting them. An interrupt only sets the
	 * thread's interrupt flag or breaks a blocking wait, so each task ends only if its own code
	 * responds to it.
	 */
	public final void stopThreads()
	{
		startupThread.interrupt();
		refreshThread.interrupt();
	}

	/**
	 * Single dispatcher for every wizard button. Each branch compares the clicked view by
	 * identity, then moves one page forward or back, finishes the Activity, or opens the
	 * confirmation dialog. The Cancel branches cast the context to Activity, so this layout must
	 * be created with an Activity context; any other context throws ClassCastException on Cancel.
	 */
	@Override
	public void onClick(View v)
	{
		// Debounce: a click is handled only if at least 500 ms of uptime have passed since the
		// last accepted one. With lastClickTime at 10000, a click at 10300 is ignored and leaves
		// lastClickTime unchanged, while a click at 10500 is handled and moves lastClickTime to
		// 10500.
		long l = SystemClock.uptimeMillis();
		if (l - lastClickTime >= 500L)
		{
			// This is updated before any branch runs, so a click that fails validation and returns
			// early still starts a new 500 ms window.
			lastClickTime = l;
			LinearLayout localLinearLayout1;
			// Every Next branch follows this forward pattern: start slideOut on the current panel,
			// set it GONE, make the next panel VISIBLE, then call slideIn with the same 500 ms
			// duration.
			if (v == welcomeNextButton) {
				animator.slideOut(welcomePanel, 500L);
				welcomePanel.setVisibility(View.GONE);
				localLinearLayout1 = buildProfilePage();
				localLinearLayout1.setVisibility(View.VISIBLE);
				animator.slideIn(localLinearLayout1, 500L);
			} else if (v == profileNextButton) {
				// buildProfilePage acts as a getter here. The panel already exists from the
				// constructor, so no new view is created or added.
				animator.slideOut(buildProfilePage(),500L);
				buildProfilePage().setVisibility(View.GONE);
				localLinearLayout1 = buildDialupPage();
				localLinearLayout1.setVisibility(View.VISIBLE);
				animator.slideIn(localLinearLayout1, 500L);
			} else if (v == profileBackButton) {
				// Every Back branch follows this pattern: slideOutRight and slideInLeft take no
				// duration. The welcome page comes back with its Next button in whatever enabled
				// state it has at that moment.
				animator.slideOutRight(buildProfilePage());
				buildProfilePage().setVisibility(View.GONE);
				localLinearLayout1 = buildWelcomePage();
				localLinearLayout1.setVisibility(View.VISIBLE);
				animator.slideInLeft(localLinearLayout1);
			} else if (v == profileCancelButton) {
				((Activity)getContext()).finish();
			} else if (v == dialupBackButton) {
				animator.slideOutRight(buildDialupPage());
				buildDialupPage().setVisibility(View.GONE);
				localLinearLayout1 = buildProfilePage();
				localLinearLayout1.setVisibility(View.VISIBLE);
				animator.slideInLeft(localLinearLayout1);
			} else if (v == dialupNextButton) {
				// The dial-up page has no input check, so once its Next button is enabled, the
				// move to the WLAN page is unconditional.
				animator.slideOut(buildDialupPage(),500L);
				buildDialupPage().setVisibility(View.GONE);
				localLinearLayout1 = buildWlanPage();
				localLinearLayout1.setVisibility(View.VISIBLE);
				animator.slideIn(localLinearLayout1, 500L);
			} else if (v == dialupCancelButton) {
				((Activity)getContext()).finish();
			} else if (v == wlanBackButton) {
				animator.slideOutRight(buildWlanPage());
				buildWlanPage().setVisibility(View.GONE);
				localLinearLayout1 = buildDialupPage();
				localLinearLayout1.setVisibility(View.VISIBLE);
				animator.slideInLeft(localLinearLayout1);
			} else if (v == wlanNextButton) {
				// SSID check: the length reported by AppUtils.getUtf8Length must be at least 4. A
				// length of 3 shows a toast and stays on the WLAN page; 4 or more moves on to
				// security.
				if (AppUtils.getUtf8Length(ssidInput.getText().toString()) < 4) {
					Toast.makeText(getContext(), "ssid too short", Toast.LENGTH_SHORT).show();
				} else {
					animator.slideOut(buildWlanPage(), 500L);
					buildWlanPage().setVisibility(View.GONE);
					localLinearLayout1 = buildSecurityPage();
					localLinearLayout1.setVisibility(View.VISIBLE);
					animator.slideIn(localLinearLayout1, 500L);
				}
			} else if (v == securityBackButton) {
				animator.slideOutRight(buildSecurityPage());
				buildSecurityPage().setVisibility(View.GONE);
				localLinearLayout1 = buildWlanPage();
				localLinearLayout1.setVisibility(View.VISIBLE);
				animator.slideInLeft(localLinearLayout1);
			} else if (v == securityNextButton) {
				// Position 1 is WEP in the authentication list, and its key length must be exactly
				// 5 or 13. So 5 and 13 pass, while 4, 6 through 12, and 14 are all rejected.
				if (authSpinner.getSelectedItemPosition() == 1){
					int i=AppUtils.getUtf8Length(preSharedKeyInput.getText().toString());
					if (i != 5 && i != 13) {
						Toast.makeText(getContext(), "KEY WEP length must be 5 or 13", Toast.LENGTH_SHORT).show();
						// Returning here skips both the page change and the summary update,
						// leaving the security page in place with the toast shown.
						return;
					}
				}
				// Positions 2, 3 and 4 are the WPA/WPA2 variants. Position 0, Disabled, reaches
				// neither check and goes straight to the summary with whatever key text is
				// present.
				if (authSpinner.getSelectedItemPosition() > 1){
					//WPA/WPA2 pre-shared key needs at least 8 characters
					int keyLen=AppUtils.getUtf8Length(preSharedKeyInput.getText().toString());
					if (keyLen < 8) {
						Toast.makeText(getContext(), "KEY too short(Minimum 8 characters).", Toast.LENGTH_SHORT).show();
						return;
					}
				}
				// The summary page is shown first and filled afterwards; both steps happen inside
				// this one click handler.
				animator.slideOut(buildSecurityPage(),500L);
				buildSecurityPage().setVisibility(View.GONE);
				localLinearLayout1 = buildSummaryPage();
				localLinearLayout1.setVisibility(View.VISIBLE);
				animator.slideIn(localLinearLayout1, 500L);
				//populate data
				if (autoModeButton.isChecked())
					connectionModeValue.setText("AUTO");
				else
					connectionModeValue.setText("MANUAL");
				// These values are set again on every pass through this branch, so going back,
				// editing a field and pressing Next again refreshes the summary.
				profileNameValue.setText(profileNameInput.getText());
				userNameValue.setText(userNameInput.getText());
				summarySsidValue.setText(ssidInput.getText());
				// Broadcast shows ENABLE only when Enable is checked, and shows DISABLE when
				// neither option is checked. The connection mode above likewise falls back to
				// MANUAL when Auto is not checked.
				if (broadcastEnableButton.isChecked())
					summaryBroadcastValue.setText("ENABLE");
				else
					summaryBroadcastValue.setText("DISABLE");
				// The selected encryption position indexes ENCRYPTION_MODES directly; for example,
				// position 2 gives AES+TKIP. The spinner's adapter was built from this array in
				// the same order. This value is filled whatever authentication type is chosen,
				// including Disabled.
				summaryEncryptionValue.setText(ENCRYPTION_MODES[encryptionSpinner.getSelectedItemPosition()]);
			} else if (v == securityCancelButton) {
				((Activity)getContext()).finish();
			} else if (v == summaryBackButton) {
				animator.slideOutRight(buildSummaryPage());
				buildSummaryPage().setVisibility(View.GONE);
				localLinearLayout1 = buildSecurityPage();
				localLinearLayout1.setVisibility(View.VISIBLE);
				animator.slideInLeft(localLinearLayout1);
			} else if (v == summaryFinishButton) {
				// finishing disconnects the WiFi connection, so ask first
				new AlertDialog.Builder(getContext()).setMessage("This action will disconnect your WiFi connection.Do you still want to continue?").setPositiveButton("OK", new SubmitClickListener(this)).setNegativeButton("Cancel", new NoOpClickListener(this)).create().show();
			} else if (v == summaryCancelButton) {
				((Activity)getContext()).finish();
			}
		}
	}

}
