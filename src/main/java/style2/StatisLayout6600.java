/*
 * Shows a statistics screen with current and total volume panels, a notice, a clear-history button
 * and a history list, stacked vertically in that order. The constructor builds the views and
 * starts a MarkTsPoller thread kept in refreshThread, which init interrupts. showStatistics pulls
 * tagged values out of a response string into the panels and the history list. Tapping the button
 * asks for confirmation; startRequest shows a blocking wait dialog and runs StatisClearTask on a
 * new thread, and postUpdate posts DataFailedToastRunnable through AppUtils.runOnUi.
 */
package style2;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.ColorButton;
import com.sydalia.ui.OccupyView;
import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.style.Theme;
import com.zennora.set.HistoryParser;
import com.zennora.set.StatisticLayout;
import com.zennora.set.StatusListView;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

public class StatisLayout6600 extends MTSCmnLayout_WithScroll implements View.OnClickListener {
	/**
	 * Passed to StatusListView as its starting items; showStatistics later assigns a new list to
	 * the adapter instead of filling this one.
	 */
	ArrayList historyItems = new ArrayList<>();
	ColorButton clearButton;
	StatusListView historyAdapter;
	int textSize = 15;

	StatisticLayout currentStats;

	StatisticLayout totalStats;

	LinearLayout rootLayout;

	/**
	 * Public so other code can reach the poller; init interrupts it, and interrupting a thread
	 * that has already finished has no effect.
	 */
	public Thread refreshThread;

	public StatisLayout6600(Context context) {
		super(context);
		int smallDP = AppUtils.dpToPx(context, 5);

		rootLayout = new LinearLayout(getContext());
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		addView(rootLayout);
		rootLayout.setPadding(smallDP, smallDP, smallDP, smallDP);

		currentStats = new StatisticLayout(context);
		rootLayout.addView(currentStats);
		currentStats.mainTextView.setText("Current Volume");

		// A spacer built with arguments 1 and 5 dp sits between the current and total panels.
		OccupyView device = new OccupyView(getContext(), 1, AppUtils.dpToPx(getContext(), 5));
		rootLayout.addView(device);

		totalStats = new StatisticLayout(context);
		rootLayout.addView(totalStats);
		totalStats.mainTextView.setText("Total Volume");

		TextView noticeView = new TextView(getContext());
		noticeView.setPadding(smallDP, smallDP, smallDP, smallDP);
		noticeView.setTextSize(13);
		noticeView.setTextColor(Color.BLACK);
		noticeView.setText(
				"Volume statistics provided here are approximate.For accurate statistics and details of charges refer to your bills.");
		AppUtils.setMatchWidthWrapHeight(noticeView);
		rootLayout.addView(noticeView);

		LinearLayout footLayout = new LinearLayout(getContext());
		footLayout.setPadding(smallDP, 0, smallDP, smallDP);
		footLayout.setGravity(Gravity.RIGHT);
		AppUtils.setMatchWidthWrapHeight(footLayout);
		{
			clearButton = Theme.createButton(getContext());
			clearButton.setTextColor(0xffffffff);
			clearButton.setTextSize(textSize);
			clearButton.setText("CLEAR HISTORY");
			clearButton.setOnClickListener(this);
			footLayout.addView(clearButton);
		}
		rootLayout.addView(footLayout);

		// The history list is added last, so it appears below the clear button.
		historyAdapter = new StatusListView(getContext(), historyItems);
		rootLayout.addView(historyAdapter);

		refreshThread = new Thread(new MarkTsPoller(this));
		refreshThread.start();
	}

	/**
	 * Shows the blocking wait dialog before StatisClearTask starts, so the screen stays blocked
	 * while the clear request runs.
	 */
	static void startRequest(StatisLayout6600 layout) {
		Context dialogContext = layout.getContext();
		layout.getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(dialogContext);
		new Thread(new StatisClearTask(layout)).start();
	}

	// Parses the statistics response and shows its values; stops at the first missing tag.
	static void showStatistics(StatisLayout6600 layout, String response) {
		// Every tag is read through the same ContextHolder, whose name field holds the response.
		// The history list is parsed from cursor.name and refreshed only when all eight tags are
		// found.
		ContextHolder cursor = new ContextHolder();
		cursor.name = response;
		String tx = AppUtils.extractBetween(cursor, "<tx>", "</tx>");
		if (tx != null) {
			layout.currentStats.uploadView.setText(tx);
			String rx = AppUtils.extractBetween(cursor, "<rx>", "</rx>");
			// rx is shown without a null check and does not gate the rest of the chain; only tx
			// and the later tags do.
			layout.currentStats.downloadView.setText(rx);
			String all = AppUtils.extractBetween(cursor, "<all>", "</all>");
			if (all != null) {
				layout.currentStats.totalView.setText(all);
				String activeTime = AppUtils.extractBetween(cursor, "<active_time>", "</active_time>");
				if (activeTime != null) {
					layout.currentStats.durationView.setText(activeTime);
					String totalTx = AppUtils.extractBetween(cursor, "<t_tx>", "</t_tx>");
					if (totalTx != null) {
						layout.totalStats.uploadView.setText(totalTx);
						String totalRx = AppUtils.extractBetween(cursor, "<t_rx>", "</t_rx>");
						if (totalRx != null) {
							layout.totalStats.downloadView.setText(totalRx);
							String totalAll = AppUtils.extractBetween(cursor, "<t_all>", "</t_all>");
							if (totalAll != null) {
								layout.totalStats.totalView.setText(totalAll);
								String totalActiveTime = AppUtils.extractBetween(cursor, "<t_active_time>",
										"</t_active_time>");
								if (totalActiveTime != null) {
									layout.totalStats.durationView.setText(totalActiveTime);
									ArrayList history = HistoryParser.parse(cursor.name);
									layout.historyAdapter.items = history;
									layout.historyAdapter.refresh();
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * This hands DataFailedToastRunnable to the UI thread through runOnUi.
	 */
	static void postUpdate(StatisLayout6600 layout) {
		AppUtils.runOnUi(layout.getContext(), new DataFailedToastRunnable(layout));
	}

	@Override
	public final void init() {
		// init does nothing but interrupt the poller thread started by the constructor.
		refreshThread.interrupt();
	}

	@Override
	public final void attachActionBar(ActionBar actionBar) {
		actionBar.setTitle("STATISTICS");
	}

	@Override
	public void onClick(View v) {
		// Only the clear button is handled; confirming runs LayoutRetryClickListener and
		// cancelling runs LayoutNoopClickListener.
		if (v == clearButton) {
			new AlertDialog.Builder(getContext()).setMessage("Do you want to clear history record?")
					.setPositiveButton(R.string.confirm, new LayoutRetryClickListener(this))
					.setNegativeButton(R.string.cancel, new LayoutNoopClickListener(this)).create().show();
		}
	}
}
