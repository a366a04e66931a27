/*
 * UI-thread step after LoginCheckTask: it closes the DialogHelper dialogs, then either shows the
 * login dialog or starts the upload directly.
 */
package com.sydalia.ui.file.imi;

import com.pages.other.utils.WdgDialogLogin;
import com.sydalia.ui.DialogHelper;

final class LoginDialogRunnable
    implements Runnable
{
    final LoginCheckTask parent;
    private WdgDialogLogin loginDialog;
    private final boolean loggedIn;
    
    LoginDialogRunnable(final LoginCheckTask parent, final boolean loggedIn)
    {
        this.parent = parent;
        this.loggedIn = loggedIn;
    }
    
    public final void run()
    {
        DialogHelper.dismissAll();
        // The flag holds LoginCheckTask's needLogin verdict, so true means the user must log in
        // before uploading.
        if (loggedIn)
        {
            (this.loginDialog = new WdgDialogLogin(parent.owner.context)).show();
        }
        else
        {
            parent.owner.uploadInBackground();
        }
    }
}
