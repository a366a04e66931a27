/*
 * A LinearLayout serving as both toolbar helper and action bar helper; init and attachActionBar do
 * nothing. attachToolbar styles the given toolbar with an asset navigation icon, a fixed title, a
 * collapsed action view and a red background, and getToolbarIcon returns a UiStyles background
 * drawable.
 */
package style2;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Main.ActionBarHelper;
import com.sydalia.ui.Main.ToolbarActionHelper;
import com.sydalia.ui.style.UiStyles;

public class MTSCmnLayout extends LinearLayout implements ToolbarActionHelper, ActionBarHelper {

	public MTSCmnLayout(Context context) {
		super(context);
	}
	@Override
	public final void init() {
	}

	@Override
	public final void attachActionBar(ActionBar actionbar)
	{
	}
	
	@Override
	public final void attachToolbar(Toolbar toolbar) {
		toolbar.setNavigationIcon(AppUtils.loadAssetDrawable(getContext(), "res/mts/cs_actionbar_icon.png"));
		toolbar.setTitle("NOTIFICATION");
		toolbar.collapseActionView();
		// ARGB value: fully opaque, red channel 0xD7, no green or blue.
		toolbar.setBackgroundColor(0xFFD70000);
	}
	
	@Override
	public final Drawable getToolbarIcon() {
		return UiStyles.createBackground(getContext());
	}
}
