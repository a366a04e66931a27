/*
 * Cancel button in folder-pick mode: finishes the picker without setting a result of its own.
 */
package com.sydalia.ui.file.imi;

import android.view.View;

final class PickFolderCancelListener implements View.OnClickListener {
    final FilePickFragment fragment;

    PickFolderCancelListener(FilePickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.activity.finish();
    }
}
