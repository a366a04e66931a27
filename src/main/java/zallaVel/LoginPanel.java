/*
 * Tracks a login area made of a name label, an icon and a list of views whose clickability is
 * switched together. Construction hides the label and icon and disables clicks. showLoggedOut
 * clears loggedIn and sets the logged-out text and icon.
 */
package zallaVel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xl.in.xlgo.R;

import java.util.ArrayList;
import java.util.List;

final class LoginPanel {
	
	final MetroMainAct activity;
	List views;
	TextView nameText;
	ImageView iconView;
	public boolean loggedIn;
	
	public LoginPanel(MetroMainAct activity, TextView nameText, ImageView iconView) {
		this.views = null;
		this.nameText = null;
		this.iconView = null;
		this.views = new ArrayList();
		this.activity = activity;
		this.nameText = nameText;
		this.iconView = iconView;
		loggedIn = false;
		initViews();
	}
	
	public final void showLoggedOut() {
		loggedIn = false;
		nameText.setText(activity.activity.getString(
											  R.string.clicktologin));
		iconView.setBackgroundResource(R.drawable.slidemenu_icon_login);
	}
	
	public final void addView(View view) {
		views.add(view);
	}
	
	public final void setViewsClickable(boolean clickable) {
		for (int index = 0; index < views.size(); index++) {
			View current = (View)views.get(index);
			current.setClickable(clickable);
		}
	}
	
	/**
	 * The constructor calls this while views is still empty, so the loop does nothing there; later
	 * calls affect every added view.
	 */
	public final void initViews() {
		MetroMainAct.setInvisible(new View[]{nameText, iconView});
		setViewsClickable(false);
	}

}
