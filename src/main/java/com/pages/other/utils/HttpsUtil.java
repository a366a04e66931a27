/*
 * Keeps the Context passed to its constructor and does nothing else with it.
 */
package com.pages.other.utils;

import android.content.Context;

public class HttpsUtil{
	private Context context;
	public HttpsUtil(Context context){
		this.context=context;
	}
}
