/*
 * A ScrollView variant implementing only the action bar helper, with empty init and
 * attachActionBar hooks and a toolbar icon built by UiStyles from this view's context.
 */
package style2;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ScrollView;

import com.sydalia.ui.Main.ActionBarHelper;
import com.sydalia.ui.style.UiStyles;

public class MTSCmnLayout_WithScroll extends ScrollView implements ActionBarHelper {

	public MTSCmnLayout_WithScroll(Context context) {
		super(context);
	}
	@Override
	public void init() {
	}

	@Override
	public void attachActionBar(ActionBar actionbar)
	{
	}
	
	@Override
	public final Drawable getToolbarIcon() {
		return UiStyles.createBackground(getContext());
	}
}
