/*
 * Runs on the UI thread after a login attempt. On success it opens FileAct_Imi with mode byte 1,
 * the URL ending in "/" and the share title. On failure it shows a toast with the message mapped
 * from the layout's checkResult. Both paths then dismiss the wait dialog.
 */
package com.sydalia.ui.file.HTTPShare;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.LeftPage;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.style.Theme;
import com.sydalia.ui.file.imi.FileAct_Imi;
import com.xl.in.xlgo.R;

final class LoginResultRunnable implements Runnable {
    final LoginRunnable owner;
    private final boolean success;

    LoginResultRunnable(LoginRunnable owner, boolean success) {
        this.owner = owner;
        this.success = success;
    }

    @Override
    public final void run() {
        if (this.success) {
            Intent intent = new Intent(this.owner.layout.context, FileAct_Imi.class);
            // The cast makes this a byte extra, so the receiving screen has to read it as a byte.
            intent.putExtra(FileAct_Imi.modeKey, (byte) 1);
            String url = this.owner.layout.urlField.getText().toString();
            if (!url.endsWith("/")) {
                url = new StringBuilder(String.valueOf(url)).append("/").toString();
            }
            intent.putExtra("url", url);
            intent.putExtra("act_name", RouterConfig.getStringRes(this.owner.layout.context, R.string.httpshare));
            Theme.getInstance().startWithAnimation((Activity) this.owner.layout.context, intent);
        } else {
            Toast.makeText(this.owner.layout.context, LeftPage.getCheckResultMessage(this.owner.layout.checkResult), Toast.LENGTH_SHORT).show();
        }
        // Reached on both branches, closing the wait dialog shown in HTTPShareLayout.onClick().
        DialogHelper.dismissAll();
    }
}
