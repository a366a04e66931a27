/*
 * Static HTTP helpers for a device's web interface: logging in, asking the device to create or
 * confirm an upload folder, and polling upload state. Each method builds its endpoint from host,
 * inserting a wxml/ segment when AppUtils.environment is prod_LTE. It then sends a request through
 * a newly created client and decides its boolean result by substring or tag search in the response
 * body, not by XML parsing. Status text and the chosen folder name go back to the caller through
 * the name field of a ContextHolder.
 */
package com.sydalia.ui.file.HTTPShare;

import android.util.Log;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.ProductModel;
import com.sydalia.ui.Main.LeftPage;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.openGl.HomeMenuLoader;
import com.sydalia.ui.style.ZallaVel;
import com.sydalia.ui.style.ModelType;
import com.xl.in.xlgo.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public final class HttpShareHelper {

	/**
	 * Posts path "/" and the photos label as name to sd_new.xml. Returns true when the reply
	 * contains <new>1</new> or <exist>1</exist>; any other 200 body, a non-200 status or an
	 * exception gives false.
	 */
	public static boolean checkNameExists(String host) {
		String url = null;

		if (AppUtils.environment == ProductModel.prod_LTE) {
			url = host.endsWith("/") ? host + "wxml/sd_new.xml" : host
					+ "/wxml/sd_new.xml";
		} else {
			url = host.endsWith("/") ? host + "sd_new.xml" : host
					+ "/sd_new.xml";
		}

		try {

			HttpResponse response;

			HttpPost request = AppUtils.createHttpPost(url);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("path", "/"));
			params.add(new BasicNameValuePair("name", HomeMenuLoader.photosLabel));
			request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

			HttpClient httpClient = AppUtils.createDefaultHttpClient();
			response = httpClient.execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				String content = EntityUtils.toString(response.getEntity());
				int index = content.indexOf("<new>1</new>");
				if (index != -1) {
					return true;
				} else {
					index = content.indexOf("<exist>1</exist>");
					if (index != -1) {
						return true;
					}
				}

			} else {
				return false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Requests a folder under /<photos label>/ named after the source file and reads the same
	 * reply tags as checkNameExists. Only a positive reply sets contextHolder.name to that name
	 * plus a slash; failures and exceptions return false and leave it untouched.
	 */
	public static boolean prepareUpload(String host, String sourceFile,
			ContextHolder contextHolder) {
		final String HttpPostUrl = AppUtils.environment == ProductModel.prod_LTE ? host
				.endsWith("/") ? host + "wxml/sd_new.xml" : host
				+ "/wxml/sd_new.xml"
				: host.endsWith("/") ? host + "sd_new.xml" : host
						+ "/sd_new.xml";

		boolean result = false;
		String name = null;
		try {
			HttpResponse response;
			HttpPost request = AppUtils.createHttpPost(HttpPostUrl);

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			String path = "/" + HomeMenuLoader.photosLabel + "/";
			params.add(new BasicNameValuePair("path", path));
			String sourceFilename = new File(sourceFile).getName();
			String nameStr;
			// Names longer than 11 characters give their first 10, so "holiday_photo.jpg" becomes
			// "holiday_ph"; names of 11 characters or fewer, such as "abcdefg.png", use the shared
			// other label instead.
			if (sourceFilename.length() > 11) {
				nameStr = sourceFilename.substring(0, 10);
			} else {
				nameStr = HomeMenuLoader.otherLabel;
			}
			params.add(new BasicNameValuePair("name", nameStr));
			name = nameStr;
			request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

			HttpClient httpClient = AppUtils.createDefaultHttpClient();
			response = httpClient.execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				String content = EntityUtils.toString(response.getEntity());
				int index = content.indexOf("<new>1</new>");
				if (index != -1) {
					result = true;
				} else {
					index = content.indexOf("<exist>1</exist>");
					if (index != -1) {
						result = true;
					} else {
						result = false;
					}
				}
				if (result) {
					contextHolder.name = name + "/";
				}

			} else {
				result = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * Posts the user name and a hashed password to rlogin.xml and returns true only when the
	 * reply's check tag is "3". h.name receives the message LeftPage builds for that value, a
	 * connection-failure text or an invalid-url text; a non-200 reply leaves it unchanged.
	 */
	public static boolean loginToTarget(String host, String userInput,
			String passwd, ContextHolder h) {

		final String LOGINPAGE = "rlogin.xml";
		boolean result = false;

		boolean isPartnerMetro;
		// Probes mark_status_PC.w.xml on MainActivity's base URL rather than on host. A desc tag
		// in a 200 reply sets isPartnerMetro, which only affects how the password is prepared
		// below.
		try {
			HttpGet httpGet = AppUtils.createHttpGet(MainActivity.getBaseUrl()
					+ "mark_status_PC.w.xml");
			HttpClient httpClient = AppUtils.createHttpClient(8000);

			HttpResponse response = httpClient.execute(httpGet);

			if (response.getStatusLine().getStatusCode() == 200) {
				String content = EntityUtils.toString(response.getEntity());
				String value = AppUtils.extractTagValue(content, "<desc>",
						"</desc>");
				if (value != null) {
					isPartnerMetro = true;
				} else {
					isPartnerMetro = false;
				}

			} else {
				isPartnerMetro = false;
			}
		} catch (ClientProtocolException e1) {
			isPartnerMetro = false; // if any error occur, just treat
									// it as not a partner metro device
			e1.printStackTrace();
		} catch (IOException e1) {
			isPartnerMetro = false;
			e1.printStackTrace();
		}

		Log.v("AC", "isPartnerMetro=" + isPartnerMetro);

		boolean urlValid = !host.isEmpty() && host.length() != 7
				&& host.startsWith("http://");
		if (urlValid) {
			String mixedPasswd = passwd;
			// The password is lowercased only for a partner metro device whose model type is
			// TIME_HAIER_SMARTFREN_9X07_START, and the case mapping follows the device's default
			// locale.
			if (isPartnerMetro
					&& ZallaVel.modelType == ModelType.TIME_HAIER_SMARTFREN_9X07_START) {
				mixedPasswd = passwd.toLowerCase(Locale.getDefault());
			}
		
			// Concatenating with "" turns a null password into the text "null". A null result from
			// md5Hex skips the request and returns false with h.name unchanged.
			mixedPasswd = AppUtils.md5Hex("" + mixedPasswd);

			if (mixedPasswd != null) {
				String loginPageUrl = null;
				if (AppUtils.environment == ProductModel.prod_LTE) {
					loginPageUrl = host.endsWith("/") ? host + "wxml/"
							+ LOGINPAGE : host + "/wxml/" + LOGINPAGE;
				} else {
					loginPageUrl = host.endsWith("/") ? host + LOGINPAGE : host
							+ "/" + LOGINPAGE;
				}

				try {
					HttpResponse response;

					HttpPost request = AppUtils.createHttpPost(loginPageUrl);
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("rand", ""));
					params.add(new BasicNameValuePair("Name", userInput));
					params.add(new BasicNameValuePair("password", mixedPasswd));
					request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

					HttpClient httpClient = AppUtils
							.createDefaultHttpClient();
					response = httpClient.execute(request);
					if (response.getStatusLine().getStatusCode() == 200) {
						String content = EntityUtils.toString(
								response.getEntity(), "UTF-8");

						String value = AppUtils.extractTagValue(content,
								"<check>", "</check>");
						h.name = LeftPage.getCheckMessage(value);
						// Only the value "3" counts as success, but the message above is set for
						// every value, including the null that extractTagValue gives when the tag
						// is missing.
						if ("3".equals(value)) {
							result = true;
						}

					}
				} catch (Exception e) {
					if (h.context != null) {
						h.name = h.context.getResources().getString(
								R.string.w_connecttargetfailed);
					} else {
						h.name = "Failed to connect to target";
					}
					e.printStackTrace();
				}
			}
		} else {
			if (h.context != null) {
				h.name = h.context.getResources().getString(
						R.string.w_invalidurl);
			} else {
				h.name = "Invalid url";
			}
		}
		return result;
	}

	/**
	 * Polls sd_upload_state.xml, using POST under prod_LTE and GET otherwise. A 200 reply counts
	 * as finished only if it contains both <state>0</state> and <count>0</count>; a 200 reply
	 * lacking either gives false.
	 */
	public static boolean isUploadFinished(String host) {
		final String HttpPostUrl = AppUtils.environment == ProductModel.prod_LTE ? host
				.endsWith("/") ? host + "wxml/sd_upload_state.xml" : host
				+ "/wxml/sd_upload_state.xml" : host.endsWith("/") ? host
				+ "sd_upload_state.xml" : host + "/sd_upload_state.xml";

		try {
			HttpResponse response;
			if (AppUtils.environment == ProductModel.prod_LTE) {
				HttpPost request = AppUtils.createHttpPost(HttpPostUrl);
				HttpClient httpClient = AppUtils
						.createDefaultHttpClient();
				response = httpClient.execute(request);
			} else {
				HttpGet request = AppUtils.createHttpGet(HttpPostUrl);
				HttpClient httpClient = AppUtils
						.createDefaultHttpClient();
				response = httpClient.execute(request);
			}

			if (response.getStatusLine().getStatusCode() == 200) {
				String content = EntityUtils.toString(response.getEntity());
				int index = content.indexOf("<state>0</state>");
				if (index != -1) {
					index = content.indexOf("<count>0</count>");
					if (index != -1) {
						return true;
					} else {
						return false;
					}
				} else {
					return false;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

}
