package com.sydalia.ui.Main;

import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

/**
 * Base of the host screens built from support fragments.
 */
public class MyFragmentActivity extends FragmentActivity {

	/** Receives an extra view the screen may show; this base keeps none. */
	public void setExtraView(LinearLayout view) {
	}
}
