package com.sydalia.ui.Main;

/**
 * Texts shared by the login and logout screens. The messages come from App, which loads them in
 * onCreate.
 */
public final class LeftPage {

	/**
	 * Passed with a logout result (LogoutResultRunnable). The hosts compare it by identity to tell
	 * a logout from a login result.
	 */
	public static String statusText = "logout";

	/**
	 * Clears a login form's message without showing an error; the value is the one
	 * LoginView.showLoginResult hides.
	 */
	public static String resetCode = "JUDGE_ON_OFF";

	/**
	 * Text for a login reply's check code: 0, 1 and 2 are wrong credentials, 4 a timed-out random
	 * code, 5 a detected hack; null (no reply) and any other code read as an error.
	 */
	public static String getCheckMessage(String check) {
		if (check == null) {
			return App.errorHappenMessage;
		}
		if (check.equals("0") || check.equals("1") || check.equals("2")) {
			return App.loginErrorMessage;
		}
		if (check.equals("4")) {
			return App.randTimeoutMessage;
		}
		if (check.equals("5")) {
			return App.loginHackMessage;
		}
		return App.errorHappenMessage;
	}

	public static String getCheckResultMessage(String check) {
		return getCheckMessage(check);
	}

	public static String getLoginErrorText(String check) {
		return getCheckMessage(check);
	}
}
