package com.sydalia.ui.Main;

import android.content.Context;
import android.widget.LinearLayout;

import com.sydalia.ui.ActivityHost;
import com.sydalia.ui.Anima.AnimationHelper;

import zallaVel.login.LoginView;

/**
 * Login page: a LoginView whose login and logout tasks report back to this layout.
 */
public final class LoginLayout extends LinearLayout implements ActivityHost {

	AnimationHelper scheduler = new AnimationHelper();
	private final LoginView loginView;

	public LoginLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		loginView = new LoginView(this);
		addView(loginView);
	}

	/** Reloads the form from the remembered name and password. */
	public final void refresh() {
		loginView.clear();
	}

	@Override
	public final void notifyStatus(boolean loggedIn, String str) {
		loginView.showMessage(loggedIn, str);
	}
}
