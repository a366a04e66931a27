/*
 * Runs on the UI thread when the port filter fetch request fails. It dismisses all dialogs, shows
 * the getting_data_failed toast, then sends the fetch-failure broadcast through the layout's
 * context.
 */
package com.zennora.set.advance;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class PortFilterFetchFailRunnable implements Runnable {
    final PortFilterFetchTask fetchTask;

    PortFilterFetchFailRunnable(final PortFilterFetchTask portFilterFetchTask) {
        fetchTask = portFilterFetchTask;
    }

    @Override
    public final void run() {
        DialogHelper.dismissAll();
        Toast.makeText(this.fetchTask.layout.getContext(), R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
        final Intent intent = new Intent();
        intent.setAction("com.sydalia.fail.get.data");
        this.fetchTask.layout.getContext().sendBroadcast(intent);
    }

}
