/*
 * Hosts one file fragment, chosen by a mode byte taken from the launching intent or, failing that,
 * from the saved bundle. Mode 1 browses a device over HTTP. It picks a fixed path from the httpsrc
 * extra, derives the device URL into public static fields, and registers a NetworkChangeReceiver
 * that closes the screen on a network-change broadcast. Results from pickers in onActivityResult
 * go to the current fragment's task handler for upload or refresh. onSaveInstanceState writes the
 * keys that onCreate reads back.
 */
package com.sydalia.ui.file.imi;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.Main.App;
import com.sydalia.ui.Main.MyFragmentActivity;
import com.sydalia.ui.openGl.HomeMenuLoader;
import com.sydalia.ui.style.ZallaVel;
import com.sydalia.ui.style.Theme;
import com.xl.in.xlgo.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

import net.miStudy.fexplorer.FileFragment;

public class FileAct_Imi extends MyFragmentActivity {

    /**
     * Key for the mode byte, used both as the intent extra and as the saved-state key.
     */
    public static String modeKey = "mode";
    
    public static String currentUrl;
    public static String currentUrlTrimmed;
    /** SD card size and free space in MB, from the last listing's tcap and free tags. */
    public static String emptyStr;
    public static String emptyPath;
    public static int hostLength;
    public static String savedPath = "";
    public static String savedName = "";
    public static String logSeparator = "*****************";
    
    /**
     * Casts the context, so it must be a FileAct_Imi; any other context throws ClassCastException.
     */
    public static byte getFileMode(Context context){
    	return ((FileAct_Imi)context).mode;
    }
    
	/**
	 * currentFragment is assigned in onCreate, so this must not be called before onCreate has run.
	 */
	public final void refreshList() {
		currentFragment.refreshList();
	}

	public final void setActionMode(ActionMode actionMode) {
		this.actionMode = actionMode;
	}

	public final ActionMode getActionMode() {
		return actionMode;
	}

	ActionMode actionMode;
	
	String searchText;
	

	public final Handler getHandler() {
		return handler;
	}

	protected Handler handler;

	String host;

	public final String getHost() {
		return host;
	}

	private long lastBackPressTime = 0L;

	/**
	 * mode stays 0 until onCreate reads it; httpSource -1 means no HTTP source was given.
	 */
	byte mode = 0;
	byte httpSource = -1;

	BroadcastReceiver networkReceiver;

	FileFragment currentFragment;

	LinearLayout extraView = null;

	@Override
	public final void setExtraView(LinearLayout view) {
		extraView = view;
	}

	@Override
	public void finalize() {
		Log.d("12", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
	}

	/**
	 * Request 0 uploads the single returned URI and request 1 uploads a non-empty FILE_PATH list,
	 * both only on RESULT_OK; request 2 refreshes the list whatever the result code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0) {
			Uri uri = data != null && resultCode == RESULT_OK ? data.getData()
					: null;
			if (uri != null) {
				currentFragment.getTaskHandler().uploadUri(uri);
			}
		} else if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				ArrayList<String> toUploadFilePath = data
						.getStringArrayListExtra("FILE_PATH");
				if (toUploadFilePath != null && !toUploadFilePath.isEmpty()) {
					currentFragment.getTaskHandler()
							.uploadFiles(toUploadFilePath);
				}

			}
		} else if (requestCode == 2) {
			currentFragment.getTaskHandler().refreshFileList();
		}
	}
	

	/**
	 * A fixed-path browse fragment exits at once. Otherwise, when canNavigateUp returns false, a
	 * press shows a toast and records the time, and a press within 2000 ms of it exits. A second
	 * press 1500 ms later exits; one 2500 ms later shows the toast again.
	 */
	@Override
	public void onBackPressed() {
		if (currentFragment instanceof FileBrowseFragment
				&& ((FileBrowseFragment) currentFragment).hasFixedPath()) {
			super.onBackPressed();
		} else {
			if (!currentFragment.canNavigateUp()) {

				if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(
									R.string.press_again_to_exit),
							Toast.LENGTH_SHORT).show();
					lastBackPressTime = System.currentTimeMillis();
				} else {
					super.onBackPressed();
				}
			}
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		HomeMenuLoader.fileManagerLabel = getString(R.string.w_filemanager);

		// -1 marks a missing extra. The branches below test modeExtra, not mode, so a mode taken
		// from the bundle only restores the field.
		byte modeExtra = getIntent().getByteExtra(modeKey, (byte) -1);
		if (modeExtra != -1) {
			mode = modeExtra;
		} else if (savedInstanceState != null) {
			mode = savedInstanceState.getByte(modeKey);
		}


		// Registration uses the same mode set that onDestroy checks before unregistering.
		if (modeExtra == 1 || modeExtra == 3
				|| modeExtra == 4 || modeExtra == 5) {
			AppUtils.registerContext(this);
		} else if (modeExtra == 2) {
			AppUtils.setUiOptionsCompat(getWindow());
		}

		super.onCreate(savedInstanceState);

		handler = new Handler();

		ActionBar actionBar = getActionBar();
		AppUtils.setupActionBar(actionBar);

		setContentView(R.layout.file_main);

		final FileFragment fragment;
		
		if (modeExtra == 2) {
			fragment = new FilePickFragment();

			this.setTitle(R.string.operation_upload_multi);
		} else if (modeExtra == 3) {
			fragment = new FileListFragment();
		} else if (modeExtra == 4) {
			Log.v("ADDC","2");
			fragment = new SimpleFileListFragment();
		} else if (modeExtra == 5) {

			fragment = new FileListFragment();

		} else if (modeExtra == 1) {
			String title = getIntent().getStringExtra("act_name");
			if (title != null) {
				this.setTitle(title);
			} else {
				this.setTitle(getString(R.string.leftmenu_wifidisk));
			}

			fragment = new FileBrowseFragment();
	    	httpSource = getIntent().getByteExtra("httpsrc", (byte) -1);
			if (httpSource == -1) {
				if (savedInstanceState != null) {
					httpSource = savedInstanceState.getByte("httpsrc");
				}
			}
			
			// the HTTP source decides which fixed path is browsed
	    	if (httpSource == 5) {
		    	String search;
		    	if(savedInstanceState != null){
		    		search = savedInstanceState.getString("http_search");	    		
		    	}else{
		    		search = getIntent().getStringExtra("http_search");		    		
		    	}
		    	// Kept so onSaveInstanceState can store it. The fixed path is the search label,
		    	// "/:" and the query, so the query "cat" gives <searchFileLabel>/:cat.
		    	searchText = search;
		    	((FileBrowseFragment) fragment).fixedPath = App.searchFileLabel + "/:"
		    			+ search;	
	    	} else if (httpSource == 0) {
				((FileBrowseFragment) fragment).fixedPath = App.allImagesLabel;
			} else if (httpSource == 2) {
				((FileBrowseFragment) fragment).fixedPath = App.allAudiosLabel;
 			} else if(httpSource == 3){
				((FileBrowseFragment) fragment).fixedPath = App.allPackagesLabel;
			} else if (httpSource == 1) {
				((FileBrowseFragment) fragment).fixedPath = App.allVideosLabel;
			} else if (httpSource == 4) {
				((FileBrowseFragment) fragment).fixedPath = App.allDocumentsLabel;		 
			}

			// On recreation host is taken from the bundle as saved, skipping the normalisation in
			// the else branch.
			if(savedInstanceState != null){
				host = savedInstanceState.getString("host");
				currentUrl = host;
				hostLength = currentUrl.length();	
				currentUrlTrimmed = currentUrl.substring(0, hostLength - 1); 
			}else{			
				String url = getIntent().getStringExtra("url");
				Log.d(url, logSeparator);
				if (url == null) {
					currentUrl = MainActivity.getBaseUrl();
				} else {
					currentUrl = url.endsWith("/") ? url : url + "/";
				}
				if (currentUrl == null) {
					currentUrl = MainActivity.getBaseUrl();
				}
				if (MainActivity.isBaseUrlUnset()) {
					Log.d(logSeparator, logSeparator);
				}
				// Every occurrence of the router IP in the URL is replaced by the router domain
				// before host is set.
				String currentIP = RouterConfig.getIp();
				if (currentUrl.indexOf(currentIP) != -1) {
					currentUrl = currentUrl.replace(currentIP,
							RouterConfig.getDomain());
				}
				host = currentUrl;
				hostLength = currentUrl.length();
				currentUrlTrimmed = currentUrl.substring(0, hostLength - 1);
			}


			// Only mode 1 creates this receiver, which is why onDestroy unregisters only a
			// non-null one; priority 1000 ranks it among receivers of an ordered broadcast.
			IntentFilter filta = new IntentFilter();
			filta.addAction("com.sydalia.network.change");
			filta.setPriority(1000);
			if(networkReceiver == null) networkReceiver = new NetworkChangeReceiver(this);
			registerReceiver(networkReceiver, filta);

		} else {
			fragment = new FileFragment();
		}

		currentFragment = fragment;

		getSupportFragmentManager().beginTransaction()
				.add(R.id.file_container, fragment).commit();

		if (modeExtra == 1) {
			ZallaVel.detectModel();
		} 
		
		// hide the permanent menu key flag so the overflow menu is shown
		ViewConfiguration config = ViewConfiguration.get(this);
		// getDeclaredField throws rather than returning null when sHasPermanentMenuKey is absent.
		// Each reflection failure is only printed, which leaves the default menu behaviour in
		// place.
		try {
			Field menuKeyField = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (NoSuchFieldException ex) {
			ex.printStackTrace();
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		} catch (IllegalAccessException ex) {
			ex.printStackTrace();
		}

		Theme.getInstance().onActivityStart(this);
	}

	/**
	 * Undoes onCreate's registrations, testing the mode field, then resets mode to 0.
	 */
	@Override
	public void onDestroy() {
		
		super.onDestroy();
		if (networkReceiver != null) {
			unregisterReceiver(networkReceiver);
		}
		if (mode == 1 || mode == 3
				|| mode == 4 || mode == 5) {
			AppUtils.unregisterContext(this);
		}

		mode = 0;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result = true;
		// The action bar home button finishes the activity.
		if (item.getItemId() == android.R.id.home) {
			finish();
		} else {
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
	}
	
	/**
	 * Writes host and mode always, httpsrc only for mode 1, and http_search only for source 5,
	 * matching what onCreate reads.
	 */
	@Override
	public void onSaveInstanceState(Bundle bundle){
		super.onSaveInstanceState(bundle);
		bundle.putString("host", host);
		bundle.putByte(modeKey, mode);
		if(mode == 1){
			bundle.putByte("httpsrc", httpSource);
			if (httpSource == 5) {
				bundle.putString("http_search", searchText);
			}
		}
		
	}
}
