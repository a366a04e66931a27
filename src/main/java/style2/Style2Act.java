/*
 * Builds a toolbar holding a logo and a login/logout button above a MainLayout of tiles, then
 * routes tile actions on two flags: connected, meaning the device is reachable, and state, where 1
 * means logged in. onConnect, onDisconnect and onWifiStatus take stamps and ignore any update
 * older than the last one applied. When an action needs a login, it is saved in pendingAction and
 * the MetroMenu is shown; notifyStatus replays it after a successful login. HomeStatusThread
 * starts in onCreate, pauses in onStop and resumes polling in onResume.
 */
package style2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.sydalia.ui.ActivityHost;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Anima.AnimationHelper;
import com.sydalia.ui.LogoutTask;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.OccupyView;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.style.Theme;
import com.sydalia.ui.style.UiStyles;
import com.sydalia.ui.Main.App;
import com.sydalia.ui.Main.LeftPage;
import com.sydalia.ui.file.imi.FileAct_Imi;
import com.zennora.set.SettingCache;
import com.xl.in.xlgo.R;
import zallaVel.MetroItemType;
import zallaVel.MetroMenu;
import zallaVel.TipHost;

public class Style2Act extends ActionBarActivity implements ActivityHost, TipHost{


	MetroMenu menu;
	StyledButton button;
	boolean connected;
	MainLayout outer;
	BroadcastReceiver receiver;

	private PopupWindow tipWindow;
	/**
	 * This is the button text when state is 0; buttonIn is shown for any non-zero state.
	 */
	public static String buttonOut 	= "LOGIN";
	public static String buttonIn = "LOGOUT";
	HomeStatusThread statusThread;
	
	/**
	 * Zero means not yet computed; being static, each scale is computed once and then reused by
	 * every instance.
	 */
	public static float scaleH = 0;
	public static float scaleW = 0;
	public static AnimationHelper animHelper =  new AnimationHelper();
	long oldOpTime =System.currentTimeMillis()-2001 ;
    /**
     * Set by setDialMode to 0, 1 or 2; the initial -1 lets the wifi disk action through just as 1
     * does.
     */
    int sdMode = -1;
	Handler handler;
	String deviceName;
	
	/**
	 * Parsed in onSettingsLoaded and reset on disconnect; any value other than 0 or 1, such as
	 * this 255, makes the Connection action do nothing.
	 */
	int dialMode = 255;
	
	/**
	 * 255 matches neither 0 nor 1, so the first setState call always updates the button text, and
	 * isOnline stays false until state becomes 1.
	 */
	int state = 255;
	

	public static String NOT_CONNECTED_ID = "Device is not connected.";
	
	
	/**
	 * Screen height in dp divided by 569, so a 640 dp tall screen gives about 1.125; text sizes,
	 * paddings and the logo are multiplied by it.
	 */
	public static float getScaleH(Context con){
		if(scaleH==0){
	        DisplayMetrics metrics =con.getResources().getDisplayMetrics();
	        int height =metrics.heightPixels;
	        float scale =AppUtils.pxToDp(con, height)/569f; 
	        scaleH =scale;
		}
        return scaleH;
	}

	public static float getHeightScale(Context con){
		return getScaleH(con);
	}
	
	// stamps keep older asynchronous updates from overriding newer ones
	long statusStamp;
	long connStamp;
	
	
	/**
	 * Same as getScaleH, but against a 320 dp width, so a 360 dp wide screen gives 1.125.
	 */
	public static float getScaleW(Context con){
		if(scaleW==0){
			
	        DisplayMetrics metrics =con.getResources().getDisplayMetrics();
	        int width =metrics.widthPixels;
	        float scale =AppUtils.pxToDp(con, width)/320f; 
	        scaleW =scale;
		}
        return scaleW;
	}
	
	
	/**
	 * The text is rewritten only when the state really changes.
	 */
	private void setState(int F_state){
		if(state != F_state){
			if(F_state!=0){
				button.setText(buttonIn);
			}
			else{
				button.setText(buttonOut);
			}
			
			state = F_state;
		}
		
	}
	
	/**
	 * With gone true it hides the not-connected popup and shows the button and stats; with false
	 * it pops the banner at the bottom and hides the button and stats. It does nothing until outer
	 * has been laid out with a positive width, so the call made in onCreate has no effect.
	 */
	private void showTip( boolean gone){
		if(outer==null|| outer.getWidth() <= 0){
			return;
		}
		// The popup is built once and reused; it spans the full screen width and is 40 dp high
		// scaled by getScaleH.
		if (tipWindow == null) {
			TextView tv = new TextView(this);
			tv.setGravity(Gravity.CENTER);
			tv.setTypeface(UiStyles.getTypeface(this));
			tv.setTextSize(12*getScaleH(this));
			tv.setTextColor(0xFFFFFFFF);
			tv.setBackgroundColor(0xFF966566);
			tv.setText("Device is not connected");
			AppUtils.setMatchParent(tv);
			DisplayMetrics dm = getResources().getDisplayMetrics(); 
			tipWindow = new PopupWindow(tv, dm.widthPixels, (int) ((AppUtils.dpToPx(this, 40))*getScaleH(this)));
			ColorDrawable dw=new ColorDrawable(0x00000000); 
			tipWindow.setBackgroundDrawable(dw); 
			tipWindow.setOutsideTouchable(false);  
			AppUtils.setTouchModal(tipWindow, true);
			tipWindow.setAnimationStyle(R.style.slideBottomInWindowAnim);
		}
		
		if (gone) {
			if (tipWindow.isShowing()){
				tipWindow.dismiss();
			}
			button.setVisibility(View.VISIBLE);
			 outer.showStats();
		} else {
			tipWindow.showAtLocation(outer, Gravity.BOTTOM, 0, 0);
            tipWindow.update();
            button.setVisibility(View.GONE);
            outer.clearStats();
		}
		
	}
	

	/**
	 * Toasts and returns true when the device is not connected, so callers go on only when it
	 * returns false.
	 */
	private boolean warnIfDisconnected() {
		if (!connected){
			Toast.makeText(this, "Device is not connected", Toast.LENGTH_SHORT).show();
			return true;
		}
		return false;
	}

	

	/**
	 * Loads the background at the screen size capped at 480 by 800 px, so a 1080 by 1920 screen
	 * loads it at 480 by 800.
	 */
	public static void gloSetBg(View v){
		Context con =v.getContext();
        DisplayMetrics metrics =con.getResources().getDisplayMetrics();
        int width =metrics.widthPixels;
        int height =metrics.heightPixels;
        if(width>=480)
        	width =480;
        
        if(height>=800)
        	height =800;
        
		AppUtils.setBackgroundCompat(v, AppUtils.loadAssetDrawableSize(con, "res/mts/"+ "bk2.png", 
				width, height));
	}
	
	/**
	 * Only state 1 counts as logged in; 0 and the initial 255 do not.
	 */
	private boolean isOnline() {
		if (state == 1)
			return true;

		return false;
	}

	/**
	 * When connected, a logged-in user gets a LogoutTask and a logged-out user gets the MetroMenu.
	 */
	public final void startConnectOrPrompt() {
		if (!warnIfDisconnected()) {
			if (isOnline()) {
				LogoutTask t = new LogoutTask(this);
				t.start();
			} else {
				menu.show();
			}
		}
	}

	/**
	 * Clears the activity held by App; one unregisterReceiver call removes both registrations,
	 * since the same receiver object was used for both.
	 */
	@Override
	protected void onDestroy() {
		((App) this.getApplicationContext()).setActivity((Activity) null);
		App.resetState();
		statusThread.interrupt();
		statusThread.resumePolling();
		if (receiver != null)
			this.unregisterReceiver(receiver);
		// A popup still showing is dismissed so its window does not outlive the activity.
		if (tipWindow != null && tipWindow.isShowing())
			tipWindow.dismiss();
		super.onDestroy();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Computing both scales first lets every later size in onCreate use the cached values.
		getScaleW(this);
		getScaleH(this);

		deviceName = AppUtils.getWifiBssid(this);
		// --- store activity
		((App) this.getApplicationContext()).setActivity(this);
		App.resetStatics();

		handler = new Handler();
		DisplayMetrics dm = getResources().getDisplayMetrics();

		LinearLayout lo = new LinearLayout(this);
		lo.setOrientation(LinearLayout.VERTICAL);

	    Toolbar tb =new Toolbar(this);

		float lunchH = 32*getScaleH(this);
		int logoHeight = AppUtils.dpToPx(this, lunchH);
		// Keeps the logo at a 542:192 ratio, so a height of 64 px gives 542 * 64 / 192 = 180 px
		// after integer division.
		int logoWidth = 542 * logoHeight/192;
        tb.setLogo(AppUtils.loadAssetBitmapSize(this, "res/mts/" + "mts_logo.png", logoWidth, logoHeight));
   		tb.setTitle("");
				
		// tileColor is both the normal fill and the stroke, and tileBorderColor is the pressed
		// fill; the corner radius is 6 dp scaled by getScaleH.
		button = new StyledButton(this,MainLayout.tileColor,
        		MainLayout.tileBorderColor,MainLayout.tileColor, (int) (AppUtils.dpToPx(this, 6)*getScaleH(this)));
		button.setTextColor(0xFFFFFFFF);
		button.setTextSize(getScaleH(this)*15);
		button.setTypeface(UiStyles.getTypeface(this));
		button.setText(buttonOut);
		int p =AppUtils.dpToPx(this, 7);
		int pdx =AppUtils.dpToPx(this, 15);
		button.setPadding(pdx, p, pdx, p);
		
		OccupyView ov = new OccupyView(this, dm.widthPixels / 40,1);
		Toolbar.LayoutParams olp = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT);
		olp.gravity = Gravity.RIGHT;
		ov.setLayoutParams(olp);
		tb.addView(ov);

		int fontSize = (int) (getScaleH(this)*15);
		Typeface tf = UiStyles.getTypeface(this);
		// The width is measured from buttonIn plus a dash, so switching the label between LOGIN
		// and LOGOUT does not resize the button.
		String testString = buttonIn+"-";
		Paint paint = new Paint();
		paint.setTypeface(tf);
		paint.setTextSize(AppUtils.spToPx(this, (float)fontSize));
		float textW = paint.measureText(testString);
		// Width is the text width plus both side paddings plus 1 px: 60 px of text with 15 dp
		// padding at density 2 gives 1 + 60 + 60 = 121 px.
		int wp =1 +(int)textW+pdx*2;
		Toolbar.LayoutParams lp = new Toolbar.LayoutParams(wp, Toolbar.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.RIGHT;

		button.setLayoutParams(lp);
		button.setOnClickListener(new ButtonClickListener(this));
		tb.addView(button);

		this.setSupportActionBar(tb);

		lo.addView(tb);
		outer = new MainLayout(this);
		lo.addView(outer);

		this.gloSetBg(lo);
		this.setContentView(lo);

		// The CON extra from the launching intent gives the starting value of connected.
		Bundle bd = this.getIntent().getExtras();
		connected = bd.getBoolean("CON");

		showTip(connected);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.sydalia.webserver.auth.lost");
		filter.setPriority(1000);

		// connectivity change listener
		IntentFilter wifiFilter = new IntentFilter();
		wifiFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		wifiFilter.setPriority(1000);

		// One receiver serves both filters, so connectivity changes and auth-lost broadcasts both
		// reach NetworkChangeReceiver.
		if (receiver == null) {
			receiver = new NetworkChangeReceiver(this);
		}
		this.registerReceiver(receiver, wifiFilter);
		this.registerReceiver(receiver, filter);

		menu = new MetroMenu(this);
		menu.setOnShowListener(new DialogShowListener(this));

		statusThread = new HomeStatusThread(this);
		statusThread.start();

		// A cached status that passes isStatusOk shows the logged-in look at once, without waiting
		// for onWifiStatus.
		if (connected && SettingCache.isStatusOk(SettingCache.spare3)) {
			outer.setTileAlpha(1);
			setState(1);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		if (statusThread != null)
			statusThread.resumePolling();

	}

	@Override
	public void onStop() {
		super.onStop();
		statusThread.pause();
	}

	/**
	 * An update is dropped only when a strictly newer stamp was already applied, so equal stamps
	 * pass. It resets dialMode to 255, clears the cached status in SettingCache.spare3 and closes
	 * the menu.
	 */
	public final void onDisconnect(long stamp) {

		if (connStamp > stamp) {
			return;
		}
		connected = false;
		dialMode = 255;
		connStamp = stamp;
		SettingCache.spare3 = null;

		menu.dismiss();

		showTip(connected);
	}

	/**
	 * Follows the same stamp rule as onDisconnect, and the tip changes only when the flag flips
	 * from disconnected to connected.
	 */
	public final void onConnect(long stamp) {

		if (connStamp > stamp) {
			return;
		}
		connStamp = stamp;
		if (!connected) {
			connected = true;
			showTip(connected);
		}
	}

	/**
	 * Keeps its own stamp apart from connStamp, so status and connection updates never drop each
	 * other; a status rejected by isStatusOk sets tile alpha 0 and state 0.
	 */
	public final void onWifiStatus(String stat, long stamp) {
		if (statusStamp > stamp) {
			return;
		}
		statusStamp = stamp;

		
		if(!SettingCache.isStatusOk(stat)){
			outer.setTileAlpha(0);
			setState(0);
		} else {
			outer.setTileAlpha(1);
			setState(1);
		}
		
	}

	/**
	 * The action to replay after a login; None means nothing is pending.
	 */
	int pendingAction = MetroItemType.None.ordinal();
	/**
	 * Each branch compares against a MetroItemType ordinal. The non-empty branches first require
	 * connected. Loginout goes through startConnectOrPrompt, and the others, when not logged in,
	 * save their ordinal in pendingAction and show the menu.
	 */
	public final void handleMenuAction(int metric) {
		if (metric == MetroItemType.Loginout.ordinal()) {
			if (!warnIfDisconnected()) {
				startConnectOrPrompt();
			}
		} else if (metric == MetroItemType.Status.ordinal()) {
			if (!warnIfDisconnected()) {
				if (isOnline()) {

					Theme.applyActionBar("style2.StatisLayout6600", this); 
					
				} else {
					pendingAction = metric;
					menu.show();
				}
			}

		} else if(metric ==MetroItemType.sms.ordinal()){
			if (!warnIfDisconnected()) {
				if (isOnline()) {
					Theme.applyActionBar("style2.NotifactionLayout", this); 
				} else {
					pendingAction = MetroItemType.sms.ordinal();
					menu.show();
				}
			}
		} else if (metric == MetroItemType.Connection.ordinal()) {
			if (!warnIfDisconnected()) {
				if (isOnline()) {
					// 0: automatic dialing
					if (dialMode == 0) {
						AlertDialog.Builder addDialog = new AlertDialog.Builder(Style2Act.this);
						addDialog
								.setMessage("The mode of dialing is auto.Do you want to change it? ")
								.setPositiveButton(R.string.confirm,
										new NetworkSettingClickListener2(this))
								.setNegativeButton(R.string.cancel,
										new SettingCancelClickListener(this))
								.create().show();
					}
				
					// 1: manual dialing
					else if(dialMode == 1){
						// The flag passed to startConnect is the inverse of whether the stats are
						// visible.
						if(outer.isStatsVisible()){
							startConnect(false);
						}else{
							startConnect(true);
						}
					}
				} else {
					pendingAction = MetroItemType.Connection.ordinal();
					menu.show();
				}
			}
		} else if (metric == MetroItemType.network_setting.ordinal()) {
			if (!warnIfDisconnected()) {
				if (isOnline()) {
					Theme.applyActionBar("style2.SettingNetworkLayout", this);
				} else {
					pendingAction = MetroItemType.network_setting.ordinal();
					menu.show();
				}
			}
		} else if (metric == MetroItemType.wifi_disk.ordinal()) {
			// sdMode 0 toasts that the SD card is missing and sdMode 2 shows a dialog; only the
			// other values, 1 or the initial -1, go on to the file screen.
			if (!warnIfDisconnected()) {
				boolean showDailog = false;
				if (sdMode == 0) {
					showDailog = true;
					Toast.makeText(this,
							R.string.camera_upload_sd_not_exist,
							Toast.LENGTH_SHORT).show();
				}
				if (!showDailog) {
					if (sdMode != 2) {
						showDailog = false;
					} else {
						showDailog = true;
						new AlertDialog.Builder(this)
								.setMessage(R.string.sd_mode_need_swich_from_local)
								.setPositiveButton(R.string.confirm,
										new SettingDismissClickListener(this))
								.create().show();
					}
				}
				if (!showDailog) {
					if (isOnline()) {
						// MainActivity's base URL is set to the router IP with a trailing slash
						// before the file activity starts in mode 1.
						String mWebserver = "http://"
								+ RouterConfig.getIp() + "/";
						MainActivity.setBaseUrl(mWebserver);
						Intent intent = new Intent(this, FileAct_Imi.class);
						intent.putExtra(FileAct_Imi.modeKey,
								(byte) 1);
						this.startActivity(intent);
					} else {
						pendingAction = MetroItemType.wifi_disk
								.ordinal();
						menu.show();
					}
				}
			}
			
		}else if (metric == MetroItemType.setting.ordinal()) {
			if (!warnIfDisconnected()) {
				if (isOnline()) {
					Theme.applyActionBar("style2.SettingViewLayout", this);
				} else {
					pendingAction = metric;
					menu.show();
				}
			}
		} else if (metric == MetroItemType.more.ordinal()) {
			
		} else if (metric == MetroItemType.advance_setting.ordinal()){ 
		} else if (metric == MetroItemType.quick_setting.ordinal()) {
		} else if (metric == MetroItemType.wifi_camera.ordinal()) {
			
		} else if (metric == MetroItemType.internet_camera.ordinal()) {
		} else if (metric == MetroItemType.http_share.ordinal()) {
		
		} 
	}

    /**
     * On success it toasts, restores the tiles, replays pendingAction and clears it; a pending
     * None matches no branch, so nothing runs. The menu is told the result in both cases.
     */
    @Override
    public final void notifyStatus(boolean result, String via) {
        if (result) {
            Toast.makeText(this,
                    getResources().getString(R.string.w_loggedin),
                    Toast.LENGTH_SHORT).show();

            outer.setTileAlpha(1);
            setState(1);
            
            handleMenuAction(pendingAction);
            pendingAction = MetroItemType.None.ordinal();           
        } else {
        	outer.setTileAlpha(0);
        	setState(0);

            // Compared by identity, so only the LeftPage.statusText reference that the logout
            // result passes triggers this toast.
            if (via == LeftPage.statusText) {

                Toast.makeText(this,
                        "Log out successfully",
                        Toast.LENGTH_SHORT).show();
            }
        }

        menu.notifyStatus(result, via);
    }

	private void startConnect(boolean z) {
		new Thread(new ConnStateRequestTask(this, z)).start();
	}

    /**
     * Maps "0" to 0, "2" to 2 and any other non-null text to 1, while null leaves sdMode
     * unchanged.
     */
    public final void setDialMode(String mode) {
        if (mode != null) {
            if (mode.equals("0")) {
                sdMode = 0;
            } else if (mode.equals("2")) {
                sdMode = 2;
            } else {
            	sdMode = 1;
            }
        }
    }
    
	/**
	 * Re-sends the current flag with connStamp + 1, which always passes the stamp check. While
	 * disconnected this re-runs showTip, which takes effect once outer has been laid out; while
	 * connected only the stamp advances.
	 */
	public final void onTimer() {
		if(connected){
			this.onConnect(connStamp+1);
		}else{
			this.onDisconnect(connStamp+1);
		}
		
	}

	@Override
	public final Context getContext() {
		return this;
	}

	@Override
	public final Handler getHandler() {
		return handler;
	}

	public final void showStatus(String item) {
		outer.setUnreadCount(item);
	}

	public final void showInfo(String weakSignal, String rssi, String linkQuality) {
		outer.updateSignal(weakSignal, rssi, linkQuality);
	}

	/**
	 * Text that is not an integer keeps the previous dialMode and prints the stack trace, and the
	 * stats are still updated.
	 */
	public final void onSettingsLoaded(String dialmod, String netStatus, String download, String upload, String activeTime,
								 String userCount, String uploadSpeed, String downloadSpeed) {
		 if (dialmod != null) {
	            try {
	                dialMode = Integer.valueOf(dialmod);
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	        }
		outer.updateStats(dialmod,netStatus,download,upload,activeTime,userCount,uploadSpeed,downloadSpeed);

	}


}
