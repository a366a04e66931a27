/*
 * Drives HttpShareLoginAct through its layout's fields: each test opens it in one ShareMode, fills
 * URL, user and password and presses login. In normal mode a good login must open FileAct_Imi on
 * the share and mark the stub logged in, and a bad one only shows a toast; in config-access mode
 * the input is stored in preferences without contacting the router.
 */
package com.sydalia.ui.file.HTTPShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.sydalia.ui.Main.LeftPage;
import com.sydalia.ui.file.imi.FileAct_Imi;
import com.sydalia.ui.style.ModelType;
import com.sydalia.ui.style.ZallaVel;
import com.xl.in.xlgo.TestRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import router.RouterStub;

/** Login to another router's HTTP share (HttpShareLoginAct) and its access config mode. */
@RunWith(RobolectricTestRunner.class)
public class ShareLoginTest {
	/**
	 * Fresh stub from setUp, read by the tests for recorded requests and its login state.
	 */
	RouterStub router;

	@Before
	public void setUp() {
		router = TestRouter.setUp();
		TestRouter.login();
	}

	/**
	 * The mode goes in as the enum's ordinal; the returned layout's context is the activity
	 * itself, which the tests cast back.
	 */
	static HTTPShareLayout open(int mode) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HttpShareLoginAct.class);
		intent.putExtra(HttpShareLoginAct.EXTRA_MODE, mode);
		return Robolectric.buildActivity(HttpShareLoginAct.class, intent).setup().get().shareLayout;
	}

	static void fill(HTTPShareLayout layout, String url, String user, String password) {
		layout.urlField.setText(url);
		layout.userField.setText(user);
		layout.passwordField.setText(password);
		layout.loginButton.performClick();
	}

	/** A 9X07 model (status reply with desc) takes the password in lower case; the share list opens. */
	@Test
	public void logsInAndOpensTheShare() {
		// The model is static state read by the screen, so it is set before open.
		ZallaVel.modelType = ModelType.TIME_HAIER_SMARTFREN_9X07_START;
		HTTPShareLayout layout = open(ShareMode.mode_normal.ordinal());
		fill(layout, "http://gateway-one.example", "user", "USER");
		HttpShareLoginAct act = (HttpShareLoginAct) layout.getContext();
		// Waits up to 5 seconds for an activity start, then takes that intent; the typed URL must
		// come back with a trailing slash.
		assertTrue(TestRouter.waitFor(() -> shadowOf(act).peekNextStartedActivity() != null, 5000));
		Intent files = shadowOf(act).getNextStartedActivity();
		assertEquals(FileAct_Imi.class.getName(), files.getComponent().getClassName());
		assertEquals("http://gateway-one.example/", files.getStringExtra("url"));
		assertTrue(router.last("mark_status_PC") != null);
		assertTrue(router.shareLoggedIn);
	}

	@Test
	public void wrongPasswordShowsTheCheckMessage() {
		// Same credentials as the first test under another model; the login must be refused with
		// the check message for result "0" and no screen started.
		ZallaVel.modelType = ModelType.TIME_HAIER_SMARTFREN_711;
		HTTPShareLayout layout = open(ShareMode.mode_normal.ordinal());
		fill(layout, "http://gateway-one.example", "user", "USER");
		assertTrue(TestRouter.waitFor(() -> LeftPage.getCheckResultMessage("0").equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertFalse(router.shareLoggedIn);
		assertNull(shadowOf((HttpShareLoginAct) layout.getContext()).getNextStartedActivity());
	}

	@Test
	public void configModeSavesTheAccess() {
		HTTPShareLayout layout = open(ShareMode.mode_config_access.ordinal());
		fill(layout, "http://share.example", "u1", "p1");
		SharedPreferences prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences(HttpShareLoginAct.PREF_NAME, Context.MODE_PRIVATE);
		// Config mode keeps URL and password in the shared preferences and closes; no rlogin
		// request means the router was never asked.
		assertEquals("http://share.example", prefs.getString(HttpShareLoginAct.KEY_URL, null));
		assertEquals("p1", prefs.getString(HttpShareLoginAct.KEY_PASSWORD, null));
		assertTrue(((HttpShareLoginAct) layout.getContext()).isFinishing());
		assertNull(router.last("rlogin"));
	}
}
