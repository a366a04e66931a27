/*
 * Runs on the UI thread and starts an upload of the selected items, asking for confirmation first
 * while the stored flag reads true. The prompt carries a checkbox. ConfirmClickListener reads the
 * box, may reset the flag, and starts the upload; CancelClickListener does nothing.
 */
package com.sydalia.ui.openGl;

import android.app.AlertDialog;
import android.widget.CheckBox;

import com.xl.in.xlgo.R;

final class UploadDialog implements Runnable {
	
	final ShowUploadDialogTask task;

	UploadDialog(ShowUploadDialogTask showuploaddialogtask) {
		task = showuploaddialogtask;
	}

	@Override
	public final void run() {
        // The prompt shows only while this flag reads true. Otherwise the upload starts at once.
        com.sydalia.ui.Main.PreferenceFlag pf = new com.sydalia.ui.Main.PreferenceFlag(task.selectionBar.context, "first_upload_cache_manully");
        if (pf.readFlag()) {
            CheckBox cb = new CheckBox(task.selectionBar.context);
            cb.setText(R.string.tip_next_not_tip);
            AlertDialog.Builder builder = new AlertDialog.Builder(task.selectionBar.context).setMessage(R.string.tip_uplaod_from_cache).
                    // 确定 将执行dialog监听事件
            		setPositiveButton(R.string.confirm, new ConfirmClickListener(this,cb,  pf)).
                    // 取消 事件
            		setNegativeButton(R.string.cancel, new CancelClickListener(this));
            AlertDialog dlg = builder.create();
            // The checkbox becomes the dialog's custom view, set before show so that it appears
            // with the message.
            dlg.setView(cb);
            dlg.show();
        } else {
            task.selectionBar.controller.uploadSelected();
        }
	}
}
