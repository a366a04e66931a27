/*
 * Background-thread body that writes a log line under tag ADDC and asks the page for the "uncheck"
 * operation.
 */
package com.pages.other;

import android.util.Log;

final class UncheckRunnable implements Runnable {
	final UncheckClickListener owner;
	
	UncheckRunnable(final UncheckClickListener owner){
		this.owner=owner;
	}
	
	public final void run() {
		Log.d("ADDC", "点击取消按钮。。。。");
		owner.page.requestFotaOp("uncheck");
	}
	
}
