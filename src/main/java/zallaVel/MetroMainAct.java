/*
 * Drives a router's home screen. It turns status readings into icons, counts and a connected or
 * disconnected view, and routes side-menu and shortcut choices to other screens. updateStatus,
 * showConnected, setMsisdn and updateSpace take status data as arguments, while resume and
 * resetState switch to the disconnected view through the static connectionState (1 disconnected, 2
 * connected). Screens that talk to the device are gated by deviceConnected and by isSupportedMode,
 * and a choice made while logged out stays in pendingEntry until handleAction(18) runs.
 * onContentReady starts two worker threads, a DeviceStatusPoller, a heart-beat service and a
 * broadcast receiver, and onDestroy stops them. Camera results are enqueued on lanQueue or
 * wanQueue and that queue's monitor is notified.
 */
package zallaVel;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pages.other.HeartBeatService;
import com.pages.other.activitys.ActivityOriginal;
import com.pages.other.activitys.ScreenInsets;
import com.pages.other.utils.PasswordLogin;
import com.pages.other.utils.ScreenInfo;
import com.pages.other.utils.SpaceInfo;
import com.pages.other.utils.StatusInfo;
import com.pages.other.utils.WaterWaveView2;
import com.pages.other.utils.WdgButtonTin;
import com.pages.other.utils.WdgDialogLogin;
import com.pages.other.utils.WdgScrollView;
import com.pages.other.utils.WdgUsage;
import com.sydalia.ui.ActivityHost;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Anima.AnimationHelper;
import com.sydalia.ui.Main.App;
import com.sydalia.ui.Main.CommonActNewActionBarWay;
import com.sydalia.ui.Main.CommonActivity;
import com.sydalia.ui.Main.LeftPage;
import com.sydalia.ui.Main.MacroContent;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.ProductModel;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.common.ViewFactory;
import com.sydalia.ui.file.imi.FileAct_Imi;
import com.sydalia.ui.file.wifiMonitor.FileUploader;
import com.sydalia.ui.file.wifiMonitor.StatusView;
import com.sydalia.ui.openGl.FileListLoader;
import com.sydalia.ui.openGl.TaskQueue;
import com.sydalia.ui.style.Theme;
import com.zennora.set.Preferencetest;
import com.zennora.set.Preferencetest_High;
import com.zennora.set.QuickSetupAct;
import com.zennora.set.SetMobileLayout;
import com.zennora.set.SettingCache;
import com.zennora.set.advance.SetWPSLayout;
import com.xl.in.xlgo.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Main dashboard activity for the router companion app.
 * <p>
 * This activity manages the home screen UI including connection status,
 * battery level, signal strength, user count, and quick-action buttons.
 * It also handles menu navigation, login flow, and device state management.
 * </p>
 */
public class MetroMainAct extends ActivityOriginal implements StatusView, ActivityHost, MetroHost, TipHost
{
	// ── Static / layout fields ─────────────────────────────────────────

	public static float heightScale = 0.0f;
	/**
	 * Zero marks widthScale, like heightScale above, as not yet computed; getWidthScale and
	 * getHeightScale fill them on the first call and return the cached value after that.
	 */
	public static float widthScale = 0.0f;
	public static float scale = 1.0f;

	SideTipLayout_Camera sideTip;
	QuickAccessPanel quickPanel;
	private View menuButton;
	private ImageView signalIcon;
	private ImageView batteryIcon;
	private TextView batteryText;
	private TextView pinText;
	private TextView pukText;
	private TextView msisdnView;
	private TextView msisdnTitleView;
	private TextView noDeviceView;

	private View wifiLayout;
	private View uimLayout;
	private View signalMode1View;
	private View signalMode2View;

	private View msisdnLayout;
	private View statusLayout;
	private View batteryLayout;

	private View sdcardLayout;

	private View fotaButton;
	private View pinLayout;
	private View btnBottom;
	MainMetro_Cpy mainMetro;

	private WdgButtonTin cameraButton;
	private WdgButtonTin smsButton;
	private View topButton;
	private WdgButtonTin usersButton;
	private WdgButtonTin ussdButton;

	private View homeChipsLayout;
	private WdgUsage usageView;

	private View connLayout;
	/**
	 * Starts 2001 ms in the past so that the first back press passes the "more than 2000 ms" test
	 * in onBackPressed and shows the toast instead of leaving.
	 */
	long lastBackPressTime = System.currentTimeMillis() - 2001L;
	Handler handler;
	BroadcastReceiver connectionReceiver;

	private WdgDialogLogin loginDialog = null;

	private LoginPanel loginPanel = null;

	RelativeLayout rootLayout = null;

	/**
	 * Null until buildMenu runs; hideMenu dismisses it without a null check, so buildMenu must
	 * have run first.
	 */
	PopupWindow menuPopup = null;
	public static AnimationHelper animationHelper = new AnimationHelper();

	/**
	 * Holds the last sdState from updateStatus, or -1 before the first update. With -1 both
	 * isSdCardPresent (not 0) and isWifiStorageReady (not 2) return true.
	 */
	int sdStatus = -1;
	public static Bitmap bitmapCache1 = null;

	public static Bitmap bitmapCache2 = null;

	/**
	 * Set by populateMenu from the firmware version: 1 for "B01", 3 for "B03", 4 otherwise. It
	 * stays 0 until then, so handleAction(18) leaves connLayout alone.
	 */
	private int productLevel;

	PasswordLogin passwordLogin;

	// ── Encapsulated subsystems ────────────────────────────────────────

	DeviceStatusPoller statusPoller;

	/**
	 * onActivityResult adds LAN camera photo paths here and then notifies this object's monitor;
	 * onDestroy notifies it as well.
	 */
	public TaskQueue lanQueue = new TaskQueue();

	/**
	 * onActivityResult adds WAN camera photo paths here and then notifies this object's monitor;
	 * onDestroy notifies it as well.
	 */
	public TaskQueue wanQueue = new TaskQueue();

	/**
	 * Created with the activity but started only in onContentReady; onDestroy interrupts it and
	 * then notifies wanQueue.
	 */
	public Thread uploadThread = new Thread(new UploadWorker(this));

	/**
	 * Started in onContentReady; onDestroy interrupts it and then notifies lanQueue.
	 */
	public Thread sdUploadThread = new Thread(new SdUploadWorker(this));

	/**
	 * Parallel to menuIcons: populateMenu refills both from App's arrays, and entry i of each
	 * builds the side-menu row with id i + 1.
	 */
	private ArrayList menuLabels;

	private ArrayList menuIcons;

	String baseUrl;

	// ── Navigation state ───────────────────────────────────────────────

	/** Menu entry chosen while logged out; opened once the login succeeds in {@link #handleAction(int)}. */
	int pendingEntry = -1;

	/** Whether the device is connected. */
	boolean deviceConnected;

	boolean paused;

	/**
	 * Shared home-screen state: resetState sets 1 and showConnected sets 2. Each method acts only
	 * when the value differs from its own, so repeated calls do nothing until the other one has
	 * run.
	 */
	public static int connectionState = 0;

	AlertDialog alertDialog;

	/**
	 * Last update type handled by updateStatus. resetState puts it back to 0, so after a
	 * disconnect the same type is acted on again.
	 */
	private int updateState = 0;

	/**
	 * Reset to -1 by resetState and by handleAction. On productLevel 1, handleAction(18) shows
	 * connLayout only when this is 1.
	 */
	int errorCode = -1;

	/**
	 * Last signalMode given to updateStatus. startConnectionAnimation reads it to pick animation 8
	 * or 9 and passes it to ConnSettingPoster.
	 */
	int waveMode = -1;
	boolean loginRequested = false;

	/**
	 * openQuickSetup stores MetroItemType.setting here when isSupportedMode is false.
	 */
	int pendingAction = MetroItemType.None.ordinal();

	private WaterWaveView2 waveView;

	// ── Lifecycle / state flags ────────────────────────────────────────

	View connIcon;

	/**
	 * Blocks a second start in startConnectionAnimation. updateStatus clears it and swaps the
	 * animated background back to a static icon. resetState clears it without changing the icon.
	 */
	boolean animating = false;

	private boolean enabled = true;

	/** Dial mode read after a login by RefreshNetworkRunnable; -1 asks for a new password. */
	int dialMode;

	/** BSSID of the Wi-Fi network last seen by ConnectionReceiver. */
	String cachedString;

	/** Uptime of the last auth-lost broadcast, set by ConnectionReceiver. */
	static long lastAuthLost;

	/**
	 * Writes the current uptime into lastAuthLost and returns it. Each call overwrites the stored
	 * value, so this is a setter as well as a getter.
	 */
	static long lastAuthLostTime()
	{
		lastAuthLost = android.os.SystemClock.uptimeMillis();
		return lastAuthLost;
	}

	/** True while the home screen shows the router as connected (state 2). */
	static boolean networkReceiver()
	{
		return connectionState == 2;
	}

	/** Asks the user to join the router's Wi-Fi first. */
	final void promptEnableWifi()
	{
		Toast.makeText(this, getResources().getString(R.string.w_devicenotconnected), Toast.LENGTH_SHORT).show();
	}

	/**
	 * @return screen height in dp relative to 569 dp, computed once
	 */
	public static float getHeightScale(Context context)
	{
		// Computed once and cached in a static field, so later changes to the display size do not
		// update it. Example: a screen 640 dp tall gives 640 / 569 ≈ 1.125.
		if (heightScale == 0.0f)
		{
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			float px = dm.heightPixels;
			float dp = AppUtils.pxToDp(context, px);
			float def = 569.0f;
			heightScale = dp / def;
		}
		return heightScale;
	}

	private static ImageView findImageView(View menuLayout, int id)
	{
		return (ImageView)menuLayout.findViewById(id);
	}

	/**
	 * Resolve an absolute file path from a URI, supporting content://, file://,
	 * and Android 4.4+ document URIs.
	 *
	 * @param context application or activity context
	 * @param uri     the URI to resolve (e.g. from gallery or file picker)
	 * @return the absolute file path, or null if resolution fails
	 */
	public static String getFilePath(Context context, Uri uri)
	{
		// A null context or uri gives null without any logging.
		if ((context == null) || (uri == null))
		{
			return null;
		}
		String filePath = null;
		// Document URIs need API 19 or newer. Only the external-storage, downloads and media
		// authorities are handled; any other document authority leaves filePath null.
		if ((Build.VERSION.SDK_INT >= 19) && (DocumentsContract.isDocumentUri(context, uri)))
		{
			// Each branch appends a tag to this log and writes it with FileUploader.writeErrorLog.
			// An IOException from logging is printed and ignored, so resolving the path continues.
			String log = "\r\nVERSION:" + Build.VERSION.SDK_INT + "\n" + "\r" + "isDocumentUri=true";
			if ("com.android.externalstorage.documents".equals(uri.getAuthority()))
			{
				log = log + "\r\n-------------isExternalStorageDocument";
				try
				{
					FileUploader.writeErrorLog(log);
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				// A document id such as "primary:DCIM/a.jpg" splits into "primary" and
				// "DCIM/a.jpg", which gives the external storage directory + "/DCIM/a.jpg". Ids
				// for other volumes leave filePath null.
				String[] split = DocumentsContract.getDocumentId(uri).split(":");

				if ("primary".equalsIgnoreCase(split[0]))
				{
					filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			}
			else if ("com.android.providers.downloads.documents".equals(uri.getAuthority()))
			{
				log = log + "\r\n-------------isDownloadsDocument";
				try
				{
					FileUploader.writeErrorLog(log);
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				String id = DocumentsContract.getDocumentId(uri);
				try
				{
					Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
							Long.valueOf(id).longValue());
					filePath = queryFilePath(context, contentUri, null, null);
				}
				catch (NumberFormatException e)
				{
					e.printStackTrace();
				}
			}
			else if ("com.android.providers.media.documents".equals(uri.getAuthority()))
			{
				log = log + "\r\n-------------isMediaDocument";
				try
				{
					FileUploader.writeErrorLog(log);
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				String docId = DocumentsContract.getDocumentId(uri);
				// A media id such as "image:42" gives type "image" and row 42. The type picks the
				// MediaStore table, and the row is looked up by _id. Types other than image, video
				// and audio leave contentUri null and the result null.
				String[] split = docId.split(":");
				String type = split[0];
				log = log + "\r\n>>>type=" + type;
				Uri contentUri = null;
				if ("image".equals(type))
				{
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				}
				else if ("video".equals(type))
				{
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				}
				else if ("audio".equals(type))
				{
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}
				if (contentUri != null)
				{
					filePath = queryFilePath(context, contentUri, "_id=?", new String[] { split[1] });
				}
				log = log + "\r\n***" + filePath;
				try
				{
					FileUploader.writeErrorLog(log);
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		else if ("content".equalsIgnoreCase(uri.getScheme()))
		{
			// For Google Photos content URIs the last path segment is returned as is, without a
			// content-resolver query.
			if ("com.google.android.apps.photos.content".equals(uri.getAuthority()))
			{
				return uri.getLastPathSegment();
			}
			// Any other content URI is queried directly for its _data column.
			filePath = queryFilePath(context, uri, null, null);
			String log = "";
			log = log + "\r\n-------------'content:'// head";
			log = log + "\r\n***" + filePath;
			try
			{
				FileUploader.writeErrorLog(log);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		else if ("file".equalsIgnoreCase(uri.getScheme()))
		{
			String log = "";
			log = log + "\r\n-------------'file:'// head";
			try
			{
				FileUploader.writeErrorLog(log);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			// A file URI already holds the path, so no query is needed.
			filePath = uri.getPath();
		}
		return filePath;
	}

	/**
	 * Query the content resolver for the "_data" column of the given URI.
	 *
	 * @param context       application or activity context
	 * @param uri           the content URI to query
	 * @param selection     SQL WHERE clause (nullable)
	 * @param selectionArgs WHERE clause arguments (nullable)
	 * @return the file path string, or null if not found
	 */
	private static String queryFilePath(Context context, Uri uri, String selection, String[] selectionArgs)
	{
		Cursor cursor = null;
		// MediaStore's DATA constant is the "_data" column. It is used here for every URI, not
		// only image URIs.
		String column = MediaStore.Images.Media.DATA;
		String[] projection = { column };
		try
		{
			cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
			// A null cursor or an empty result both mean "not found".
			if ((cursor == null) || (!cursor.moveToFirst()))
			{
				return null;
			}
			// getColumnIndexOrThrow throws IllegalArgumentException when the provider has no _data
			// column; the catch below turns that into null, and finally closes the cursor on every
			// path.
			int columnIndex = cursor.getColumnIndexOrThrow(column);
			return cursor.getString(columnIndex);
		}
		catch (IllegalArgumentException e)
		{
			return null;
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
	}

	/** Builds the side menu if needed, dims the window and shows the menu at the left edge. */
	static void showMenu(MetroMainAct act, View anchor)
	{
		// buildMenu does nothing after the first build, so this only builds the popup the first
		// time the menu is shown.
		act.buildMenu();
		WindowManager.LayoutParams params = act.getWindow().getAttributes();
		// An alpha of 0.6 dims the whole activity window while the menu is open; hideMenu puts it
		// back to 1.0.
		params.alpha = 0.6f;
		act.getWindow().setAttributes(params);
		// Gravity 3 is Gravity.LEFT, so the popup is placed at the left edge of the window that
		// holds the anchor.
		act.menuPopup.showAtLocation(anchor, 3, 0, 0);
	}

	/**
	 * INVISIBLE keeps each view's layout space, unlike setGone below.
	 */
	static void setInvisible(View... views)
	{
		for (int i = 0; i < views.length; i++)
		{
			views[i].setVisibility(View.INVISIBLE);
		}
	}

	public static float getWidthScale(Context context)
	{
		// Cached like heightScale, against a 320 dp base width. Example: a screen 360 dp wide
		// gives 360 / 320 = 1.125.
		if (widthScale == 0.0f)
		{
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			float px = dm.widthPixels;
			float dp = AppUtils.pxToDp(context, px);
			float wtmp = 320.0f;
			widthScale = dp / wtmp;
		}
		return widthScale;
	}

	private static void setGone(View... views)
	{
		for (int i = 0; i < views.length; i++)
		{
			views[i].setVisibility(View.GONE);
		}
	}

	private static void setVisible(View... views)
	{
		for (int i = 0; i < views.length; i++)
		{
			views[i].setVisibility(View.VISIBLE);
		}
	}

	/** Starts the connection icon animation for the current mode and runs the toggle task once. */
	static void startConnectionAnimation(MetroMainAct act)
	{
		if (!act.animating)
		{
			act.animating = true;
			int mode = act.waveMode;
			// Modes 8 and 9 each set an animation background and start it. The cast means
			// networkIcons[2] and [3] must be animation drawables, or it throws
			// ClassCastException. For any other mode the icon stays as it is, but the poster
			// thread below still runs.
			if (mode == 8)
			{
				act.connIcon.setBackgroundResource(App.networkIcons[2]);
				((AnimationDrawable)act.connIcon.getBackground()).start();
			}
			else if (mode == 9)
			{
				act.connIcon.setBackgroundResource(App.networkIcons[3]);
				((AnimationDrawable)act.connIcon.getBackground()).start();
			}
			// A new thread is started on each call that gets past the animating guard, and it
			// receives the mode read above.
			new Thread(new ConnSettingPoster(act, mode)).start();
		}
	}

	static void clearPendingEntry(MetroMainAct act)
	{
		act.pendingEntry = -1;
	}

	private ImageView findImage(int id)
	{
		return (ImageView)findViewById(id);
	}

	private TextView findText(int id)
	{
		return (TextView)findViewById(id);
	}

	public static void gloSetSmartBg(View v)
	{
		int res = R.drawable.login_801;
		v.setBackgroundResource(res);
	}

	public static void gloSetSmartBgAlpha(View v)
	{
		int clr = Color.WHITE;
		v.setBackgroundColor(clr);
	}

	public static void gloSetSmartBgForLoginPage(View v)
	{
		int res = R.drawable.login_801;
		v.setBackgroundResource(res);
	}

	public static boolean isSupportedMode()
	{
		// True only when SettingCache.spare3 is exactly "18". Null or any other value, "17"
		// included, gives false. Every login-gated branch in this class relies on this check.
		return (SettingCache.spare3 != null)
			&& (!SettingCache.spare3.equals("17")) && (SettingCache.spare3.equals("18"));
	}

	public static float getScale()
	{
		return scale;
	}

	public static void noop()
	{
	}

	/**
	 * Common guard: shows a toast and returns true if the device is not connected.
	 *
	 * @return true if the operation should be skipped
	 */
	private boolean rejectIfOffline()
	{
		// deviceConnected is set to true by showConnected and to false by resetState, so this
		// follows the home screen's connected state.
		if (!deviceConnected)
		{
			Toast.makeText(MetroMainAct.this, getResources().getString(R.string.w_devicenotconnected),
				Toast.LENGTH_SHORT).show();
			return true;
		}
		return false;
	}

	final void buildMenu()
	{
		// The popup and its contents are built only once; later calls reuse menuPopup and
		// loginPanel.
		if (menuPopup == null)
		{
			ScreenInfo screen = ScreenInfo.getInstance(activity);
			float scale = screen.density;
			View menuView = LayoutInflater.from(activity).inflate(R.layout.activity_main1_menu, null);
			menuView.setBackgroundColor(Color.WHITE);

			// Height -1 is MATCH_PARENT, and the last argument makes the popup focusable, so it
			// receives the back key and touch focus while it is shown.
			menuPopup = new PopupWindow(menuView, ScreenInfo.dpToPx(scale * 220.0F), -1, true);
			menuPopup.setContentView(menuView);

			menuPopup.setTouchable(true);
			menuPopup.setOutsideTouchable(true);
			// A transparent background drawable, together with setOutsideTouchable, lets a touch
			// outside the popup dismiss it.
			ColorDrawable dw = new ColorDrawable(0);
			menuPopup.setBackgroundDrawable(dw);
			menuPopup.setOnDismissListener(new MenuDismissListener(this));
			menuPopup.setAnimationStyle(R.style.popwindow_anim_style);

			LinearLayout rootLayout = (LinearLayout)menuView.findViewById(R.id.root);

			// The menu column is two thirds of screenWidth wide, passed through dpToPx.
			rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ScreenInfo.dpToPx(screen.screenWidth / 3.0F * 2.0F), -1));

			rootLayout.setOrientation(LinearLayout.VERTICAL);
			rootLayout.setBackgroundColor(Color.WHITE);

			View loginPlace = menuView.findViewById(R.id.loginPlace);

			loginPlace.setBackgroundColor(0xFF3ABA9A);

			int n = ScreenInsets.statusBarHeight;
			// The header height is two thirds of the screen width plus the status-bar height.
			// Example: screenWidth 360 and statusBarHeight 24 give 264 before dpToPx.
			float f = screen.screenWidth / 3.0F * 2.0F + n;
			loginPlace.setLayoutParams(new LinearLayout.LayoutParams(-1, ScreenInfo.dpToPx(f)));

			View userView = menuView
				.findViewById(R.id.user);
			
			ImageView icon = findImageView(menuView, R.id.userImg1);

			// Both header views get id 0, which is the login/logout case in onMenuSelected. The
			// rows from populateMenu get ids from 1 up, which are the other cases.
			userView.setId(0);
			icon.setId(0);
			userView.setOnClickListener(new MenuClickListener(this));
			icon.setOnClickListener(new MenuClickListener(this));
			
			TextView userText = (TextView)rootLayout
				.findViewById(R.id.userText);
			ImageView iconView = findImageView(menuView, R.id.userImg2);
			// loginPanel is created here, and resetState, handleAction and updateStatus all use
			// it, so buildMenu must run before any of them.
			loginPanel = new LoginPanel(this, userText, iconView);
			loginPanel.addView(userView);
			loginPanel.addView(icon);

			ViewGroup group = new WdgScrollView(activity);

			// populateMenu finds this container again by the fixed id 10056, so the two values
			// must stay the same.
			group.setId(10056);
			// Height 0 with weight 1 lets the scroll view fill all the height left under the
			// header.
			LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(-1, 0);
			scrollViewParams.weight = 1.0F;
			rootLayout.addView(group, scrollViewParams);
		}
	}

	final void hideMenu()
	{
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 1.0f;
		getWindow().setAttributes(params);
		menuPopup.dismiss();
	}

	final void showLoginDialog()
	{
		if (loginDialog == null)
		{
			loginDialog = new WdgDialogLogin(activity);
			loginDialog.setCallback(new OperationCallback(this));
		}
		loginDialog.show();
	}

	/**
	 * 初始化布局
	 */
	@Override
	public final void buildContent()
	{
		setContentView(R.layout.activity_main2);
		waveView = ((WaterWaveView2)findViewById(R.id.wave2));
		rootLayout = ((RelativeLayout)findViewById(R.id.root));
		topButton = findViewById(R.id.btnTop);
		btnBottom = findViewById(R.id.btnBottom);
		View iconX = findViewById(R.id.iconX);
		menuButton = findViewById(R.id.btnMenu);
		msisdnLayout = findViewById(R.id.vgMsisdn);
		msisdnTitleView = findText(R.id.tvMsisdnTitle);
		msisdnView = findText(R.id.tvMsisdn);
		noDeviceView = findText(R.id.tvNoDevice);

		//status
		statusLayout = findViewById(R.id.vgStatus);
		uimLayout = findViewById(R.id.vgUim);
		sdcardLayout = findViewById(R.id.vgSdcard);
		signalMode1View = findViewById(R.id.ivSingal_mode1);
		signalMode2View = findViewById(R.id.ivSingal_mode2);
		wifiLayout = findViewById(R.id.vgWifi);
		signalIcon = findImage(R.id.ivSingal);
		batteryLayout = findViewById(R.id.vgBattery);
		batteryIcon = findImage(R.id.ivBattery);
		batteryText = findText(R.id.tvBattery);
		pinLayout = findViewById(R.id.vgPin);
		pinText = findText(R.id.tvPin_pin);
		pukText = findText(R.id.tvPin_puk);

		//net-fota
		connLayout = findViewById(R.id.vgConn);
		connIcon = findViewById(R.id.ivConn);
		fotaButton = findViewById(R.id.btnFota);

		//home-chips
		homeChipsLayout = findViewById(R.id.vgHomeChips);
		usageView = ((WdgUsage)findViewById(R.id.usageArea));
		ussdButton = ((WdgButtonTin)findViewById(R.id.btn1));
		smsButton = ((WdgButtonTin)findViewById(R.id.btn2));
		usersButton = ((WdgButtonTin)findViewById(R.id.btn3));
		cameraButton = ((WdgButtonTin)findViewById(R.id.btn4));
		ussdButton.setIconResource(R.drawable.homepage_iv_ussd);
		ussdButton.setLabel("USSD");
		smsButton.setIconResource(R.drawable.homepage_iv_message);
		smsButton.setLabel("SMS");
		usersButton.setIconResource(R.drawable.homepage_iv_users);
		usersButton.setLabel("USERS");
		cameraButton.setIconResource(R.drawable.shortcut_suspension_button_icon__0014_camera);
		cameraButton.setLabel("Wi-Fi CAM");

		// The starting layout hides the update button, usage area, no-device text and number until
		// status data arrives.
		fotaButton.setVisibility(View.INVISIBLE);
		setGone(usageView, noDeviceView, msisdnTitleView, msisdnView);
		connIcon.setBackgroundResource(App.networkIcons[0]);
		// buildMenu has to come before resetState, because resetState calls loginPanel.initViews
		// and loginPanel is created inside buildMenu. The views resetState touches are looked up
		// above for the same reason.
		buildMenu();
		resetState();
		// Sizes the top and bottom spacer views to the status-bar and bottom insets.
		onLayoutChanged();
		quickPanel = new QuickAccessPanel(this);
		((ViewGroup)homeChipsLayout).addView(quickPanel);
		mainMetro = new MainMetro_Cpy(this);
		sideTip = new SideTipLayout_Camera(this);
		sideTip.setText(activity.getString(R.string.w_photouploadsuccess));
		RelativeLayout.LayoutParams tipParams = new RelativeLayout.LayoutParams(-1,
				ScreenInfo.dpToPx(ScreenInfo.getInstance(activity).density * 56.0F));
		// Rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM. With the bottom margin set to the bottom
		// inset, the tip bar sits just above that inset.
		tipParams.addRule(12);
		tipParams.bottomMargin = ScreenInsets.bottomInset;
		rootLayout.addView(sideTip, tipParams);

		iconX.setOnClickListener(new WebsiteClickListener(this));
		menuButton.setOnClickListener(new ActionClickListener(this));
		fotaButton.setOnClickListener(new TabClickListener(this));
		pinLayout.setOnClickListener(new ModeClick12(this));
		ussdButton.setOnClickListener(new ModeClick9(this));
		smsButton.setOnClickListener(new ModeClick11(this));
		usersButton.setOnClickListener(new ModeClick10(this));
		cameraButton.setOnClickListener(new ModeClick8(this));
		cameraButton.setOnLongClickListener(new CameraLongClickListener(this));
		connLayout.setOnClickListener(new ToggleClickListener(this));
		msisdnLayout.setOnClickListener(new CancelClickListener(this));

		// This runs after resetState has already set 1. Leaving 0 here means the next resetState
		// call runs its whole body again, and showConnected still sees a value other than 2.
		connectionState = 0;
		// A single dialog is kept for update warnings. updateStatus shows or dismisses it, and
		// resetState and onDestroy dismiss it.
		alertDialog = new AlertDialog.Builder(this).create();
	}

	public final void saveSlot(int slot, int k)
{
	this.quickPanel.saveSlot(slot, k);
}

public final void updateStatus(int signalMode, int signalLevel, int wifiState, int sdState, int simState, int batteryRaw, int batteryPercent, int updateType, String userStatus, int oemMode)
{
		// Mode 9 starts the wave view. Later, openMenuEntry uses waveView.isRunning to allow the
		// FOTA, WebRTC and quick_my_smartfren entries; any other mode stops the wave and blocks
		// those entries.
		this.waveMode = signalMode;
		if (signalMode == 9)
		{
			// If a connection animation is running, it is stopped by replacing the animated
			// background with the static icon for this mode.
			if (this.animating)
			{
				this.animating = false;
				this.connIcon.setBackgroundResource(App.networkIcons[1]);
			}
			waveView.start();
		}
		else
		{
			if (this.animating)
			{
				this.animating = false;
				this.connIcon.setBackgroundResource(App.networkIcons[0]);
			}
			waveView.stop();
		}
		String obj = "0";
		int userCount = 0;
		try {
			// userStatus "a,3" gives a user count of 3. With fewer than two fields "0" is used, so
			// the count is 0. A non-numeric second field throws, is caught, and leaves 0.
			String[] arr = userStatus.split(",");
			if (arr != null && arr.length >= 2) {
				obj = arr[1];
			}
			userCount = Integer.parseInt(obj.trim());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
			StatusInfo info = new StatusInfo();
			info.signalLevel = signalLevel;
			info.wifiState = wifiState;
			info.sdState = sdState;
			info.simState = simState;
			info.batteryRaw = batteryRaw;
			info.batteryPercent = batteryPercent;
			info.userCount = userCount;
			// The signalMode field receives oemMode, not the signalMode argument used above for
			// the wave.
			info.signalMode = oemMode;
		int idx = info.signalLevel;
		// An out-of-range level is clamped to the last icon. Example: with 6 icons, levels 9 and
		// -1 both use index 5.
		if ((idx < 0) || (idx > App.signalIcons.length - 1)) {
			idx = App.signalIcons.length - 1;
		}
		signalIcon.setImageResource(App.signalIcons[idx]);
		if (info.wifiState == 1) {
			wifiLayout.setVisibility(View.VISIBLE);
		} else {
			wifiLayout.setVisibility(View.GONE);
		}
		// simState -1 shows the SIM layout. 2 and 3 show the PIN layout with the PIN or PUK text.
		// Any other value hides both layouts.
		if (info.simState == -1) {
			uimLayout.setVisibility(View.VISIBLE);
			setInvisible(new View[]{pinLayout, signalMode1View, signalMode2View});
		} else if (info.simState == 2) {
			setVisible(new View[]{pinLayout, pinText});
			setGone(new View[]{uimLayout, signalMode1View, signalMode2View});
		} else if (info.simState == 3) {
			setVisible(new View[]{pinLayout, pukText});
			setGone(new View[]{uimLayout, signalMode1View, signalMode2View});
		} else {
			pinLayout.setVisibility(View.INVISIBLE);
			uimLayout.setVisibility(View.GONE);
		}
		// oemMode 1, 2 or 0 chooses which mode icon shows; other values leave both icons as they
		// are. This runs after the SIM branch, so simState 2 with oemMode 1 shows mode-1 again
		// after it was hidden.
		if (info.signalMode == 1) {
			signalMode1View.setVisibility(View.VISIBLE);
			signalMode2View.setVisibility(View.GONE);
		} else if (info.signalMode == 2) {
			signalMode2View.setVisibility(View.VISIBLE);
			signalMode1View.setVisibility(View.GONE);
		} else if (info.signalMode == 0) {
			signalMode1View.setVisibility(View.GONE);
			signalMode2View.setVisibility(View.GONE);
		}
		// Stored for isSdCardPresent and isWifiStorageReady. sdState 0 shows vgSdcard and makes
		// isSdCardPresent false.
		this.sdStatus = info.sdState;
		if (info.sdState == 0) {
			sdcardLayout.setVisibility(View.VISIBLE);
		} else {
			sdcardLayout.setVisibility(View.GONE);
		}
		smsButton.setCount(info.userCount);
		int percent = info.batteryPercent;
		int level = info.batteryRaw;
		// A raw value of 1024 or more uses icon 10 whatever the percent. Otherwise the bands are:
		// below 10 → 11, 10–19 → 1, 20–39 → 3, 40–59 → 5, 60–79 → 7, and 80 or more → 9. Example:
		// 45% gives icon 5.
		if (level >= 1024) {
			batteryIcon.setImageResource(App.batteryIcons[10]);
		} else {
			idx = 9;
			if (percent < 10) {
				idx = 11;
			} else if (percent < 20) {
				idx = 1;
			} else if (percent < 40) {
				idx = 3;
			} else if (percent < 60) {
				idx = 5;
			} else if (percent < 80) {
				idx = 7;
			}
			batteryIcon.setVisibility(View.VISIBLE);
			batteryIcon.setImageResource(App.batteryIcons[idx]);
		}
		// The percent text is set in both branches, including when the raw value is 1024 or more.
		this.batteryText.setText(new StringBuilder(String.valueOf(percent)).append("%").toString());
		// In this class only handleAction(18) makes connLayout visible again. A SIM problem or a
		// logged-out panel hides it on every update.
		if (info.simState == -1 || info.simState == 2 || info.simState == 3 || !this.loginPanel.loggedIn) {
			this.connLayout.setVisibility(View.INVISIBLE);
		}
		// An update type is acted on only when it differs from the last one. Example: productLevel
		// 4 with type 3 shows the shared non-cancelable warning; productLevel 3 with type 4 shows
		// the update button and opens the FOTA page once; type 1 or less hides the button and
		// closes the warning.
		if (updateType != this.updateState) {
			this.updateState = updateType;
			if (updateType == 5) {
				AlertDialog dialog = new AlertDialog.Builder(this).setMessage(R.string.newupdate_notice).setPositiveButton(R.string.confirm, new ClearTipsDialogListener(this)).create();
				dialog.setCancelable(false);
				dialog.show();
			} else if (updateType > 1) {
				if (this.productLevel > 3) {
					this.fotaButton.setVisibility(View.INVISIBLE);
					if (updateType == 3) {
						this.alertDialog.setMessage(this.activity.getString(R.string.updta_wraing));
						this.alertDialog.setCancelable(false);
						this.alertDialog.show();
					} else {
						this.alertDialog.dismiss();
					}
				} else {
					this.fotaButton.setVisibility(View.VISIBLE);
					if (updateType > 2) {
						Intent updateIntent = new Intent(this, CommonActivity.class);
						updateIntent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_FOTA.ordinal());
						Theme.getInstance().startWithAnimation(this, updateIntent);
					}
				}
			} else {
				this.fotaButton.setVisibility(View.INVISIBLE);
				this.alertDialog.dismiss();
			}
		}
	}

	@Override
	public final void setProgressText(int progress, String strId) {
	}

	public final void updateSpace(SpaceInfo space)
	{
		this.usageView.setData(space);
		// The users button count comes from SpaceInfo, while updateStatus puts its parsed user
		// count on the SMS button.
		this.usersButton.setCount(space.userCount);
	}

	@Override
	public final void setStatusText(String text) {
	}

	@Override
	public final void notifyStatus(boolean loggedIn, String log)
	{
		// Both panels get the new login state in either case; only the toast differs.
		if (loggedIn)
		{
			Toast.makeText(this, getResources().getString(R.string.w_loggedin), Toast.LENGTH_SHORT).show();
			this.quickPanel.setLoginState(loggedIn);
			this.mainMetro.setLoggedIn(loggedIn);
		}
		else
		{
			this.quickPanel.setLoginState(loggedIn);
			this.mainMetro.setLoggedIn(loggedIn);
			// This is an identity comparison, so the toast appears only when log is the very
			// LeftPage.statusText object that LogoutResultRunnable passes.
			if (log == LeftPage.statusText)
			{
				Toast.makeText(this, getResources().getString(R.string.w_loggedoutsuccessfully), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public final void onContentReady()
	{
		// The handler is created here, so getHandler returns null until onContentReady has run.
		this.handler = new Handler();
		((App)getApplicationContext()).setMetroMainAct(this);

		// Start persistent background threads
		sdUploadThread.start();
		uploadThread.start();
		statusPoller = new DeviceStatusPoller(this);
		statusPoller.start();
		// The heart-beat service reads this activity from App, so it starts after setMetroMainAct
		// and the handler.
		startService(new Intent(this, HeartBeatService.class));

		// SYSTEM_HIGH_PRIORITY only changes the order among receivers of ordered broadcasts.
		IntentFilter httpLostFilter = new IntentFilter();
		httpLostFilter.addAction("com.sydalia.webserver.auth.lost");
		httpLostFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);

		IntentFilter connFilter = new IntentFilter();
		connFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		connFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);

		// The same receiver object is registered with both filters. One unregisterReceiver call in
		// onDestroy removes both registrations.
		if (connectionReceiver == null)
		{
			connectionReceiver = new ConnectionReceiver(this);
		}

		registerReceiver(connectionReceiver, connFilter);
		registerReceiver(connectionReceiver, httpLostFilter);
	}

	/**
	 * Maps a menu id to a MetroItemType ordinal. Id 0 shows the login dialog or starts a
	 * LogoutTask on a new thread. Ids 6, 7 and unknown ids do nothing beyond clearing
	 * pendingEntry.
	 */
	public final void onMenuSelected(int mappedRes) {
		int mappedEntry;
		switch (mappedRes) {
		case 0:
			if (!this.loginPanel.loggedIn) {
				showLoginDialog();
			} else {
				new Thread(new LogoutTask(this.loginPanel)).start();
			}
			mappedEntry = -1;
			break;
		case 1:
			mappedEntry = MetroItemType.quick_setting.ordinal();
			break;
		case 2:
			mappedEntry = MetroItemType.wifi_disk.ordinal();
			break;
		case 3:
			mappedEntry = MetroItemType.fota.ordinal();
			break;
		case 4:
			mappedEntry = MetroItemType.Status.ordinal();
			break;
		case 5:
			mappedEntry = MetroItemType.about.ordinal();
			break;
		case 6:
			mappedEntry = -1;
			break;
		case 7:
			mappedEntry = -1;
			break;
		case 8:
			mappedEntry = MetroItemType.wifi_camera.ordinal();
			break;
		case 9:
			mappedEntry = MetroItemType.ussd.ordinal();
			break;
		case 10:
			mappedEntry = MetroItemType.special_wifi_usrs.ordinal();
			break;
		case 11:
			mappedEntry = MetroItemType.sms.ordinal();
			break;
		case 12:
			mappedEntry = MetroItemType.pin_page.ordinal();
			break;
		default:
			mappedEntry = -1;
			break;
		}
		// Example: id 3 stores the fota ordinal in pendingEntry and opens it. The entry stays
		// stored after opening, so a later handleAction(18) opens it again unless
		// clearPendingEntry or another selection clears it first.
		if (mappedEntry == -1) {
			this.pendingEntry = -1;
		} else {
			this.pendingEntry = mappedEntry;
		}
		if (mappedEntry != -1) {
			openMenuEntry(mappedEntry);
		}
	}

	/** Shows a transient toast with the given text. */
	public final void showToastMessage(String text) {
		Toast.makeText(this.activity, text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final boolean isBusy() {
		// Always false, so this activity never reports itself as busy.
		return false;
	}

	/**
	 * 展示连接成功状态
	 */
	public final void showConnected(int signalMode) {
		// The icon is set on every call; the connected layout below is applied only on the change
		// into state 2.
		if (signalMode == 9)
		{
			this.connIcon.setBackgroundResource(App.networkIcons[1]);
		} else {
			this.connIcon.setBackgroundResource(App.networkIcons[0]);
		}
		// This guard makes the view setup run once per connection. resetState sets state 1, so the
		// next call after a disconnect runs it again.
		if (connectionState != 2) {
			connectionState = 2;
			this.deviceConnected = true;
			this.noDeviceView.setVisibility(View.GONE);
			setVisible(new View[]{this.msisdnLayout, this.homeChipsLayout, this.statusLayout, this.menuButton});
			setVisible(new View[]{this.loginPanel.nameText, this.loginPanel.iconView});
			this.loginPanel.setViewsClickable(true);
		}
	}

	public final void setMsisdn(String num)
{
	//号码可见
	this.msisdnTitleView.setVisibility(View.VISIBLE);
	this.msisdnView.setVisibility(View.VISIBLE);
	//设置title
	this.msisdnTitleView.setText(this.activity.getString(R.string.w_xlgonumber));
	this.msisdnView.setText(num);
}

	@Override
	public final Context getContext()
	{
		return this;
	}

	@Override
	public final void onLayoutChanged() {
		this.topButton.setLayoutParams(new LinearLayout.LayoutParams(-1, ScreenInsets.statusBarHeight));
		this.btnBottom.setLayoutParams(new LinearLayout.LayoutParams(-1, ScreenInsets.bottomInset));
	}

	/** Applies a login state code: 18 logged in, 17 logged out, 20 asks for the password. */
	public final void handleAction(int type) {
		// 18 marks the panel logged in, changes the header to "log out", and opens any pending
		// entry. connLayout is then shown when productLevel is above 1, and when it is 1 only if
		// errorCode is 1. With productLevel 0, before populateMenu, it is left unchanged.
		if (type == 18) {
			this.loginPanel.loggedIn = true;
			this.loginPanel.nameText.setText(this.loginPanel.activity.activity.getString(R.string.clicktologout));
			this.loginPanel.iconView.setBackgroundResource(R.drawable.slidemenu_icon_logout);
			if (this.pendingEntry != -1) {
				openMenuEntry(this.pendingEntry);
			}
			this.pendingEntry = -1;
			if (this.productLevel > 1) {
				this.connLayout.setVisibility(View.VISIBLE);
			}
			if (this.productLevel == 1) {
				if (this.errorCode == 1) {
					this.connLayout.setVisibility(View.VISIBLE);
				} else {
					this.connLayout.setVisibility(View.GONE);
				}
			}
		} else if (type == 17) {
			this.errorCode = -1;
			this.loginPanel.showLoggedOut();
		} else if (type == 20) {
			// While passwordLogin is set, another 20 does nothing, so at most one password dialog
			// exists until a code other than 17, 18 or 20 clears it.
			if (this.passwordLogin == null) {
				this.passwordLogin = new PasswordLogin(this.activity);
				this.passwordLogin.setCancelable(false);
				this.passwordLogin.showDialog();
			}
		} else {
			this.errorCode = -1;
			this.loginPanel.showLoggedOut();
			if (this.passwordLogin != null) {
				this.passwordLogin.dismiss();
				this.passwordLogin = null;
			}
		}
	}

	public final void populateMenu(String fwVersion) {
		// "B01" is checked first, so a version string that contains both tags gives level 1.
		if (fwVersion.contains("B01")) {
			this.productLevel = 1;
		} else if (fwVersion.contains("B03")) {
			this.productLevel = 3;
		} else {
			this.productLevel = 4;
		}
		if (this.menuLabels == null) {
			this.menuLabels = new ArrayList();
		} else {
			this.menuLabels.clear();
		}
		if (this.menuIcons == null) {
			this.menuIcons = new ArrayList();
		} else {
			this.menuIcons.clear();
		}
		for(int i = 0; i < App.quickMenuLabels.length; i++) {
				this.menuLabels.add(Integer.valueOf(App.quickMenuLabels[i]));
		}
		// Both loops are bounded by quickMenuLabels.length, so App.quickMenuIcons must be at least
		// that long or this throws ArrayIndexOutOfBoundsException.
		for(int i= 0; i < App.quickMenuLabels.length; i++) {
				this.menuIcons.add(Integer.valueOf(App.quickMenuIcons[i]));
		}
		if (this.menuPopup == null) {
			buildMenu();
		}
		ScreenInfo screen = ScreenInfo.getInstance(activity);
		// The container is found by the id 10056 given in buildMenu, and its rows are rebuilt from
		// scratch on every call.
		ViewGroup layout = (ViewGroup) this.menuPopup.getContentView().findViewById(10056);
		layout.removeAllViews();
		for (int i1 = 0; i1 < this.menuLabels.size(); i1++) {
			String label = getString(((Integer) this.menuLabels.get(i1)).intValue());
			int iconRes = ((Integer) this.menuIcons.get(i1)).intValue();
			ScreenInfo screen2 = ScreenInfo.getInstance(activity);
			float scale = screen2.density;
			int watchWidth = ScreenInfo.dpToPx(30.0f * scale);
			LinearLayout row = new LinearLayout(activity);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setPadding(screen2.dp10, screen2.dp10, screen2.dp10, screen2.dp10);
			row.setBackgroundResource(R.drawable.shortcut_suspension_item);
			row.setOnClickListener(new MenuClickListener(this));
			ImageView icon = new ImageView(activity);
			icon.setBackgroundResource(iconRes);
			LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(watchWidth, watchWidth);
			// Gravity 16 is CENTER_VERTICAL. The text below uses -7829368, which is Color.GRAY
			// (0xFF888888).
			iconParams.gravity = 16;
			row.addView(icon, iconParams);
			TextView textView = new TextView(activity);
			textView.setTextSize(17.0f);
			textView.setTextColor(-7829368);
			textView.setText(label);
			LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-2, -2);
			textParams.leftMargin = screen2.dp5;
			textParams.gravity = 16;
			row.addView(textView, textParams);
			FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(-1, -2);
			if (i1 == 0) {
				rowParams.topMargin = screen.dp5;
			}
			layout.addView(row, rowParams);
			// Rows get ids 1, 2, 3 and so on, which the shared MenuClickListener shares with
			// onMenuSelected's cases, such as id 1 for quick_setting.
			row.setId(i1 + 1);
		}
		// On level-4 firmware the third row, id 3 (the fota case in onMenuSelected), is removed.
		// This needs at least three rows.
		if (this.productLevel > 3) {
			layout.removeViewAt(2);
		}
	}

	public final boolean isSdCardPresent()
	{
		// True for any value but 0, including -1 before the first status update.
		return this.sdStatus != 0;
	}

	@Override
	public final Handler getHandler()
	{
		return this.handler;
	}

	@Override
	public final void pause()
	{
	}

	/**
	 * Called by the poller's runnables when the status page fails, is missing or is a login page:
	 * the device is no longer reachable, so the home screen shows its disconnected state.
	 */
	@Override
	public final void resume()
	{
		// resetState shows the number as unknown: the poller looks it up again after the next good read.
		if (this.statusPoller != null) {
			this.statusPoller.msisdn = null;
		}
		resetState();
	}


	public final boolean isWifiStorageReady()
	{
		// False only when the last sdState was 2.
		return this.sdStatus != 2;
	}

	public final void startLogout()
	{
		// Offline: show a toast. Logged in: run com.sydalia.ui.LogoutTask, which is a different
		// class from the LogoutTask started with loginPanel in onMenuSelected. Otherwise: show the
		// login dialog.
		if (rejectIfOffline()) {
			return;
		}
		if (isSupportedMode()) {
			this.loginRequested = true;
			new com.sydalia.ui.LogoutTask(this).start();
			return;
		}
		this.loginRequested = false;
		showLoginDialog();
	}

	public final void openMobileSettings()
	{
		CommonActNewActionBarWay.launch(SetMobileLayout.getClassName(this), this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code -1 is RESULT_OK. Both extras must be present, and a shortcut already in the
		// panel is ignored, so the same key never fills two slots.
		if (requestCode == ActionType.act_add_shortcut.ordinal()) {
			if (data != null && resultCode == -1) {
				int slot = data.getIntExtra("Position", -1);
				int shortcutKey = data.getIntExtra("CONTENT", -1);
				if (slot != -1 && shortcutKey != -1 && !this.quickPanel.hasShortcut(shortcutKey)) {
					this.quickPanel.saveSlot(slot, shortcutKey);
				}
			}
		} else if (requestCode == ActionType.act_lan_camera.ordinal()) {
			if (resultCode == -1) {
				// The photo path is read from AppUtils.lastResponse, not from the result Intent.
				// If the file is missing, a failure toast is shown instead of queueing.
				String filePath = new String(AppUtils.lastResponse);
				if (new File(filePath).exists()) {
					this.lanQueue.enqueue(filePath);
					// notify must be called while holding the queue's monitor, or it throws
					// IllegalMonitorStateException; the path is enqueued before the notify.
					synchronized (this.lanQueue) {
						this.lanQueue.notify();
					}
				} else {
					Toast.makeText(this, getResources().getString(R.string.w_failedtotakephoto), Toast.LENGTH_SHORT).show();
				}
			}
		} else if (requestCode != ActionType.act_wan_camera.ordinal()) {
		} else {
			if (resultCode == -1) {
				String filePath = new String(AppUtils.lastResponse);
				if (new File(filePath).exists()) {
					this.wanQueue.enqueue(filePath);
					synchronized (this.wanQueue) {
						this.wanQueue.notify();
					}
					return;
				}
				Toast.makeText(this, getResources().getString(R.string.w_failedtotakephoto), Toast.LENGTH_SHORT).show();
			}
		}
	}
	@Override
	public void onBackPressed()
	{
		// Example: a press 1500 ms after the last toast leaves the activity; a press after 2500 ms
		// shows the toast again and restarts the 2000 ms window.
		if (System.currentTimeMillis() - this.lastBackPressTime > 2000L)
		{
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();
			this.lastBackPressTime = System.currentTimeMillis();
		}
		else
		{
			super.onBackPressed();
		}
	}
	@Override
	protected void onDestroy()
	{
		if (this.connectionReceiver != null) {
			// Removes both the connectivity and the auth-lost registrations made in
			// onContentReady.
			unregisterReceiver(this.connectionReceiver);
		}
		if (this.alertDialog != null) {
			this.alertDialog.dismiss();
		}
		((App)getApplicationContext()).clearMetroMainAct();
		// Each worker thread is interrupted, and then the queue's monitor is notified while
		// holding it.
		this.sdUploadThread.interrupt();
		synchronized (this.lanQueue) {
			this.lanQueue.notify();
		}
		this.uploadThread.interrupt();
		synchronized (this.wanQueue) {
			this.wanQueue.notify();
		}
		this.statusPoller.interrupt();
		this.statusPoller.resumePolling();
		this.waveView.stop();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean isCanceled = false;
		// Key code 4 is KEYCODE_BACK. When the side menu is open, back closes it and restores the
		// window alpha instead of reaching onBackPressed.
		if ((keyCode == 4) && (this.menuPopup != null) && (this.menuPopup.isShowing()))
		{
			hideMenu();
			isCanceled = true;
		}
		else
		{
			isCanceled = super.onKeyDown(keyCode, event);
		}
		return isCanceled;
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		this.paused = true;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (this.statusPoller != null) {
			// Paired with onStop, which pauses the poller; both check for null because the poller
			// exists only after onContentReady.
			this.statusPoller.resumePolling();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (this.statusPoller != null) {
			this.statusPoller.pause();
		}
	}

	/**
	 * Opens the Wi-Fi disk file browser on the router, or the login dialog when not logged in.
	 */
	public final void openWifiDisk()
	{
		if (rejectIfOffline()) {
			return;
		}
		// Uses the same login check and file browser launch as the wifi_disk branch of
		// openMenuEntry, but without its SD-card checks.
		if (isSupportedMode()) {
			MainActivity.setBaseUrl("http://" + RouterConfig.getIp() + "/");
			Intent intent = new Intent(this, FileAct_Imi.class);
			intent.putExtra(FileAct_Imi.modeKey, (byte)1);
			Theme.getInstance().startWithAnimation(this, intent);
			return;
		}
		showLoginDialog();
	}

	/**
	 * Opens the device status page.
	 */
	public final void openStatus()
	{
		Intent intent = new Intent(this, CommonActivity.class);
		intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_STATUS.ordinal());
		Theme.getInstance().startWithAnimation(this, intent);
	}

	/**
	 * Opens the quick setup: Preferencetest on LTE products, QuickSetupAct otherwise.
	 * When not logged in, only the setting entry is remembered as pending action.
	 */
	public final void openQuickSetup()
	{
		if (rejectIfOffline()) {
			return;
		}

		if (isSupportedMode()) {
			// For LTE products Preferencetest opens with no extras; for other products
			// QuickSetupAct opens with mode 1.
			if (AppUtils.environment == ProductModel.prod_LTE) {
				Intent intent = new Intent(this, Preferencetest.class);
				Theme.getInstance().startWithAnimation(this, intent);
			} else {
				Intent intent = new Intent(this, QuickSetupAct.class);
				intent.putExtra("mode", (byte)1);
				Theme.getInstance().startWithAnimation(this, intent);
			}
			return;
		}
		this.loginRequested = false;
		pendingAction = MetroItemType.setting.ordinal();
	}

	/**
	 * Switches the home screen to the disconnected state.
	 * Does nothing if the disconnected state is already shown.
	 */
	public final void resetState()
	{
		// Skipped while state 1 is already shown. showConnected's change to 2 enables it again,
		// and so does the 0 set in buildContent.
		if (connectionState != 1) {
			this.deviceConnected = false;
			connectionState = 1;
			this.errorCode = -1;
			this.updateState = 0;
			this.animating = false;
			this.noDeviceView.setVisibility(View.VISIBLE);
			setGone(new View[]{msisdnLayout, homeChipsLayout});
			if (alertDialog != null) {
				alertDialog.dismiss();
			}
			setInvisible(new View[]{menuButton, fotaButton, connLayout, statusLayout, pinLayout});
			msisdnView.setText(getString(R.string.w_unknown));
			smsButton.setCount(0);
			usersButton.setCount(0);
			// Needs loginPanel, so buildMenu must already have run.
			loginPanel.initViews();
			waveView.stop();
			// The menu is closed only while it is showing, because hideMenu calls dismiss and
			// resets the window alpha.
			if ((menuPopup != null) && (menuPopup.isShowing())) {
				hideMenu();
			}
		}
	}

	/**
	 * Routes a menu entry (a {@link MetroItemType} ordinal) to the matching screen or dialog.
	 * Entries that need the device check the connection first and show the login
	 * dialog when not logged in.
	 *
	 * @param menuResId the selected menu entry
	 */
	void openMenuEntry(int menuResId)
	{
		if (menuResId == MetroItemType.special_wifi_usrs.ordinal())
		{
			Intent intent = new Intent(this, CommonActivity.class);
			intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_WF_USR_STATUS.ordinal());
			Theme.getInstance().startWithAnimation(this, intent);
		}
		else if (menuResId == MetroItemType.Default.ordinal())
		{
			// The Default entry opens the add-shortcut page for a result with position 0;
			// onActivityResult then saves the returned key in that slot.
			Intent intent = new Intent(this, CommonPrefrence.class);
			intent.putExtra("CONTENT", PrefPageType.Add_shortcut.ordinal());
			intent.putExtra("Position", 0);
			Theme.getInstance().startForResultWithAnimation(this, intent, ActionType.act_add_shortcut.ordinal());
		}
		else if (menuResId == MetroItemType.Loginout.ordinal())
		{
			// startLogout checks the connection again, but nothing changes between the two checks,
			// so the offline toast appears at most once.
			if (!rejectIfOffline()) {
				startLogout();
			}
		}
		else if (menuResId == MetroItemType.Status.ordinal())
		{
			if (!rejectIfOffline()) {
				openStatus();
			}
		}
		else if (menuResId == MetroItemType.Connection.ordinal())
		{
			if (!rejectIfOffline()) {
				if (isSupportedMode()) {
					Intent intent = new Intent(this, CommonActivity.class);
					intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_CONNECTION.ordinal());
					Theme.getInstance().startWithAnimation(this, intent);
				} else {
					showLoginDialog();
				}
			}
		}
		else if (menuResId == MetroItemType.sms.ordinal())
		{
			// The SMS entry checks only the login, not deviceConnected.
			if (isSupportedMode()) {
				Intent intent = new Intent(this, CommonActivity.class);
				intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_SMSLayout.ordinal());
				Theme.getInstance().startWithAnimation(this, intent);
			} else {
				showLoginDialog();
			}
		}
		else if (menuResId == MetroItemType.wifi_disk.ordinal())
		{
			if (!rejectIfOffline()) {
				// Three checks run in order. sdStatus 0 shows "no SD card"; sdStatus 2 asks for
				// Wi-Fi storage; any other value, -1 included, goes on to the login check.
				int checkError = 0;
				if (isSdCardPresent()) {
					checkError = 0;
				} else {
					Toast.makeText(this, R.string.w_nosdcard, Toast.LENGTH_SHORT).show();
					checkError = 1;
				}
				if (checkError == 0) {
					if (!isWifiStorageReady()) {
						new AlertDialog.Builder(this)
							.setMessage(R.string.w_needwifistorage)
							.setPositiveButton(R.string.confirm, new WifiStorageDialogListener(this))
							.create()
							.show();
						checkError = 1;
					}
					if (checkError == 0) {
						if (isSupportedMode()) {
							MainActivity.setBaseUrl("http://" + RouterConfig.getIp() + "/");
							Intent wifiDisk = new Intent(this, FileAct_Imi.class);
							wifiDisk.putExtra(FileAct_Imi.modeKey, (byte)1);
							Theme.getInstance().startWithAnimation(this, wifiDisk);
						} else {
							showLoginDialog();
						}
					}
				}
			}
		}
		else if (menuResId == MetroItemType.setting.ordinal())
		{
			if (!rejectIfOffline()) {
				if (isSupportedMode()) {
					Intent intent = new Intent(this, CommonActivity.class);
					intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_SETTING.ordinal());
					Theme.getInstance().startWithAnimation(this, intent);
				} else {
					showLoginDialog();
				}
			}
		}
		else if (menuResId == MetroItemType.more.ordinal())
		{
			Intent intent = new Intent(this, CommonPrefrence.class);
			intent.putExtra("CONTENT", PrefPageType.More_fuction.ordinal());
			Theme.getInstance().startWithAnimation(this, intent);
		}
		else if (menuResId == MetroItemType.advance_setting.ordinal())
		{
			if (rejectIfOffline()) {
				return;
			}
			if (isSupportedMode()) {
				Preferencetest_High.launchSettings(this, new Intent(this, Preferencetest_High.class));
			} else {
				showLoginDialog();
			}
		}
		else if (menuResId == MetroItemType.quick_setting.ordinal())
		{
			if (!rejectIfOffline()) {
				if (isSupportedMode()) {
					Intent intent = new Intent(this, CommonActivity.class);
					intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_SettingBasicSetting.ordinal());
					Theme.getInstance().startWithAnimation(this, intent);
				} else {
					showLoginDialog();
				}
			}
		}
		else if (menuResId == MetroItemType.mac_filter_setting.ordinal())
		{
			if (!rejectIfOffline()) {
				if (isSupportedMode()) {
					Intent intent = new Intent(this, CommonActivity.class);
					intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_SettingMACFilterSetting.ordinal());
					Theme.getInstance().startWithAnimation(this, intent);
				} else {
					showLoginDialog();
				}
			}
		}
		else if (menuResId == MetroItemType.wifi_camera.ordinal())
		{
			// When the device is not connected nothing happens, and no toast is shown.
			if (this.deviceConnected) {
				FileListLoader.launchCamera(this);
			}
		}
		else if (menuResId == MetroItemType.internet_camera.ordinal())
		{
			// No connection or login check is made; the photo comes back through the WAN camera
			// branch of onActivityResult.
			FileListLoader.launchCameraForResult(this, ActionType.act_wan_camera.ordinal());
		}
		else if (menuResId == MetroItemType.http_share.ordinal())
		{
			Intent intent = new Intent(this, CommonActivity.class);
			intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_HTTPSHARE.ordinal());
			Theme.getInstance().startWithAnimation(this, intent);
		}
		else if (menuResId == MetroItemType.pin_page.ordinal())
		{
			if (!rejectIfOffline()) {
				if (isSupportedMode()) {
					Intent intent = new Intent(this, CommonActivity.class);
					intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_Setting_Advance_PIN.ordinal());
					Theme.getInstance().startWithAnimation(this, intent);
				} else {
					showLoginDialog();
				}
			}
		}
		else if (menuResId == MetroItemType.wps_setting_page.ordinal())
		{
			if (!rejectIfOffline()) {
				if (isSupportedMode()) {
					Intent intent = new Intent(this, CommonActivity.class);
					intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_Setting_Advance_WPS.ordinal());
					Theme.getInstance().startWithAnimation(this, intent);
				} else {
					showLoginDialog();
				}
			}
		}
		else if (menuResId == MetroItemType.wps_pin.ordinal())
		{
			// the WPS PIN entry has no action here
		}
		else if (menuResId == MetroItemType.wps_pbc.ordinal())
		{
			if (!rejectIfOffline()) {
				if (isSupportedMode()) {
					SetWPSLayout.showPbcDialog(this);
				} else {
					showLoginDialog();
				}
			}
		}
		else if (menuResId == MetroItemType.quick_my_smartfren.ordinal())
		{
			if (!rejectIfOffline()) {
				if (isSupportedMode()){
					// The wave view runs only after updateStatus has been called with signal mode
					// 9; without it an info dialog is shown instead.
					if (this.waveView.isRunning()) {
						MySmartfrenView.runWithWaitDialog(this);
					} else {
						ViewFactory.showInfoDialog( getResources().getString(R.string.w_needconnectnetwork) + "!", this);
					}
				} else {
					showLoginDialog();
				}
			}
		}
		else if (menuResId == MetroItemType.fota.ordinal())
		{
			if (!rejectIfOffline()) {
				if (isSupportedMode()) {
					if (this.waveView.isRunning()) {
						Intent intent = new Intent(this, CommonActivity.class);
						intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_FOTA.ordinal());
						Theme.getInstance().startWithAnimation(this, intent);
					} else {
						ViewFactory.showInfoDialog( getResources().getString(R.string.w_needconnectnetwork) + "!", this);
					}
				} else {
					showLoginDialog();
				}
			}
		}
		else if (menuResId == MetroItemType.about.ordinal())
		{
			// About needs a connected device but not a login.
			if (!rejectIfOffline()) {
				Intent intent = new Intent(this, CommonActivity.class);
				intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_ABOUT.ordinal());
				Theme.getInstance().startWithAnimation(this, intent);
			}
		}
		else if (menuResId == MetroItemType.web_rtc.ordinal())
		{
			if (!rejectIfOffline()) {
				if (isSupportedMode()) {
					if (this.waveView.isRunning()) {
						Intent intent = new Intent(this, CommonActivity.class);
						intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_WEB_RTC.ordinal());
						Theme.getInstance().startWithAnimation(this, intent);
					} else {
						ViewFactory.showInfoDialog( getResources().getString(R.string.w_needconnectnetwork) + "!", this);
					}
				} else {
					showLoginDialog();
				}
			}
		}
		else if (menuResId == MetroItemType.ussd.ordinal())
		{
			if (!rejectIfOffline()) {
				if  (isSupportedMode()) {
					Intent intent = new Intent(this, CommonActivity.class);
					intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_USSD.ordinal());
					Theme.getInstance().startWithAnimation(this, intent);
				} else {
					showLoginDialog();
				}
			}
		}
	}
}
