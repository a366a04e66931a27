/*
 * Process-wide holder of screen size, density and pixel sizes, computed once from the first
 * context passed to getInstance. Each dpN field holds the pixel equivalent of N dp. The named
 * fields below reuse those values for row heights, paddings, buttons and icons.
 */
package com.pages.other.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenInfo {
    private static ScreenInfo instance = null;
    private Context context;
    public float density = 0.0f;
    public float densityDpi = 0.0f;
    public int dp1 = 0;
    public int dp10 = 0;
    public int dp15 = 0;
    public int dp2 = 0;
    public int dp20 = 0;
    public int dp28 = 0;
    public int dp35 = 0;
    public int dp4 = 0;
    public int dp5 = 0;
    public int dp56 = 0;
    public int dp8 = 0;
    public int screenHeight = 0;
    public int screenWidth = 0;
    /** Named sizes of the list rows and pages, derived from the dp sizes above. */
    public int spacing = 0;
    public int iconSize = 0;
    public int smallSize = 0;
    public int smallIconSize = 0;
    public int smallMargin = 0;
    public int rowHeight = 0;
    public int itemSpacing = 0;
    public int dashedLineHeight = 0;
    /** Paddings and sizes of the settings pages and their rule lists. */
    public int layoutGap = 0;
    public int paddingTop = 0;
    public int paddingBottom = 0;
    public int paddingTopBetween = 0;
    public int shadowPaddingBottom = 0;
    public int rowPadding = 0;
    public int itemPadding = 0;
    public int buttonPadding = 0;
    public int buttonSize = 0;

    /**
     * Rounds half up for non-negative input, so 2.5 gives 3 and 2.4 gives 2; no density is
     * applied.
     */
    public static final int dpToPx(float dp) {
        return (int) ((0.5f + dp));
    }

    private ScreenInfo(Context context) {
        this.context = context;
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        this.densityDpi = (float) dm.densityDpi;
        this.density = dm.density;
        // Each size is N times the density, rounded half up: at a density of 1.5, dp1 is 2, dp5 is
        // 8, dp10 is 15 and dp56 is 84.
        this.dp1 = (int) ((1.0f * this.density) + 0.5f);
        this.dp2 = (int) ((2.0f * this.density) + 0.5f);
        this.dp4 = (int) ((4.0f * this.density) + 0.5f);
        this.dp5 = (int) ((5.0f * this.density) + 0.5f);
        this.dp8 = (int) ((8.0f * this.density) + 0.5f);
        this.dp10 = (int) ((10.0f * this.density) + 0.5f);
        this.dp15 = (int) ((15.0f * this.density) + 0.5f);
        this.dp20 = (int) ((20.0f * this.density) + 0.5f);
        this.dp28 = (int) ((28.0f * this.density) + 0.5f);
        this.dp35 = (int) ((35.0f * this.density) + 0.5f);
        this.dp56 = (int) ((56.0f * this.density) + 0.5f);
        // The named sizes are copies of dp values and share their rounding; for example,
        // buttonSize equals dp28.
        this.spacing = this.dp10;
        this.iconSize = this.dp15;
        this.smallSize = this.dp8;
        this.smallIconSize = this.smallSize;
        this.smallMargin = this.dp5;
        this.rowHeight = this.dp56;
        this.itemSpacing = this.dp5;
        this.dashedLineHeight = this.dp2;
        this.layoutGap = this.dp10;
        this.paddingTop = this.dp10;
        this.paddingBottom = this.dp10;
        this.paddingTopBetween = this.dp5;
        this.shadowPaddingBottom = this.dp15;
        this.rowPadding = this.dp5;
        this.itemPadding = this.dp5;
        this.buttonPadding = this.dp5;
        this.buttonSize = this.dp28;
    }

    public static final ScreenInfo getInstance(Context context) {
        // The unlocked check skips the lock once the instance exists; init checks again under the
        // lock, so only one instance is built.
        if (instance == null) {
            init(context);
        }
        return instance;
    }

    private static synchronized void init(Context context) {
        // A later call with a different context gets the first instance, and its sizes are not
        // recomputed.
        if (instance == null) {
            instance = new ScreenInfo(context);
        }
    }
}
