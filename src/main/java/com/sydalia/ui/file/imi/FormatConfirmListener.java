/*
 * On confirm, shows a blocking wait dialog and runs FormatSdTask on a new thread, which reports
 * back through FormatResultTask.
 */
package com.sydalia.ui.file.imi;

import android.content.Context;
import android.content.DialogInterface;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class FormatConfirmListener implements DialogInterface.OnClickListener {
    final FileInteractionHub owner;

    FormatConfirmListener(FileInteractionHub hub) {
        this.owner = hub;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        Context context = this.owner.context;
        this.owner.context.getString(R.string.please_wait);
        DialogHelper.showWaitDialogBlocking(context);
        (new Thread(new FormatSdTask(this))).start();
    }
}
