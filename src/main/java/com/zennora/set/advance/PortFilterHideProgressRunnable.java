/*
 * UI-thread step posted after a port filter fetch has been handled; it only calls
 * DialogHelper.dismissAll.
 */
package com.zennora.set.advance;

import com.sydalia.ui.DialogHelper;

final class PortFilterHideProgressRunnable implements Runnable {
    final PortFilterFetchTask fetchTask;

    PortFilterHideProgressRunnable(final PortFilterFetchTask portFilterFetchTask) {
        fetchTask = portFilterFetchTask;
    }

    @Override
    public final void run() {
        DialogHelper.dismissAll();
    }

}
