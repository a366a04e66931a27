/*
 * Button callbacks for the keyword-search dialog. Confirm just closes the dialog. Alternate checks
 * the keyword and opens a FileAct_Imi search, with mode 1 and httpsrc 5, against the current host.
 */
package com.sydalia.ui.file.imi;

import android.content.Intent;

import com.pages.other.utils.DialogActionCallback;
import com.pages.other.utils.WdgDialog;
import com.pages.other.utils.WdgDialogFilterForward;
import com.sydalia.ui.style.Theme;
import com.xl.in.xlgo.R;

import java.io.UnsupportedEncodingException;

final class ForwardDialogCallback implements DialogActionCallback {
    final ItemClickListener2 clickListener;

    ForwardDialogCallback(ItemClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onConfirm(WdgDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onAlternate(WdgDialog dialog) {
        Intent intent;
        WdgDialogFilterForward dlg = (WdgDialogFilterForward) dialog;
        String key = dlg.getSingleInput();
        // An empty keyword keeps the dialog open and shows an error.
        if (key.isEmpty()) {
            dlg.showError(this.clickListener.fragment.activity.getString(R.string.operation_name_empty));
            return;
        }
        // -1 stays only if UTF-8 encoding throws, and that is reported as an invalid name.
        int bytesLeft = -1;
        try {
            bytesLeft = key.getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (bytesLeft == -1) {
            dlg.showError(this.clickListener.fragment.activity.getString(R.string.operation_name_invalid));
            return;
        } else if (bytesLeft > 32) {
            dlg.showError(this.clickListener.fragment.activity.getString(R.string.operation_name_too_long));
            return;
        } else {
            intent = new Intent(this.clickListener.fragment.activity, FileAct_Imi.class);
            intent.putExtra(FileAct_Imi.modeKey, (byte) 1);
            intent.putExtra("httpsrc", (byte) 5);
            intent.putExtra("http_search", key);
            // The search runs against the same host as the current activity.
            intent.putExtra("url", ((FileAct_Imi) this.clickListener.fragment.getActivity()).getHost());
            Theme.getInstance().startWithAnimation(this.clickListener.fragment.activity, intent);
            dialog.dismiss();
            return;
        }
    }
}
