/*
 * Dialog button listener that finishes the fragment's activity whichever button was pressed; it is
 * used for the need-internet alert.
 */
package com.sydalia.ui.file.imi;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {

	final FileBrowseFragment fragment;
	
	FinishOnClickListener(FileBrowseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		fragment.getActivity().finish();
	}
}
