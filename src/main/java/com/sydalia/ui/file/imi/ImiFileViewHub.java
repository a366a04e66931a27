/*
 * Drives a file browser over the picture cache directory and remote storage. It handles
 * navigation, multi-select through the activity's action mode, rename and format dialogs, and
 * uploads. Path state lives in currentPath, previousPath, lastValidPath and rootPath, and paths
 * beginning with "<" act as placeholders that navigation and the file choosers refuse. Uploads run
 * on new threads started here, and the UI work they trigger is posted back through runOnUiThread,
 * including the StatusView progress callbacks that FileUploader receives as this hub. Each upload
 * reports through an IntHolder that starts at -1, where 0 means success and deletes the local
 * file. The context is cast to Activity and, for selection and handler access, to FileAct_Imi.
 */
package com.sydalia.ui.file.imi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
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
import com.sydalia.ui.ActivityHost;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.IntHolder;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.PIC.ImageSwitcher;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.style.Theme;
import com.sydalia.ui.common.ViewFactory;
import com.sydalia.ui.file.HTTPShare.HttpShareHelper;
import com.sydalia.ui.file.wifiMonitor.FileUploader;
import com.sydalia.ui.file.wifiMonitor.StatusView;
import com.sydalia.ui.file.wifiMonitor.UploadDlg;
import com.sydalia.ui.openGl.HomeMenuLoader;
import com.xl.in.xlgo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import zallaVel.MainMetro_Cpy;
import zallaVel.UploadResultListener;
import net.miStudy.fexplorer.ActionModeHelper;
import net.miStudy.fexplorer.FileBrowserHost;
import net.miStudy.fexplorer.FileEntry;
import net.miStudy.fexplorer.FileViewBase;
import net.miStudy.fexplorer.MultiSelectActionCallback;

/**
 * 图片缓存目录的文件浏览交互，支持浏览、多选、重命名，
 * 以及将缓存图片上传到设备    **/

public class ImiFileViewHub extends FileViewBase implements View.OnClickListener, StatusView, ActivityHost 
{
	/**
	 * Text size for the upload popup lines; it starts at 15 and the constructor refits it.
	 */
	int textSize = 15;
	/**
	 * Remote path passed as the HTTP_PATH extra when the success popup is clicked for the LAN
	 * camera source.
	 */
	String httpPath;
	/**
	 * Upload dialog, created lazily and cached by getUploadDialog.
	 */
	UploadDlg uploadDialog;
	
	/**
	 * Raw list of image path strings. openFile casts each entry to String, looks up the clicked
	 * file's index here, and passes the whole list as the LOCALFILE extra.
	 */
	public ArrayList imageFiles = new ArrayList();
	
	/**
	 * Holds a SourceType ordinal. It is compared with src_lan_camera's ordinal to choose between
	 * the LAN camera behaviour (popup click, upload-all prompt, repeated background upload) and
	 * the other branch.
	 */
	int source = SourceType.src_lan_camera.ordinal();

	/**
	 * Receives each upload result in notifyStatus, so it must be assigned before notifyStatus
	 * runs.
	 */
	UploadResultListener callback;
	
	/**
	 * The popup text size is fitted to the display width minus 10 dp, measured against the sample
	 * string "upload success".
	 */
	public ImiFileViewHub(FileBrowserHost hostActivity) {
		super(hostActivity);
        Resources resourceManager = context.getResources();
    	DisplayMetrics displayMatrics = resourceManager.getDisplayMetrics();
    	int windowWidth = displayMatrics.widthPixels;
    	int displayWidth = windowWidth - AppUtils.dpToPx(context, 10.0F);
		textSize = ViewFactory.fitTextSize(context, textSize, displayWidth, "upload success");
	}
	
	/**
	 * Reported by isBusy; showMessage clears it.
	 */
	boolean loading;
	/**
	 * The last path not starting with "<", kept by setCurrentPath and by mode-1 setRootPath.
	 * navigateUp returns here from a placeholder path.
	 */
	String lastValidPath;
	
	/**
	 * Records which menu createOptionsMenu last built, so isUploadPathChanged can compare it with
	 * the current directory.
	 */
	FileMenuOption optionsType = FileMenuOption.unknown;

	/**
	 * Shows the wait message first, then runs an UploadTask on a new thread.
	 */
	final void uploadInBackground() {
		showMessage(context.getString(R.string.please_wait));
		UploadTask task = new UploadTask(this);
		new Thread(task).start();
	}
	
	/* 上传到指定主机，成功后删除本地文件 */
	final boolean uploadFileToHost(String path, String httpPath) {
		// Runs the whole upload synchronously and posts each failure message through the
		// activity's UI thread. The steps run in order: the name check on httpPath, prepareUpload
		// (which fills holder.name with the remote folder), the finished check, and then the
		// transfer. Each early exit posts its own runnable and returns false. The remote target is
		// "/" + photosLabel + "/" + holder.name; with labels "Photos" and "Cam" it becomes
		// "/Photos/Cam".
		String dstUrl = "/";
		dstUrl += HomeMenuLoader.photosLabel;
		dstUrl += "/";
		new ContextHolder().name = null;

        if(!HttpShareHelper.checkNameExists(httpPath)){
        	Activity activity = (Activity) context;
            activity.runOnUiThread(new MkdirFailedDismissRunnable(this));
            return false;
        }
        
        ContextHolder holder = new ContextHolder();
        boolean result = HttpShareHelper.prepareUpload(httpPath, path, holder);
        
        if(!result) {
        	Runnable task = new MkdirFailedCloseRunnable(this);
        	Activity activity = (Activity) context;
        	activity.runOnUiThread(task);
        	return false;
        }
        
        boolean finish = HttpShareHelper.isUploadFinished(httpPath);
        if (!finish) {
        	Runnable task = new WaitUploadRunnable(this);
        	Activity activity = (Activity) context;
        	activity.runOnUiThread(task);
        	return false;
        }
        
        String hostUrl = null;
        
        if(httpPath.endsWith("/")){
        	hostUrl = httpPath.substring(0,httpPath.length()-1) + ":61726" + "/upload";
        } else {
        	hostUrl = httpPath + ":61726" + "/upload";
        }
        
        // The status starts at -1, so only an uploader that sets it to 0 counts as success.
        IntHolder statusHolder = new IntHolder();
        statusHolder.value = -1;
		if(holder.name.equals(HomeMenuLoader.otherLabel))
		{
			FileUploader.uploadFileTree(hostUrl, path, dstUrl + holder.name, this, statusHolder);
		}
		else
		{
			FileUploader.uploadFileTree(hostUrl, path, dstUrl + holder.name, this, statusHolder);
		}
		String copy = new String(path);
		// On status 0 the local file is deleted and true is returned. Any other status keeps the
		// file and posts ConfirmResultRunnable with that status.
		if (statusHolder.value == 0)
		{
			File file = new File(copy);
			if (file.exists()) {
				file.delete();
			}
			try {
				Thread.sleep(100);				
			} catch (InterruptedException e) {
				// Restores the interrupt flag that the catch swallowed, so code later on this
				// thread can still see it.
				Thread.currentThread().interrupt();
			}
			return true;
		}
		Runnable task = new ConfirmResultRunnable (this, statusHolder);
		AppUtils.runOnUi(context, task);
		return false;
	}
	
	/**
	 * Builds the upload dialog once per hub and returns the cached one afterwards. It ignores
	 * outside touches and runs CancelFlagListener when cancelled.
	 */
	static UploadDlg getUploadDialog(ImiFileViewHub hub) {
		if (hub.uploadDialog == null) {
			hub.uploadDialog = new UploadDlg(hub.context);
			hub.uploadDialog.setCanceledOnTouchOutside(false);
			hub.uploadDialog.setOnCancelListener(new CancelFlagListener(hub));
		}
		return hub.uploadDialog;
	}
	
	/**
	 * Without a network connection it only shows a toast. Otherwise it blocks behind the wait
	 * dialog and runs LoginAndUploadTask on a new thread.
	 */
	static void startRemoteTask(ImiFileViewHub hub) {
		if (!AppUtils.isNetworkAvailable(hub.context)) {
			Toast.makeText(hub.context, hub.context.getString(R.string.networknotavailable), Toast.LENGTH_LONG).show();
			return;
		}
		Context ctx = hub.context;
		hub.context.getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(ctx);
		new Thread(new LoginAndUploadTask(hub)).start();
	}
	
	/**
	 * Uses the same network gate and wait dialog as startRemoteTask, but the thread runs
	 * LoginCheckTask.
	 */
	static void startRemoteCheckTask(ImiFileViewHub hub) {
		if (!AppUtils.isNetworkAvailable(hub.context)) {
			Toast.makeText(hub.context, hub.context.getString(R.string.networknotavailable), Toast.LENGTH_LONG).show();
			return;
		}
		Context ctx = hub.context;
		hub.context.getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(ctx);
		new Thread(new LoginCheckTask(hub)).start();
	}
	
	/**
	 * Counterpart of uploadFileToHost that targets the base URL from MainActivity. It creates the
	 * photos folder, then the remote folder for path (filling holder.name), checks that the
	 * previous upload is done, and transfers. Each failure posts a different runnable, and status
	 * 0 deletes the local file and returns true.
	 */
	final boolean uploadLocalFile(String path) {
		String dstUrl = "/";
		dstUrl += HomeMenuLoader.photosLabel;
		dstUrl += "/";
		ContextHolder holder = new ContextHolder();
		holder.name = null;

		Activity activity = (Activity) context;
		boolean result = HomeMenuLoader.createPhotosFolder();
		if (!result) {
			Runnable task = new MkdirFailedResetRunnable(this);
			activity.runOnUiThread(task);
			return false;
		}
		result = HomeMenuLoader.createRemoteFolder(path, holder);
		if (!result) {
			Runnable task = new MkdirFailedHideRunnable(this);
			activity.runOnUiThread(task);
			return false;
		}
        boolean finish = HomeMenuLoader.checkUploadDone();
        if (!finish) {
        	Runnable task = new WaitUploadHideRunnable(this);
        	activity.runOnUiThread(task);
        	return false;
        }
        
        String hostUrl = null;
        String url = MainActivity.getBaseUrl();
        hostUrl = url.substring(0,url.length()-1) + ":61726" + "/upload";
        
        IntHolder statusHolder = new IntHolder();
        statusHolder.value = -1;
		if(holder.name.equals(HomeMenuLoader.otherLabel))
		{
			FileUploader.uploadFileTree(hostUrl, path, dstUrl + holder.name, this, statusHolder);
		}
		else
		{
			FileUploader.uploadFileTree(hostUrl, path, dstUrl + holder.name, this, statusHolder);
		}
		String copy = new String(path);
		if (statusHolder.value == 0)
		{
			File file = new File(copy);
			if (file.exists()) {
				file.delete();
			}
			try {
				Thread.sleep(100);				
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			return true;
		}
		Runnable task = new CheckResultToast (this, statusHolder);
		activity.runOnUiThread(task);
		return false;
	}
	
	/**
	 * In the picture cache directory the menu offers upload-all (shown as an action when there is
	 * room), select-all and refresh, with ids 999, 16 and 15. Anywhere else the base menu is used.
	 */
	@Override
	public final boolean createOptionsMenu(Menu menu) {
		menu.clear();
		showDropdownNavigation(false);
		String currentDir = currentPath;
		String cachePath = AppUtils.getPicDirectory();
		boolean equal = currentDir.equals(cachePath);
		if (equal) {
			optionsType = FileMenuOption.cache_options;
			MenuItem uploadItem = addMenuItem(menu, 999, 0, R.string.menu_upload_all, 0);
			uploadItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			addMenuItem(menu, 16, 1, R.string.operation_selectall, R.drawable.ic_menu_select_all);
			addMenuItem(menu, 15, 6, R.string.operation_refresh, R.drawable.ic_menu_refresh);
		}
		else {
			optionsType = FileMenuOption.other_options;
			super.createOptionsMenu(menu);
		}
		return true;
	}
	
	/**
	 * Toggles the dropdown. If it is visible it is hidden; otherwise the rows are rebuilt from the
	 * display path, and the list is shown only when at least one row was added.
	 */
	@Override
	protected final void onNavigationBarClick() {
		if (navigationBar.getVisibility() == 
				View.VISIBLE) {
			showDropdownNavigation(false);
			return;
		}
		LinearLayout group = (LinearLayout) navigationBar
				.findViewById(R.id.dropdown_navigation_list);
		group.removeAllViews();
		int humanPrefixLen = host.getDisplayPath(getRootPath()).length();
		String path = host.getDisplayPath(currentPath);
		int startPos = humanPrefixLen;
		int indent = 0;
		boolean isRootPath = true;
		// Builds one row per "/"-terminated segment after the root's display prefix; the last
		// segment, with no trailing slash, gets no row. Each row is indented 20 px more than the
		// previous one and tagged with the real path up to that segment.
		while (startPos != -1) {
			int nextPos = path.indexOf("/", startPos);
			if (nextPos == -1) {
				break;
			}
			// A slash at index 0 yields no name, so it is skipped.
			if (nextPos == 0) {
				startPos = nextPos + 1;
				continue;
			}
			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(R.layout.dropdown_item, null);
			View listItem = view.findViewById(R.id.list_item);
			listItem.setPadding(indent, 0, 0, 0);
			indent += 20;
			ImageView iconView = (ImageView) view
					.findViewById(R.id.item_icon);
			// Only the first row added gets the root icon; later rows get the folder icon.
			iconView.setImageResource(isRootPath ? R.drawable.dropdown_icon_root
					: R.drawable.dropdown_icon_folder);
			TextView nameView = (TextView) view
					.findViewById(R.id.path_name);
			String name = path.substring(startPos, nextPos);
			nameView.setText(name);
			view.setOnClickListener(navigationClickListener);
			String subPath = path.substring(0, nextPos);
			// The tag holds the real path, mapped back from the display path, for
			// navigationClickListener.
			view.setTag(host.getRealPath(subPath));
			group.addView(view);
			isRootPath = false;
			startPos = nextPos + 1;
		}
		if (group.getChildCount() > 0) {
			showDropdownNavigation(true);
		}
	}
	
	public final void setSource(int source) {
		this.source = source;
	}
	
	/**
	 * Hides the dropdown and finishes the activity's action mode if one is active.
	 */
	@Override
	public final void exitSelectionMode() {
		if (navigationBar.getVisibility() == View.VISIBLE) {
			navigationBar.setVisibility(View.GONE);
		}
		FileAct_Imi fileAct = (FileAct_Imi) context;
		if (fileAct.getActionMode() != null) {
			ActionMode actionMode = fileAct.getActionMode();
			actionMode.finish();
		}
	}

	/**
	 * StatusView callbacks can arrive from upload threads, so this one hands its work to the UI
	 * thread.
	 */
	@Override
	public final void setProgress(int value) {
		Runnable action = new EmptyRunnable(this);
		Activity activity = (Activity) context;
		activity.runOnUiThread(action);
	}

	/**
	 * Posts the value and text to the UI thread through UpdateProgressRunnable.
	 */
	@Override
	public final void setProgressText(int value, String text) {
		UpdateProgressRunnable runnable =
				new UpdateProgressRunnable(this, value, text);
		Activity activity = (Activity) context;
		activity.runOnUiThread(runnable);
	}
	
	/**
	 * The popup is built once and reused. Its height is twice the text-bounds height of "Lg" at
	 * textSize plus 50 dp, and its width keeps a 279:66 ratio. For a 30 px text height and 150 px
	 * padding, the height is 210 and the width is 210*279/66 = 887. Each call replaces the first
	 * line with path.
	 */
	public final void showUploadSuccessPopup(String path) {
		
		if (tipPopup == null) {
			
			int padding = AppUtils.dpToPx(context, 10.0F);
			int halfPadding = AppUtils.dpToPx(context, 5.0F);
			LinearLayout layout = new LinearLayout(context);
			layout.setClickable(true);
			// A click on the popup content reaches onClick, which dismisses the popup and
			// continues according to source.
			layout.setOnClickListener(this);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT);
			layout.setLayoutParams(params);
			layout.setOrientation(LinearLayout.VERTICAL);
			tipText = new TextView(context);
			tipText.setTextSize(textSize);
			String str = RouterConfig.getStringRes(context, R.string.uploadsuccess);
			tipText.setText(str);
			tipText.setSingleLine();
			tipText.setTextColor(Color.WHITE);
			tipText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			tipText.setGravity(Gravity.LEFT);
			tipText.setPadding(padding, padding, halfPadding, halfPadding);
			tipText.getPaint().setFakeBoldText(true);
			layout.addView(tipText);
			
			TextView clickText = new TextView(context);
			clickText.setTextSize(textSize);
			str = RouterConfig.getStringRes(context, R.string.clicktoviewphoto);	
			clickText.setText(str);
			clickText.setSingleLine();
			clickText.setTextColor(Color.WHITE);
			clickText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			clickText.setGravity(Gravity.LEFT);
			clickText.setPadding(padding, 0, halfPadding, padding*2);
			clickText.getPaint().setFakeBoldText(true);
			layout.addView(clickText);
			
			
			Paint paint = new Paint();
			Rect rect = new Rect();
			paint.setTextSize(AppUtils.spToPx(context, (float) textSize));
			paint.getTextBounds("Lg", 0, 2, rect);
			int textHeight = rect.height()*2;
			int shadowPadding = AppUtils.dpToPx(context, 50.0F);
			textHeight += shadowPadding;
			int textWidth = textHeight*279/66;
			Resources resources = context.getResources();
			resources.getDisplayMetrics();
			
			tipPopup = new PopupWindow(layout, textWidth, textHeight);
			ColorDrawable drawable = new ColorDrawable(MainMetro_Cpy.profileBgColor);
			tipPopup.setBackgroundDrawable(drawable);
			int styleId = R.style.slideRightInWindowAnim;
			tipPopup.setAnimationStyle(styleId);
		}
		if (dismissTask == null) {
			dismissTask = new DismissDialogRunnable(this);
		}
		
		// showAtLocation does nothing on a popup that is already showing, so it is dismissed
		// first; the new text and position then take effect.
		if(tipPopup.isShowing()){
			tipPopup.dismiss();
		}
		// This overwrites, with path, the success string set when the popup was created.
		tipText.setText(path);
		tipPopup.setFocusable(false);
		tipPopup.setTouchable(true);
		View contentView = AppUtils.getContentView((Activity) context);
		tipPopup.showAtLocation(contentView, Gravity.BOTTOM|Gravity.RIGHT, 0, AppUtils.dpToPx(context, 30.0F));
		tipPopup.setOutsideTouchable(true);
		AppUtils.setTouchModal(tipPopup,  false);
		tipPopup.update();
	}
	
	PopupWindow tipPopup;
	private TextView tipText;

	/**
	 * Acts only when the popup exists. For the LAN camera it opens FileAct_Imi in mode 1 with
	 * httpPath. Otherwise it needs a network connection, then blocks behind the wait dialog and
	 * runs ImiConnectTask on a new thread.
	 */
	@Override
	public void onClick(View v) {
		if (tipPopup != null) {
			tipPopup.dismiss();
			if (source == SourceType.src_lan_camera.ordinal()) {
				Intent actIntent = new Intent(context, FileAct_Imi.class);
				actIntent.putExtra(FileAct_Imi.modeKey, (byte)1);
				actIntent.putExtra("HTTP_PATH", httpPath);
				Theme.getInstance().startWithAnimation(
						(FileAct_Imi)context, actIntent);
			} else {
				boolean connected = AppUtils.isNetworkAvailable(context);
				if (!connected) {
					Toast.makeText(context, context.getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
					return;
				}
				Context ctx = context; 
				context.getString(R.string.please_wait);	
				DialogHelper.showWaitDialogBlocking(ctx);
				ImiConnectTask task = new ImiConnectTask(this);
				new Thread(task).start();
			}
		}
	}

	/**
	 * previousPath keeps the path being replaced.
	 */
	@Override
	public final void setCurrentPath(String path) {
		previousPath = currentPath;
		currentPath = path;
		// Paths starting with "<" are placeholders; they are never remembered as the last valid
		// path that navigateUp returns to.
		boolean isValid = !path.startsWith("<");
		if (isValid) {
			lastValidPath = path;
		}
	}

	@Override
	public final Context getContext() {
		return context;
	}

	/**
	 * Returns false only at the root, so the caller knows nothing was done. From a placeholder it
	 * jumps straight to lastValidPath without touching previousPath. Otherwise it moves to
	 * PathUtils.parentDirectory and refreshes.
	 */
	@Override
	public final boolean navigateUp() {
		boolean result = true;
		showDropdownNavigation(false);
		FileBrowserHost host = this.host;
		boolean isInvalid = currentPath.startsWith("<");
		if (isInvalid) {
			currentPath = lastValidPath;
			refreshFileList();
		}
		else {
			boolean isRootPath = currentPath.equals(rootPath);
			if (!isRootPath) {
				String parentDir = PathUtils.parentDirectory(currentPath);
				setCurrentPath(parentDir);
				refreshFileList();
			}
			else {
				result = false;
			}
		}
		return result;
	}

	/**
	 * Clears the selection before reloading, so entries of the old listing are not left selected.
	 */
	@Override
	public final void refreshFileList() {
		clearSelection();
		host.onRefreshFileList(currentPath, sortHelper);
	}

	/**
	 * Requires the context to be a FileAct_Imi.
	 */
	@Override
	public final Handler getHandler() {
		return((FileAct_Imi)context).getHandler();
	}

	@Override
	public final boolean isBusy() {
		return loading;
	}
	
	/**
	 * Clears loading and shows the message through ShowDialogRunnable on the UI thread.
	 */
	public final void showMessage(String message) {
		loading = false;
		Activity activity = (Activity)context;
		ShowDialogRunnable runnable = 
				new ShowDialogRunnable(this, message);
		activity.runOnUiThread(runnable);
	}
	
	Runnable dismissTask;
	
	/**
	 * Selection mode lasts exactly as long as the activity holds an action mode.
	 */
	@Override
	public final boolean isInSelection() {
		FileAct_Imi fileAct = (FileAct_Imi)context;
		ActionMode actionMode = fileAct.getActionMode();
		return actionMode != null;
	}
	
	@Override
	protected final void initListView() {
		fileListView = (ListView) host
				.findViewById(R.id.file_path_list);
		fileListView.setLongClickable(true);

		fileListView
				.setOnItemLongClickListener(new FileItemLongClickListener(
						this));
		fileListView
				.setOnItemClickListener(new FileItemClickListener2(this));
	}
	
	/* 图片文件在图片浏览器中打开，其他文件交给系统选择打开方式 */
	
	@Override
	protected final void openFile(FileEntry file) {
		// Image files open in ImageSwitcher with the full imageFiles list and the clicked file's
		// index. The index is found by exact path match and is -1 if absent; for [a, b, c] and b
		// it is 1. Other files go to a chooser for ACTION_VIEW with a file URI and the MIME type
		// taken from the name. A missing handler is only logged.
		try {
			String path = file.filePath;
			boolean validFile = RemoteImageWorker.isImageFile(file.fileName);
			if (validFile) {
				Intent intent = new Intent(context, ImageSwitcher.class);
				int photoIndex = 0;
				int size = imageFiles.size();
				while (photoIndex < size) {
					String imagePath = (String)imageFiles.
							get(photoIndex);
					if (imagePath.equals(file.filePath)) {
						break;
					}
					photoIndex += 1;
				}
				if (photoIndex >= size) {
					photoIndex = -1;
				}
				intent.putStringArrayListExtra("LOCALFILE", imageFiles);
				intent.putExtra("index", photoIndex);
				// Request code 2 identifies the viewer's result.
				Theme.getInstance().startForResultWithAnimation(
						(Activity)context, intent, 2);
			}
			else {
				Intent intent = new Intent();
				intent.addFlags(268435456);
				intent.setAction(Intent.ACTION_VIEW);
				File container = new File(path);
				Uri uri = Uri.fromFile(container);
				String mimeType = getMimeType(file.fileName);
				intent.setDataAndType(uri, mimeType);
				Intent request = Intent.createChooser(intent, "");
				Theme.getInstance().startWithAnimation(context, request);
			}
		} catch (ActivityNotFoundException e) {
			Log.e("FileViewInteractionHub", "fail to view file: " + 
				e.toString());
		}
	}
	
	/**
	 * In file mode 1 the given path is kept only as initialPath, and the root becomes
	 * FileAct_Imi.currentUrl + "sd". In any other mode the path itself is the root. Both branches
	 * reset the current and previous paths to the root, but only mode 1 sets lastValidPath.
	 */
	@Override
	public final void setRootPath(String path) {
		if(FileAct_Imi.getFileMode(context) == 1)
		{
		initialPath = path;
		rootPath = FileAct_Imi.currentUrl+"sd";
		currentPath = rootPath;
		previousPath = currentPath;
		lastValidPath = currentPath;
		}
		else
			{
			initialPath = path;
			rootPath = path;
			currentPath = rootPath;
			previousPath = currentPath;		
			}
	}
	
	/**
	 * An empty imageFiles only shows a toast. Otherwise a confirm dialog names the camera and
	 * disk: LAN strings with ConfirmClickListener for the LAN camera source, and WAN strings with
	 * ActionClickListener for any other source.
	 */
	@Override
	protected final void onOperationUploadAll() {
		boolean listEmpty = imageFiles.isEmpty();
		if (listEmpty) {
			String warning = context.getString(R.string.takephoto_nophoto);
			Toast.makeText(context, warning , Toast.LENGTH_SHORT).show(); 
			return;
		}
		
		if (source == SourceType.src_lan_camera.ordinal()) {
			String carmeraName = context.getString(R.string.components_item_lancamera);
			String diskName = context.getString(R.string.wifidisk_lan);
			String warning = context.getString(R.string.wifidisk_uploadfromcachewarning, carmeraName, diskName);
			Dialog dialog = new AlertDialog.Builder(context).setMessage(warning)
					.setPositiveButton(R.string.confirm, 
							new ConfirmClickListener(this))
					.setNegativeButton(R.string.cancel, 
							new EmptyClickListener(this)).create();
			dialog.show();
			return;
		}
		
		
		String carmeraName = context.getString(R.string.components_item_wancamera);
		String diskName = context.getString(R.string.wifidisk_wan);
		String warning = context.getString(R.string.wifidisk_uploadfromcachewarning, carmeraName, diskName);
		Dialog dialog = new AlertDialog.Builder(context)
				.setMessage(warning)
				.setPositiveButton(R.string.confirm, 
						new ActionClickListener(this))
					.setNegativeButton(R.string.cancel,
						new CancelClickListener(this) ).create();
		dialog.show();
	}
	
	/**
	 * Mirrors the entry's selected flag into selectedFiles and always accepts by returning true.
	 */
	@Override
	public final boolean setItemChecked(FileEntry file) {
		if (file.selected) {
			selectedFiles.add(file);
		}
		else {
			selectedFiles.remove(file);
		}
		return true;
	}
	
	/**
	 * While selecting, a tap toggles the entry stored in the row's checkbox tag, updates the check
	 * icon and refreshes the count. Rename is shown only when exactly one file is selected.
	 * Outside selection, directories are entered and files opened.
	 */
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		FileEntry file = host.getItem(position);
		showDropdownNavigation(false);
		if (file == null) {
			Log.e("FileViewInteractionHub","file does not exist on position:" + position);
			return;
		}
		if (isInSelection()) {
			ImageView checkBox = (ImageView) view.findViewById(R.id.file_checkbox);
			assert(checkBox != null && checkBox.getTag() != null);
			FileEntry entry = (FileEntry) checkBox.getTag();
			entry.selected = !entry.selected;
			FileAct_Imi fileAct = (FileAct_Imi)context;
			ActionMode actionMode = fileAct.getActionMode();
			// If setItemChecked refuses, the flag is flipped back so the entry and the list stay in
			// step.
			boolean canSetStatus = setItemChecked(entry);
			if (canSetStatus) {
				int btn_check = entry.selected ? R.drawable.btn_check_on_holo_light :
					R.drawable.btn_check_off_holo_light;
				checkBox.setImageResource(btn_check);	
				if (!checkBox.isShown()) {
					checkBox.setVisibility(View.VISIBLE);
				}
			}
			else {
				entry.selected = !entry.selected;
			}
			MenuItem renameItem = actionMode.getMenu().findItem(R.id.action_rename);
			if (renameItem != null) {
				if ( selectedFiles.size() == 1) {
					renameItem.setVisible(true);
				}else{
					renameItem.setVisible(false);
				}
			}
			ActionModeHelper.updateSelectionCount(actionMode, context, getSelectedEntries().size());
		}
		else if (file.isDirectory) {
			// Children are joined with "/", so "/sd/DCIM" plus "a" gives "/sd/DCIM/a".
			String path = currentPath + "/" + file.fileName;
			setCurrentPath(path);
			refreshFileList();
		}
		else {
			openFile(file);
		}
	}
	
	/**
	 * Replaces the selection with every file the host holds. It starts an action mode if none
	 * exists, so that the count and rename item can be set, then asks the host to redraw.
	 */
	@Override
	public final void selectAll() {
		selectedFiles.clear();
		for (FileEntry file : (Collection<FileEntry>) host.getAllFiles()) {
			file.selected = true;
			selectedFiles.add(file);
		}
		FileAct_Imi fileAct = (FileAct_Imi)context;
		ActionMode actionMode = fileAct.getActionMode();
		if(actionMode == null){
			MultiSelectActionCallback callback = new MultiSelectActionCallback(context, this);
			actionMode = fileAct.startActionMode(callback);
			fileAct.setActionMode(actionMode);
		}
		ActionModeHelper.updateSelectionCount(actionMode, context, getSelectedEntries().size());
		MenuItem renameItem = actionMode.getMenu().findItem(R.id.action_rename);
		if (renameItem != null) {
			if ( selectedFiles.size() == 1) {
				renameItem.setVisible(true);
			}else{
				renameItem.setVisible(false);
			}
		}
		host.onDataChanged();
	}
	
	/**
	 * Selects everything unless all is already selected, in which case it clears the selection.
	 */
	@Override
	public final void toggleSelectAll() {
		if (!isSelectedAll()) {
			selectAll();
		}else{
			clearSelection();
		}
	}

	@Override
	public final void onOperationCopy() {
		super.onOperationCopy();
	}

	@Override
	public final void onOperationMove() {
		super.onOperationMove();
	}

	/**
	 * Uses the first selected entry and leaves selection mode before the dialog opens;
	 * RenameDialogCallback receives that entry. With nothing selected it does nothing.
	 */
	@Override
	public final void showRenameDialog() {
		if (getSelectedEntries().size() != 0) {
			FileEntry file = (FileEntry) getSelectedEntries().get(0);
			exitSelectionMode();
			WdgDialogFilterForward dialog = new WdgDialogFilterForward(context);
			dialog.setTitle(context.getString(R.string.operation_rename));
			dialog.showTip(context.getString(R.string.operation_rename_message));
			dialog.setSingleInput(file.fileName);
			dialog.setListeners(new RenameDialogCallback(this, file));
			dialog.show();
		}
	}

	@Override
	public final void onOperationSend() {
		
	}

	/**
	 * FileAct_Imi.emptyStr and emptyPath are parsed as megabyte counts; a failed parse leaves 0,
	 * and a zero total shows only the format tip. The total maps to a size bucket: 3000 gives
	 * "4GB" and 40000 gives "Unknown". Free space under 1024 uses the raw string; otherwise it
	 * splits into GB and MB, so 2560 gives "2 GB 512 MB".
	 */
	@Override
	protected final void showFormatDialog() {
		String format = context.getResources().getString(R.string.operation_format_tip);
		int totalSpace = 0;
		int emptySpaceMB = 0;
		try {
			 totalSpace = Integer.valueOf(FileAct_Imi.emptyStr);
			 emptySpaceMB = Integer.valueOf(FileAct_Imi.emptyPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (totalSpace != 0) {
			String totalSpaceStr = "1GB";
			if (totalSpace < 1024) {
				totalSpaceStr = "1GB";
			} else if (totalSpace < 2048) {
				totalSpaceStr = "2GB";
			} else if (totalSpace < 4096) {
				totalSpaceStr = "4GB";
			} else if (totalSpace < 8192) {
				totalSpaceStr = "8GB";
			} else if (totalSpace < 16384) {
				totalSpaceStr = "16GB";
			} else if (totalSpace < 32768) {
				totalSpaceStr = "32GB";
			} else {
				totalSpaceStr = "Unknown";
			}
			
			
			String emptySpaceStr = "";
			
			if (emptySpaceMB < 1024) {
				emptySpaceStr = FileAct_Imi.emptyPath + " MB";
			} else {
				emptySpaceStr = String.valueOf(emptySpaceMB / 1024) + " GB";
				int remains = emptySpaceMB % 1024;
				if (remains != 0) {
					emptySpaceStr = emptySpaceStr + " " + remains + " MB";
				}
			}
			format = context.getResources().getString(R.string.w_sdcardcapacity) + ":" + totalSpaceStr + "\n"
					+ context.getResources().getString(R.string.w_freecapacity) + ":" + emptySpaceStr + "\n" + format;
		}
		Dialog dialog = new AlertDialog.Builder(context).setMessage(format).setPositiveButton(
				R.string.confirm, new SdFormatClickListener(this)).setNegativeButton(
				R.string.cancel, new NoOpClickListener(this)).create();
		dialog.show();
	}

	/**
	 * Refuses on a placeholder path; otherwise it opens a system chooser for any openable content
	 * with request code 0.
	 */
	@Override
	protected final void openFileChooser() {
		String currentDir = currentPath;
		boolean isInvalid = currentDir.startsWith("<");
		if (isInvalid) {
			Toast.makeText(context, R.string.operation_current_dir_invalid, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent actIntent = new Intent(Intent.ACTION_GET_CONTENT);
		actIntent.addCategory(Intent.CATEGORY_OPENABLE);
		actIntent.setType("*/*"); 
		Intent request = 
				Intent.createChooser(actIntent, "File Chooser");
		Theme.getInstance().startForResultWithAnimation(context, request, 0);
	}

	/**
	 * Refuses on a placeholder path; otherwise it starts FileAct_Imi in mode 2 for a result with
	 * request code 1.
	 */
	@Override
	protected final void openFileActivity() {
		String currentDir = currentPath;
		boolean isInvalid = currentDir.startsWith("<");
		if (isInvalid) {
			Toast.makeText(context, R.string.operation_current_dir_invalid, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent requestIntent = new Intent(context, FileAct_Imi.class);
		requestIntent.putExtra(FileAct_Imi.modeKey, (byte)2);
		Theme.getInstance().startForResultWithAnimation(context, requestIntent, 1);
	}
	
	/* 刷新路径面板 **/
	
	@Override
	protected final void updateNavigationPane() {
		// The up button is hidden on a placeholder path or at the root. The arrow is removed only
		// at the root, so a placeholder path still shows it.
		int upId = R.id.path_pane_up_level;
		View parentButton = host.findViewById(upId);
		int visibility = View.VISIBLE;
		String currentDir = currentPath;
		boolean path_not_normal = currentDir.startsWith("<");
		if (path_not_normal) {
			visibility = View.INVISIBLE;
		}
		else {
			boolean isRootPath = currentDir.equals(rootPath);
			if (isRootPath) {
				visibility = View.INVISIBLE;
			}
		}
		parentButton
				.setVisibility(visibility);
		View arrowView = host.findViewById(R.id.path_pane_arrow);
		String file_path = currentPath;
		int arrow_visibility = file_path.equals(rootPath) ? View.GONE : View.VISIBLE;
		arrowView
				.setVisibility(arrow_visibility);
		String displayName = host.getDisplayPath(currentPath);
		currentPathView.setText(displayName);
	}
	
	/**
	 * True when the menu no longer fits the directory. That is the case when the cache menu was
	 * built but the directory is no longer the picture directory, or when the other menu was built
	 * and the directory now is the picture directory.
	 */
	public final boolean isUploadPathChanged() {
		return optionsType == FileMenuOption.cache_options
				? !currentPath.equals(AppUtils.getPicDirectory())
				: currentPath.equals(AppUtils.getPicDirectory());
	}
	
	public final void refreshPathPane() {
		updateNavigationPane();
	}
	
	/* 上传选中的单个文件 */
	
	@Override
	public final void uploadUri(Uri uri) {
		// Shows the file's display name and sets the progress text to the wait message. It then
		// uploads on a new thread into the SD path built from currentPath.
		String name = AppUtils.getDisplayName(uri, context);
		showMessage(name);
		setProgressText(0, context.getString(R.string.please_wait));
		String pictureDirectory = RemoteImageWorker.buildSdPath(currentPath);
		UploadFileTask task = 
				new UploadFileTask(this, name, uri, pictureDirectory);
		new Thread(task).start();
	}
	
	/* 多个文件的上传逻辑 **/
	
	@Override
	public final void uploadFiles(ArrayList paths) {
		// Works like uploadUri for a list of paths, starting with an empty message.
		showMessage("");
		setProgressText(0, context.getString(R.string.please_wait));
		String pictureDirectory = RemoteImageWorker.buildSdPath(currentPath);
		UploadStartRunnable runnable = 
				new UploadStartRunnable(this, paths, pictureDirectory);
		new Thread(runnable).start();
	}
	
	/**
	 * Posts the text to the UI thread through SetPathTextRunnable.
	 */
	@Override
	public final void setStatusText(String text) {
		Activity activity = (Activity)context;
		SetPathTextRunnable runnable = 
				new SetPathTextRunnable(this, text);
		activity.runOnUiThread(runnable);
	}

	/**
	 * Passes the result to callback. For the LAN camera source it then starts another background
	 * upload, whatever the result.
	 */
	@Override
	public final void notifyStatus(boolean success, String text) {
		callback.onUploadResult(success, text);
		boolean fromCamera = source == SourceType.src_lan_camera.ordinal();
		if (fromCamera) {
			uploadInBackground();
		}
	}
}
