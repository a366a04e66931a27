/*
 * Drives a file browser screen whose paths lie either under FileAct_Imi.currentUrl plus "sd" or,
 * outside mode 1, under the root "~". On top of FileViewBase it handles taps, selection and
 * navigation, and it starts uploads, downloads, deletes, renames and formats. Long work runs on
 * new threads; their results come back through the DownloadCallback and StatusView methods, each
 * of which posts a small task to the UI thread. Paths starting with "<" block folder creation and
 * the pickers, and lastPath lets navigateUp return from them. After a download, a popup shows the
 * file count and dismisses itself after five seconds.
 */
package com.sydalia.ui.file.imi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pages.other.utils.WdgDialogFilterForward;
import com.pages.other.utils.WdgDialogInfoOly;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.PIC.ImageSwitcher;
import com.sydalia.ui.file.wifiMonitor.DownloadCallback;
import com.sydalia.ui.file.wifiMonitor.DownloadDlg;
import com.sydalia.ui.file.wifiMonitor.FileDownloader;
import com.sydalia.ui.file.wifiMonitor.StatusView;
import com.sydalia.ui.file.wifiMonitor.UploadDlg;
import com.sydalia.ui.style.Theme;
import com.xl.in.xlgo.R;

import java.util.ArrayList;
import java.util.Collection;

import zallaVel.MainMetro_Cpy;
import net.miStudy.fexplorer.ActionModeHelper;
import net.miStudy.fexplorer.FileBrowserHost;
import net.miStudy.fexplorer.FileEntry;
import net.miStudy.fexplorer.FileOpener;
import net.miStudy.fexplorer.FileViewBase;
import net.miStudy.fexplorer.MultiSelectActionCallback;

public class FileViewInteractionHub extends FileViewBase implements View.OnClickListener, DownloadCallback, StatusView {
	/**
	 * Built by the first showDownloadedPopup call and reused; later calls only change popupText
	 * and show the popup again.
	 */
	PopupWindow popupWindow;
	boolean downloadAborted;
	/**
	 * Created lazily by startDownload, and the result tasks dismiss and reset it, so a download
	 * must have been started before they run.
	 */
	DownloadDlg downloadDlg;
	/**
	 * Created by getUploadDlg; UploadNameTask writes its title text.
	 */
	UploadDlg uploadDlg;
	TextView popupText;
	/**
	 * Holds the last path that did not start with "<"; navigateUp jumps back here from such a
	 * path.
	 */
	String lastPath;
	/**
	 * Text size in sp, used for both popup lines and for measuring the popup height.
	 */
	int textSize = 15;
	/**
	 * Reset by showStatus each time an upload starts, and returned by isBusy.
	 */
	boolean cancelled;
	/**
	 * Full paths (filePath plus fileName) of remote images; openFile searches it for the tapped
	 * image and passes the whole list to ImageSwitcher.
	 */
	public ArrayList httpPaths = new ArrayList<String>();
	/**
	 * Created with the first popup and kept, so removeCallbacks can cancel a dismiss that is still
	 * pending.
	 */
	Runnable dismissTask;

	public FileViewInteractionHub(FileBrowserHost browserHost) {
		super(browserHost);
	}

	/**
	 * A count of 1 gives "1 " plus the singular text plus "."; a count of 3 gives "3" plus the
	 * plural text plus ".", with no space added after the number.
	 */
	void showDownloadedPopup(int count) {
		String s;
		if (count == 1) {
			s = "1 " + context.getResources().getString(R.string.w_singlefiledownloaded) + ".";
		} else {
			s = new StringBuilder(String.valueOf(count))
					.append(context.getResources().getString(R.string.w_mutifiledownloaded)).append(".").toString();
		}
		Handler handler = ((FileAct_Imi) context).getHandler();
		// Cancels any pending dismiss, so a popup shown again within five seconds stays up for a
		// full five seconds.
		handler.removeCallbacks(dismissTask);
		// Clears the selection and reloads the current folder before the popup appears.
		refreshFileList();
		if (null == popupWindow) {
			int padding = AppUtils.dpToPx(context, 10);
			int paddingHalf = AppUtils.dpToPx(context, 5);
			LinearLayout linearLayout = new LinearLayout(context);
			linearLayout.setClickable(true);
			// Tapping the popup calls onClick, which opens the download folder.
			linearLayout.setOnClickListener(this);
			linearLayout.setLayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			popupText = new TextView(context);
			popupText.setTextSize(textSize);
			// This placeholder is replaced by the count message before every show.
			popupText.setText(context.getResources().getString(R.string.w_downloadsuceess));
			popupText.setSingleLine();
			popupText.setTextColor(0xffffffff);
			popupText.setLayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			popupText.setGravity(Gravity.LEFT);
			popupText.setPadding(padding, padding, paddingHalf, paddingHalf);
			popupText.getPaint().setFakeBoldText(true);
			linearLayout.addView(popupText);
			TextView textView = new TextView(context);
			textView.setTextSize(textSize);
			textView.setText(context.getResources().getString(R.string.w_clicktoviewfile));
			textView.setSingleLine();
			textView.setTextColor(0xffffffff);
			textView.setLayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			textView.setGravity(Gravity.LEFT);
			textView.setPadding(padding, 0, paddingHalf, padding * 2);
			textView.getPaint().setFakeBoldText(true);
			linearLayout.addView(textView);
			Paint paint = new Paint();
			Rect rect = new Rect();
			// The height is twice the pixel height of "Lg" at this size plus 50dp; "Lg" has a tall
			// letter and a descender, so it spans a full line. If "Lg" measures 20px and 50dp is
			// 150px, the height is 190 and the width is 190*279/66 = 803.
			paint.setTextSize(AppUtils.spToPx(context, textSize));
			paint.getTextBounds("Lg", 0, 2, rect);
			int height = rect.height();
			height = height * 2;
			height = AppUtils.dpToPx(context, 50) + height;
			// popup width follows a fixed aspect ratio of its height
			int width = height * 279 / 66;
			context.getResources().getDisplayMetrics();
			popupWindow = new PopupWindow(linearLayout, width, height);
			ColorDrawable drawable = new ColorDrawable(MainMetro_Cpy.profileBgColor);
			popupWindow.setBackgroundDrawable(drawable);
			popupWindow.setAnimationStyle(R.style.slideRightInWindowAnim);
		}
		if (dismissTask == null)
			dismissTask = new DismissPopupTask(this);
		// showAtLocation does nothing while the window is already showing, so an open popup is
		// closed first.
		if (popupWindow.isShowing())
			popupWindow.dismiss();
		popupText.setText(s);
		// The popup is not focusable but is touchable, so it takes taps without taking key focus
		// from the activity.
		popupWindow.setFocusable(false);
		popupWindow.setTouchable(true);
		popupWindow.showAtLocation(AppUtils.getContentView((Activity) context), Gravity.RIGHT | Gravity.BOTTOM, 0,
				AppUtils.dpToPx(context, 30));
		popupWindow.setOutsideTouchable(true);
		AppUtils.setTouchModal(popupWindow, false);
		popupWindow.update();
		// A false return is only logged, and the timer then never dismisses the popup.
		if (!handler.postDelayed(dismissTask, 5000L))
			Log.d("________", "false");
	}

	/**
	 * Created once. Touching outside does not close it; a cancel goes to ProgressCancelListener, and
	 * isBusy reports it to the uploader.
	 */
	UploadDlg getUploadDlg() {
		if (uploadDlg == null) {
			uploadDlg = new UploadDlg(context);
			uploadDlg.setCanceledOnTouchOutside(false);
			uploadDlg.setOnCancelListener(new ProgressCancelListener(this));
		}
		return uploadDlg;
	}

	@Override
	protected final void initListView() {
		fileListView = (ListView) host.findViewById(R.id.file_path_list);
		fileListView.setLongClickable(true);
		fileListView.setOnItemLongClickListener(new ItemLongClickListener(this));
		fileListView.setOnItemClickListener(new ItemClickListener(this));
	}

	@Override
	public final boolean createOptionsMenu(Menu menu) {
		menu.clear();
		showDropdownNavigation(false);
		addMenuItem(menu, 16, 0, R.string.operation_selectall, R.drawable.ic_menu_select_all);
		addMenuItem(menu, 100, 3, R.string.operation_create_folder, R.drawable.ic_menu_new_folder)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		addMenuItem(menu, 15, 6, R.string.operation_refresh, R.drawable.ic_menu_refresh);
		addMenuItem(menu, 1001, 8, R.string.operation_upload_single, R.drawable.mini_upload)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		addMenuItem(menu, 1002, 9, R.string.operation_upload_multi, 0);
		addMenuItem(menu, 1003, 10, R.string.operation_format, 0);
		addMenuItem(menu, 1004, 11, R.string.go_to_home, 0);
		return true;
	}

	@Override
	public final void setCurrentPath(String s) {
		// previousPath always receives the old value, but lastPath only takes paths that do not
		// start with "<".
		previousPath = currentPath;
		currentPath = s;
		if (!s.startsWith("<"))
			lastPath = currentPath;
	}

	@Override
	public final void setRootPath(String s) {
		// In mode 1 the root, current, previous and last paths all become currentUrl plus "sd".
		// Otherwise the root is "~" and lastPath keeps its old value. initialPath receives s in
		// both cases.
		if (FileAct_Imi.getFileMode(context) == 1) {
			initialPath = s;
			currentPath = rootPath = FileAct_Imi.currentUrl + "sd";
			previousPath = currentPath;
			lastPath = currentPath;
		} else {
			initialPath = s;
			rootPath = "~";
			currentPath = "~";
			previousPath = currentPath;
		}
	}

	@Override
	public final Context getContext() {
		return context;
	}

	@Override
	public final void uploadFiles(ArrayList list) {
		// showStatus clears cancelled and opens the progress display. The target folder is worked
		// out on this thread before the worker starts.
		showStatus("");
		setProgressText(0, context.getString(R.string.please_wait));
		String s1 = RemoteImageWorker.buildSdPath(currentPath);
		(new Thread(new UploadFilesRunnable(this, list, s1))).start();
	}

	@Override
	public final void uploadUri(Uri uri) {
		// The upload display shows the picked content's display name.
		String s = AppUtils.getDisplayName(uri, context);
		showStatus(s);
		setProgressText(0, context.getString(R.string.please_wait));
		String s1 = RemoteImageWorker.buildSdPath(currentPath);
		(new Thread(new UploadUriRunnable(this, s, uri, s1))).start();
	}

	@Override
	public final boolean setItemChecked(FileEntry fileinfo) {
		// The entry's selected flag must be set before this call, because it decides between add
		// and remove; the method always returns true.
		if (fileinfo.selected)
			selectedFiles.add(fileinfo);
		else
			selectedFiles.remove(fileinfo);
		return true;
	}

	@Override
	public final boolean isInSelection() {
		// Selection mode means only that the activity currently holds an action mode.
		return (((FileAct_Imi) context).getActionMode() != null);
	}

	@Override
	public final boolean isCancelled() {
		return downloadAborted;
	}

	@Override
	public final void startDownload() {
		// Cleared for each new download; isCancelled reports this flag.
		downloadAborted = false;
		if (downloadDlg == null) {
			downloadDlg = new DownloadDlg(context);
			downloadDlg.setCanceledOnTouchOutside(false);
			downloadDlg.setOnCancelListener(new DialogCancelListener(this));
		}
		DownloadDlg dlg = downloadDlg;
		downloadDlg.setHeadline("");
		downloadDlg.show();
		Toast.makeText(context, R.string.operation_down_tips, Toast.LENGTH_SHORT).show();
		// This is a shallow copy, so the worker keeps its list even when the selection is cleared
		// later, for example by refreshFileList.
		ArrayList list = (ArrayList) getSelectedEntries().clone();
		(new Thread(new SendFilesRunnable(this, list))).start();
	}

	@Override
	public final void confirmDelete() {
		// The list is copied when the dialog opens, so the callback deletes what was selected at
		// that moment.
		ArrayList list = new ArrayList(getSelectedEntries());
		WdgDialogInfoOly infoOly = new WdgDialogInfoOly(context);
		infoOly.setMessage(context.getString(R.string.operation_delete_confirm_message));
		infoOly.showCancel();
		infoOly.setListeners(new DeleteConfirmCallback(this, list));
		infoOly.show();
	}

	@Override
	public final void refreshFileList() {
		// The selection is cleared on every reload, before the host lists currentPath using
		// sortHelper.
		clearSelection();
		host.onRefreshFileList(currentPath, sortHelper);
	}

	public final void refreshPathPane() {
		updateNavigationPane();
	}

	@Override
	public final void showCreateFolderDialog() {
		// Folder creation is refused with a toast while the current path starts with "<".
		if (currentPath.startsWith("<")) {
			Toast.makeText(context, R.string.operation_current_dir_invalid, Toast.LENGTH_SHORT).show();
		} else {
			WdgDialogFilterForward filterForward = new WdgDialogFilterForward(context);
			filterForward.setTitle(context.getString(R.string.operation_create_folder));
			filterForward.showTip(context.getString(R.string.operation_create_folder_message));
			filterForward.setSingleInput(context.getString(R.string.new_folder_name));
			filterForward.setListeners(new NewFolderDialogCallback(this));
			filterForward.show();
		}
	}

	@Override
	public final void showRenameDialog() {
		// Nothing happens with an empty selection; with several files selected, only the first is
		// renamed.
		if (getSelectedEntries().size() == 0)
			return;
		FileEntry fileinfo = (FileEntry) getSelectedEntries().get(0);
		// Selection mode is left before the dialog opens.
		exitSelectionMode();
		WdgDialogFilterForward dialogFilterForward = new WdgDialogFilterForward(context);
		dialogFilterForward.setTitle(context.getString(R.string.operation_rename));
		dialogFilterForward.showTip(context.getString(R.string.operation_rename_message));
		String s = fileinfo.fileName;
		// Names longer than 32 characters are cut to 32 while keeping the part from the last dot
		// when that part fits.
		// A 40-character "….mp4" name becomes its first 28 characters plus ".mp4".
		if (s.length() > 32) {
			int dot = s.lastIndexOf(".");
			String s1 = dot >= 0 && s.length() - dot < 32 ? s.substring(dot) : "";
			s = s.substring(0, 32 - s1.length());
			s += s1;
		}
		dialogFilterForward.setSingleInput(s);
		// The callback receives the entry itself, so a shortened name in the field does not change
		// which file is renamed.
		dialogFilterForward.setListeners(new RenameDialogCallback2(this, fileinfo));
		dialogFilterForward.show();
	}

	@Override
	protected final void openFileChooser() {
		if (currentPath.startsWith("<")) {
			Toast.makeText(context, R.string.operation_current_dir_invalid, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("*/*");
		Intent intent1 = Intent.createChooser(intent, "File Chooser");
		Theme.getInstance().startForResultWithAnimation((Activity) context, intent1, 0);
	}

	@Override
	protected final void openFile(FileEntry fileinfo) {
		try {
			// Entries with sourceType 2 are opened by URL; any other source type is passed to
			// FileOpener with its filePath.
			if (fileinfo.sourceType == 2) {
				if (RemoteImageWorker.isImageFile(fileinfo.fileName)) {
					Intent intent = new Intent(context, ImageSwitcher.class);
					// A linear search for filePath plus fileName in httpPaths, leaving index at -1
					// when it is absent. With httpPaths ["/a/x.jpg", "/a/y.jpg"] and a tapped
					// "/a/" plus "y.jpg", index becomes 1.
					int index = 0;
					while (true) {
						if (index >= httpPaths.size()) {
							index = -1;
							break;
						}
						if (((String) httpPaths.get(index)).equals(fileinfo.filePath + fileinfo.fileName)) {
							break;
						}
						index++;
					}
					intent.putStringArrayListExtra("HTTPFILE", httpPaths);
					intent.putExtra("index", index);
					Theme.getInstance().startForResultWithAnimation((Activity) context, intent, 2);
					return;
				}
				String path = fileinfo.filePath;
				// The folder and name are run through Uri.encode and appended after currentUrl
				// plus "sd"; getMimeType derives the type from that URL.
				String url = FileAct_Imi.currentUrl + "sd" + Uri.encode(path + fileinfo.fileName);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), getMimeType(url));
				Theme.getInstance().startWithAnimation((Activity) context, Intent.createChooser(intent, ""));
			} else {
				FileOpener.open(context, fileinfo.filePath);
			}
		} catch (ActivityNotFoundException e) {
			// When no app can handle the intent, the error is only logged and the user sees
			// nothing.
			Log.e("FileViewInteractionHub", "fail to view file: " + e.toString());
		}
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long id) {
		FileEntry fileinfo = host.getItem(i);
		showDropdownNavigation(false);
		if (fileinfo == null) {
			Log.e("FileViewInteractionHub", (new StringBuilder("file does not exist on position:")).append(i).toString());
		} else {
			Log.v("ADDC", "canShowCheckBox()--->" + isInSelection());
			// In selection mode a tap toggles the entry stored in the checkbox's tag, not the item
			// returned by host.getItem.
			if (isInSelection()) {
				ImageView imageView = (ImageView) view.findViewById(R.id.file_checkbox);
				assert imageView != null && imageView.getTag() != null;
				FileEntry tagEntry = (FileEntry) imageView.getTag();
				tagEntry.selected = !tagEntry.selected;
				if (setItemChecked(tagEntry)) {
					imageView.setImageResource(tagEntry.selected ? R.drawable.btn_check_on_holo_light
							: R.drawable.btn_check_off_holo_light);
					if (!imageView.isShown())
						imageView.setVisibility(View.VISIBLE);
				} else {
					tagEntry.selected = !tagEntry.selected;
				}
				ActionMode mode = ((FileAct_Imi) context).getActionMode();
				// Rename is visible only when exactly one file is selected, which matches
				// showRenameDialog renaming a single entry.
				MenuItem item = mode.getMenu().findItem(R.id.action_rename);
				if (item != null) {
					if (selectedFiles.size() == 1)
						item.setVisible(true);
					else
						item.setVisible(false);
				}
				ActionModeHelper.updateSelectionCount(mode, context, getSelectedEntries().size());
			} else {
				// Outside selection mode a file is opened, while a folder becomes the new current
				// path under currentUrl plus "sd" and the list is reloaded.
				if (!fileinfo.isDirectory) {
					openFile(fileinfo);
					return;
				} else {
					String s = (new StringBuilder(String.valueOf(FileAct_Imi.currentUrl))).append("sd")
							.append(fileinfo.filePath).append(fileinfo.fileName).toString();
					setCurrentPath(s);
					refreshFileList();
				}
			}
		}
	}

	/**
	 * Status calls can come from worker threads, so the title change is posted to the UI thread.
	 */
	@Override
	public final void setStatusText(String result) {
		((Activity) context).runOnUiThread(new UploadNameTask(this, result));
	}

	@Override
	public final void selectAll() {
		// The selection is cleared first so no entry is added twice; every entry that
		// host.getAllFiles returns ends up selected.
		selectedFiles.clear();
		for (FileEntry fileinfo : (Collection<FileEntry>) host.getAllFiles()) {
			fileinfo.selected = true;
			selectedFiles.add(fileinfo);
		}

		FileAct_Imi activity = (FileAct_Imi) context;
		ActionMode mode = activity.getActionMode();
		// Select-all can run with no action mode open; one is then started and stored on the
		// activity.
		if (mode == null) {
			mode = activity.startActionMode(new MultiSelectActionCallback(context, this));
			activity.setActionMode(mode);
		}
		ActionModeHelper.updateSelectionCount(mode, context, getSelectedEntries().size());
		MenuItem item = mode.getMenu().findItem(R.id.action_rename);
		if (item != null) {
			if (selectedFiles.size() == 1)
				item.setVisible(true);
			else
				item.setVisible(false);
		}
		host.onDataChanged();
	}

	@Override
	public final boolean navigateUp() {
		// Returns false only when the current path is already the root, and in that case nothing
		// is changed.
		boolean flag = true;
		showDropdownNavigation(false);
		FileBrowserHost browser = host;
		// From a "<" path it jumps straight back to lastPath instead of going up one level;
		// currentPath is set directly, so previousPath stays as it was.
		if (currentPath.startsWith("<")) {
			currentPath = lastPath;
			refreshFileList();
		} else if (!currentPath.equals(rootPath)) {
			setCurrentPath(PathUtils.parentDirectory(currentPath));
			refreshFileList();
		} else {
			flag = false;
		}
		return flag;
	}

	@Override
	protected final void updateNavigationPane() {
		// INVISIBLE keeps the space of the up button. The arrow is GONE only at the root and stays
		// visible on "<" paths.
		host.findViewById(R.id.path_pane_up_level).setVisibility(
				(currentPath.startsWith("<") || currentPath.equals(rootPath)) ? View.INVISIBLE : View.VISIBLE);
		host.findViewById(R.id.path_pane_arrow).setVisibility(
				currentPath.equals(rootPath) ? View.GONE : View.VISIBLE);
		currentPathView.setText(host.getDisplayPath(currentPath));
	}

	@Override
	protected final void onNavigationBarClick() {
		// A tap while the dropdown is open closes it instead of rebuilding it.
		if (navigationBar.getVisibility() == View.VISIBLE) {
			showDropdownNavigation(false);
			return;
		}
		LinearLayout layout = (LinearLayout) navigationBar.findViewById(R.id.dropdown_navigation_list);
		layout.removeAllViews();
		// Scanning starts after the displayed root, so the root's own text never becomes a row.
		int i = host.getDisplayPath(getRootPath()).length();
		String s = host.getDisplayPath(currentPath);
		int level = 0;
		boolean rootDir = true;
		// Each segment followed by a slash becomes one row. With the root shown as "R/" (so i is
		// 2) and the current path "R/a/b", the loop adds the row "a", tagged with the real path of
		// "R/a", and then stops because no slash follows "b".
		do {
			if (i == -1)
				break;
			int j = s.indexOf("/", i);
			if (j == -1) {
				break;
			}
			// A slash at the very start of the string is skipped without adding a row.
			if (j == 0){
				i = j + 1;
				continue;
			}
			View view = LayoutInflater.from(context).inflate(R.layout.dropdown_item, null);
			// Each deeper row is indented 20 more pixels, and only the first row gets the root
			// icon.
			view.findViewById(R.id.list_item).setPadding(level, 0, 0, 0);
			level += 20;
			((ImageView) view.findViewById(R.id.item_icon)).setImageResource(rootDir ? R.drawable.dropdown_icon_root
					: R.drawable.dropdown_icon_folder);
			((TextView) view.findViewById(R.id.path_name)).setText(s.substring(i, j));
			view.setOnClickListener(navigationClickListener);
			rootDir = false;
			// The tag holds the real path up to this segment, for navigationClickListener to open.
			view.setTag(host.getRealPath(s.substring(0, j)));
			layout.addView(view);
			i = j + 1;
		} while (true);
		// The dropdown opens only if at least one row was added.
		if (layout.getChildCount() > 0)
			showDropdownNavigation(true);
	}

	/**
	 * Each worker callback below posts a matching task to the UI thread, because dialogs, toasts
	 * and the popup must be changed there.
	 */
	@Override
	public final void onFileStart(String result) {
		((Activity) context).runOnUiThread(new TitleUpdater(this, result));
	}

	@Override
	public final void onStatus(int result) {
		((Activity) context).runOnUiThread(new OperationResultTask(this, result));
	}

	/**
	 * onFinished carries the file count that ProgressResultTask passes on to the downloaded popup.
	 */
	@Override
	public final void onFinished(int result, int filecount) {
		((Activity) context).runOnUiThread(new ProgressResultTask(this, result, filecount));
	}

	@Override
	public final void onProgress(int result, String msg) {
		((Activity) context).runOnUiThread(new StatusReporter(this, result, msg));
	}

	@Override
	public final void setProgress(int result) {
		((Activity) context).runOnUiThread(new UploadResultRunnable(this, result));
	}

	@Override
	public final void setProgressText(int i, String s1) {
		((Activity) context).runOnUiThread(new ProgressUpdateRunnable(this, i, s1));
	}

	@Override
	public final void exitSelectionMode() {
		// Leaving selection also closes the dropdown path list.
		if (navigationBar.getVisibility() == View.VISIBLE)
			navigationBar.setVisibility(View.GONE);
		FileAct_Imi act = (FileAct_Imi) context;
		if (act.getActionMode() != null)
			act.getActionMode().finish();
	}

	@Override
	public final void toggleSelectAll() {
		if (!isSelectedAll())
			selectAll();
		else
			clearSelection();
	}

	@Override
	public final boolean isBusy() {
		return cancelled;
	}

	private void showStatus(String s) {
		// Reset before the progress display opens, so isBusy starts out false for each new upload.
		cancelled = false;
		((Activity) context).runOnUiThread(new ShowProgressRunnable(this, s));
	}

	@Override
	protected final void openFileActivity() {
		if (currentPath.startsWith("<")) {
			Toast.makeText(context, R.string.operation_current_dir_invalid, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(context, FileAct_Imi.class);
		// The mode is put as a byte extra, so the receiver has to read a byte.
		intent.putExtra(FileAct_Imi.modeKey, (byte) 2);
		Theme.getInstance().startForResultWithAnimation((Activity) context, intent, 1);
	}

	@Override
	public final void onClick(View v) {
		// In this class only the popup layout registers this listener. A tap closes the popup and
		// opens FileAct_Imi in mode 3 on FileDownloader.downloadDir.
		if (popupWindow != null) {
			popupWindow.dismiss();
			Intent intent = new Intent(context, FileAct_Imi.class);
			intent.putExtra(FileAct_Imi.modeKey, (byte) 3);
			intent.putExtra("PATH", FileDownloader.downloadDir);
			Theme.getInstance().startWithAnimation((FileAct_Imi) context, intent);
		}
	}

	@Override
	protected final void showFormatDialog() {
		String msg = context.getResources().getString(R.string.operation_format_tip);
		String sdCapacity = null;
		String freeCapacity = null;

		// If the capacity value does not parse, the second parse is skipped and both values stay
		// 0, so only the plain tip is shown.
		int capacity = 0;
		int free = 0;

		try {
			capacity = Integer.valueOf(FileAct_Imi.emptyStr);
			free = Integer.valueOf(FileAct_Imi.emptyPath);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (capacity != 0) {

			// Capacity is rounded up to the next size label: 3000 is under 4096 and shows "4GB",
			// and 32768 or more shows "Unknown".
			if (capacity < 1 * 1024) {
				sdCapacity = "1GB";
			} else if (capacity < 2 * 1024) {
				sdCapacity = "2GB";
			} else if (capacity < 4 * 1024) {
				sdCapacity = "4GB";
			} else if (capacity < 8 * 1024) {
				sdCapacity = "8GB";
			} else if (capacity < 16 * 1024) {
				sdCapacity = "16GB";
			} else if (capacity < 32 * 1024) {
				sdCapacity = "32GB";
			} else {
				sdCapacity = "Unknown";
			}

			// Free space under 1024 is printed from the raw text with "MB" added. Larger values
			// are split into GB and leftover MB, so 2560 gives "2 GB 512 MB" and 2048 gives "2
			// GB".
			if (free < 1024) {
				freeCapacity = FileAct_Imi.emptyPath + " MB";
			} else {
				freeCapacity = String.valueOf(free / 1024) + " GB";
				int left = free % 1024;
				if (left != 0) {
					freeCapacity += " " + String.valueOf(left) + " MB";
				}
			}

			// The capacity and free-space lines are placed before the format tip.
			msg = new StringBuilder(context.getResources().getString(R.string.w_sdcardcapacity)).append(":")
					.append(sdCapacity).append("\n")
					.append(context.getResources().getString(R.string.w_freecapacity)).append(":").append(freeCapacity)
					.append("\n").append(msg).toString();
		}
		// Confirming hands off to FormatConfirmListener2.
		new AlertDialog.Builder(context).setMessage(msg)
				.setPositiveButton(R.string.confirm, new FormatConfirmListener2(this))
				.setNegativeButton(R.string.cancel, new EmptyClickListener2(this)).create().show();
	}

}
