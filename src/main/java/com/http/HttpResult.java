package com.http;

/**
 * Outcome of one request made through {@link HttpClient}. The int fields all hold the same value:
 * 0 when the router answered HTTP 200 and the body was read, 2 on a timeout, 1 for any other HTTP
 * status and 3 for any other failure. The reply text is in both body and content ("" on failure).
 */
public final class HttpResult {
	public int code;
	public int status;
	public int statusCode;
	public int errorCode;
	public String body = "";
	public String content = "";

	HttpResult(int result, String text) {
		code = result;
		status = result;
		statusCode = result;
		errorCode = result;
		body = text;
		content = text;
	}
}
