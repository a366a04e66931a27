/*
 * Builds a mobile-connection status screen and keeps it updated through a background poll. A
 * centred status block holds signal, network-type and connection-status rows. Below it are a
 * hidden dial/hang-up row, two usage statistic panels, a warning hint and a clear-history button.
 * The constructor ends by starting a worker thread running TrafficPollTask, and init() and
 * onDone() both interrupt it. Static helpers let the poll and request tasks post UI changes
 * through AppUtils.runOnUi. onClick turns dialState and the product model into a button label, a
 * dialTracker entry and a ConnectRequestTask thread.
 */
package com.zennora.set;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pages.other.utils.ScreenInfo;
import com.pages.other.utils.ViewFactory;
import com.pages.other.utils.WdgLinearLayout;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.ProductModel;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.Main.ActionBarHelper;
import com.sydalia.ui.Main.ColorButton;
import com.sydalia.ui.Main.Updatable;
import com.sydalia.ui.style.Theme;
import com.sydalia.ui.style.Vendor;
import com.xl.in.xlgo.R;

public class SetMobileLayout extends WdgLinearLayout implements View.OnClickListener, ActionBarHelper, Updatable, Callback {
	/**
	 * Cached for the process; the first call builds a bare instance through the private
	 * constructor, which skips every view, string and thread set up by the public one.
	 */
	static String canonicalClassName = null;

	// Builds a bare instance only to read the canonical class name.
	public static String getClassName(Context context) {
		if (canonicalClassName==null) {
			canonicalClassName = new SetMobileLayout(context, (byte) 0).getClass().getCanonicalName();
		}
		return canonicalClassName;
	}
	
	/**
	 * The byte marker only gives this constructor its own signature; nothing is built here, so
	 * getClassName never starts a poll thread.
	 */
	private SetMobileLayout(Context context, byte marker) {
		super(context);
	}

	public SetMobileLayout(Context context) {
		super(context);
		
		setOrientation(LinearLayout.VERTICAL);
		
		// These label fields are static, so each new instance overwrites the shared strings with
		// its own context's resources.
		connectionStateNames = new String[] {
			context.getResources().getString(R.string.w_connected),
			context.getResources().getString(R.string.w_disconnected),
			context.getResources().getString(R.string.w_connecting),
			context.getResources().getString(R.string.w_tearingdown),
			context.getResources().getString(R.string.w_dormant),
		};
		netStatusNames = context.getResources().getStringArray(R.array.connection_item_netstatus);
		connectLabel = context.getResources().getString(R.string.w_connect);
		connectingLabel = context.getResources().getString(R.string.w_connecting);
		disconnectingLabel = context.getResources().getString(R.string.w_disconnecting);
		disconnectLabel = context.getResources().getString(R.string.w_disconnect);

		ScreenInfo sinfo = ScreenInfo.getInstance(this.context);
		LinearLayout statusLayout = new LinearLayout(this.context);
		statusLayout.setOrientation(LinearLayout.VERTICAL);
		// statusLayout is handed over while still empty; rows added to it later still show because
		// the same view object is filled in afterwards.
		showCenteredView(statusLayout);
		
		// Row 1
		{
			View itemContainer = ViewFactory.addLabelImageRow(statusLayout, this.context.getString(R.string.connection_signallevel));
			// The row's image and text are found by the fixed ids 201 and 202 inside the container
			// returned by ViewFactory.addLabelImageRow.
			signalIcon = (ImageView) itemContainer.findViewById(201);
			signalText = (TextView) itemContainer.findViewById(202);
		}
		
		// Row 2
		networkTypeView = ViewFactory.addRightAlignedValueRow(statusLayout, this.context.getString(R.string.connection_networktype));
		
		// Row 3
		connectionStatusView = ViewFactory.addRightAlignedValueRow(statusLayout, this.context.getString(R.string.connection_connectionstatus));
		
		{
			// This row goes into contentLayout, not statusLayout, and starts GONE; its
			// LinearLayout parent is kept in dialHangRow so status updates can show or hide the
			// whole row.
			dialHangButton = ViewFactory.addLabelButtonRow(contentLayout, this.context.getString(R.string.connection_dialhang));
			dialHangButton.setText(this.context.getString(R.string.connection_dialhang_connect));
			dialHangRow = (LinearLayout) dialHangButton.getParent();
			dialHangRow.setVisibility(View.GONE);
			dialHangButton.setOnClickListener(new DialClickListener(this));
			dialHangButton.getParent();
		}

		LinearLayout.LayoutParams itemLayoutParams;
		
		// Each panel gets its own LayoutParams object, because a view keeps a reference to the
		// params it is added with and a shared object would make both panels share margins.
		currentUsageLayout = new StatisticLayout(this.context);
		currentUsageLayout.setPadding(sinfo.dp10, sinfo.dp10, sinfo.dp15, sinfo.dp10);
		itemLayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
		);
		itemLayoutParams.topMargin = sinfo.dp10;
		itemLayoutParams.leftMargin = sinfo.dp10;
		itemLayoutParams.rightMargin = sinfo.dp10;
		contentLayout.addView(currentUsageLayout, itemLayoutParams);
		currentUsageLayout.setStatusText(this.context.getString(R.string.connection_currentusage));
		
		totalUsageLayout = new StatisticLayout(this.context);
		// The total panel differs from the current one only in its 5 px-unit right padding and its
		// smaller top margin (dp5 instead of dp10).
		totalUsageLayout.setPadding(sinfo.dp10, sinfo.dp10, sinfo.dp5, sinfo.dp10);
		itemLayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
		);
		itemLayoutParams.topMargin = sinfo.dp5;
		itemLayoutParams.leftMargin = sinfo.dp10;
		itemLayoutParams.rightMargin = sinfo.dp10;
		contentLayout.addView(totalUsageLayout, itemLayoutParams);
		totalUsageLayout.setStatusText(this.context.getString(R.string.connection_totalusage));
		
		// Warning text
		ViewFactory.addHintText(contentLayout, this.context.getString(R.string.connection_warning));

		clearHistoryButton = ViewFactory.addButton(
			bottomLayout, 0, this.context.getString(R.string.connection_clearhistory)
		);
		clearHistoryButton.setOnClickListener(new ClearHistoryListener(this));

		// Network name row
		int namePadding = AppUtils.dpToPx(getContext(), 10.0F);
		// The label width is the 10-unit padding from AppUtils.dpToPx times labelWidthUnits (20),
		// so a padding of 20 px gives labels 400 px wide and lines up the value column.
		LinearLayout nameRow = new LinearLayout(getContext());
		nameRow.setPadding(namePadding, namePadding, namePadding, namePadding);
		nameRow.setGravity(Gravity.CENTER_VERTICAL);
		networkNameLabel = new TextView(getContext());
		networkNameLabel.getPaint().setFakeBoldText(true);
		networkNameLabel.setText("Network Name:");
		applyTextStyle(networkNameLabel);
		networkNameLabel.setLayoutParams(new LinearLayout.LayoutParams(namePadding * labelWidthUnits, LinearLayout.LayoutParams.WRAP_CONTENT));
		nameRow.addView(networkNameLabel);
		networkNameValue = new TextView(getContext());
		applyTextStyle(networkNameValue);
		nameRow.addView(networkNameValue);

		// Sent row
		int sentPadding = AppUtils.dpToPx(getContext(), 10.0F);
		LinearLayout sentRow = new LinearLayout(getContext());
		// Vertical padding is half the horizontal value: with 20 px sides, top and bottom get 10
		// px each.
		sentRow.setPadding(sentPadding, sentPadding / 2, sentPadding, sentPadding / 2);
		sentRow.setGravity(Gravity.CENTER_VERTICAL);
		sentLabel = new TextView(getContext());
		sentLabel.getPaint().setFakeBoldText(true);
		sentLabel.setText(RouterConfig.getStringRes(getContext(), R.string.connection_sent) + ":");
		sentLabel.setTextSize(15.0F);
		sentLabel.setLayoutParams(new LinearLayout.LayoutParams(sentPadding * labelWidthUnits, LinearLayout.LayoutParams.WRAP_CONTENT));
		sentRow.addView(sentLabel);
		sentValue = new TextView(getContext());
		// Initial text shown until a value is written into this view.
		sentValue.setText("0.00 byte");
		sentValue.setTextSize(15.0F);
		sentRow.addView(sentValue);

		// Received row
		int receivedPadding = AppUtils.dpToPx(getContext(), 10.0F);
		LinearLayout receivedRow = new LinearLayout(getContext());
		receivedRow.setPadding(receivedPadding, receivedPadding / 2, receivedPadding, receivedPadding / 2);
		receivedRow.setGravity(Gravity.CENTER_VERTICAL);
		receivedLabel = new TextView(getContext());
		receivedLabel.getPaint().setFakeBoldText(true);
		receivedLabel.setText(RouterConfig.getStringRes(getContext(), R.string.connection_received) + ":");
		receivedLabel.setTextSize(15.0F);
		receivedLabel.setLayoutParams(new LinearLayout.LayoutParams(receivedPadding * labelWidthUnits, LinearLayout.LayoutParams.WRAP_CONTENT));
		receivedRow.addView(receivedLabel);
		receivedValue = new TextView(getContext());
		receivedValue.setText("0.00 byte");
		receivedValue.setTextSize(15.0F);
		receivedRow.addView(receivedValue);

		// Duration row
		int durationPadding = AppUtils.dpToPx(getContext(), 10.0F);
		LinearLayout durationRow = new LinearLayout(getContext());
		durationRow.setPadding(durationPadding, durationPadding / 2, durationPadding, durationPadding / 2);
		durationRow.setGravity(Gravity.CENTER_VERTICAL);
		durationLabel = new TextView(getContext());
		durationLabel.getPaint().setFakeBoldText(true);
		durationLabel.setText(RouterConfig.getStringRes(getContext(), R.string.connection_currentduring));
		durationLabel.setTextSize(15.0F);
		durationLabel.setLayoutParams(new LinearLayout.LayoutParams(durationPadding * labelWidthUnits, LinearLayout.LayoutParams.WRAP_CONTENT));
		durationRow.addView(durationLabel);
		durationValue = new TextView(getContext());
		durationValue.setText("00:00:00");
		durationValue.setTextSize(15.0F);
		durationRow.addView(durationValue);

		// Wi-Fi user count row
		int userPadding = AppUtils.dpToPx(getContext(), 10.0F);
		LinearLayout userRow = new LinearLayout(getContext());
		userRow.setPadding(userPadding, userPadding / 2, userPadding, userPadding / 2);
		userRow.setGravity(Gravity.CENTER_VERTICAL);
		userCountLabel = new TextView(getContext());
		userCountLabel.getPaint().setFakeBoldText(true);
		userCountLabel.setText(RouterConfig.getStringRes(getContext(), R.string.connection_currentwifiuser));
		userCountLabel.setTextSize(15.0F);
		userCountLabel.setLayoutParams(new LinearLayout.LayoutParams(userPadding * labelWidthUnits, LinearLayout.LayoutParams.WRAP_CONTENT));
		userRow.addView(userCountLabel);
		userCountValue = new TextView(getContext());
		userCountValue.setText("1");
		userCountValue.setTextSize(15.0F);
		userRow.addView(userCountValue);

		// All five extra rows are built for every brand, but they are attached only when
		// Theme.brand is neither of these two vendor values. For those two vendors the fields
		// point at views that are never displayed.
		if (Theme.brand != Vendor.HAIER_SMARTFREN_METRO && Theme.brand != Vendor.COMMON1_HAIER_SMART) {
			statusLayout.addView(nameRow);
			statusLayout.addView(sentRow);
			statusLayout.addView(receivedRow);
			statusLayout.addView(durationRow);
			statusLayout.addView(userRow);
		}
		
		// Started last, after every field above is assigned, so the poll task never sees a
		// half-built layout.
		worker = new Thread(new TrafficPollTask(this));
		worker.start();
	}

	private void applyTextStyle(TextView view) {
		view.setTextColor(Color.BLACK);
		view.setTextSize(textSize);
		view.setGravity(Gravity.LEFT);
	}

	/**
	 * The wait dialog goes up on the calling thread before ClearTimestampTask runs on its own
	 * thread.
	 */
	static void startClearHistory(SetMobileLayout layout) {
		Context context = layout.getContext();
		layout.getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialog(context);
		new Thread(new ClearTimestampTask(layout)).start();
	}

	/**
	 * Called by the poll thread before its first request: no dial state is known yet, so the dial
	 * row stays hidden until a status arrives.
	 */
	static void resetStatus(SetMobileLayout layout) {
		AppUtils.runOnUi(layout.getContext(), new StatusResetRunnable(layout));
	}

	/**
	 * A poll failed or its reply lacked the status tags: any wait dialog is closed and the status
	 * row says so. Polling goes on.
	 */
	static void showError(SetMobileLayout layout) {
		AppUtils.runOnUi(layout.getContext(), new PollErrorRunnable(layout));
	}

	/**
	 * Gives helper tasks in the package a way to raise the package-private flag.
	 */
	static void setPenaltySync(SetMobileLayout layout) {
		layout.flagPenaltySync = true;
	}

	/**
	 * Sends a broadcast with only this action string and no extras, so any receiver registered for
	 * that action is notified.
	 */
	static void notifyAuthLost(SetMobileLayout layout) {
		Intent intent = new Intent();
		intent.setAction("com.sydalia.webserver.auth.lost");
		layout.getContext().sendBroadcast(intent);
	}

	/**
	 * Stays -1 until a status is stored, which the click logic below treats as neither an ignored
	 * nor a disconnect state.
	 */
	int dialState = -1;

	@Override
	public void onClick(View v) {
		
		// Clearing history needs confirmation; the positive button's ConfirmClickListener3 handles
		// the actual clear.
		if (v == clearHistoryView) {
			new AlertDialog.Builder(getContext())
				.setMessage(RouterConfig.getStringRes(getContext(), R.string.connection_clearhistory_warning))
				.setPositiveButton(R.string.connection_clearhistory_ok, new ConfirmClickListener3(this))
				.setNegativeButton(R.string.connection_clearhistory_cancel, new CancelClickListener2(this)).create()
				.show();
		} else if (v == dialButtonView) {
			// Clicks are ignored while dialState is 6 or 7 on the LTE model, or 2 or 3 on others,
			// so no second request starts from those states.
			if (AppUtils.environment == ProductModel.prod_LTE) {
				if (dialState == 6 || dialState == 7) {
					return;
				}
			} else {
				if (dialState == 2 || dialState == 3) {
					return;
				}
			}

			if (AppUtils.environment == ProductModel.prod_LTE) {
				// Example: on LTE with dialState 3 the label becomes disconnectingLabel and
				// dialTracker records disconnecting with the current uptime. With dialState -1 it
				// takes the dialing branch instead.
				if (dialState == 1 || dialState == 3 || dialState == 5 || dialState == 9) {
					dialButtonView.setText(SetMobileLayout.disconnectingLabel);
					dialTracker.action = DialAction.disconnecting;
					dialTracker.startTime = SystemClock.uptimeMillis();
				} else if (dialState != 6) {
					dialButtonView.setText(SetMobileLayout.connectingLabel);
					dialTracker.action = DialAction.dialing;
					dialTracker.startTime = SystemClock.uptimeMillis();
				}
			} else {
				// Outside LTE only state 1 gets the connecting label and every other state,
				// including -1, gets the disconnecting one. dialTracker is not updated on this
				// path.
				if (dialState == 1) {
					dialButtonView.setText(SetMobileLayout.connectingLabel);
				} else {
					dialButtonView.setText(SetMobileLayout.disconnectingLabel);
				}
			}
			
			// Every click that gets past the early returns starts a request thread, keeping
			// network work off the UI thread.
			new Thread(new ConnectRequestTask(this)).start();
		}			
	}
	
	public static String netStatusNames[] = null;
	public static String connectLabel = null;
	public static String connectingLabel = null;
	public static String disconnectingLabel = null;
	public static String disconnectLabel = null;
	public static int labelWidthUnits = 20;

	public static String connectionStateNames[] = null;

	/**
	 * Six icons, indexed by a signal level from 0 to 5.
	 */
	public static final int[] signalIconIds = { R.drawable.iv_signal0, R.drawable.iv_signal1, R.drawable.iv_signal2, R.drawable.iv_signal3, R.drawable.iv_signal4, R.drawable.iv_signal5 };
	
	/**
	 * Static, so every instance shares one poll interval in milliseconds.
	 */
	public static long refreshIntervalMs = 4000;

	int textSize = 15;
	/**
	 * The start times stored here come from SystemClock.uptimeMillis, which wall-clock changes do
	 * not move.
	 */
	DialStatus dialTracker = new DialStatus(this);
	private int pollCount = 0;

	TextView networkNameLabel, networkNameValue;
	TextView signalText, networkTypeView, connectionStatusView, durationValue, userCountValue, sentLabel, sentValue, receivedLabel, receivedValue, durationLabel, userCountLabel;
	ImageView signalIcon;
	Button dialHangButton;
	LinearLayout dialHangRow;
	Button clearHistoryButton;
	StatisticLayout currentUsageLayout, totalUsageLayout;

	ColorButton dialButtonView;
	ColorButton clearHistoryView;
	public Thread worker;
	
	/**
	 * Set once a dial or hang-up request was accepted; the next settled status closes the wait
	 * dialog and clears it.
	 */
	boolean waitDialogShowing = false;
	boolean flagPenaltySync = false;
	boolean flagLatestKnownConnected = false;

	@Override
	public final void init() {
		// Interrupts the poll thread started in the constructor, exactly as onDone does.
		worker.interrupt();
	}

	@Override
	public final void attachActionBar(ActionBar bar) {
		bar.setTitle(RouterConfig.getStringRes(getContext(), R.string.leftmenu_connection));
	}
	
	@Override
	public final Drawable getToolbarIcon() {
		// This screen supplies no toolbar icon.
		return null;
	}

	@Override
	public final void onDone() {
		worker.interrupt();
	}
}
