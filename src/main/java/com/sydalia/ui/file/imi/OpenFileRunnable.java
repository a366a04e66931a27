/*
 * UI-thread step after a successful share login: it closes all dialogs and opens FileAct_Imi in
 * mode 1 on the logged-in address.
 */
package com.sydalia.ui.file.imi;

import android.content.Intent;

import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.style.Theme;

final class OpenFileRunnable
    implements Runnable
{
    final ImiConnectTask parent;

    private final String url;

    OpenFileRunnable(final ImiConnectTask parent, final String url)
    {
        this.parent = parent;
        this.url = url;
    }

    public final void run()
    {
        DialogHelper.dismissAll();
        Intent intent = new Intent(parent.owner.context, FileAct_Imi.class);
        intent.putExtra(FileAct_Imi.modeKey, (byte)1);
        intent.putExtra("HTTP_PATH", parent.owner.httpPath);
        intent.putExtra("url", url);
        // owner.context must be a FileAct_Imi; HTTP_PATH carries whatever folder is in
        // owner.httpPath, which UploadTask sets and may be null.
        Theme.getInstance().startWithAnimation((FileAct_Imi)parent.owner.context, intent);
    }
}
