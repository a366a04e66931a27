/*
 * Keeps one shared wait dialog and one shared progress dialog in static fields, plus a cancelled
 * flag that the cancel listeners set. The creating methods build a dialog only when its field is
 * null, so repeated calls reuse the same one. dismissAll closes both, clears the fields and resets
 * the flag, so the next call builds fresh dialogs.
 */
package com.sydalia.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.PopupWindow;

import com.pages.other.utils.WdgDialogInfoOly;
import com.pages.other.utils.WdgDialogWait;

public final class DialogHelper {
		
	private static WdgDialogWait waitDialog = null;
	
	static ProgressDialog progressDialog = null;
	
	/**
	 * Raised by either cancel listener and by showWaitDialogBlocking. Reset to false when a
	 * progress dialog is built or when dismissAll clears a dialog.
	 */
	public static boolean cancelled = false;
	
	//进度对话框
	public static ProgressDialog obtainProgressDialog(Context context) {
		// A null context returns whatever dialog is already held, which may be null.
		if(context != null && progressDialog == null) {
			cancelled = false;
			
			progressDialog = new ProgressDialog(context);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setMessage("");
			progressDialog.setMax(100);
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(new ProgressCancelListener());
		}
		return progressDialog;
	}

	public static WdgDialogWait getWaitDialog() {
		return waitDialog;
	}
	
	//info提示信息
	public static void showInfoDialog(Context context, String data) {
		WdgDialogInfoOly infoDialog = new WdgDialogInfoOly(context);
		infoDialog.setMessage2(data);
		infoDialog.setListeners(new CloseDialogCallback());
		infoDialog.show();
	}
	
	public static void dismissDelayed(PopupWindow popWindow) {
		Handler handler = new Handler();
		Runnable runnable = new DismissPopupRunnable(popWindow);
		// Dismisses the popup two seconds later, on the looper of the thread that calls this
		// method.
		handler.postDelayed(runnable, 2000);
	}
	
	/*
	 *关掉所有的对话框
	 */
	public static void dismissAll() {
		
		if(waitDialog != null) {
			waitDialog.dismiss();
			waitDialog = null;
			cancelled = false;
		}
		if(progressDialog != null) {
			if(progressDialog.isShowing())
				progressDialog.dismiss();
			progressDialog = null;
			cancelled = false;
		}
	}
	
	/**
	 * Same setup as obtainProgressDialog, but with WaitCancelListener, no null-context check and
	 * no return value.
	 */
	public static void initProgressDialog(Context context) {
		if(progressDialog == null) {
			
			cancelled = false;
			
			progressDialog = new ProgressDialog(context);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setMessage("");
			progressDialog.setMax(100);
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(new WaitCancelListener());
		}
	}
	
	public static void showWaitDialog(Context context) {
		if(waitDialog == null) {
			waitDialog = new WdgDialogWait(context, (byte) 0);
			waitDialog.disableCancel();			
			waitDialog.show();
		}
	}
	
	// 显示等待对话框, 并置 cancelled 标志
	public static void showWaitDialogBlocking(Context context) {
		if(waitDialog == null) {
			
			// The flag is raised only when a new dialog is created here; an existing wait dialog
			// leaves it unchanged.
			cancelled = true;
			
			waitDialog = new WdgDialogWait(context, (byte) 0);
			waitDialog.disableCancel();			
			waitDialog.show();
		}
	}
}
