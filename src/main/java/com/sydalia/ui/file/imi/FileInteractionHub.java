/*
 * Drives a file list screen on top of FileViewBase by turning taps and long taps into opening,
 * entering or multi-selecting entries, building the breadcrumb dropdown, and starting rename, SD
 * format and upload work. Selection mode exists exactly while the hosting FileAct_Imi holds an
 * ActionMode, and selectedFiles mirrors each entry's selected flag. Paths beginning with "<" are
 * not browsable folders, so navigation, the up button and the upload pickers treat them specially,
 * and lastPath remembers the last ordinary path. Slow work runs on plain threads. As a StatusView
 * this class receives progress from uploaders and reposts it to the UI thread through the hosting
 * Activity.
 */
package com.sydalia.ui.file.imi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pages.other.utils.WdgDialogFilterForward;
import com.sydalia.ui.PIC.ImageSwitcher;
import com.sydalia.ui.file.wifiMonitor.StatusView;
import com.sydalia.ui.file.wifiMonitor.UploadDlg;
import com.sydalia.ui.style.Theme;
import com.xl.in.xlgo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class FileInteractionHub extends net.miStudy.fexplorer.FileViewBase implements StatusView {
    /**
     * Reset to false each time the upload dialog is shown and set to true by UploadCancelListener
     * when the user cancels it; isBusy hands this value back.
     */
    boolean uploadCancelled;
    /**
     * Created lazily on the UI thread by ShowUploadDialogTask and then reused for every later
     * upload; the progress and result tasks assume it already exists.
     */
    UploadDlg uploadDlg;
    /**
     * Full paths handed to ImageSwitcher when an image is opened; openFile looks up the tapped
     * entry's filePath here to pick the starting index.
     */
    public ArrayList localFilePaths = new ArrayList();
    /**
     * Last path set that does not start with "<"; in file mode 1 setRootPath also seeds it, and
     * navigateUp returns here from a "<" path.
     */
    String lastPath;

    @Override
    public final void uploadFiles(ArrayList file_paths) {
        // The dialog is shown before the thread starts, so its UI task is queued ahead of any
        // progress the worker posts; the empty headline shows no single file name.
        showUploadDialog("");
        setProgressText(0, context.getString(R.string.please_wait));
        // Files land under the device folder derived from the directory being browsed.
        String upload_path = RemoteImageWorker.buildSdPath(currentPath);
        new Thread(new UploadFilesTask(this, file_paths, upload_path)).start();
    }

    @Override
    public final void uploadUri(Uri intent) {
        // The Uri's display name becomes both the dialog headline and the key under which
        // UploadMapTask sends the content.
        String display_name = com.sydalia.ui.AppUtils.getDisplayName(intent, context);
        showUploadDialog(display_name);
        setProgressText(0, context.getString(R.string.please_wait));
        String uploadPath = RemoteImageWorker.buildSdPath(currentPath);
        new Thread(new UploadMapTask(this, display_name, intent, uploadPath)).start();
    }

    @Override
    public final boolean isBusy() {
        // Reports whether the user cancelled the current upload dialog, not whether an upload is
        // running.
        return uploadCancelled;
    }

    /**
     * Called from upload threads; UploadResultTask handles each result code on the UI thread, and
     * the cast requires the context to be an Activity.
     */
    @Override
    public final void setProgress(int code) {
        ((Activity) context).runOnUiThread(new UploadResultTask(this, code));
    }

    /**
     * Progress reaches the dialog only through the UI thread because UploadProgressTask touches
     * the view.
     */
    @Override
    public final void setProgressText(int percentage, String tip) {
        ((Activity) context).runOnUiThread(new UploadProgressTask(this, percentage, tip));
    }

    @Override
    public final void setStatusText(String tip) {
        ((Activity) context).runOnUiThread(new SetTextRunnable(this, tip));
    }

    private void showUploadDialog(String file_name) {
        // Cleared here, on the calling thread, so a cancel from an earlier upload does not carry
        // into the new one.
        uploadCancelled = false;
        ((Activity) context).runOnUiThread(new ShowUploadDialogTask(this, file_name));
    }

    @Override
    public final void exitSelectionMode() {
        // Closing the dropdown and finishing the action mode together end selection mode, because
        // isInSelection only checks for an action mode.
        if (this.navigationBar.getVisibility() == View.VISIBLE) {
            this.navigationBar.setVisibility(View.GONE);
        }
        FileAct_Imi fileActivity = (FileAct_Imi) this.context;
        if (fileActivity.getActionMode() != null) {
            fileActivity.getActionMode().finish();
        }
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        net.miStudy.fexplorer.FileEntry entry = this.host.getItem(position);
        showDropdownNavigation(false);
        // Three outcomes: in selection mode the row toggles its checkbox, and outside it a file
        // opens or a directory becomes the new current path.
        if (entry == null) {
            Log.e("FileViewInteractionHub", "file does not exist on position:" + position);
        } else if (isInSelection()) {
            ImageView checkBox = (ImageView) view.findViewById(R.id.file_checkbox);
            // The toggled entry is taken from the checkbox's tag, not from the adapter item at
            // position.
            assert checkBox != null && checkBox.getTag() != null;
            net.miStudy.fexplorer.FileEntry tag = (net.miStudy.fexplorer.FileEntry) checkBox.getTag();
            // Flipped before setItemChecked because that method reads the new value. It is
            // restored if the toggle is refused.
            tag.selected = !tag.selected;
            ActionMode actionMode = ((FileAct_Imi) this.context).getActionMode();
            if (setItemChecked(tag)) {
                checkBox.setImageResource(tag.selected ? R.drawable.btn_check_on_holo_light : R.drawable.btn_check_off_holo_light);
            } else {
                tag.selected = !tag.selected;
            }
            // Rename works on one entry, so its menu item is shown only when exactly one file is
            // selected; a count of 0 or 2 hides it.
            MenuItem menuItem = actionMode.getMenu().findItem(R.id.action_rename);
            if (menuItem != null) {
                if (this.selectedFiles.size() == 1) {
                    menuItem.setVisible(true);
                } else {
                    menuItem.setVisible(false);
                }
            }
            // The action mode title shows the count after this toggle.
            net.miStudy.fexplorer.ActionModeHelper.updateSelectionCount(actionMode, this.context, this.getSelectedEntries().size());
        } else if (!entry.isDirectory) {
            openFile(entry);
        } else {
            // The child path is currentPath + "/" + name. setCurrentPath does not reload, hence
            // the explicit reload.
            setCurrentPath(currentPath + "/" + entry.fileName);
            refreshFileList();
        }
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final void setRootPath(String path) {
        // In file mode 1 the browsed tree is the device's SD folder, so the given path is kept
        // only as initialPath and the root becomes FileAct_Imi.currentUrl plus "sd".
        if (FileAct_Imi.getFileMode(this.context) == 1) {
            this.initialPath = path;
            this.currentPath = this.rootPath = FileAct_Imi.currentUrl + "sd";
            this.previousPath = this.currentPath;
            lastPath = this.currentPath;
        } else {
            // Any other mode browses from the given path itself.
            this.initialPath = path;
            this.currentPath = this.rootPath = path;
            this.previousPath = this.currentPath;
        }
    }

    @Override
    protected final void updateNavigationPane() {
        // The up button is hidden at the root and on any "<" path, while the arrow is hidden only
        // at the root.
        this.host.findViewById(R.id.path_pane_up_level).setVisibility(
            currentPath.startsWith("<") || currentPath.equals(this.rootPath) ? View.INVISIBLE : View.VISIBLE);
        this.host.findViewById(R.id.path_pane_arrow).setVisibility(
            currentPath.equals(this.rootPath) ? View.GONE : View.VISIBLE);
        this.currentPathView.setText(this.host.getDisplayPath(currentPath));
    }

    @Override
    protected final void showFormatDialog() {
        String message = this.context.getResources().getString(R.string.operation_format_tip);
        // Both values are treated as megabytes parsed from the two FileAct_Imi strings; if parsing
        // throws, whatever was not yet parsed stays 0.
        int effectiveSdcardTotal = 0;
        int effectiveSdcardFree = 0;
        try {
            effectiveSdcardTotal = Integer.valueOf(FileAct_Imi.emptyStr);
            effectiveSdcardFree = Integer.valueOf(FileAct_Imi.emptyPath);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // With a total of 0, including a failed parse, only the format tip is shown.
        if (effectiveSdcardTotal != 0) {
            String total = "Unknown";
            // The total is rounded up to the next card size, so 3000 becomes "4GB", and 32768 or
            // more stays "Unknown".
            if (effectiveSdcardTotal < 1024) {
                total = "1GB";
            } else if (effectiveSdcardTotal < 2048) {
                total = "2GB";
            } else if (effectiveSdcardTotal < 4096) {
                total = "4GB";
            } else if (effectiveSdcardTotal < 8192) {
                total = "8GB";
            } else if (effectiveSdcardTotal < 16384) {
                total = "16GB";
            } else if (effectiveSdcardTotal < 32768) {
                total = "32GB";
            }

            String free = "";
            // Free space under 1024 is printed from the raw string in MB; otherwise whole GB plus
            // leftover MB are shown, so 3000 gives "2 GB 952 MB" and 2048 gives "2 GB".
            if (effectiveSdcardFree < 1024) {
                free = FileAct_Imi.emptyPath + " MB";
            } else {
                free = String.valueOf(effectiveSdcardFree / 1024) + " GB";
                int free_MB = effectiveSdcardFree % 1024;
                if (free_MB != 0) {
                    free += " " + String.valueOf(free_MB) + " MB";
                }
            }
            message = ("SD capacity:" + total + "\n") + "Free capacity:" + free + "\n" + message;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        // Confirming starts the format through FormatConfirmListener; cancel does nothing beyond
        // closing the dialog.
        builder.setMessage(message).setPositiveButton(R.string.confirm, new FormatConfirmListener(this)).setNegativeButton(R.string.cancel, new NoOpDialogListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected final void openFileChooser() {
        // A "<" path is no real folder to upload into, so the picker is refused with a toast.
        if (this.currentPath.startsWith("<")) {
            Toast.makeText(this.context, R.string.operation_current_dir_invalid, Toast.LENGTH_SHORT).show();
        } else {
            // Lets any app that can open a file of any type supply content; request code 0 marks
            // this result.
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("*/*");
            Theme.getInstance();
            Theme.startActivityForResult2(this.context, Intent.createChooser(intent, "File Chooser"), 0);
        }
    }

    @Override
    protected final void openFileActivity() {
        if (currentPath.startsWith("<")) {
            Toast.makeText(this.context, R.string.operation_current_dir_invalid, Toast.LENGTH_SHORT).show();
        } else {
            // Opens another file browser in mode 2, passed as a byte extra, with request code 1 so
            // its result can be told apart from the chooser's.
            Intent report = new Intent(this.context, FileAct_Imi.class);
            report.putExtra(FileAct_Imi.modeKey, (byte) 2);
            Theme.getInstance();
            Theme.startActivityForResult2(this.context, report, 1);
        }
    }

    public FileInteractionHub(net.miStudy.fexplorer.FileBrowserHost browser_activity) {
        super(browser_activity);
    }

    @Override
    public final void setCurrentPath(String s) {
        // previousPath is always updated, but lastPath skips paths starting with '<'. Nothing is
        // reloaded here; callers call refreshFileList.
        previousPath = currentPath;
        currentPath = s;
        if (s.startsWith("<") == false) {
            lastPath = s;
        }
    }

    @Override
    public final void onEmptyHook() {
    }

    @Override
    protected final void initListView() {
        // Taps go to onItemClick through FileItemClickListener, and long taps go to
        // FileLongClickListener, which starts selection mode.
        this.fileListView = (ListView) this.host.findViewById(R.id.file_path_list);
        this.fileListView.setLongClickable(true);
        this.fileListView.setOnItemLongClickListener(new FileLongClickListener(this));
        this.fileListView.setOnItemClickListener(new FileItemClickListener(this));
    }

    @Override
    public final boolean prepareOptionsMenu(Menu toolMenu) {
        return super.prepareOptionsMenu(toolMenu);
    }

    @Override
    public final boolean navigateUp() {
        // Returns true when it moved and false only when already at the root, where nothing
        // changes.
        showDropdownNavigation(false);
        net.miStudy.fexplorer.FileBrowserHost fileBrowserHost = this.host;
        boolean is_fail = true;
        if (currentPath.startsWith("<")) {
            // Assigned directly rather than through setCurrentPath, so previousPath and lastPath
            // stay as they were.
            currentPath = lastPath;
            refreshFileList();
        } else {
            if (currentPath.equals(rootPath) == false) {
                // Moves one level up with history kept, then reloads.
                setCurrentPath(PathUtils.parentDirectory(this.currentPath));
                refreshFileList();
            } else {
                is_fail = false;
            }
        }
        return is_fail;
    }

    @Override
    public final void refreshFileList() {
        // Selection is cleared before reloading so no entry from the old list stays selected.
        clearSelection();
        this.host.onRefreshFileList(this.currentPath, this.sortHelper);
    }

    @Override
    protected final void onNavigationBarClick() {
        // Acts as a toggle: a visible dropdown is closed, and a hidden one is rebuilt from the
        // current path.
        if (this.navigationBar.getVisibility() == View.VISIBLE) {
            showDropdownNavigation(false);
        } else {
            int n;
            LayoutInflater inflater;
            LinearLayout navigationList = (LinearLayout) this.navigationBar.findViewById(R.id.dropdown_navigation_list);
            // Old crumbs are removed so each opening reflects the current path.
            navigationList.removeAllViews();
            String string = this.host.getDisplayPath(this.getRootPath());
            String fullPath = this.host.getDisplayPath(this.currentPath);
            // Scanning starts at the length of the root's display path, so only slashes at or
            // after that point make crumbs. Each crumb is the text before a slash, and the text
            // after the last slash gets none. For example, with from 0 and fullPath "/a/b/c", the
            // leading slash is skipped and crumbs "a" and "b" are made.
            int from = string.length();
            int index = 1;
            int stage = 0;
            // The loop always ends through the break when no further slash is found.
            for (; from != -1;) {
		        index = fullPath.indexOf("/", from);
		        if (index == -1) {
		        	break;
		        } else if (index == 0) {
		        	from = index + 1;
		        	continue;
		        }

                inflater = LayoutInflater.from(this.context);
                View view = inflater.inflate(R.layout.dropdown_item, null);
                (view.findViewById(R.id.list_item)).setPadding(stage, 0, 0, 0);
                stage += 20;

                // only the first crumb shows the root icon
                ImageView iconImageView = (ImageView) view.findViewById(R.id.item_icon);
                n = stage == 20 ? R.drawable.dropdown_icon_root : R.drawable.dropdown_icon_folder;
                iconImageView.setImageResource(n);

                ((TextView) view.findViewById(R.id.path_name)).setText(fullPath.substring(from, index));

                view.setOnClickListener(this.navigationClickListener);
                // The tag holds the real path of this crumb's prefix for navigationClickListener.
                view.setTag(this.host.getRealPath(fullPath.substring(0, index)));
                navigationList.addView(view);

                from = index + 1;
            }
            // The dropdown opens only when at least one crumb was built.
            if (navigationList.getChildCount() > 0) {
                showDropdownNavigation(true);
            }
        }
    }

    @Override
    public final boolean setItemChecked(net.miStudy.fexplorer.FileEntry entry) {
        // Callers flip entry.selected first. This method only mirrors that flag into
        // selectedFiles and always returns true.
        if (entry.selected == true) {
            this.selectedFiles.add(entry);
        } else {
        	this.selectedFiles.remove(entry);	
        }
        return true;
    }

    @Override
    public final boolean isInSelection() {
        FileAct_Imi activity = (FileAct_Imi) this.context;
        // Selection mode is defined solely by the activity holding an ActionMode.
        return activity.getActionMode() != null;
    }

    @Override
    protected final void openFile(net.miStudy.fexplorer.FileEntry entry) {
        try {
            // Images open in ImageSwitcher over all of localFilePaths; other files go to an
            // ACTION_VIEW chooser.
            if (RemoteImageWorker.isImageFile(entry.fileName)) {
                Intent imageIntent = new Intent(this.context, ImageSwitcher.class);
                int i = 0;
                int n = -1;
                // Linear search for the entry's path; n stays -1 when the path is not in the list,
                // and that -1 is passed as the index.
                for (i = 0, n = -1; i < localFilePaths.size(); ++i) {
                	if (((String) this.localFilePaths.get(i)).equals(entry.filePath)) {
                        n = i;
                        break;
                    }
                }
                imageIntent.putStringArrayListExtra("LOCALFILE", this.localFilePaths);
                imageIntent.putExtra("index", n);
                // Request code 2, started with the theme's transition animation.
                Theme.getInstance().startForResultWithAnimation(this.context, imageIntent, 2);
            } else {
                String filePath = entry.filePath;
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.intent.action.VIEW");
                // The MIME type comes from the file name, and the chooser is shown with an empty
                // title.
                String type = this.getMimeType(entry.fileName);
                intent.setDataAndType(Uri.fromFile(new File(filePath)), type);
                Theme.getInstance();
                Theme.startActivity(this.context, Intent.createChooser(intent, ""));
            }
        } catch (ActivityNotFoundException e) {
        	Log.e("FileViewInteractionHub", "fail to view file: " + e.toString());
        }
    }

    @Override
    public final void showRenameDialog() {
        // With nothing selected no dialog appears; with several entries selected, only the first
        // is renamed.
        if (this.getSelectedEntries().size() == 0) return;
        net.miStudy.fexplorer.FileEntry item = (net.miStudy.fexplorer.FileEntry)this.getSelectedEntries().get(0);
        // Selection mode ends before the dialog opens, after the entry has been captured.
        this.exitSelectionMode();
        WdgDialogFilterForward dialog = new WdgDialogFilterForward(context);
        dialog.setTitle(context.getString(R.string.operation_rename));
        dialog.showTip(context.getString(R.string.operation_rename_message));
        // The input is prefilled with the current name; RenameCallback validates and applies the
        // new one.
        dialog.setSingleInput(item.fileName);
        dialog.setListeners(new RenameCallback(this, item));
        dialog.show();
    }

    @Override
    public final void onPauseHook() {
        super.onPauseHook();
    }

    @Override
    public final void onResumeHook() {
        super.onResumeHook();
    }

    public final void refreshPathPane() {
        this.updateNavigationPane();
    }

    @Override
    public final void selectAll() {
        // Cleared first so entries already selected are not added a second time.
        this.selectedFiles.clear();
        Iterator iterator = ((Collection) this.host.getAllFiles()).iterator();
        while (iterator.hasNext()) {
            net.miStudy.fexplorer.FileEntry item = (net.miStudy.fexplorer.FileEntry)iterator.next();
            item.selected = true;
            this.selectedFiles.add(item);
        }
        FileAct_Imi fcfileactivity = (FileAct_Imi) this.context;
        ActionMode actionMode = ((FileAct_Imi)fcfileactivity).getActionMode();
        // Select-all can start selection mode itself when no action mode is active yet.
        if (actionMode == null) {
            net.miStudy.fexplorer.MultiSelectActionCallback multiSelectActionCallback = new net.miStudy.fexplorer.MultiSelectActionCallback(this.context, this);
            actionMode = fcfileactivity.startActionMode(multiSelectActionCallback);
            fcfileactivity.setActionMode(actionMode);
        }
        net.miStudy.fexplorer.ActionModeHelper.updateSelectionCount(actionMode, this.context, this.getSelectedEntries().size());
        // Same rule as on a tap: rename shows only when exactly one file is selected.
        MenuItem menuItem = actionMode.getMenu().findItem(R.id.action_rename);
        if (menuItem != null) {
            if (this.selectedFiles.size() == 1) {
                menuItem.setVisible(true);
            } else {
                menuItem.setVisible(false);
            }
        }
        // Lets the host redraw every row's checkbox.
        this.host.onDataChanged();
    }

    @Override
    public final void toggleSelectAll() {
        // Selects everything unless all is already selected, in which case the selection is cleared.
        if (!this.isSelectedAll()) {
        	this.selectAll();
        } else {
        	this.clearSelection();
        }
    }


}
