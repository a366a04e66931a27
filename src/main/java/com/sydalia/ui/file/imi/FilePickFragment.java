/*
 * A file picker that lists a local directory synchronously on the UI thread, using
 * FileNode.listFiltered with the category filter. onCreateView reads the launching intent to
 * configure it. The "pick_folder" extra chooses folder mode, and "ext_filter" limits extensions.
 * "key_base_sd" and "root_directory" decide the root, and the data URI gives the starting
 * directory. FileSelectBrowser is installed as the interaction hub with a multi-choose adapter.
 * The confirm and cancel listeners later return the selected paths or finish the activity.
 */
package com.sydalia.ui.file.imi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.file.FileNode;
import com.sydalia.ui.style.Theme;
import com.sydalia.ui.style.Vendor;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

import zallaVel.MetroMainAct;

import net.miStudy.fexplorer.ActionModeHelper;
import net.miStudy.fexplorer.BaseFileFragment;
import net.miStudy.fexplorer.ExplorerMode;
import net.miStudy.fexplorer.ExplorerSettings;
import net.miStudy.fexplorer.FileCategoryHelper;
import net.miStudy.fexplorer.FileEntry;
import net.miStudy.fexplorer.FileIconHelper;
import net.miStudy.fexplorer.RefreshOption;

public final class FilePickFragment extends BaseFileFragment {
    @Override
    public final String getDisplayPath(String path) {
        // Local paths need no translation, so the display form equals the real path.
        return path;
    }

    @Override
    public final boolean onRefreshFileList(String pathDir, RefreshOption callback) {
        FileNode dir = new FileNode(pathDir);
        // The scroll position is read before fileList is replaced, and SelectItemRunnable restores
        // it afterwards.
        int selectIndex = getScrollPosition(pathDir);
        FileNode[] files = dir.listFiltered(this.categoryHelper.getFilter());
        // A null listing means the directory could not be read. The dialog is shown, the path view
        // shows the current path, the previous path is restored and false is returned.
        if (files == null) {
            DialogHelper.showInfoDialog(getActivity(), getActivity().getResources().getString(R.string.access_denied));
            ((TextView) findViewById(R.id.current_path_view)).setText(this.interactionHub.getCurrentPath());
            this.interactionHub.restorePreviousPath();
            return false;
        }
        ArrayList<FileEntry> fileList = this.fileList;
        fileList.clear();
        for (FileNode f : files) {
            // The exclusion list is consulted only while exclusion is enabled.
            if (!this.interactionHub.isExcludeEnabled() || !this.interactionHub.isExcluded(f.getPath2())) {
                String pathcand = f.getAbsolutePath2();
                // Only normal, visible paths are kept, and entries that entryFromNode returns as
                // null are skipped.
                if (ActionModeHelper.isNormalPath(pathcand) && ActionModeHelper.isVisiblePath(pathcand)) {
                    this.categoryHelper.getFilter();
                    ExplorerSettings.getInstance().refresh();
                    FileEntry entry = ActionModeHelper.entryFromNode(f);
                    if (entry != null) {
                        fileList.add(entry);
                    }
                }
            }
        }
        onPathLoaded(callback);
        // An empty result shows the empty view instead of the list.
        boolean empty = fileList.size() == 0;
        showEmptyView(empty);
        // Posting defers the selection until the ListView has handled the new data on a later
        // UI-thread pass.
        this.fileListView.post(new SelectItemRunnable(this, selectIndex));
        return true;
    }

    @Override
    public final String getRealPath(String displayPath) {
        // Identical to the display path, matching getDisplayPath.
        return displayPath;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(false);
        this.activity = getActivity();
        this.rootView = inflater.inflate(R.layout.file_explorer_list, container, false);
        if (Theme.brand == Vendor.HAIER_SMARTFREN_METRO) {
            MetroMainAct.gloSetSmartBgAlpha(this.rootView);
            ((LinearLayout) this.rootView.findViewById(R.id.navigation_bar)).getBackground().setAlpha(100);
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        this.rootView.setLayoutParams(params);
        this.categoryHelper = new FileCategoryHelper(this.activity);
        this.interactionHub = new FileSelectBrowser(this);
        Intent intent = this.activity.getIntent();
        String action = intent.getAction();
        this.interactionHub.setMode(ExplorerMode.Pick);
        // Folder mode sets an empty extension filter and wires the folder-specific confirm and
        // cancel listeners.
        if (intent.getBooleanExtra("pick_folder", false)) {
            this.categoryHelper.setExtensionFilter(new String[0]);
            this.rootView.findViewById(R.id.pick_operation_bar).setVisibility(View.VISIBLE);
            this.rootView.findViewById(R.id.button_pick_confirm).setOnClickListener(new PickFolderConfirmListener(this));
            this.rootView.findViewById(R.id.button_pick_cancel).setOnClickListener(new PickFolderCancelListener(this));
        } else {
            String[] allowedFileExtensions = intent.getStringArrayExtra("ext_filter");
            // Without "ext_filter", the FileCategoryHelper keeps its default filter.
            if (allowedFileExtensions != null) {
                this.categoryHelper.setExtensionFilter(allowedFileExtensions);
            }
            this.rootView.findViewById(R.id.pick_operation_bar).setVisibility(View.VISIBLE);
            this.rootView.findViewById(R.id.button_pick_confirm).setOnClickListener(new PickConfirmListener(this));
            this.rootView.findViewById(R.id.button_pick_cancel).setOnClickListener(new PickCancelListener(this));
        }
        this.fileListView = (ListView) this.rootView.findViewById(R.id.file_path_list);
        this.iconHelper = new FileIconHelper(this.activity);
        this.adapter = new ImiMultiChooseAdapter(this.activity, this.fileList, this.interactionHub, this.iconHelper);
        String path = null;
        // The root is chosen as follows. An empty "root_directory" gives the SD root when
        // "key_base_sd" is true (the default) and "/" otherwise. When "key_base_sd" is false, a
        // non-empty "root_directory" is used as is. When it is true, the SD root is used if it
        // starts with "root_directory"; for example, "/storage" with "/storage/emulated/0" gives
        // "/storage/emulated/0". Otherwise "root_directory" is used.
        boolean default_to_null = intent.getBooleanExtra("key_base_sd", true);
        String sdroot = ActionModeHelper.getSdRoot();
        String key_sd = intent.getStringExtra("root_directory");
        if (TextUtils.isEmpty(key_sd)) {
            if (default_to_null) {
                path = sdroot;
            } else {
                path = "/";
            }
        } else if (!default_to_null) {
            path = key_sd;
        } else if (sdroot.startsWith(key_sd)) {
            path = sdroot;
        } else {
            path = key_sd;
        }
        this.interactionHub.setRootPath(path);
        AppUtils.defaultLabel = path;
        Uri uri = intent.getData();
        // A data URI sets the starting directory. With "key_base_sd", a URI path that is a prefix
        // of the SD root is raised to the SD root.
        if (uri != null) {
            path = uri.getPath();
            if (default_to_null && sdroot.startsWith(path)) {
                path = sdroot;
            }
            this.interactionHub.setCurrentPath(path);
        }
        // Set only when a URI was given and the action is empty or is neither PICK nor
        // GET_CONTENT.
        this.openedByUri = uri != null && (TextUtils.isEmpty(action)
                || !action.equals("android.intent.action.PICK") && !action.equals("android.intent.action.GET_CONTENT"));
        // The adapter is attached before the first synchronous refresh fills fileList.
        this.fileListView.setAdapter(this.adapter);
        this.interactionHub.refreshFileList();
        Log.d("File ViewActivity onCreateView end", "FileView");
        return this.rootView;
    }
}
