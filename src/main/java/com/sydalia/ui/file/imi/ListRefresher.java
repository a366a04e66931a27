/*
 * A UI-thread step that shows a loaded list. On the first load it attaches the adapter and
 * dismisses the progress dialog after 500 ms. Later loads notify the adapter and close open
 * dialogs at once. Both paths restore the scroll position.
 */
package com.sydalia.ui.file.imi;

import com.sydalia.ui.DialogHelper;

final class ListRefresher implements Runnable {
    /**
     * The list position to select after the refresh.
     */
    private final int position;
    final ResultHandlerRunnable fragment;

    ListRefresher(ResultHandlerRunnable fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        this.fragment.fragment.presenter.refreshPathPane();
        if (this.fragment.fragment.presenter.adapterAttached) {
            this.fragment.fragment.adapter.notifyDataSetChanged();
            DialogHelper.dismissAll();
        } else {
            // First display: the adapter is attached and the flag set, so later runs take the
            // notify branch.
            this.fragment.fragment.fileListView.setAdapter(this.fragment.fragment.adapter);
            this.fragment.fragment.presenter.adapterAttached = true;
            this.fragment.fragment.handler.postDelayed(new DismissDialogRunnable2(this), 500);
        }
        this.fragment.fragment.fileListView.setSelection(this.position);
    }
}
