/*
 * Handles the upload prompt's cancel button: the click does nothing, so the dialog closes and no
 * upload starts.
 */
package com.sydalia.ui.openGl;

import android.content.DialogInterface;

final class CancelClickListener implements android.content.DialogInterface.OnClickListener {

	final UploadDialog dialog;

	CancelClickListener(UploadDialog uploaddialog) {
		dialog = uploaddialog;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {

	}
}
