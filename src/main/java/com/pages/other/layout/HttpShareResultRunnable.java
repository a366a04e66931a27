/*
 * Finishes the HTTP share login on the UI thread. On success it opens FileAct_Imi in mode 1 at the
 * share URL with a themed transition. On failure it shows a toast built from the login <check>
 * code. Both paths dismiss open dialogs.
 */
package com.pages.other.layout;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.Main.LeftPage;
import com.sydalia.ui.file.imi.FileAct_Imi;
import com.sydalia.ui.style.Theme;
import com.xl.in.xlgo.R;

final class HttpShareResultRunnable implements Runnable {
	final HttpShareLoginRunnable owner;
	private final boolean success;
	private final String url;
	private final String message;

	HttpShareResultRunnable(HttpShareLoginRunnable owner, boolean success,
			String url, String errorCode) {
		this.owner = owner;
		this.success = success;
		this.url = url;
		this.message = errorCode;
	}

	@Override
	public void run() {
		if (success) {
			Intent intent = new Intent(this.owner.owner.context, FileAct_Imi.class);
			intent.putExtra(FileAct_Imi.modeKey, (byte) 1);
			String url = this.url;
			// The URL is normalised to end in "/" again because this class receives the raw share
			// URL, not the one the login runnable built.
			if (!url.endsWith("/")) {
				url = new StringBuilder(String.valueOf(url)).append("/")
						.toString();
			}
			intent.putExtra("url", url);
			intent.putExtra("act_name", RouterConfig.getStringRes(
					this.owner.owner.context, R.string.httpshare));
			Theme.getInstance().startWithAnimation(
					((Activity) this.owner.owner.context), intent);
		} else {
			this.owner.owner.showToast(LeftPage.getLoginErrorText(this.message));
		}
		DialogHelper.dismissAll();
	}
}
