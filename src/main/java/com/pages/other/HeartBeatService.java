/*
 * Polls two XML pages over HTTP, both under the base URL from MainActivity.getBaseUrl, and hands
 * the outcome to the main screen. onCreate makes the two lists, takes the MetroMainAct held by the
 * App and starts a HeartBeatTask thread with this service. refreshTraffic requests the traffic
 * page and then calls refreshStatus. refreshStatus requests the status page, copies its tag values
 * into this service's fields and SettingCache, and posts a HeartBeatCheckTask carrying a success
 * flag to the main screen's handler.
 */
package com.pages.other;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.pages.other.utils.TrafficStats;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.Main.App;
import com.zennora.set.SettingCache;

import java.io.IOException;
import java.util.ArrayList;

import zallaVel.MetroMainAct;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public class HeartBeatService extends Service {

	private ArrayList listeners = null;
	/**
	 * Created in onCreate. refreshTraffic loops once per entry, so when the list is empty no
	 * TrafficStats is built.
	 */
	ArrayList traffics = null;
	/**
	 * If the App holds no main screen this stays null, and refreshStatus then posts no result.
	 */
	MetroMainAct mainAct = null;

	String login = null;
	String smsIndicator = null;
	String operatorName = null;

	/**
	 * Each state field starts at -1. Every complete parse rewrites it through
	 * AppUtils.parseIntOrDefault, with -1 as the fallback.
	 */
	int loginState = -1;
	int battery = -1;
	int batteryPercent = -1;
	int onexState = -1;
	int wifiState = -1;
	int pinState = -1;
	int netStatus = -1;
	int sdState = -1;
	int fotaState = -1;
	

	@Override
	public boolean bindService(Intent service, ServiceConnection conn, int flags) {
		return super.bindService(service, conn, flags);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind, so the service does its work only when
		// started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		listeners = new ArrayList();
		traffics = new ArrayList();
		// The main screen that started this service receives the status.
		mainAct = ((App) getApplication()).getMetroMainAct();
		// The network requests run on this thread, since Android does not allow them on the main
		// thread.
		new Thread(new com.pages.other.HeartBeatTask(this)).start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	final void refreshStatus() {
		boolean isSuccess = false;
		String baseUrl = MainActivity.getBaseUrl();
		// Adds a slash only when the base lacks one: base "root/" and base "root" both give
		// "root/mark_title.w.xml".
		String strUrl = baseUrl.endsWith("/") ?  MainActivity.getBaseUrl()+ "mark_title.w.xml" :  MainActivity.getBaseUrl() + "/mark_title.w.xml";
		try {
			//HTTP get mark_title.w.xml
			HttpGet get_markTitle_w = AppUtils.createHttpGet(strUrl);
			// 8 * 1000 gives the 8000 passed as the client timeout.
			HttpClient restClient = AppUtils.createHttpClient(8 * 1000);
			
			HttpResponse response = restClient.execute(get_markTitle_w);
			int code = response.getStatusLine().getStatusCode();
			// Any other status skips parsing but still reaches the post below, with isSuccess left
			// false.
			if(code==200)
			{
				
				String jsonStr = EntityUtils.toString(response.getEntity());

				// The tags batt_p, batt, login, onex, pin and sd_st must all appear, while wifi,
				// cspn, netstatus, fota and sms_ind may be absent. If any required tag is missing,
				// no field changes and the attempt counts as failed.
				if ((jsonStr.indexOf("<batt_p>") != -1) && (jsonStr.indexOf("<batt>") != -1)
				&& (jsonStr.indexOf("<login>") != -1) && (jsonStr.indexOf("<onex>") != -1) 
				&& (jsonStr.indexOf("<pin>") != -1) && (jsonStr.indexOf("<sd_st>") != -1)) 
				{
					String timeCount = null;
					String signal = null;

					String battp = null;

					

					String wifiCount = null;
					timeCount = AppUtils.extractTagValue(jsonStr, "<batt>", "</batt>");
					battp = AppUtils.extractTagValue(jsonStr, "<batt_p>", "</batt_p>");
					login = AppUtils.extractTagValue(jsonStr, "<login>", "</login>");
					signal = AppUtils.extractTagValue(jsonStr, "<onex>", "</onex>");
					wifiCount = AppUtils.extractTagValue(jsonStr, "<wifi>", "</wifi>");
					String pinCountStr = AppUtils.extractTagValue(jsonStr, "<pin>", "</pin>");

					operatorName = AppUtils.extractTagValue(jsonStr, "<cspn>", "</cspn>");
					String netStatusStr = AppUtils.extractTagValue(jsonStr, "<netstatus>", "</netstatus>");
					String sdStatusStr = AppUtils.extractTagValue(jsonStr, "<sd_st>", "</sd_st>");
					String fotaStatusStr = AppUtils.extractTagValue(jsonStr, "<fota>", "</fota>");
					smsIndicator = AppUtils.extractTagValue(jsonStr, "<sms_ind>", "</sms_ind>");
					// The raw battery strings are kept in SettingCache as received, and the two
					// battery ints are then parsed back from those cache fields.
					SettingCache.spare1 = timeCount;
					SettingCache.spare2 = battp;
					loginState = AppUtils.parseIntOrDefault(login, -1);
					battery = AppUtils.parseIntOrDefault(SettingCache.spare1, -1);
					batteryPercent = AppUtils.parseIntOrDefault(SettingCache.spare2,-1);
					onexState = AppUtils.parseIntOrDefault(signal, -1);
					wifiState = AppUtils.parseIntOrDefault(wifiCount, -1);
					pinState = AppUtils.parseIntOrDefault(pinCountStr, -1);
					netStatus = AppUtils.parseIntOrDefault(netStatusStr, -1);
					sdState = AppUtils.parseIntOrDefault(sdStatusStr, -1);
					this.fotaState = AppUtils.parseIntOrDefault(fotaStatusStr, -1);

					for (int i = 0; i < listeners.size(); i++) {
						listeners.get(i);
					}
					
					isSuccess = true;
				}
				
			}
			
		} catch (Exception e) {
			// Any exception from the request or the parsing ends up here. The flag is reset and
			// the post below still runs, so every attempt is reported.
			e.printStackTrace();
			isSuccess = false;
		}

		// Posting to the screen's handler makes HeartBeatCheckTask run on that handler's thread
		// rather than on this polling thread.
		if (mainAct != null)
			mainAct.getHandler().post(
					new com.pages.other.HeartBeatCheckTask(this, isSuccess));
	}

	// Fetches the traffic statistics, then refreshes the device status
	static void refreshTraffic(HeartBeatService service) {
		String baseUrl = MainActivity.getBaseUrl();
		String strUrl = baseUrl.endsWith("/") ? MainActivity.getBaseUrl() + "simplifed_mark_m_status.w.xml" : MainActivity.getBaseUrl() + "/simplifed_mark_m_status.w.xml";
		try {
			//HTTP get simplifed_mark_m_status.w.xml
			HttpGet get_status = AppUtils.createHttpGet(strUrl);
			HttpResponse response = AppUtils.createHttpClient(8 * 1000).execute(get_status);
			if (response.getStatusLine().getStatusCode() == 200) {
				String xmlStr = EntityUtils.toString(response.getEntity());
				// The traffic tags are read only when the body contains <net_type>.
				// extractXmlTagValue takes bare tag names, unlike the bracketed tags passed to
				// extractTagValue.
				if (xmlStr.indexOf("<net_type>") != -1) {
					String tx = AppUtils.extractXmlTagValue(xmlStr, "tx");
					String rx = AppUtils.extractXmlTagValue(xmlStr, "rx");
					String all = AppUtils.extractXmlTagValue(xmlStr, "all");
					String activeTime = AppUtils.extractXmlTagValue(xmlStr, "active_time");
					String totalTx = AppUtils.extractXmlTagValue(xmlStr, "t_tx");
					String totalRx = AppUtils.extractXmlTagValue(xmlStr, "t_rx");
					String totalAll = AppUtils.extractXmlTagValue(xmlStr, "t_all");
					String totalActiveTime = AppUtils.extractXmlTagValue(xmlStr, "t_active_time");
					AppUtils.extractXmlTagValue(xmlStr, "user_cnt");
					for (int i = 0; i < service.traffics.size(); i++) {
						service.traffics.get(i);
						// TrafficStats takes receive before transmit, the reverse of the order the
						// tags were read. The second object carries the totals.
						new TrafficStats(rx, tx, all, activeTime);
						new TrafficStats(totalRx, totalTx, totalAll, totalActiveTime);
					}
				}
			}
		} catch (ClientProtocolException e) {
			// Only these three types are caught. A runtime exception such as NullPointerException
			// leaves the method, and refreshStatus is then not called.
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Runs after the traffic attempt whether or not it succeeded, so one call makes both
		// requests in order.
		service.refreshStatus();
	}
}
