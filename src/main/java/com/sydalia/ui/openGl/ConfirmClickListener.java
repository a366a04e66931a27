/*
 * Handles the confirm button of the upload prompt: it checks the prompt's checkbox, may reset the
 * preference flag, and then starts uploading the selected items through the controller.
 */
package com.sydalia.ui.openGl;

import android.content.DialogInterface;
import android.widget.CheckBox;

final class ConfirmClickListener implements android.content.DialogInterface.OnClickListener {

    final UploadDialog dialog;

    private final com.sydalia.ui.Main.PreferenceFlag flag;
    private final CheckBox checkBox;

    ConfirmClickListener(UploadDialog uploaddialog, CheckBox cb, com.sydalia.ui.Main.PreferenceFlag pf) {
    	dialog = uploaddialog;
        checkBox = cb;
        flag = pf;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
    	// 第一次的确认点击提示框，选择此项后将不再提示
        boolean isNotCheck = checkBox.isChecked();
        // Only a ticked box touches the stored flag; unticked, the flag keeps the value
        // UploadDialog read, so the next run prompts again.
        if (isNotCheck) {
            flag.resetFlag();
        }

        // The upload starts whether or not the box is ticked.
        dialog.task.selectionBar.controller.uploadSelected();
    }
}
