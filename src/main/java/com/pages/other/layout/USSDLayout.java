/*
 * Builds and drives a USSD screen made of a selector, a code input, two warnings, a result list
 * and cancel and send buttons, all created disabled or hidden. The constructor shows a wait dialog
 * and starts UssdRefreshTask on a new thread. The load methods make blocking HTTP GETs to XML
 * pages under MainActivity's base URL and store the answers in fields shared with the listener and
 * task classes. loadConnectStatus reads manualMode, which loadConnectMode sets, and on success
 * starts a once-a-second UssdPollTask that init cancels. Results reach the UI thread through
 * runOnUiThread tasks, and failures send a fail or auth-lost broadcast.
 */
package com.pages.other.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pages.other.utils.ScreenInfo;
import com.pages.other.utils.ViewFactory;
import com.pages.other.utils.WdgLinearLayout;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ConnectModeInfo;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.Updatable;
import com.sydalia.ui.MainActivity;
import com.zennora.set.TextSpinnerAdapter;
import com.xl.in.xlgo.R;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public class USSDLayout extends WdgLinearLayout implements Updatable {

	static int retryLimit = 8;

	/**
	 * Starting size only; the constructor replaces it before any view uses it.
	 */
	int textSize = 15;
	int warningColor = Color.RED;
	/**
	 * Opaque grey for result lines, while warning rows use warningColor.
	 */
	int normalTextColor = 0xff999999;

	EditText inputField;
	TextView hintView;
	Spinner selectSpinner;
	TextView networkWarningView;
	TextView notRightWarningView;
	LinearLayout resultContainer;
	Button cancelButton;
	Button sendButton;

	protected String statusText;
	String xmlUrl;

	/**
	 * Set together with xmlUrl by loadActionConfig from the device's action value.
	 */
	protected boolean answerMode = false;

	int pollCount = 0;
	/**
	 * Set by loadConnectStatus, and true only when netstatus is 9 while manualMode is true.
	 */
	boolean netReady = false;

	int selectedIndex = -1;
	String lastCode = null;
	boolean manualMode = false;

	public USSDLayout(Context _context) {
		super(_context);

		ScreenInfo info = ScreenInfo.getInstance(context);		
		// Replaces the default 15 with a size computed from it, a 25dp width and the sample
		// string. The spinner adapter and the warning rows then share that size.
		this.textSize = com.sydalia.ui.common.ViewFactory.fitTextSizeInWidth(getContext(), this.textSize, AppUtils.dpToPx(getContext(), 25), "---Admin From Wan:-----------Nonaktifkan--------Aktifkan-----");

		// Keeps the top area visible but hides all of its existing children, so only the panel
		// added below shows there.
		topLayout.setVisibility(View.VISIBLE);
		for(int i=0; i < topLayout.getChildCount(); i++) {
			View v = topLayout.getChildAt(i);
			v.setVisibility(View.GONE);
		}

		// Hides the second child of contentLayout's grandparent, which depends on the view tree
		// built by WdgLinearLayout.
		View v = (View)contentLayout.getParent().getParent();
		View v1 = ((ViewGroup)v).getChildAt(1);
		v1.setVisibility(View.GONE);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundResource(R.drawable.bg_shadow_layout_bottom);
		layout.setPadding(0, info.dp10, 0, info.dp8);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		topLayout.addView(layout, layoutParams);

		// The selector starts disabled, like the input field and both buttons below.
		selectSpinner = ViewFactory.addSpinner(layout, context.getString(R.string.ussd_select));
		String[] array = context.getResources().getStringArray(R.array.ussd_select_items);
		TextSpinnerAdapter adapter =new TextSpinnerAdapter(array, textSize, context);
		selectSpinner.setAdapter(adapter);
		selectSpinner.setEnabled(false);		

		inputField = ViewFactory.addInputField(layout, context.getString(R.string.ussd_input), 32, false);
		inputField.setEnabled(false);
		inputField.setHint("");
		v = (View)inputField.getParent();
		// The third child of the input's parent row is kept as hintView, so ViewFactory's row
		// layout must keep that position.
		hintView = (TextView)((ViewGroup)v).getChildAt(2);

		// Both warnings are created and then set to GONE, so they take no space until they are
		// shown.
		networkWarningView = addTextRow(layout, context.getString(R.string.ussd_warning_networknotwork));
		notRightWarningView = addTextRow(layout, context.getString(R.string.ussd_warning_networknotright));
		networkWarningView.setVisibility(View.GONE);
		notRightWarningView.setVisibility(View.GONE);

		// Result lines and dashed dividers from addResultText and addResultLine are appended here.
		resultContainer = new LinearLayout(context);
		resultContainer.setPadding(info.dp20, 0, info.dp20, info.dp10);
		resultContainer.setOrientation(LinearLayout.VERTICAL);
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);		
		layoutParams.topMargin = info.dp10;
		contentLayout.addView(resultContainer, layoutParams);

		cancelButton = ViewFactory.addButton(bottomLayout, 0, context.getString(R.string.cancel));
		// Each listener holds this layout so it can reach its fields and static helpers.
		cancelButton.setOnClickListener(new UssdClearClickListener(this));
		cancelButton.setEnabled(false);
		sendButton = ViewFactory.addButton(bottomLayout, info.dp10, context.getString(R.string.ussd_send));
		sendButton.setOnClickListener(new UssdSendClickListener(this));
		sendButton.setEnabled(false);

		selectSpinner.setOnItemSelectedListener(new UssdItemSelectedListener(this));

		context.getString(R.string.please_wait);
		DialogHelper.showWaitDialog(context);
		// The load methods block on network I/O, so this work runs on a separate thread.
		Thread t = new Thread(new UssdRefreshTask(this));
		t.start();
	}

	/**
	 * Adds a horizontally centred red text row at the fitted textSize and returns it, so its
	 * visibility can be toggled later.
	 */
	private TextView addTextRow(LinearLayout viewParent, String text) {
		ScreenInfo info = ScreenInfo.getInstance(context);
		TextView textView = new TextView(context);		
		textView.setTextSize(textSize);
		textView.setTextColor(warningColor);
		textView.setText(text);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		layoutParams.topMargin = info.dp10;
		viewParent.addView(textView, layoutParams);


		return textView;
	}

	/**
	 * INVISIBLE keeps the view's space in the layout, unlike hideView, which uses GONE.
	 */
	static void makeInvisible(View view) {
		view.setVisibility(View.INVISIBLE);
	}

	/**
	 * Shows the wait dialog on the caller's thread, then runs UssdCancelRequestTask on a new
	 * thread.
	 */
	static void runClearTask(USSDLayout layout) {
		Context context = layout.context;
		layout.context.getString(R.string.please_wait);
		DialogHelper.showWaitDialog(context);
		new Thread(new UssdCancelRequestTask(layout)).start();
	}

	/**
	 * Shows the wait dialog, then runs UssdSendRequestTask with the given code on a new thread.
	 */
	static void runSendTask(USSDLayout layout, String code) {
		Context context = layout.context;
		layout.context.getString(R.string.please_wait);
		DialogHelper.showWaitDialog(context);
		new Thread(new UssdSendRequestTask(layout, code)).start();
	}

	// Appends a result line, preceded by a dashed separator when requested
	static void addResultText(USSDLayout layout, String text, boolean withDivider) {
		ScreenInfo info = ScreenInfo.getInstance(layout.context);
		if (withDivider) {
			View divider = new View(layout.context);
			divider.setBackgroundResource(R.drawable.bg_dashed_andscape);
			// Draws the dashed background on a software layer, since hardware-accelerated drawing
			// may not render the dashes.
			divider.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, info.dashedLineHeight);
			layoutParams.topMargin = info.dp10;
			layout.resultContainer.addView(divider, layoutParams);
		}
		TextView textView = new TextView(layout.context);
		textView.setTextSize(15.0f);
		textView.setTextColor(layout.normalTextColor);
		textView.setText(text);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// A line that follows a divider gets dp10 of space, while a line continuing the previous
		// block gets dp2.
		if (!withDivider) {
			layoutParams.topMargin = info.dp2;
		} else {
			layoutParams.topMargin = info.dp10;
		}
		layout.resultContainer.addView(textView, layoutParams);
	}

	static void showView(View view) {
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * Works like addResultText without a divider, but uses a dp8 top margin.
	 */
	static void addResultLine(USSDLayout layout, String text) {
		ScreenInfo info = ScreenInfo.getInstance(layout.context);
		TextView textView = new TextView(layout.context);
		textView.setTextSize(15.0f);
		textView.setTextColor(layout.normalTextColor);
		textView.setText(text);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = info.dp8;
		layout.resultContainer.addView(textView, layoutParams);
	}

	/**
	 * The timer and its task are both kept so that init can cancel them.
	 */
	Timer pollTimer = null;
	TimerTask pollTask = null;
	private boolean timerRunning = false;

	/**
	 * timerRunning keeps a second call from stacking another timer. The first run is immediate,
	 * then it repeats every 1000 ms until init cancels it.
	 */
	final void startPolling() {
		if (!timerRunning){
			timerRunning = true;
			pollTimer =  new Timer();
			pollTask = new UssdPollTask(this);
			pollTimer.schedule(pollTask, 0, 1000);
		}
	}

	static void hideView(View view) {
		view.setVisibility(View.GONE);
	}

	static void loadConnectMode(USSDLayout layout) {
		// Adds a slash only when the base URL lacks one, so a base ending in "/" does not produce
		// a double slash.
		String url = MainActivity.getBaseUrl().endsWith("/") ? (MainActivity.getBaseUrl() + "mark_set_net.w.xml") : (MainActivity.getBaseUrl() + "/mark_set_net.w.xml");
		// Reset first, so any failure below leaves manualMode false.
		layout.manualMode = false;
		try {
			HttpGet get = AppUtils.createHttpGet(url);
			HttpResponse httpResponse = AppUtils.createHttpClient(8000).execute(get);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String text = EntityUtils.toString(httpResponse.getEntity());
				// A login page sends the auth-lost broadcast, but parsing still continues.
				if (AppUtils.isLoginPage(text)) {
					layout.sendAuthLostBroadcast();
				}
				new ConnectModeInfo();
				String mode = AppUtils.extractTagValue(text, "<mode>", "</mode>");
				Log.v("ADDC", "connectMode\u7f51\u7edc\u8fde\u63a5\u6a21\u5f0f\uff1a" + mode);
				// A missing or non-numeric mode throws NumberFormatException, which the catch
				// handles as a failure.
				layout.connectMode = Integer.valueOf(mode);
				// Mode 1 clears manualMode, and any other number, for example 0 or 2, sets it.
				if (layout.connectMode == 1) {
					layout.manualMode = false;
				} else {
					layout.manualMode = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			layout.sendFailBroadcast();
		}
	}

	/**
	 * Sent when a request comes back with a login page instead of data.
	 */
	final void sendAuthLostBroadcast() {
		Intent intent = new Intent();
		intent.setAction("com.sydalia.webserver.auth.lost");
		getContext().sendBroadcast(intent);
	}

	static void loadConnectStatus(USSDLayout layout) {
		// Stays true unless the request throws, returns a status other than 200, or lacks a
		// netstatus tag; polling starts only while it is true.
		boolean success = true;
		String url = MainActivity.getBaseUrl().endsWith("/") ? (MainActivity.getBaseUrl() + "mark_conn.w.xml") : (MainActivity.getBaseUrl() + "/mark_conn.w.xml");
		try {
			HttpGet get = AppUtils.createHttpGet(url);
			HttpResponse httpResponse = AppUtils.createHttpClient(8000).execute(get);
			if (httpResponse.getStatusLine().getStatusCode() != 200) {
				layout.sendFailBroadcast();
				success = false;
			} else {
				String text = EntityUtils.toString(httpResponse.getEntity());
				Log.v("ADDC", "\u8fde\u63a5\u65f6\u5019\uff1a" + text);
				if (AppUtils.isLoginPage(text)) {
					layout.sendAuthLostBroadcast();
				}
				// A reply without netstatus counts as a failure but sends no fail broadcast.
				if (text.indexOf("<netstatus>") != -1) {
					String status = AppUtils.extractTagValue(text, "<netstatus>", "</netstatus>");
					// Status 9 and 8 count only in manual mode. For example, status 9 with
					// manualMode false leaves netReady false.
					if (status.equals("9") && layout.manualMode) {
						layout.netReady = true;
					} else if (status.equals("8") && layout.manualMode) {
						layout.netReady = false;
						// This method sets netWarning but never clears it.
						layout.netWarning = true;
					} else {
						layout.netReady = false;
					}
				} else {
					success = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			layout.sendFailBroadcast();
			success = false;
		}
		// UssdStateTask is posted to the UI thread with the success flag whatever the outcome.
		// layout.context must be an Activity for that cast.
		if (success) {
			layout.startPolling();
		}
		((Activity) layout.context).runOnUiThread(new UssdStateTask(layout, success));
	}

	/**
	 * Sent when a request fails or returns a status other than 200.
	 */
	final void sendFailBroadcast() {
		Intent intent = new Intent();
		intent.setAction("com.sydalia.fail.get.data");
		getContext().sendBroadcast(intent);
	}

	/**
	 * Stops polling by cancelling both timer and task and clearing timerRunning, so a later
	 * startPolling can schedule a fresh timer.
	 */
	@Override
	public final void init() {
		if (pollTimer != null) {
			pollTimer.cancel();
			pollTimer = null;
		}
		if (pollTask != null) {
			pollTask.cancel();
			pollTask = null;
		}
		timerRunning = false;
	}

	/**
	 * Raw mode value last parsed by loadConnectMode; only the value 1 leaves manualMode false.
	 */
	int connectMode;

	boolean netWarning = false;

	/**
	 * Reads the action value and picks the USSD page. Action 1 selects answer mode with
	 * ussd_answer.xml, and any other value selects send mode with ussd_send.xml. UssdDisableTask
	 * is posted to the UI thread after every outcome.
	 */
	protected final void loadActionConfig() {
		String url = MainActivity.getBaseUrl().endsWith("/") ? (MainActivity.getBaseUrl() + "mark_set_action.w.xml") : (MainActivity.getBaseUrl() + "/mark_set_action.w.xml");
		HttpGet get = null;
		HttpClient client = null;
		try {
			get = AppUtils.createHttpGet(url);
			client = AppUtils.createHttpClient(8000);
			HttpResponse httpResponse = client.execute(get);
			StatusLine sl = httpResponse.getStatusLine();				
			if(sl.getStatusCode() == 200) {
				String text = EntityUtils.toString(httpResponse.getEntity());
				if(AppUtils.isLoginPage(text)){				
					sendAuthLostBroadcast();
				}
				// The reply text is replaced by the bare action value, for example "1".
				text = AppUtils.extractTagValue(text, "<action>", "</action>");
				if(text.equals("1")){
					answerMode = true;
					xmlUrl = MainActivity.getBaseUrl().endsWith("/") ? (MainActivity.getBaseUrl() + "wxml/ussd_answer.xml") : (MainActivity.getBaseUrl() + "/wxml/ussd_answer.xml");
				}else{
					answerMode = false;
					xmlUrl = MainActivity.getBaseUrl().endsWith("/") ? (MainActivity.getBaseUrl() + "wxml/ussd_send.xml") : (MainActivity.getBaseUrl() + "/wxml/ussd_send.xml");
				}
			}else{
				// On a status other than 200 or an exception, answerMode and xmlUrl keep their
				// previous values.
				sendFailBroadcast();
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendFailBroadcast();
		} 

		((Activity)context).runOnUiThread(new UssdDisableTask(this));
	}
}
