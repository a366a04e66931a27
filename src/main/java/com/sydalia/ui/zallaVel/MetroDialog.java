package com.sydalia.ui.zallaVel;

import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

import com.sydalia.ui.MainActivity;

import zallaVel.StatusTip;
import zallaVel.login.LoginView;

/**
 * The login dialog over MainActivity's GL view. It shows the login form and the result of each
 * login or logout the activity reports, and closes once the router is logged in.
 */
public final class MetroDialog {
	private final Dialog dialog;
	private final StatusTip loginView;
	
	public MetroDialog(MainActivity activity) {
		LoginView view = new LoginView(activity);
		loginView = view;
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		// getState is the form's width in pixels.
		dialog.getWindow().setLayout(loginView.getState(), ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	public final void show() {
		dialog.show();
	}
	
	public final boolean isShowing() {
		return dialog.isShowing();
	}
	
	public final void setVisible(boolean visible) {
		loginView.setActive(visible);
		if (visible) {
			dialog.show();
		} else {
			dialog.dismiss();
		}
	}
	
	public final void updateStatus(boolean connected, String session) {
		loginView.showMessage(connected, session);
		if (connected) {
			dialog.dismiss();
		}
	}
}
