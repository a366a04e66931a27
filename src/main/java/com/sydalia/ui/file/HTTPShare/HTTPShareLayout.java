/*
 * Builds a vertical login form with URL, user name and password fields above one button, prefilled
 * from the http_share preferences. In config mode the button only saves the three fields and
 * finishes the hosting Activity. Otherwise it checks connectivity and the URL, saves the fields,
 * shows a blocking wait dialog and starts a LoginRunnable thread. That thread calls login() and
 * hands the result to LoginResultRunnable on the UI thread. login() leaves the server's check code
 * in checkResult, and the result runnable reads it to pick its failure message. The context must
 * be an Activity, because it is cast for finish() and runOnUiThread().
 */
package com.sydalia.ui.file.HTTPShare;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.ProductModel;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.style.ZallaVel;
import com.sydalia.ui.style.ModelType;
import com.sydalia.ui.style.Theme;
import com.sydalia.ui.style.Vendor;
import com.xl.in.xlgo.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HTTPShareLayout extends LinearLayout implements View.OnClickListener {
    Context context;
    EditText urlField;
    EditText userField;
    EditText passwordField;
    Button loginButton;
    /**
     * Decides the button label in initViews() and the click behaviour, so it must be set before
     * initViews() runs.
     */
    boolean configMode = false;
    /**
     * Holds the last <check> value parsed by login() and stays null until a login response has
     * been read. LoginResultRunnable reads it to build the failure toast.
     */
    String checkResult;

    public HTTPShareLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public HTTPShareLayout(Context context, boolean configMode) {
        super(context);
        this.context = context;
        // Set before initViews() because the button text depends on it.
        this.configMode = configMode;
        initViews();
    }

    private void initViews() {
        // 1 is vertical orientation. Likewise, -1 and -2 in the layout params below mean
        // MATCH_PARENT and WRAP_CONTENT, and -1 as a text color is opaque white.
        setOrientation(1);
        int drawableSize = AppUtils.dpToPx(this.context, 20.0f);
        LinearLayout urlLayout = new LinearLayout(this.context);
        urlLayout.setLayoutParams(new LayoutParams(-1, -2));
        addView(urlLayout);
        TextView label = new TextView(this.context);
        label.setTextColor(-1);
        SpannableString content = new SpannableString(this.context.getString(R.string.httpshare_url));
        // Style 2 is italic, and flag 34 is SPAN_EXCLUSIVE_INCLUSIVE, covering the whole label.
        content.setSpan(new StyleSpan(2), 0, content.length(), 34);
        label.setTextSize(14.0f);
        label.setText(content);
        urlLayout.addView(label);
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        this.urlField = (EditText) layoutInflater.inflate(R.layout.white_round_edit, null);
        this.urlField.setTextColor(-1);
        this.urlField.setTextSize(15.0f);
        AppUtils.setIpKeyListener(this.urlField);
        this.urlField.setHintTextColor(-3618616);
        this.urlField.setHint(RouterConfig.getStringRes(this.context, R.string.httpshare_urlihit));
        this.urlField.setText("http://");
        this.urlField.setSingleLine(true);
        this.urlField.setSelection(7);
        LayoutParams urlGroupParams = new LayoutParams(-1, -2);
        urlGroupParams.bottomMargin = 8;
        this.urlField.setLayoutParams(urlGroupParams);
        urlLayout.addView(this.urlField);
        LinearLayout userGroup = new LinearLayout(this.context);
        LayoutParams usernameGroupParams = new LayoutParams(-1, -2);
        usernameGroupParams.setMargins(0, 0, 0, AppUtils.dpToPx(this.context, 5.0f));
        userGroup.setLayoutParams(usernameGroupParams);
        this.userField = (EditText) layoutInflater.inflate(R.layout.white_round_edit, null);
        this.userField.setLayoutParams(new LayoutParams(-1, -2));
        this.userField.setSingleLine(true);
        AppUtils.setIpKeyListener(this.userField);
        this.userField.setTextColor(-1);
        this.userField.setBackgroundResource(R.drawable.round_edit);
        this.userField.setHintTextColor(-3618616);
        Drawable userIcon = this.context.getResources().getDrawable(R.drawable.user);
        userIcon.setBounds(0, 0, drawableSize, drawableSize);
        this.userField.setCompoundDrawables(userIcon, null, null, null);
        this.userField.setHint(this.context.getResources().getString(R.string.httpshare_usernameihit));
        userGroup.addView(this.userField);
        addView(userGroup);
        LinearLayout passwordGroup = new LinearLayout(this.context);
        LayoutParams passwordGroupParams = new LayoutParams(-1, -2);
        passwordGroupParams.setMargins(0, 0, 0, AppUtils.dpToPx(this.context, 5.0f));
        passwordGroup.setLayoutParams(passwordGroupParams);
        this.passwordField = (EditText) layoutInflater.inflate(R.layout.white_round_edit, null);
        this.passwordField.setLayoutParams(new LayoutParams(-1, -2));
        this.passwordField.setSingleLine(true);
        this.passwordField.setTextColor(-1);
        // 129 is the text class combined with the password variation, which masks the input.
        this.passwordField.setInputType(129);
        this.passwordField.setBackgroundResource(R.drawable.round_edit);
        this.passwordField.setHintTextColor(-3618616);
        this.passwordField.setHint(this.context.getResources().getString(R.string.httpshare_passwordihit));
        Drawable keyIcon = this.context.getResources().getDrawable(R.drawable.key);
        keyIcon.setBounds(0, 0, drawableSize, drawableSize);
        this.passwordField.setCompoundDrawables(keyIcon, null, null, null);
        passwordGroup.addView(this.passwordField);
        addView(passwordGroup);
        LinearLayout loginLayout = new LinearLayout(this.context);
        // 8388613 is Gravity.END, so the button sits at the end side of its row.
        loginLayout.setGravity(8388613);
        loginLayout.setLayoutParams(new LayoutParams(-1, -2));
        this.loginButton = new Button(this.context);
        // Config mode shows the confirm label. Otherwise the label depends on the brand.
        if (this.configMode) {
            this.loginButton.setText(this.context.getResources().getString(R.string.confirm));
        } else if (Theme.brand == Vendor.HAIER_SMARTFREN_METRO) {
            this.loginButton.setText(this.context.getResources().getString(R.string.httpshare_login));
        } else {
            this.loginButton.setText(this.context.getResources().getString(R.string.login_log));
        }
        this.loginButton.setOnClickListener(this);
        this.loginButton.setTextSize(14.0f);
        this.loginButton.setTextColor(-1);
        AppUtils.setMatchWidthWrapHeight(this.loginButton);
        loginLayout.addView(this.loginButton);
        addView(loginLayout);
        SharedPreferences prefs = getContext().getSharedPreferences(HttpShareLoginAct.PREF_NAME, 0);
        String urlHis = prefs.getString(HttpShareLoginAct.KEY_URL, "");
        String usernamenHis = prefs.getString(HttpShareLoginAct.KEY_USER, "");
        String passwordHis = prefs.getString(HttpShareLoginAct.KEY_PASSWORD, "");
        if (!urlHis.startsWith("http://")) {
            urlHis = "http://" + urlHis;
        }
        this.urlField.setText(urlHis);
        this.userField.setText(usernamenHis);
        this.passwordField.setText(passwordHis);
    }

    /**
     * Runs on the LoginRunnable worker thread and blocks on two HTTP requests. It returns true
     * only when the second request's <check> value is "3". The first request probes
     * mark_status_PC.w.xml on MainActivity's base URL, not on baseUrl. The probe sets the local
     * login flag only when it returns 200 with a <desc> tag, and a failed probe does not stop the
     * login attempt.
     */
    final boolean login(String baseUrl) {
        HttpResponse response;
        boolean login = false;
        try {
            response = AppUtils.createHttpClient(8000).execute(AppUtils.createHttpGet(new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("mark_status_PC.w.xml").toString()));
            if (response.getStatusLine().getStatusCode() == 200 && AppUtils.extractTagValue(EntityUtils.toString(response.getEntity()), "<desc>", "</desc>") != null) {
                login = true;
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        String pass = this.passwordField.getText().toString();
        // The password is lowercased only when the probe succeeded and the model type matches, so
        // it is hashed exactly as typed on every other path.
        if (login && ZallaVel.modelType == ModelType.TIME_HAIER_SMARTFREN_9X07_START) {
            pass = pass.toLowerCase(Locale.getDefault());
        }
        // Only the MD5 hex of the password is sent, never the plain text.
        String md5 = AppUtils.md5Hex(new StringBuilder(String.valueOf("")).append(pass).toString());
        if (md5 == null) {
            return false;
        }
        boolean isLteModel = false;
        if (AppUtils.environment == ProductModel.prod_LTE) {
            isLteModel = true;
        }
        // LTE builds put the endpoint under "wxml/", matching the prefix the file loaders use for
        // listings.
        if (isLteModel) {
            baseUrl = new StringBuilder(String.valueOf(baseUrl)).append("wxml/rlogin.xml").toString();
        } else {
            baseUrl = new StringBuilder(String.valueOf(baseUrl)).append("rlogin.xml").toString();
        }
        try {
            HttpPost post = AppUtils.createHttpPost(baseUrl);
            List params = new ArrayList();
            // Form fields are rand (empty), Name (the user field text) and password (the hash),
            // sent UTF-8 encoded.
            params.add(new BasicNameValuePair("rand", ""));
            params.add(new BasicNameValuePair("Name", this.userField.getText().toString()));
            params.add(new BasicNameValuePair("password", md5));
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            response = AppUtils.createDefaultHttpClient().execute(post);
            if (response.getStatusLine().getStatusCode() != 200) {
                return false;
            }
            // Stored in the field before the comparison, so a failure result is still available to
            // LoginResultRunnable. Any exception here returns false through the catch below.
            this.checkResult = AppUtils.extractTagValue(EntityUtils.toString(response.getEntity(), "UTF-8"), "<check>", "</check>");
            return this.checkResult.equals("3");
        } catch (Exception e3) {
            e3.printStackTrace();
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        boolean isAvailable = false;
        // Config mode sends nothing, so the connectivity check is skipped.
        if (this.configMode) {
            isAvailable = true;
        } else {
            try {
                // getActiveNetworkInfo() returns null when no network is active. The resulting
                // exception is swallowed, leaving isAvailable false and showing the toast.
                isAvailable = ((ConnectivityManager) this.context.getSystemService("connectivity")).getActiveNetworkInfo().isAvailable();
            } catch (Exception e) {
            }
        }
        if (!isAvailable) {
            Toast.makeText(this.context, RouterConfig.getStringRes(this.context, R.string.networknotavailable), Toast.LENGTH_SHORT).show();
            return;
        }
        String url = this.urlField.getText().toString();
        isAvailable = !url.isEmpty() && url.length() != 7 && url.startsWith("http://");
        if (!isAvailable) {
            Toast.makeText(this.context, RouterConfig.getStringRes(this.context, R.string.httpshare_urlinvalid), Toast.LENGTH_SHORT).show();
        }
        if (isAvailable) {
            SharedPreferences.Editor editor;
            if (this.configMode) {
                // commit() writes synchronously, so the values are saved before the Activity
                // finishes.
                editor = getContext().getSharedPreferences(HttpShareLoginAct.PREF_NAME, 0).edit();
                editor.putString(HttpShareLoginAct.KEY_URL, this.urlField.getText().toString());
                editor.putString(HttpShareLoginAct.KEY_USER, this.userField.getText().toString());
                editor.putString(HttpShareLoginAct.KEY_PASSWORD, this.passwordField.getText().toString());
                editor.commit();
                ((Activity) getContext()).finish();
                return;
            }
            // The fields are saved before the login attempt, so they are kept even when the login
            // fails.
            editor = getContext().getSharedPreferences(HttpShareLoginAct.PREF_NAME, 0).edit();
            editor.putString(HttpShareLoginAct.KEY_URL, this.urlField.getText().toString());
            editor.putString(HttpShareLoginAct.KEY_USER, this.userField.getText().toString());
            editor.putString(HttpShareLoginAct.KEY_PASSWORD, this.passwordField.getText().toString());
            editor.commit();
            Context context = this.context;
            this.context.getString(R.string.please_wait);
            // LoginResultRunnable dismisses this dialog through DialogHelper.dismissAll() once the
            // login ends, on both success and failure.
            DialogHelper.showWaitDialogBlocking(context);
            // The network requests in login() have to run off the UI thread, so they run in this
            // new thread.
            new Thread(new LoginRunnable(this)).start();
        }
    }
}
