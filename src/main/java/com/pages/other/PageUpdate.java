/*
 * Shows a firmware-update page with the current and new version, a release note, and check, cancel
 * and download buttons. A Timer runs StatePollTask every second, and UpdateReceiver is registered
 * for the update-announcement broadcast. requestFotaOp posts one named operation flag to the
 * fota_op endpoint and passes the reply tags to ProgressUpdateTask on the UI thread. The static
 * helpers fill version text from JSON, switch between the two button sets, and show the download,
 * installing, install-error and reboot dialogs. A screen wake lock is taken when such a dialog is
 * created; completeUpdate or init releases it, and init also tears down the receiver and timer.
 */
package com.pages.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pages.other.utils.ScreenInfo;
import com.pages.other.utils.ViewFactory;
import com.pages.other.utils.WdgDialogDownInstall;
import com.pages.other.utils.WdgDialogInfoOly;
import com.pages.other.utils.WdgLinearLayout;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.Main.Updatable;
import com.xl.in.xlgo.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PageUpdate extends WdgLinearLayout implements Updatable {

	/**
	 * Set to true once showCurrentVersion has filled the current-version line.
	 */
	boolean updateInfoShown = false;
	boolean checking = false;

	Button checkButton;
	Button cancelButton;
	Button downloadButton;

	TextView currentVersionText;
	TextView newVersionText;
	TextView noteText;

	boolean visible = true;

	boolean downloading = false;
	boolean installing = false;

	boolean ready = true;
	boolean paused = false;
	/**
	 * Holds the version, size and date lines of the last new-version info; it is allocated on
	 * first use.
	 */
	String[] infoLines = null;
	int state;
	int progress;

	int battery;
	int batteryPercent;

	/**
	 * At most one download or install dialog exists at a time; the helpers either reuse it or
	 * dismiss and replace it.
	 */
	WdgDialogDownInstall downloadDialog = null;
	WdgDialogInfoOly rebootDialog;

	int retryCount = 0;
	int errorCount = 0;
	/**
	 * Keeps the first release version seen; the reboot dialog message uses it.
	 */
	String releaseVersion = null;
	private Timer timer;
	private TimerTask timerTask;
	boolean enabled;

	private PowerManager.WakeLock wakeLock;
	private UpdateReceiver updateReceiver;

	int paddingLarge;
	int paddingMedium;
	int paddingSmall;

	public PageUpdate(Context context) {
		super(context);
		// Orientation 1 stacks the page vertically.
		setOrientation(1);

		enabled = true;
		state = 0;
		progress = 0;
		updateInfoShown = false;
		visible = true;
		checking = false;

		ScreenInfo screenInfo = ScreenInfo.getInstance(context);

		LinearLayout layout1 = new LinearLayout(context);
		layout1.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params;

		showCenteredView(layout1);

		currentVersionText = ViewFactory.createStyledTextView(context, "", 0);
		params = new LinearLayout.LayoutParams(-1, -2);
		layout1.addView(currentVersionText, params);

		newVersionText = ViewFactory.createStyledTextView(context, "", 1);
		params = new LinearLayout.LayoutParams(-1, -2);
		layout1.addView(newVersionText, params);

		noteText = ViewFactory.createStyledTextView(context, "", 2);
		params = new LinearLayout.LayoutParams(-1, -2);
		params.topMargin = screenInfo.dp10;
		params.leftMargin = screenInfo.dp20;
		params.rightMargin = screenInfo.dp20;
		// The note goes into the inherited contentLayout, with margins, not into layout1 with the
		// version lines.
		contentLayout.addView(noteText, params);

		checkButton = ViewFactory.addDefaultButton(bottomLayout,
				context.getString(R.string.fota_checkversion));
		cancelButton = ViewFactory.addDefaultButton(bottomLayout,
				context.getString(R.string.fota_cancel));
		downloadButton = ViewFactory.addButton(bottomLayout,
				screenInfo.dp5,
				context.getString(R.string.fota_download));

		checkButton
				.setOnClickListener(new CheckClickListener(this));

		cancelButton.setOnClickListener(new UncheckClickListener(
				this));

		downloadButton
				.setOnClickListener(new DownloadClickListener(this));

		// The starting state shows only the check button plus the default note.
		showInitialButtons();

		timer = new Timer();
		timerTask = new StatePollTask(this);

		// The first poll runs at once and then every 1000 ms on the Timer's own thread, so its UI
		// changes must go through runOnUi.
		timer.schedule(timerTask, 0L, 1000L);

		updateReceiver = new UpdateReceiver();
		// This registration stays active until init unregisters it.
		context.registerReceiver(updateReceiver, new IntentFilter(UpdateReceiver.ACTION));
	}

	static void postToUi(PageUpdate page, Runnable runnable) {
		page.runOnUi(runnable);
	}

	/**
	 * Expects a JSON object with a current_version string. A parse error or a missing key is only
	 * logged and leaves the view unchanged.
	 */
	static void showCurrentVersion(PageUpdate page, String json) {
		try {
			JSONObject object = new JSONObject(json);
			String versionText = new StringBuilder(String.valueOf(page.context
					.getString(R.string.fota_info_currentversion)))
					.append((String) object.get("current_version")).toString();
			int textSize = com.sydalia.ui.common.ViewFactory.fitTextSizeInWidth(page.getContext(), 18,
					AppUtils.dpToPx(page.getContext(),
							(float) (page.paddingLarge + page.paddingMedium)),
					versionText);
			page.currentVersionText.setTextSize(textSize);
			page.currentVersionText.setText(versionText);
			page.currentVersionText.setVisibility(View.VISIBLE);
			page.updateInfoShown = true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requires context to be an Activity; this is how timer and network threads reach the UI.
	 */
	void runOnUi(Runnable runnable) {
		((Activity) context).runOnUiThread(runnable);
	}

	private static void showViews(View... paramArrayOfView) {
		for (int j = 0; j < paramArrayOfView.length; j++) {
			paramArrayOfView[j].setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Resets the page to its check-only state: check button visible, the version, cancel and
	 * download views gone, and the default update note shown.
	 */
	private void showInitialButtons() {
		showViews(checkButton);
		hideViews(newVersionText, cancelButton, downloadButton);
		noteText.setText(context.getString(R.string.update_str));
	}

	static void resetButtons(PageUpdate page) {
		page.showInitialButtons();
	}

	/**
	 * release_version, size, date and release_note must all be present. A missing key aborts with
	 * a logged JSONException, after which infoLines may already hold the new lines while the views
	 * still show the old text.
	 */
	static void showNewVersionInfo(PageUpdate page, String json) {
		try {
			JSONObject object = new JSONObject(json);
			String version = (String) object.get("release_version");
			String size = (String) object.get("size");
			String date = (String) object.get("date");
			if (page.releaseVersion == null) {
				page.releaseVersion = version;
			}
			// size in bytes, shown in MB with two decimals
			float sizeMb = (int) (Integer.valueOf(size).intValue() * 1.0F
					/ 1024.0F / 1024.0F * 100.0F) / 100.0F;
			// Removes the ".000" and "Z" parts and turns "T" into a space, so a timestamp reads as
			// date then time.
			String dateText = date.replace(".000", "").replace("Z", "")
					.replace("T", " ");
			String versionLine = new StringBuilder(String.valueOf(page.context
					.getString(R.string.fota_info_newversion))).append(" ")
					.append(version).toString();
			String sizeLine = new StringBuilder(String.valueOf(page.context
					.getString(R.string.fota_info_size))).append(" ")
					.append(sizeMb).toString();
			String dateLine = new StringBuilder(String.valueOf(page.context
					.getString(R.string.fota_info_date))).append(" ")
					.append(dateText).toString();
			if (page.infoLines == null) {
				page.infoLines = new String[3];
			}
			page.infoLines[0] = versionLine;
			page.infoLines[1] = sizeLine;
			page.infoLines[2] = dateLine;
			String longer;
			// The longest of the three lines sets the text size. A tie between version and size
			// picks size, and a tie with date picks date.
			if (versionLine.length() > sizeLine.length()) {
				longer = versionLine;
			} else {
				longer = sizeLine;
			}
			String longest = longer.length() <= dateLine.length() ? dateLine
					: longer;
			int textSize = com.sydalia.ui.common.ViewFactory.fitTextSizeInWidth(page.getContext(), 18,
					AppUtils.dpToPx(page.getContext(),
							(float) (page.paddingLarge + page.paddingMedium + page.paddingSmall)),
					longest);
			page.newVersionText.setTextSize(textSize);
			String info = new StringBuilder(String.valueOf(versionLine))
					.append("\n").append(sizeLine).append("M\n")
					.append(dateLine).toString();
			String note = ((String) object.get("release_note")).replace(
					"\r\n", "\n");
			page.newVersionText.setText(info);
			page.noteText.setText(note);
			showViews(page.newVersionText);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	static void logVerbose(String message) {
		Log.v("AC", message);
	}

	/**
	 * GONE rather than INVISIBLE, so hidden buttons free their space in the bottom bar.
	 */
	private static void hideViews(View... paramArrayOfView) {
		for (int j = 0; j < paramArrayOfView.length; j++) {
			paramArrayOfView[j].setVisibility(View.GONE);
		}
	}

	/**
	 * The lock is created only when none is held, and it is not reference counted, so repeated
	 * calls never stack and one release frees it.
	 */
	final void acquireWakeLock() {
		if (wakeLock == null) {
			wakeLock = ((PowerManager)context
					.getSystemService("power"))
					.newWakeLock(6, "waitLock");
			wakeLock.setReferenceCounted(false);
			wakeLock.acquire();
		}
	}

	/**
	 * The update cycle has ended (called on the poll timer's thread): the screen may dim again, and
	 * the reboot prompt is posted to the UI thread.
	 */
	final void completeUpdate() {
		if (wakeLock != null) {
			if (wakeLock.isHeld()) {
				wakeLock.release();
			}
			wakeLock = null;
		}
		runOnUi(new ShowDownloadDialogTask((StatePollTask) timerTask));
	}

	static void clearDownloadDialog(PageUpdate page) {
		page.downloadDialog = null;
	}

	static void logDebug(String debug) {
		Log.v("ADDC", debug);
	}

	/**
	 * The first call creates the dialog and takes the wake lock; later calls only reset its title,
	 * tip and downloading state.
	 */
	static void showDownloadDialog(PageUpdate page) {
		if (page.downloadDialog == null) {
			page.downloadDialog = new WdgDialogDownInstall(page.context);
			page.downloadDialog.setCancelable(false);
			page.downloadDialog.setCallback(new PageDialogCallback(page));
			page.acquireWakeLock();
			page.downloadDialog.setTitle(page.context
					.getString(R.string.fota_downloadpackage));
			page.downloadDialog.setTip(page.context
					.getString(R.string.download_str));
			page.downloadDialog.showDownloading();
			page.downloadDialog.show();
		} else {
			page.downloadDialog.setTitle(page.context
					.getString(R.string.fota_downloadpackage));
			page.downloadDialog.setTip(page.context
					.getString(R.string.download_str));
			page.downloadDialog.showDownloading();
		}
	}

	/**
	 * Any existing dialog is dismissed first, so a fresh dialog with InstallDialogCallback is
	 * built each time.
	 */
	static void showInstallErrorDialog(PageUpdate page) {
		if (page.downloadDialog != null) {
			page.downloadDialog.dismiss();
			page.downloadDialog = null;
		}
		if (page.downloadDialog == null) {
			page.downloadDialog = new WdgDialogDownInstall(page.context);
			page.downloadDialog.setCancelable(false);
			page.downloadDialog.showInstallError();
			page.downloadDialog.setTitle(page.context
					.getString(R.string.fota_installpackage));
			page.downloadDialog.setTip(page.context
					.getString(R.string.fota_error_install));
			page.downloadDialog.setCallback(new InstallDialogCallback(page));
			page.acquireWakeLock();
			page.downloadDialog.show();
		} else {
			page.downloadDialog.showInstallError();
			page.downloadDialog.setTitle(page.context
					.getString(R.string.fota_installpackage));
			page.downloadDialog.setTip(page.context
					.getString(R.string.fota_error_install));
			page.downloadDialog.setCallback(new InstallCancelDialogCallback(page));
		}
	}

	/**
	 * As with the error dialog, any old dialog is dismissed first, so a new installing dialog and
	 * wake lock request follow.
	 */
	static void showInstallingDialog(PageUpdate page) {
		if (page.downloadDialog != null) {
			page.downloadDialog.dismiss();
			page.downloadDialog = null;
		}
		if (page.downloadDialog == null) {
			page.downloadDialog = new WdgDialogDownInstall(page.context);
			page.downloadDialog.setCancelable(false);
			page.downloadDialog.setTitle(page.context
					.getString(R.string.fota_installpackage));
			page.downloadDialog.setTip(page.context
					.getString(R.string.install_str));
			page.downloadDialog.showInstalling();
			page.acquireWakeLock();
			page.downloadDialog.show();
		} else {
			page.downloadDialog.setTitle(page.context
					.getString(R.string.fota_installpackage));
			page.downloadDialog.setTip(page.context
					.getString(R.string.install_str));
			page.downloadDialog.showInstalling();
		}
	}

	// Reads the battery level and state from the device title page
	static void queryBatteryState(PageUpdate page) {
		// Joins the base URL and the page name with exactly one slash, whether or not the base
		// ends in one.
		String url = MainActivity.getBaseUrl().endsWith("/")
				? new StringBuilder(String.valueOf(MainActivity.getBaseUrl()))
						.append("mark_title.w.xml").toString()
				: new StringBuilder(String.valueOf(MainActivity.getBaseUrl()))
						.append("/mark_title.w.xml").toString();
		try {
			HttpGet get = AppUtils.createHttpGet(url);
			HttpClient client = AppUtils.createHttpClient(8000);
			HttpResponse response = client.execute(get);
			if (response.getStatusLine().getStatusCode() == 200) {
				String result = EntityUtils.toString(response.getEntity());
				// The battery fields are updated only when all six tags are present. Network or
				// parse errors are only logged, and the fields keep their previous values.
				if (result.indexOf("<batt_p>") != -1
						&& result.indexOf("<batt>") != -1
						&& result.indexOf("<login>") != -1
						&& result.indexOf("<onex>") != -1
						&& result.indexOf("<pin>") != -1
						&& result.indexOf("<sd_st>") != -1) {
					String batteryText = AppUtils.extractTagValue(result,
							"<batt>", "</batt>");
					String batteryPercentText = AppUtils.extractTagValue(
							result, "<batt_p>", "</batt_p>");
					page.battery = AppUtils.parseIntOrDefault(batteryText, 0);
					page.batteryPercent = AppUtils.parseIntOrDefault(
							batteryPercentText, 0);
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new dialog on each call. The message is the reboot text, then releaseVersion, then
	 * the tail text.
	 */
	static void showRebootDialog(PageUpdate page) {
		page.rebootDialog = new WdgDialogInfoOly(page.context);
		page.rebootDialog.setCancelable(false);
		page.rebootDialog.setTitleText(page.context
				.getString(R.string.fota_dialog_titlereboot));
		page.rebootDialog.setMessage2(new StringBuilder(String
				.valueOf(page.context.getResources().getString(
						R.string.fota_dialog_rebootmsg)))
				.append(page.releaseVersion).append("\n")
				.append(page.context.getResources().getString(
						R.string.fota_dialog_rebootmsgtail)).toString());
		page.rebootDialog.setListeners(new RebootDialogCallback(page));
		page.rebootDialog.show();
	}

	/**
	 * Switches to the download state: cancel and download buttons shown, check button gone.
	 */
	static void showDownloadButtons(PageUpdate page) {
		showViews(page.cancelButton, page.downloadButton);
		hideViews(page.checkButton);
	}

	/**
	 * Acts as teardown: it releases the wake lock, unregisters the receiver and cancels the poll
	 * timer. Because the fields are nulled, it must run at most once.
	 */
	@Override
	public final void init() {
		if (wakeLock != null) {
			if (wakeLock.isHeld()) {
				wakeLock.release();
			}
			wakeLock = null;
		}

		context.unregisterReceiver(updateReceiver);
		timerTask.cancel();
		timer.cancel();
		timerTask = null;
		timer = null;
	}

	/**
	 * Posts the form op=1 with an 8 second timeout and blocks on the network, so it must be called
	 * off the UI thread. The extracted reply values are passed to ProgressUpdateTask together with
	 * op.
	 */
	public final void requestFotaOp(String op) {
		String url;
		if (MainActivity.getBaseUrl().endsWith("/")) {
			url = new StringBuilder(String.valueOf(MainActivity.getBaseUrl()))
					.append("wxml/fota_op.xml").toString();
		} else {
			url = new StringBuilder(String.valueOf(MainActivity.getBaseUrl()))
					.append("/wxml/fota_op.xml").toString();
		}

		logDebug("url = " + url + "\nvalue = " + op);
		try {
			HttpPost post = AppUtils.createHttpPost(url);
			List pairs = new ArrayList();

			pairs.add(new BasicNameValuePair(op, "1"));
			post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
			HttpClient client = AppUtils.createHttpClient(8000);
			HttpResponse response = client.execute(post);

			// A non-200 reply does nothing and sends no failure broadcast; only an exception
			// broadcasts fail-get-data.
			if (response.getStatusLine().getStatusCode() == 200) {
				String result = EntityUtils.toString(response.getEntity());
				logDebug("检测操作结果result = " + result);

				String currVer = AppUtils.extractTagValue(result,
						"<curr_ver>", "</curr_ver>");
				AppUtils.extractTagValue(result,
						"<check>", "</check>");
				String uncheckResult = AppUtils.extractTagValue(result,
						"<uncheck>", "</uncheck>");
				String checkInfo = AppUtils.extractTagValue(result,
						"<note>", "</note>");
				String download = AppUtils.extractTagValue(result,
						"<download>", "</download>");
				String downloadPause = AppUtils.extractTagValue(result,
						"<download_pause>",
						"</download_pause>");

				String downloadResume = AppUtils.extractTagValue(result,
						"<download_resume>", "</download_resume>");
				String cancelDownload = AppUtils.extractTagValue(result,
						"<cancel_dl>", "</cancel_dl>");
				AppUtils.extractTagValue(result,
						"<install>", "</install>");
				AppUtils.extractTagValue(result,
						"<cancel_install>", "</cancel_install>");
				AppUtils.extractTagValue(result,
						"<reboot>", "</reboot>");

				// 设置进度更改相关
				runOnUi(new ProgressUpdateTask(this, currVer,
						uncheckResult, checkInfo, download, downloadPause,
						downloadResume, cancelDownload, op));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Intent intent = new Intent();
			intent.setAction("com.sydalia.fail.get.data");
			getContext().sendBroadcast(intent);
		}

		// ready is set back to true after every attempt, whether it succeeded, failed or got a
		// non-200 reply.
		ready = true;
	}
}
