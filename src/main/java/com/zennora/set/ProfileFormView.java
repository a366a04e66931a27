/*
 * Builds a vertical APN profile form: a centred title, then an APN spinner and input fields for
 * profile name, user name, password and APN. Each is added through ViewFactory into an inner
 * content layout. The constructor also sets the shared static labelWidth from the measured width
 * of a fixed label string. setFieldsEnabled switches editing of the four text inputs on or off
 * together.
 */
package com.zennora.set;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pages.other.utils.ScreenInfo;
import com.pages.other.utils.ViewFactory;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.RouterConfig;
import com.xl.in.xlgo.R;

public final class ProfileFormView extends LinearLayout {
	int textSize = 15;
	/**
	 * Static, so every ProfileFormView and any other reader share one value, and each construction
	 * overwrites it.
	 */
	static public int labelWidth = 20;
    public TextSpinnerAdapter spinnerAdapter;
    public EditText apnInput;
    public EditText passwordInput;
    public EditText usernameInput;
    public EditText extraInput;
    public Spinner apnSpinner;
    public EditText profileNameInput;
    LinearLayout contentLayout;
    
    public ProfileFormView(Context context, int textSize) {
        super(context);
        this.textSize = textSize;
        // label width is measured from the longest label text
        Paint ptest = new Paint();
        ptest.setTypeface(Typeface.DEFAULT_BOLD);
		// Measured in pixels with a bold face at the form's text size converted from sp, which
		// matches the pixel units of the dp padding added next.
		ptest.setTextSize(AppUtils.spToPx(getContext(), (float) this.textSize));
		float temp = ptest.measureText("Nama Pengguna:");
		// The width plus 10dp, rounded by adding 0.5 before truncating: text of 150.3px with 10dp
		// at 20px gives (int)170.8 = 170.
		labelWidth = (int)(temp+AppUtils.dpToPx(getContext(), 10F)+0.5F);
        setOrientation(LinearLayout.VERTICAL);
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(-1, -1);
        // A top margin of dp5 separates the content from whatever sits above the form.
        lparams.setMargins(0, ScreenInfo.getInstance(context).dp5, 0, 0);
        contentLayout.setLayoutParams(lparams);
        addView(contentLayout);
		Context ctxt = getContext();
		ScreenInfo psi = ScreenInfo.getInstance(getContext());
		// The same limit of 32 is given to all four input fields.
		final int INPUT_MAX_WIDTH = 32;
		TextView tv = new TextView(getContext());
		tv.setTextSize(18F);
		tv.setTextColor(0xFF014DA1);
		tv.setText(getContext().getString(R.string.networksetting_profile));
		tv.setGravity(Gravity.CENTER);
		lparams = new LinearLayout.LayoutParams(-1, psi.dp35);
		contentLayout.addView(tv, lparams);
		apnSpinner = ViewFactory.addSpinner(contentLayout, ctxt.getString(R.string.networksetting_profile_apnlist));
		profileNameInput = ViewFactory.addInputField(contentLayout, ctxt.getString(R.string.networksetting_profile_profilename),
				INPUT_MAX_WIDTH, false);
		usernameInput = ViewFactory.addInputField(contentLayout, ctxt.getString(R.string.networksetting_profile_username),
				INPUT_MAX_WIDTH, false);
		passwordInput = ViewFactory.addInputField(contentLayout, ctxt.getString(R.string.networksetting_profile_password),
				INPUT_MAX_WIDTH, false);
		apnInput = ViewFactory.addInputField(contentLayout, ctxt.getString(R.string.networksetting_profile_apn),
				INPUT_MAX_WIDTH, false);
		// The APN field's hint reuses its label string rather than a separate hint string.
		profileNameInput.setHint(RouterConfig.getStringRes(getContext(), R.string.networksetting_profile_profilename_hint));
		usernameInput.setHint(RouterConfig.getStringRes(getContext(), R.string.networksetting_profile_username_hint));
		passwordInput.setHint(RouterConfig.getStringRes(getContext(), R.string.networksetting_profile_password_hint));
		apnInput.setHint(RouterConfig.getStringRes(getContext(), R.string.networksetting_profile_apn));
    }

    public final void setFieldsEnabled(boolean en) {
		// All four fields get the same fixed text colour whichever state is chosen.
		profileNameInput.setTextColor(0xff000000);
		usernameInput.setTextColor(0xff000000);
		passwordInput.setTextColor(0xff000000);
		apnInput.setTextColor(0xff000000);
        profileNameInput.setEnabled(en);
        usernameInput.setEnabled(en);
        passwordInput.setEnabled(en);
        apnInput.setEnabled(en);
    }
}
