/*
 * Polls the device's web interface about once a second and feeds the results to a MetroMainAct
 * through posted runnables, so UI work runs on the activity's handler thread. Each pass reads the
 * status page first; on success it also fetches the software version once and publishes traffic
 * figures, then reads the title page for battery, login, SIM and network fields. The first good
 * title read that finds msisdn null starts a phone-number lookup on its own thread, which
 * alternates proxy sends and reply reads. pause() and resumePolling() suspend and wake the loop
 * through lock.
 */
package zallaVel;

import android.os.Handler;
import android.os.SystemClock;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.style.ZallaVel;
import com.sydalia.ui.style.ModelType;
import com.sydalia.ui.style.Theme;
import com.sydalia.ui.style.Vendor;
import com.zennora.set.SettingCache;
import com.xl.in.xlgo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceStatusPoller extends Thread {
	public Object lock;
	/**
	 * Null means the version has not been read yet: fetchStatus fetches it on the next good status
	 * read, and the error runnables set it back to null.
	 */
	public String swVersion;

	/**
	 * The int status fields start at -1 and keep that value until a title read parses them.
	 * UpdateStatusRunnable reads them on the UI thread.
	 */
	int loginCode;
	int batteryValue;
	int batteryPercent;
	int onexState;
	int wifiState;
	int pinState;
	int netStatus;
	int sdStatus;
	int fotaStatus;
	int spareState;
	boolean fetchDone;
	private volatile boolean paused;

	MetroMainAct activity;

	public DeviceStatusPoller(MetroMainAct activity) {
		super();
		lock = new Object();
		fetchDone = false;
		swVersion = null;
		loginStatus = null;
		smsIndicator = null;
		networkMode = 0;
		operatorName = null;
		loginCode = -1;
		batteryValue = -1;
		batteryPercent = -1;
		onexState = -1;
		wifiState = -1;
		pinState = -1;
		netStatus = -1;
		sdStatus = -1;
		fotaStatus = -1;
		spareState = -1;
		this.activity = activity;
	}

	String msisdnRequestSample = "{\"opGetMSISDNbyICCIDRq\":{\"iccid\":\"89860000000000000000\",\"headerRq\":{\"TimestampIn\":\"2017-06-23T11:41:24\",\"channel\":\"Carrier.Client.Device\",\"requestId\":\"12345\"}}}";
	String msisdnResponseSample = "salkdnakcankjshdiqhiwuqhwqxasaawwe {\"opGetMSISDNbyICCIDRs\" : {\"headerRq\" : {\"TimestampOut\" : \"2016-07-02T11:50:32\",\"requestId\" : \"12345\"},\"status\" : \"true\",\"msisdn\" : \"6280000000000\"}}";

	/**
	 * Builds an opGetMSISDNbyICCIDRq object holding the ICCID, plus a headerRq with a fixed
	 * request id, a fixed channel and the local time written as date and time joined by 'T'.
	 * Returns null if JSON building throws, and postMsisdnRequest then sends nothing.
	 */
	private static String buildMsisdnRequest(String iccid) {
		String res = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.ENGLISH);
		try {
			JSONObject req = new JSONObject();
			JSONObject rq = new JSONObject();
			JSONObject head = new JSONObject();
			String tsi = sdf.format(new Date()).replace(" ", "T");
			head.put("TimestampIn", tsi);
			head.put("requestId", "12345");
			head.put("channel", "Carrier.Client.Device");
			rq.put("headerRq", head);
			rq.put("iccid", iccid);
			req.put("opGetMSISDNbyICCIDRq", rq);
			res = req.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Remaining send-and-read rounds for the current lookup. requestMsisdn sets it to 3 and
	 * MsisdnFetchRunnable counts it down.
	 */
	int retries = 3;

	/**
	 * Strips every space, then parses from the first '{', dropping any text before the JSON; with
	 * no '{' the substring call throws. If parsing fails, it scans for "msisdn":" and takes the
	 * text up to the next quote, so ..."msisdn":"123"}} gives 123. If that text is absent it
	 * throws IllegalStateException, which fetchMsisdn's catch turns into a failed attempt.
	 */
	private static String parseMsisdn(String src) {
		String msisdn = null;
		src = src.replace(" ", "");
		String jsonStr = src.substring(src.indexOf("{"));
		try {
			JSONObject json = new JSONObject(jsonStr);
			JSONObject rs = json.getJSONObject("opGetMSISDNbyICCIDRs");
			msisdn = rs.getString("msisdn");
		} catch (JSONException e) {
			e.printStackTrace();
			String findStr = "\"msisdn\":\"";
			int pos = jsonStr.indexOf(findStr);
			if (pos < 0) {
				throw new IllegalStateException(e);
			}
			String trim = jsonStr.substring(pos + findStr.length());
			pos = trim.indexOf("\"");
			msisdn = trim.substring(0, pos);
		}
		return msisdn;
	}

	/**
	 * loginStatus and smsIndicator hold raw tag text from the last good title read. networkMode is
	 * 1 for LTE, 2 for WCDMA and 0 for no service.
	 */
	String loginStatus = null;
	String smsIndicator = null;
	private String opMode;
	String operatorName = null;
	int networkMode = 0;

	/**
	 * Reads the status page with an 8 second timeout and returns true only for a 200 reply holding
	 * both net_type and netstatus. On failure: a 404 posts ShowErrorRunnable, other non-200 codes
	 * post nothing, a login page posts ShowNoNetRunnable, any other body posts
	 * ResetStaticRunnable, and an exception posts ShowFailureRunnable.
	 */
	private boolean fetchStatus() {
		long statusStart = SystemClock.uptimeMillis();
		boolean ok = false;
		try {
			String url = MainActivity.getBaseUrl()
					+ "simplifed_mark_m_status.w.xml";
			HttpGet httpGet = AppUtils.createHttpGet(url);
			HttpClient client = AppUtils.createHttpClient(8000);
			HttpResponse httpRes = client.execute(httpGet);
			StatusLine ret = httpRes.getStatusLine();
			int retCode = ret.getStatusCode();
			if (retCode != 200) {
				if (retCode == 404) {
					Handler handler = activity.getHandler();
					handler.post(new ShowErrorRunnable(this, statusStart));
				}
				return ok;
			}
			String retStr = EntityUtils.toString(httpRes.getEntity());
			if (retStr.indexOf("<net_type>") != -1
					&& retStr.indexOf("<netstatus>") != -1) {
				ok = true;
				// The about page is fetched only while swVersion is null. ShowVersionRunnable is
				// posted even when that read fails, and it then does nothing.
				if (swVersion == null) {
					String aboutUrl;
					if (MainActivity.getBaseUrl().endsWith("/")) {
						aboutUrl = MainActivity.getBaseUrl()
								+ "mark_about.w.xml";
					} else {
						aboutUrl = MainActivity.getBaseUrl()
								+ "/mark_about.w.xml";
					}
					try {
						HttpGet httpAbout = AppUtils
								.createHttpGet(aboutUrl);
						HttpClient aboutCli = AppUtils
								.createHttpClient(8000);
						HttpResponse aboutResp = aboutCli
								.execute(httpAbout);

						if (aboutResp.getStatusLine().getStatusCode() == 200) {
							String retStr1 = EntityUtils
									.toString(aboutResp.getEntity());
							swVersion = AppUtils.extractTagValue(retStr1,
									"<swver>", "</swver>");
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					Handler handler = activity.getHandler();
					handler.post(new ShowVersionRunnable(this));
				}
			} else {
				ok = false;
			}
			if (ok) {
				// For this brand, whether a desc tag is present picks between the two model types,
				// and this is checked again on every good status read.
				if (Theme.brand == Vendor.HAIER_SMARTFREN_METRO) {
					String found = AppUtils.extractTagValue(retStr, "<desc>",
							"</desc>");
					if (found != null) {
						ZallaVel.modelType = ModelType.TIME_HAIER_SMARTFREN_9X07_START;
					} else {
						ZallaVel.modelType = ModelType.TIME_HAIER_SMARTFREN_711;
					}
				}
				String tx = AppUtils.extractXmlTagValue(retStr, "tx");
				String rx = AppUtils.extractXmlTagValue(retStr, "rx");
				String all = AppUtils.extractXmlTagValue(retStr, "all");
				String rate = AppUtils
						.extractXmlTagValue(retStr, "active_time");

				String tTx = AppUtils.extractXmlTagValue(retStr, "t_tx");
				String tRx = AppUtils.extractXmlTagValue(retStr, "t_rx");
				String tAll = AppUtils.extractXmlTagValue(retStr, "t_all");
				String tRate = AppUtils.extractXmlTagValue(retStr,
						"t_active_time");
				String userCount = AppUtils
						.extractXmlTagValue(retStr, "user_cnt");

				Handler handler = activity.getHandler();
				handler.post(new BuildInfoRunnable(this, all, tx, rx, rate,
						tAll, tTx, tRx, tRate, userCount));
			} else {
				// A failed check that returned the login page is reported as no network. Anything
				// else only resumes the activity and keeps swVersion.
				if (AppUtils.isLoginPage(retStr)) {
					Handler handler = activity.getHandler();
					handler.post(new ShowNoNetRunnable(this, statusStart));
				} else {
					Handler handler = activity.getHandler();
					handler.post(new ResetStaticRunnable(this, statusStart));
				}
			}
		} catch (Exception e) {
			Handler handler = activity.getHandler();
			handler.post(new ShowFailureRunnable(this, statusStart));
			e.printStackTrace();
		}
		return ok;
	}

	/**
	 * Reads the ICCID from the about page with the default client. Returns null on a non-200 reply
	 * or any exception.
	 */
	private static String getIccid() {
		String url;
		String iccid = null;
		if (MainActivity.getBaseUrl().endsWith("/")) {
			url = MainActivity.getBaseUrl() + "mark_about.w.xml";
		} else {
			url = MainActivity.getBaseUrl() + "/" + "mark_about.w.xml";
		}
		try {
			HttpGet httpGet = AppUtils.createHttpGet(url);
			HttpClient client = AppUtils.createDefaultHttpClient();
			HttpResponse httpRes = client.execute(httpGet);
			StatusLine ret = httpRes.getStatusLine();
			int retCode = ret.getStatusCode();
			String retStr = EntityUtils.toString(httpRes.getEntity());
			if (retCode == 200) {
				iccid = AppUtils.extractTagValue(retStr, "<iccid>", "</iccid>");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iccid;
	}

	/**
	 * Null until a lookup ends. A failed lookup stores the unknown text, and UpdateStatusRunnable
	 * sets it back to null when a title read fails.
	 */
	String msisdn = null;
	/**
	 * Set by requestMsisdn and cleared by MsisdnFetchRunnable when it ends, so requestMsisdn
	 * starts one lookup thread at a time.
	 */
	boolean msisdnRequested = false;

	/**
	 * Reads the proxy's stored reply. Returns 1 and posts ShowMsisdnRunnable only for a 200 reply
	 * containing the opGetMSISDNbyICCIDRs marker, and 0 otherwise. If parseMsisdn throws, msisdn
	 * keeps its old value.
	 */
	final int fetchMsisdn() {
		String url;
		int ok = 0;
		if (MainActivity.getBaseUrl().endsWith("/")) {
			url = MainActivity.getBaseUrl() + "httpproxy/post_response";
		} else {
			url = MainActivity.getBaseUrl() + "/" + "httpproxy/post_response";
		}
		try {
			HttpGet httpGet = AppUtils.createHttpGet(url);
			HttpClient client = AppUtils.createDefaultHttpClient();
			HttpResponse httpRes = client.execute(httpGet);
			StatusLine ret = httpRes.getStatusLine();
			int retCode = ret.getStatusCode();
			String retStr = EntityUtils.toString(httpRes.getEntity());
			if (retCode == 200 && retStr.contains("opGetMSISDNbyICCIDRs")) {
				msisdn = parseMsisdn(retStr);
				ok = 1;
				Handler handler = activity.getHandler();
				handler.post(new ShowMsisdnRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ok;
	}

	// Hands the ICCID lookup to the device's HTTP proxy, which forwards it to the operator service.
	static int postMsisdnRequest() {
		// Returns 1 only when the ICCID was read, the request was built and the proxy answered
		// 200. The proxy's body is read and discarded, because fetchMsisdn collects the number
		// later.
		int ok = 0;
		String url;
		String iccid = getIccid();
		String reqStr = null;
		if (iccid != null) {
			reqStr = buildMsisdnRequest(iccid);
		}
		if (reqStr != null) {
			if (MainActivity.getBaseUrl().endsWith("/")) {
				url = MainActivity.getBaseUrl() + "wxml/proxy_post.xml";
			} else {
				url = MainActivity.getBaseUrl() + "/" + "wxml/proxy_post.xml";
			}
			try {
				HttpPost httpPost = AppUtils.createHttpPost(url);
				String postUrl = "https://service.example/BusinessServices/cpQueryManagement/";
				int timeout = 28;
				List<NameValuePair> formparams = new ArrayList<NameValuePair>();
				formparams.add(new BasicNameValuePair("url", postUrl));
				formparams.add(new BasicNameValuePair("data", reqStr));
				formparams
						.add(new BasicNameValuePair("timeout", Integer.toString(timeout)));
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
						formparams, "UTF-8");
				httpPost.setEntity(entity);
				HttpClient httpClient = AppUtils.createDefaultHttpClient();
				HttpResponse response = httpClient.execute(httpPost);
				EntityUtils.toString(response.getEntity(), "UTF-8");
				if (response.getStatusLine().getStatusCode() == 200) {
					ok = 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ok;
	}

	/**
	 * Takes effect at the top of the next loop pass, so a pass already running still finishes and
	 * posts its results.
	 */
	public final void pause() {
		paused = true;
	}

	/**
	 * Clearing the flag and notifying under lock pairs with the wait in run().
	 */
	public final void resumePolling() {
		synchronized (lock) {
			this.paused = false;
			lock.notify();
		}
	}

	/**
	 * Starts a lookup thread unless one is already running. The waiting text appears only when no
	 * number or the unknown text is held, so a known number stays visible while it is refreshed.
	 */
	public final void requestMsisdn() {
		if (!msisdnRequested) {
			msisdnRequested = true;
			if (msisdn == null
					|| msisdn.equals(activity.getString(R.string.w_unknown))) {
				Handler handler = activity.getHandler();
				handler.post(new ShowWaitingRunnable(this));
			}
			retries = 3;
			new Thread(new MsisdnFetchRunnable(this)).start();
		}
	}

	int attempts = 0;

	@Override
	public final void run() {
		int ok;
		// Each pass waits while paused, reads the status page, reads the title page if the status
		// was good, then sleeps out the rest of a 1000 ms period.
		while (!Thread.currentThread().isInterrupted()) {
			synchronized (this.lock) {
				if (paused) {
					try {
						this.lock.wait();
					} catch (InterruptedException e1) {
						e1.printStackTrace();
						// Restoring the flag makes the while test fail once this pass has
						// finished.
						Thread.currentThread().interrupt();
					}
				}
			}
			long statusStart = SystemClock.uptimeMillis();
			if (fetchStatus()) {
				SystemClock.uptimeMillis();
				// The default adds a slash and is replaced when the base URL already ends with
				// one, so the path never gets a double slash.
				String url = MainActivity.getBaseUrl() + "/" + "mark_title.w.xml";
				if (MainActivity.getBaseUrl().endsWith("/")) {
					url = MainActivity.getBaseUrl() + "mark_title.w.xml";
				}
				ok = 0;
				try {
					HttpGet httpGet = AppUtils.createHttpGet(url);
					HttpClient client = AppUtils.createHttpClient(8000);
					HttpResponse httpRes = client.execute(httpGet);
					StatusLine ret = httpRes.getStatusLine();
					int retCode = ret.getStatusCode();
					if (retCode == 200) {
						String retStr = EntityUtils.toString(httpRes.getEntity());
						if (retStr.indexOf("<batt_p>") != -1
								&& retStr.indexOf("<batt>") != -1
								&& retStr.indexOf("<login>") != -1
								&& retStr.indexOf("<onex>") != -1
								&& retStr.indexOf("<pin>") != -1
								&& retStr.indexOf("<sd_st>") != -1) {
							String batt = AppUtils.extractTagValue(retStr,
									"<batt>", "</batt>");
							String battP = AppUtils.extractTagValue(retStr,
									"<batt_p>", "</batt_p>");
							loginStatus = AppUtils.extractTagValue(retStr,
									"<login>", "</login>");
							String onex = AppUtils.extractTagValue(retStr,
									"<onex>", "</onex>");
							String wifi = AppUtils.extractTagValue(retStr,
									"<wifi>", "</wifi>");
							String pin = AppUtils.extractTagValue(retStr,
									"<pin>", "</pin>");
							operatorName = AppUtils.extractTagValue(retStr,
									"<cspn>", "</cspn>");
							AppUtils.extractTagValue(retStr,
									"<rate>", "</rate>");
							String netStatusStr = AppUtils.extractTagValue(
									retStr, "<netstatus>", "</netstatus>");
							String sdStatusStr = AppUtils.extractTagValue(
									retStr, "<sd_st>", "</sd_st>");
							String fotaStr = AppUtils.extractTagValue(retStr,
									"<fota>", "</fota>");
							smsIndicator = AppUtils.extractTagValue(retStr,
									"<sms_ind>", "</sms_ind>");
							opMode = AppUtils.extractTagValue(retStr,
									"<op_mode>", "</op_mode>");
							// The checks run in order, so text containing both LTE and WCDMA gives
							// 1. Text matching none of the three keeps the previous value.
							if (opMode == null) {
								// No <op_mode> tag keeps the previous networkMode.
							} else if (opMode.contains("LTE")) {
								networkMode = 1;
							} else if (opMode.contains("WCDMA")) {
								networkMode = 2;
							} else if (opMode.contains("NO SERVICE")) {
								networkMode = 0;
							}
							// The battery strings go to SettingCache first, and the ints are then
							// parsed from there. Every field gets -1 as its fallback.
							SettingCache.spare1 = batt;
							SettingCache.spare2 = battP;
							loginCode = AppUtils.parseIntOrDefault(loginStatus,
									-1);
							batteryValue = AppUtils.parseIntOrDefault(
									SettingCache.spare1, -1);
							batteryPercent = AppUtils.parseIntOrDefault(
									SettingCache.spare2, -1);
							onexState = AppUtils
									.parseIntOrDefault(onex, -1);
							wifiState = AppUtils
									.parseIntOrDefault(wifi, -1);
							pinState = AppUtils.parseIntOrDefault(pin,
									-1);
							netStatus = AppUtils.parseIntOrDefault(
									netStatusStr, -1);
							sdStatus = AppUtils.parseIntOrDefault(
									sdStatusStr, -1);
							fotaStatus = AppUtils.parseIntOrDefault(
									fotaStr, -1);
							ok = 1;
							// Only a null msisdn starts a lookup. After a failed lookup msisdn
							// holds the unknown text, so no new lookup starts until
							// UpdateStatusRunnable clears it.
							if (msisdn == null) {
								requestMsisdn();
							}
						} else {
							ok = 0;
						}
					} else {
						ok = 0;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Posted only after a good status read, since fetchStatus has already reported its
				// own failures. An exception above leaves ok at 0.
				Handler handler = activity.getHandler();
				handler.post(new UpdateStatusRunnable(this, ok != 0));
			}
			long statusEnd = SystemClock.uptimeMillis();
			long elapsed = statusEnd - statusStart;
			// Paces passes from statusStart: if the two requests take 300 ms, the thread sleeps
			// 700 ms. A pass longer than 1000 ms starts the next one at once.
			long interval = 1000L;
			if (elapsed < interval) {
				try {
					long sleep = interval - elapsed;
					Thread.sleep(sleep);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					e.printStackTrace();
				}
			}
		}
	}
}
