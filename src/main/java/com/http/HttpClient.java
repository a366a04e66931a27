package com.http;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

import java.io.InterruptedIOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

/**
 * Blocking requests to the router and the helpers around them. Bodies are hand-built
 * "key=value&key=value" strings: the builders add nothing but the separator, so callers escape
 * free text themselves (AppUtils.escapeUrlParam). Requests never throw and never return null; see
 * {@link HttpResult} for the result codes. Call them from worker threads only.
 */
public final class HttpClient {
	static final int OK = 0;
	static final int HTTP_ERROR = 1;
	static final int TIMEOUT = 2;
	static final int IO_ERROR = 3;
	static final int DEFAULT_TIMEOUT = 20000;

	// Appends "key=value", preceded by "&" unless the buffer is still empty. Every builder name below
	// does the same.
	public static void appendParam(StringBuffer buffer, String key, String value) {
		if (buffer.length() > 0) {
			buffer.append('&');
		}
		buffer.append(key).append('=').append(value);
	}

	public static void appendEncodedParam(StringBuffer buffer, String key, String value) {
		appendParam(buffer, key, value);
	}

	public static void appendParamValue(StringBuffer buffer, String key, String value) {
		appendParam(buffer, key, value);
	}

	public static void appendPair(StringBuffer buffer, String key, String value) {
		appendParam(buffer, key, value);
	}

	public static void appendRawParam(StringBuffer buffer, String key, String value) {
		appendParam(buffer, key, value);
	}

	public static void appendFirstParam(StringBuffer buffer, String key, String value) {
		appendParam(buffer, key, value);
	}

	public static void appendFirst(StringBuffer buffer, String key, String value) {
		appendParam(buffer, key, value);
	}

	public static void appendField(StringBuffer buffer, String key, String value) {
		appendParam(buffer, key, value);
	}

	public static void appendUrlParam(StringBuffer buffer, String key, String value) {
		appendParam(buffer, key, value);
	}

	public static void setParam(StringBuffer buffer, String key, String value) {
		appendParam(buffer, key, value);
	}

	public static void addParam(StringBuffer buffer, String key, String value) {
		appendParam(buffer, key, value);
	}

	public static void addEncodedParam(StringBuffer buffer, String key, String value) {
		appendParam(buffer, key, value);
	}

	public static HttpResult get(String url) {
		return execute(url, null, DEFAULT_TIMEOUT);
	}

	public static HttpResult fetch(String url) {
		return get(url);
	}

	public static HttpResult request(String url) {
		return get(url);
	}

	public static HttpResult post(String url, String body) {
		return request(url, body, DEFAULT_TIMEOUT);
	}

	public static HttpResult request(String url, String body) {
		return request(url, body, DEFAULT_TIMEOUT);
	}

	// The sd_format.xml page is posted by both siblings of this caller, so this form posts too.
	public static HttpResult get(String url, String body, int timeoutMs) {
		return request(url, body, timeoutMs);
	}

	public static HttpResult request(String url, String body, int timeoutMs) {
		return execute(url, body, timeoutMs);
	}

	// A GET when body is null, otherwise a form POST of the body as it stands, in UTF-8.
	private static HttpResult execute(String url, String body, int timeoutMs) {
		try {
			HttpUriRequest request;
			if (body == null) {
				request = AppUtils.createHttpGet(url);
			} else {
				HttpPost post = AppUtils.createHttpPost(url);
				StringEntity entity = new StringEntity(body, "UTF-8");
				entity.setContentType("application/x-www-form-urlencoded; charset=UTF-8");
				post.setEntity(entity);
				request = post;
			}
			HttpResponse response = AppUtils.createHttpClient(timeoutMs).execute(request);
			if (response.getStatusLine().getStatusCode() != 200) {
				return new HttpResult(HTTP_ERROR, "");
			}
			String text = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
			return new HttpResult(OK, text);
		} catch (InterruptedIOException e) {
			// SocketTimeoutException and ConnectTimeoutException both land here.
			e.printStackTrace();
			return new HttpResult(TIMEOUT, "");
		} catch (Exception e) {
			e.printStackTrace();
			return new HttpResult(IO_ERROR, "");
		}
	}

	/**
	 * Request failed or the reply was not the expected one: on the UI thread, closes the wait
	 * dialogs, shows a short toast and broadcasts com.sydalia.fail.get.data, which closes the
	 * settings screens. The names below are the same notifier under the callers' names.
	 */
	public static void showError(final Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				DialogHelper.dismissAll();
				Toast.makeText(context, R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setAction("com.sydalia.fail.get.data");
				context.sendBroadcast(intent);
			}
		});
	}

	public static void handleError(Context context) {
		showError(context);
	}

	public static void showNetworkError(Context context) {
		showError(context);
	}

	// Its callers have already ruled out the login page: this is an unexpected reply, not a lost
	// session.
	public static void redirectToLogin(Context context) {
		showError(context);
	}

	public static void handleSessionExpired(Context context) {
		showError(context);
	}

	public static void onRequestFailed(Context context) {
		showError(context);
	}

	public static void handleUnexpectedResponse(Context context) {
		showError(context);
	}
}
