/*
 * Records whether the device runs an API level below 16; legacyDevice stays false until
 * checkLegacyDevice runs.
 */
package com.sydalia.ui.Main;

import android.os.Build;

public final class SdkCompat {
	static boolean legacyDevice = false;

	public static void checkLegacyDevice() {
		if (Build.VERSION.SDK_INT < 16) {
			legacyDevice = true;
		} else {
			legacyDevice = false;
		}
	}
}
