/*
 * An Activity that hosts HTTPShareLayout, with a warning text on top and the form in a weighted
 * row below it. The intent's EXTRA_MODE int is a ShareMode ordinal. mode_config_access gives a
 * layout that only saves credentials, plus a fixed title. Any other value gives the normal login
 * flow. The static keys name the preferences file and entries that the layout reads and writes, so
 * both classes must agree on them.
 */
package com.sydalia.ui.file.HTTPShare;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.WeightedLayoutHelper;
import com.sydalia.ui.style.Theme;
import com.sydalia.ui.style.Vendor;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

public class HttpShareLoginAct extends Activity {
    /**
     * Read by HTTPShareLayout both to prefill its fields and to save them on click.
     */
    public static String PREF_NAME = "http_share";
    public static String KEY_URL = "data_url";
    public static String KEY_USER = "data_usr";
    public static String KEY_PASSWORD = "data_pass";
    /**
     * The int extra carrying a ShareMode ordinal, such as 1 for mode_config_access.
     */
    public static String EXTRA_MODE = "MARK_MODE";
    HTTPShareLayout shareLayout;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setupActionBar(getActionBar());
        // When the extra is absent, the mode falls back to mode_normal's ordinal, 0.
        int mode = getIntent().getIntExtra(EXTRA_MODE, ShareMode.mode_normal.ordinal());
        if (mode == ShareMode.mode_config_access.ordinal()) {
            setTitle("Config HTTP Share Access");
        } else {
            setTitle(getResources().getString(R.string.httpshare));
        }
        // Passes true only for config-access mode, which switches the layout's button to
        // save-and-finish.
        this.shareLayout = new HTTPShareLayout(this, mode == ShareMode.mode_config_access.ordinal());
        this.shareLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(1);
        container.addView(this.shareLayout);
        ArrayList<View> subviews = new ArrayList();
        subviews.add(container);
        // Three weights, 1, 2 and 1, are passed with the single container view.
        ArrayList<Integer> weights = new ArrayList();
        weights.add(Integer.valueOf(1));
        weights.add(Integer.valueOf(2));
        weights.add(Integer.valueOf(1));
        LinearLayout rowLayout = new LinearLayout(this);
        rowLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        WeightedLayoutHelper.addWeightedRowViews(rowLayout, subviews, weights);
        int padding = AppUtils.dpToPx(this, 10.0f);
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(1);
        TextView warningTextView = new TextView(this);
        warningTextView.setTextSize(13.0f);
        // 83 is Gravity.BOTTOM (80) plus Gravity.LEFT (3), which keeps the warning at the lower
        // left of its area.
        warningTextView.setGravity(83);
        warningTextView.setPadding(padding, 0, padding, 0);
        warningTextView.setTextColor(-1);
        warningTextView.setText(getResources().getString(R.string.httpshare_warning));
        // A zero height with weight 0.3 here and 0.7 on the row splits the main layout vertically
        // 30/70. The row's params replace the MATCH_PARENT params set earlier.
        warningTextView.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 0.3f));
        rowLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 0.7f));
        mainLayout.addView(warningTextView);
        mainLayout.addView(rowLayout);
        // The background target differs by brand. One brand uses an asset image on the whole
        // layout, METRO uses a drawable resource on the whole layout, and every other brand puts
        // the asset image on the form row only.
        if (Theme.brand == Vendor.HAIER_SMARTFREN_OPENGL) {
            AppUtils.setBackgroundCompat(mainLayout, AppUtils.loadAssetDrawable(this, "res/smartfren_haier/sydalia_data_black.jpg"));
        } else if (Theme.brand == Vendor.HAIER_SMARTFREN_METRO) {
            int height;
            int width;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            if (metrics.widthPixels < 800) {
                width = metrics.widthPixels;
            }
            if (metrics.heightPixels < 1200) {
                height = metrics.heightPixels;
            }
            mainLayout.setBackgroundResource(R.drawable.login_802);
        } else {
            AppUtils.setBackgroundCompat(rowLayout, AppUtils.loadAssetDrawable(this, "res/sydalia/sydalia_data_black.jpg"));
        }
        // The theme hook runs before the content view is set.
        Theme.getInstance().onActivityStart(this);
        setContentView(mainLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home button closes the screen, the same as going back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
