/*
 * Handles taps on the category grid. The tapped label is compared with FileBrowseFragment's label
 * constants in a fixed order. Each media category starts FileAct_Imi in mode 1 with the current
 * host URL and an "httpsrc" code: images 0, videos 1, audio 2, packages 3 and documents 4. The
 * search label instead opens a keyword dialog whose callback, ForwardDialogCallback, launches a
 * search with httpsrc 5. A label that matches none of the constants does nothing.
 */
package com.sydalia.ui.file.imi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pages.other.utils.WdgDialogFilterForward;
import com.sydalia.ui.style.Theme;
import com.xl.in.xlgo.R;

final class ItemClickListener2 implements AdapterView.OnItemClickListener {
    final FileBrowseFragment fragment;

    ItemClickListener2(FileBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // The position indexes the labels array directly, so the array must follow the grid's item
        // order.
        String item = this.fragment.gridView.labels[index];
        Intent intent;
        if (item.equals(FileBrowseFragment.allImagesLabel)) {
            intent = new Intent(this.fragment.activity, FileAct_Imi.class);
            intent.putExtra(FileAct_Imi.modeKey, (byte) 1);
            intent.putExtra("httpsrc", (byte) 0);
            intent.putExtra("url", ((FileAct_Imi) this.fragment.getActivity()).getHost());
            Theme.getInstance().startWithAnimation(this.fragment.activity, intent);
        } else if (item.endsWith(FileBrowseFragment.allVideosLabel)) {
            intent = new Intent(this.fragment.activity, FileAct_Imi.class);
            intent.putExtra(FileAct_Imi.modeKey, (byte) 1);
            intent.putExtra("httpsrc", (byte) 1);
            intent.putExtra("url", ((FileAct_Imi) this.fragment.getActivity()).getHost());
            Theme.getInstance().startWithAnimation(this.fragment.activity, intent);
        } else if (item.equals(FileBrowseFragment.allAudiosLabel)) {
            intent = new Intent(this.fragment.activity, FileAct_Imi.class);
            intent.putExtra(FileAct_Imi.modeKey, (byte) 1);
            intent.putExtra("httpsrc", (byte) 2);
            intent.putExtra("url", ((FileAct_Imi) this.fragment.getActivity()).getHost());
            Theme.getInstance().startWithAnimation(this.fragment.activity, intent);
        } else if (item.equals(FileBrowseFragment.allPackagesLabel)) {
            intent = new Intent(this.fragment.activity, FileAct_Imi.class);
            intent.putExtra(FileAct_Imi.modeKey, (byte) 1);
            intent.putExtra("httpsrc", (byte) 3);
            intent.putExtra("url", ((FileAct_Imi) this.fragment.getActivity()).getHost());
            Theme.getInstance().startWithAnimation(this.fragment.activity, intent);
        } else if (item.equals(FileBrowseFragment.allDocumentsLabel)) {
            intent = new Intent(this.fragment.activity, FileAct_Imi.class);
            intent.putExtra(FileAct_Imi.modeKey, (byte) 1);
            intent.putExtra("httpsrc", (byte) 4);
            intent.putExtra("url", ((FileAct_Imi) this.fragment.getActivity()).getHost());
            Theme.getInstance().startWithAnimation(this.fragment.activity, intent);
        } else if (item.equals(FileBrowseFragment.searchFileLabel)) {
            // Search opens a dialog instead of an activity, and the launch happens only after
            // ForwardDialogCallback accepts the keyword.
            WdgDialogFilterForward dlg = new WdgDialogFilterForward(this.fragment.activity);
            dlg.setTitle(FileBrowseFragment.searchFileLabel);
            dlg.showTip(this.fragment.activity.getString(R.string.operation_search_input_key_word));
            // Starts each search dialog with an empty keyword field.
            dlg.setSingleInput("");
            dlg.setListeners(new ForwardDialogCallback(this));
            dlg.show();
        }
    }
}
