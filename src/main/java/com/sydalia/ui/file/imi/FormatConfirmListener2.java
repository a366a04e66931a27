/*
 * Handles the format confirmation by showing a wait dialog on the UI thread and then starting
 * SdFormatChecker on a new thread, handing it this listener.
 */
package com.sydalia.ui.file.imi;

import android.content.Context;
import android.content.DialogInterface;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class FormatConfirmListener2 implements DialogInterface.OnClickListener {
	final FileViewInteractionHub owner;

	FormatConfirmListener2(FileViewInteractionHub hub) {
		owner = hub;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		Context context = owner.context;
		owner.context.getString(R.string.please_wait);
		DialogHelper.showWaitDialog(context);
		(new Thread(new SdFormatChecker(this))).start();
	}
}
