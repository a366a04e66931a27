/*
 * Posted to the UI thread by ImiConnectTask when the share login fails; it reports the failure and
 * closes every DialogHelper dialog.
 */
package com.sydalia.ui.file.imi;

import android.widget.Toast;

import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.RouterConfig;
import com.xl.in.xlgo.R;

final class ConnectFailedRunnable
    implements Runnable
{
    final ImiConnectTask parent;
    private final ContextHolder result;
    
    ConnectFailedRunnable(final ImiConnectTask parent, final ContextHolder result)
    {
        this.parent = parent;
        this.result = result;
    }
    
    public final void run()
    {
        // The message is the localized operation-failed text, then ". ", then the name the failed
        // login call stored in the holder.
        Toast.makeText(parent.owner.context, String.valueOf(RouterConfig.getStringRes(parent.owner.context, R.string.operationfailed)) + ". " + result.name, Toast.LENGTH_LONG).show();
        DialogHelper.dismissAll();
    }
}
