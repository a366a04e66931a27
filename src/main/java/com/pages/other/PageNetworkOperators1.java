/*
 * Runs a network-operator settings page against the device's web server. A radio-button click
 * shows a blocking wait dialog and starts a background OperatorsUpdateTask with mode 1 to 4, and
 * sendOperatorSetting posts a roaming, mode, search or operator choice to the set-op endpoint.
 * After a search, the operator list is cleared and refilled page by page from the op-list
 * endpoint, with each <op> entry parsed into a map. Other replies go to OperatorsConnectResultTask
 * on the UI thread. The worker thread fills operatorList and connectedIndex, and the UI tasks read
 * them afterwards.
 */
package com.pages.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.MainActivity;
import com.xl.in.xlgo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class PageNetworkOperators1 implements OnClickListener {

	int paddingLarge;
	int paddingMedium;
	int paddingSmall;

	TextView statusText;
	Button refreshButton;
	LinearLayout listLayout;
	NetworkOperatorAdapter listAdapter;

	RadioButton searchRadio;
	RadioButton roamRadio;
	RadioButton registerRadio;
	RadioButton modeRadio;

	/**
	 * These URLs are built once, from the base URL at construction time; only setOpUrl and
	 * opListUrl are used in this class.
	 */
	String setPinUrl = MainActivity.getBaseUrl() + "mark_set_pin.w.xml";
	String connUrl = MainActivity.getBaseUrl() + "mark_conn.w.xml";
	String searchOpUrl = MainActivity.getBaseUrl() + "mark_search_op.w.xml";
	String setOpUrl = MainActivity.getBaseUrl() + "wxml/set_op.xml";
	String opListUrl = MainActivity.getBaseUrl() + "wxml/op_list.xml";

	boolean busy;
	boolean searchActive;
	boolean initialized;
	boolean retrying;
	String[] statusNames = null;
	String[] operatorLabels = null;
	String pinLockedText = null;
	String pukLockedText = null;
	String connectedText = null;
	List operatorList = null;
	int connectedIndex;

	ViewGroup container;

	Context context;
	int rowsPerPage = 8;
	int maxRows = 15;

	/**
	 * Reports a failed fetch by broadcasting the fail-get-data action and then queuing
	 * HideProgressTask on the UI thread, so it can be called from a worker thread. context must be
	 * an Activity.
	 */
	final void notifyDataFailure() {
		Intent intent = new Intent("com.sydalia.fail.get.data");
		context.sendBroadcast(intent);
		((Activity) context).runOnUiThread(new HideProgressTask(this));
	}

	public PageNetworkOperators1(Context context) {
		this.context = context;

		// The three paddings are converted from dp to px once, here.
		paddingLarge = AppUtils.dpToPx(context, 20.0F);
		paddingMedium = AppUtils.dpToPx(context, 10.0F);
		paddingSmall = AppUtils.dpToPx(context, 5.0F);

		// 状态数组
		statusNames = context.getResources().getStringArray(
				R.array.networkoperatorssetting_status);
		pinLockedText = context.getResources().getString(
				R.string.pinsetting_remainingofattempts_pinlocked);
		pukLockedText = context.getResources().getString(
				R.string.pinsetting_remainingofattempts_puklocked);
		connectedText = context.getResources().getString(
				R.string.network_operators_connected_str);

		initialized = true;
		searchActive = false;
		// -1 means no connected operator has been parsed yet; parseOperators overwrites it.
		connectedIndex = -1;
		retrying = false;

		operatorList = new ArrayList();

	}

	/**
	 * Position in listAdapter whose plmn is sent when the mode is 6.
	 */
	int selectedPosition;

	@Override
	public void onClick(View view) {
		// The returned string is discarded, so only the blocking wait dialog appears.
		context.getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(context);
		// The cast requires this listener to be attached only to RadioButtons; any other view
		// throws ClassCastException.
		RadioButton button = (RadioButton) view;
		// Only a button that is checked after the click sends a request, and ids 1 to 4 map
		// straight to modes 1 to 4. Any other id sends nothing, but the wait dialog stays shown.
		if (button.isChecked()) {
			if (button.getId() == 1) {
				setModeAndLoad(1);
			} else if (button.getId() == 2) {

				setModeAndLoad(2);
			} else if (button.getId() == 3) {

				setModeAndLoad(3);
			} else if (button.getId() == 4) {

				setModeAndLoad(4);
			}
		}
	}

	private void setModeAndLoad(int mode) {

		// Mode 1 hides the list and mode 2 shows it. INVISIBLE keeps the list's space in the
		// layout. Modes 3 and 4 leave visibility as it is.
		if (mode == 1) {
			listLayout.setVisibility(View.INVISIBLE);
		} else if (mode == 2) {
			listLayout.setVisibility(View.VISIBLE);
		}
		// Each call starts its own thread, so network work never runs on the UI thread.
		new Thread(new OperatorsUpdateTask(this, mode)).start();
	}

	public static final void show(View view) {
		view.setVisibility(View.VISIBLE);
	}

	static void applyAutoMode(PageNetworkOperators1 page) {
		page.setModeAndLoad(3);
	}

	// Posts the chosen roaming, mode, search or operator setting and handles the reply
	static void sendOperatorSetting(PageNetworkOperators1 page, int mode) {
		HttpPost httpPost = AppUtils.createHttpPost(page.setOpUrl);
		List nameValuePairs = new ArrayList();
		// Modes 1 and 2 send roam 0 or 1, modes 3 and 4 send mode 0 or 1, and mode 5 sends start=1
		// to begin a search. Mode 6 sends the plmn of the item at selectedPosition. Any other
		// value posts an empty form.
		if (mode == 1) {
			nameValuePairs.add(new BasicNameValuePair("roam", "0"));
		} else if (mode == 2) {
			nameValuePairs.add(new BasicNameValuePair("roam", "1"));
		} else if (mode == 3) {
			nameValuePairs.add(new BasicNameValuePair("mode", "0"));
		} else if (mode == 4) {
			nameValuePairs.add(new BasicNameValuePair("mode", "1"));
		} else if (mode == 5) {
			nameValuePairs.add(new BasicNameValuePair("start", "1"));
		} else if (mode == 6) {
			nameValuePairs.add(new BasicNameValuePair("plmn",
					(String) ((Map) page.listAdapter
							.getItem(page.selectedPosition)).get("plmn")));
		}
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
					"UTF-8"));
			HttpClient httpClient = AppUtils.createHttpClient(20000);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String responseText = EntityUtils.toString(
						httpResponse.getEntity(), "UTF-8");
				// A login page in place of the status XML means the session was lost. The
				// auth-lost broadcast is sent and the loading view is hidden.
				if (AppUtils.isLoginPage(responseText)) {
					Intent intent = new Intent();
					intent.setAction("com.sydalia.webserver.auth.lost");
					page.context.sendBroadcast(intent);
					((Activity) page.context)
							.runOnUiThread(new HideLoadingTask(page));
				} else if (responseText.indexOf("<roam>") != -1
						&& responseText.indexOf("<mode>") != -1
						&& responseText.indexOf("<search>") != -1
						&& responseText.indexOf("<register>") != -1) {
					// This point is reached only when the reply carries all four status tags; any
					// other 200 reply changes nothing here.
					String registerText = AppUtils.extractTagValue(
							responseText, "<register>", "</register>");
					// A search (mode 5) reloads the whole list from page 0 on this same thread.
					// Other modes hand the register value to the UI-thread task.
					if (mode == 5) {
						page.operatorList.clear();
						page.loadPage(0);
					} else {
						((Activity) page.context)
								.runOnUiThread(new OperatorsConnectResultTask(page,
										mode, registerText));
					}
				}
			} else {
				page.notifyDataFailure();
			}
		} catch (Exception exception) {
			// While retrying is set, a failed post still reloads the list from page 0 instead of
			// reporting a failure.
			if (page.retrying) {
				page.operatorList.clear();
				page.loadPage(0);
			} else {
				page.notifyDataFailure();
			}
		}
	}

	/**
	 * Each block must be comma separated with at least four fields: status, quoted name, an unused
	 * field, and plmn. Blocks containing '-' are skipped but still counted in opIndex. For
	 * example, the third block on page 1 reading 2,"Net",x,51011 yields name Net, choose 1 and
	 * plmn 51011, and sets connectedIndex to 1*10+2 = 12. Fewer fields or a non-numeric status
	 * throw, which loadPage turns into a failure.
	 */
	private void parseOperators(String xmlText, int page) {
		String[] opItems = xmlText.split("<op>");
		int opIndex = 0;
		// opItems[0] is the text before the first <op>; it usually has no </op>, so it is skipped
		// without advancing opIndex.
		for (int i = 0; i < opItems.length; i++) {
			if (opItems[i].indexOf("</op>") != -1) {
				String opBlock = opItems[i].substring(0,
						opItems[i].indexOf("</op>"));
				if (opBlock.indexOf("-") == -1) {
					Map opMap = new HashMap();
					String[] parts = opBlock.split(",");
					opMap.put("name", parts[1].replace("\"", ""));
					int statusCode = Integer.valueOf(parts[0]).intValue();
					if (statusCode == 2) {
						opMap.put("status", statusNames[statusCode]);
						opMap.put("choose", "1");
						connectedIndex = page * 10 + opIndex;
					} else {
						// Status codes outside 0..3 are shown as status 0; only code 2 marks the
						// connected operator.
						if ((statusCode < 0) || (statusCode > 3)) {
							statusCode = 0;
						}
						opMap.put("status", statusNames[statusCode]);
						opMap.put("choose", "0");
					}
					opMap.put("plmn", parts[3]);
					operatorList.add(opMap);
				}
				opIndex++;
			}
		}
	}

	/**
	 * An exception reports a failure and ends the load. <cnt> is the total count,
	 * at 10 per page. For example, with cnt 25, pages 0, 1 and 2 leave 25, 15 and 5 remaining, and
	 * page 2 triggers the refresh. Later pages load by recursion on this thread.
	 */
	private void loadPage(int pageIndex) {
		for (;;) {
			try {
				HttpPost httpPost = AppUtils.createHttpPost(opListUrl);
				List nameValuePairs = new ArrayList();

				nameValuePairs.add(new BasicNameValuePair("page", ""
						+ pageIndex));
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						"UTF-8"));
				HttpClient httpClient = AppUtils.createHttpClient(20000);
				HttpResponse httpResponse = httpClient.execute(httpPost);
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					String responseText = EntityUtils.toString(
							httpResponse.getEntity(), "UTF-8");
					String totalCountText = AppUtils.extractTagValue(
							responseText, "<cnt>", "</cnt>");
					// A missing or non-numeric <cnt> throws here, and the catch below reports a
					// failure.
					int totalCount = Integer.valueOf(totalCountText).intValue();
					int remaining = totalCount - pageIndex * 10;

					// The page is parsed before the remaining-count check, so the last page's
					// entries are already in operatorList when the refresh task runs.
					parseOperators(responseText, pageIndex);
					if (remaining <= 10) {
						((Activity) context)
								.runOnUiThread(new OperatorsRefreshTask(this));
					} else {
						pageIndex++;
						loadPage(pageIndex);
					}
				} else {
					notifyDataFailure();
				}
				return;
			} catch (Exception localException) {
				notifyDataFailure();
				return;
			}
		}
	}

	/**
	 * Uses INVISIBLE rather than GONE, so the view keeps its layout space.
	 */
	public static final void hide(View view) {
		view.setVisibility(View.INVISIBLE);
	}

	static void loadFirstPage(PageNetworkOperators1 page) {
		page.loadPage(0);
	}

	static void resetRetrying(PageNetworkOperators1 page) {
		// After this, a failed setting post reports a failure instead of reloading the list.
		page.retrying = false;
	}
}
