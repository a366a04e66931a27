/*
 * WifiFetchTask posts this after a successful fetch; its only action is to call
 * DialogHelper.dismissAll.
 */
package style2;

import com.sydalia.ui.DialogHelper;

final class WifiFetchDoneRunnable implements Runnable {
    final WifiFetchTask task;

    WifiFetchDoneRunnable(WifiFetchTask fetchTask) {
        super();
        this.task = fetchTask;
    }

    @Override
    public void run() {
        DialogHelper.dismissAll();
    }
}
