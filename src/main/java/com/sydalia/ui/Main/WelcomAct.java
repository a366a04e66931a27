/*
 * Splash activity that picks a welcome view by brand and then moves on to that brand's main
 * screen. For the Metro, MTS and COMMON1 brands, a one-second Timer ticks the view and a
 * BatteryChecker is started with this host. The host's resume and pause callbacks each wait until
 * at least 700 ms have passed since startTime. Other brands run EntryDirCheckTask on a background
 * thread, which ends by calling startNextActivity.
 */
package com.sydalia.ui.Main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.pages.other.activitys.ActivityOriginal;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.style.Theme;
import com.sydalia.ui.style.Vendor;
import com.zennora.set.SettingCache;
import com.xl.in.xlgo.R;

import java.util.Timer;
import java.util.TimerTask;

import zallaVel.BatteryChecker;
import zallaVel.MetroHost;
import zallaVel.MetroMainAct;
import zallaVel.SimpleLoginView;

import style2.Style2Act;

public class WelcomAct extends ActivityOriginal implements MetroHost {
	/**
	 * Current splash view; finishing tasks set it to null, and WelcomeTickTask stops ticking once
	 * it is null.
	 */
	View welcomeView;
	/**
	 * Created in buildContent; background tasks post main-thread work here, so it must exist
	 * before the timer or EntryDirCheckTask runs.
	 */
	Handler handler;
	
	/**
	 * Set only for the timer-driven brands; onDestroy cancels the timer and its task so that ticks
	 * stop once the activity is gone.
	 */
	Timer timer = null;
	TimerTask timerTask = null;
	
	/**
	 * Uptime at which the BatteryChecker path began; resume and pause measure DURATION from it.
	 */
	long startTime;
	
	private static final int DURATION = 700;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		SettingCache.spare3 = null;
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public final Context getContext(){
		return this;
	}

	@Override
	protected void onDestroy() {
		if(timer!=null) {
			timer.cancel();
			timer = null;
		}
		if(timerTask!=null) {
			timerTask.cancel();
			timerTask = null;
		}
		super.onDestroy();
	}

	/**
	 * Content setup hook. requestWindowFeature runs before setContentView because Android rejects
	 * window features requested after content is set.
	 */
	@Override
	public final void buildContent() {
		String url = AppUtils.getGatewayIp(this);
		// The gateway address is stored only when one is found; otherwise RouterConfig keeps its
		// previous value.
		if(url!=null) {
			RouterConfig.setIp(url);
		}
		Log.v("ADDC", "url的值：" + url);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		handler = new Handler();
		
		if (Theme.brand == Vendor.HAIER_SMARTFREN_METRO
				|| Theme.brand == Vendor.ZTE_MTS || Theme.brand == Vendor.COMMON1_HAIER_SMART) {
			if (Theme.brand == Vendor.HAIER_SMARTFREN_METRO) {
				welcomeView = new SimpleLoginView(this);
			} else {
				if (Theme.brand == Vendor.COMMON1_HAIER_SMART)
					welcomeView = new ConnectingView(this,
							"res/cmn1/app_logo.png", "res/cmn1/cmn_bg_a.png");
				else
					welcomeView = new ConnectingView(this,
							"res/mts/mts_logo.png", "res/mts/bk2.png");
			}
			// timer定时器
			timer = new Timer();
			// First tick at once, then every 1000 ms on the timer thread; WelcomeTimerTask hands
			// each tick to the main thread.
			timerTask = new WelcomeTimerTask(this);
			timer.schedule(timerTask, 0, 1000);
		} else if (Theme.brand == Vendor.HAIER_SMARTFREN_OPENGL) {
			Bitmap logoBitmap = AppUtils.loadAssetBitmap(this,
					"res/smartfren_haier/logo_bottom.jpg");
			Bitmap lpBack = AppUtils.loadAssetBitmap(this,
					"res/smartfren_haier/lg_bk.jpg");
			welcomeView = new SplashLayout(this, lpBack, logoBitmap);
		} else {
			Bitmap logoBitmap = AppUtils.loadAssetBitmap(this,
					"res/sydalia/sydalia_lg.jpg");
			welcomeView = new SplashLayout(this, logoBitmap);
		}
		
		setContentView(welcomeView);
		if (Theme.brand == Vendor.HAIER_SMARTFREN_METRO
				|| Theme.brand == Vendor.ZTE_MTS || Theme.brand == Vendor.COMMON1_HAIER_SMART) {
			startTime = SystemClock.uptimeMillis();
			new BatteryChecker(this).start();
		}
		else {
			// Brands without the timer run the timed entry check off the main thread.
			Thread t = new Thread(new EntryDirCheckTask(this));
			t.start();
		}
	}
	@Override
	public final void onContentReady() {
	}
	
	/**
	 * Chooses the destination by brand: Metro goes to MetroMainAct, MTS to Style2Act, and all
	 * others to MainActivity. Unlike WelcomeNavigateTask it sets no CON extra and uses the slower
	 * slide animations. It posts FinishRunnable one second after starting the next activity.
	 */
	public final void startNextActivity() {
		Intent intent;
		if (Theme.brand == Vendor.HAIER_SMARTFREN_METRO) {
			intent = new Intent(this, MetroMainAct.class);
		} else if (Theme.brand == Vendor.ZTE_MTS) {
			intent = new Intent(this, Style2Act.class);
		} else {
			intent = new Intent(this, MainActivity.class);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		// Must follow startActivity directly for the transition to apply to that launch.
		overridePendingTransition(R.anim.slide_right_in_5s, R.anim.slide_left_out_5s);
		handler.postDelayed(new FinishRunnable(this), 1000L);
	}
	
	/**
	 * Example: 300 ms after startTime the navigation is posted with a 400 ms delay; after 900 ms
	 * it is posted with no delay.
	 */
	@Override
	public final void resume() {
		long elapseTime = SystemClock.uptimeMillis() - startTime;
		long delay = (elapseTime < DURATION) ? (DURATION - elapseTime) : 0;
		handler.postDelayed(new WelcomeNavigateTask(this), delay);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	@Override
	public final Handler getHandler() {
		return handler;
	}
	/**
	 * Same 700 ms floor as resume, but posts LaunchRunnable instead of navigating.
	 */
	@Override
	public final void pause() {
		long elapseTime = SystemClock.uptimeMillis() - startTime;
		long delay = (elapseTime < DURATION) ? (DURATION - elapseTime) : 0;
		handler.postDelayed(new LaunchRunnable(this), delay);
	}
}
