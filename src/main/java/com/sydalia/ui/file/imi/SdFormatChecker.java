/*
 * Asks the device to format its SD card with a GET to sd_format.xml, then reports the outcome to
 * the UI thread through FormatResultNotifier.
 */
package com.sydalia.ui.file.imi;

import android.app.Activity;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ProductModel;

final class SdFormatChecker implements Runnable {
	final FormatConfirmListener2 operation;
	
	SdFormatChecker(FormatConfirmListener2 outer) {
		operation = outer;
	}
	
	@Override
	public final void run() {
		String url = "";
		if (AppUtils.environment == ProductModel.prod_LTE) {
			url = FileAct_Imi.currentUrl + "wxml/sd_format.xml";
		} else {
			url = FileAct_Imi.currentUrl + "sd_format.xml";
		}
		HttpResult ret = HttpClient.get(url, "", 120000);
		// Success needs ret.code 0 and a <format>1</format> marker in the body; any other reply,
		// including a non-zero code, reports failure.
		boolean success = false;
		if (ret.code == 0) {
			if (ret.body.indexOf("<format>1</format>") != -1) {
				success = true;
			} 
		}
		((Activity) operation.owner.context).runOnUiThread(new FormatResultNotifier(this, success));
	}
}
