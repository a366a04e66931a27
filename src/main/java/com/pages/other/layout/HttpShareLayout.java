/*
 * Builds an HTTP share login form with URL, user name and password fields, prefilled from the
 * app's SharedPreferences. On submit, HttpShareClickListener calls login. login checks network
 * availability and the URL scheme, writes the three values back to the same preferences and starts
 * HttpShareLoginRunnable on a new thread behind a wait dialog. dispatchTouchEvent consumes a touch
 * that only closes the keyboard, as in the DMZ page.
 */
package com.pages.other.layout;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pages.other.utils.ScreenInfo;
import com.pages.other.utils.ViewFactory;
import com.pages.other.utils.ViewUtils;
import com.pages.other.utils.WdgLinearLayout;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.file.HTTPShare.HttpShareLoginAct;
import com.xl.in.xlgo.R;

public class HttpShareLayout extends WdgLinearLayout
{
	EditText urlEdit, usernameEdit, passwordEdit;
	
	public HttpShareLayout(Context context)
	{
		super(context);
		
		
		{
			ScreenInfo screenInfo = ScreenInfo.getInstance(this.context);
			LinearLayout commentLayout = new LinearLayout(this.context);
			// The bottom padding of screenInfo.spacing separates the warning from the first field.
			// The text view is given match-parent width (-1) and wrap-content height (-2).
			commentLayout.setPadding(0, 0, 0, screenInfo.spacing);
			commentLayout.addView(ViewFactory.createTextView(this.context, this.context.getString(R.string.httpshare_warning)), new LinearLayout.LayoutParams(-1, -2));
			showCenteredView(commentLayout);
		}
		
		// The argument that DMZLayout sets to 15 is Integer.MAX_VALUE here for all three fields.
		// The true passed for the password field is the only difference between the calls.
		urlEdit = ViewFactory.addInputField(contentLayout, this.context.getString(R.string.httpshare_url), 2147483647, false);
		usernameEdit = ViewFactory.addInputField(contentLayout, this.context.getString(R.string.login_username), 2147483647, false);
		passwordEdit = ViewFactory.addInputField(contentLayout, this.context.getString(R.string.login_password), 2147483647, true);
		
		View  submitButton = ViewFactory.addDefaultButton(bottomLayout, this.context.getString(R.string.httpshare_login));
		submitButton.setOnClickListener(new HttpShareClickListener(this));
		
		// The preferences file is named after the package and opened in mode 0, private. login
		// writes to the same file with the same keys.
		SharedPreferences preference = this.context.getSharedPreferences(this.context.getPackageName(), 0);
		String url=preference.getString(HttpShareLoginAct.KEY_URL, "");
		String name = preference.getString(HttpShareLoginAct.KEY_USER, "");
		String psw = preference.getString(HttpShareLoginAct.KEY_PASSWORD, "");
		if((!url.startsWith("http://")) && (!url.startsWith("https://")))
		{
			url = "http://" + url;
		}
		urlEdit.setText(url);
		usernameEdit.setText(name);
		passwordEdit.setText(psw);
	}
	
	// Checks the network and the URL, stores the entered values and starts the login
	static void login(HttpShareLayout layout)
	{
		NetworkInfo networkInfo = ((ConnectivityManager) layout.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (networkInfo == null || !networkInfo.isAvailable())
		{
			layout.showToast(layout.context.getString(R.string.networknotavailable));
		}
		else
		{
			String url = layout.urlEdit.getText().toString();
			layout.usernameEdit.getText().toString();
			layout.passwordEdit.getText().toString();
			// An empty URL, which happens only if the user clears the prefilled text, gets an
			// inline error under the field. A URL without a scheme gets a toast instead.
			if (url.length() == 0)
			{
				EditText edit = layout.urlEdit;
				String message = layout.context.getString(R.string.w_invalidurl);
				TextView errorView = (TextView)((ViewGroup)edit.getParent()).getChildAt(2);
				errorView.setText(message);
				errorView.setVisibility(View.VISIBLE);
			}
			else if (!url.startsWith("http://") && !url.startsWith("https://"))
			{
				layout.showToast(layout.context.getString(R.string.w_invalidurl));
			}
			else
			{
				// The inline error is cleared before saving, so an earlier empty-URL message does
				// not stay visible.
				TextView errorView = (TextView)((ViewGroup)layout.urlEdit.getParent()).getChildAt(2);
				errorView.setVisibility(View.INVISIBLE);
				errorView.setText("");
				SharedPreferences.Editor editor = layout.context.getSharedPreferences(layout.context.getPackageName(), 0).edit();
				editor.putString(HttpShareLoginAct.KEY_URL, url);
				editor.putString(HttpShareLoginAct.KEY_USER, layout.usernameEdit.getText().toString());
				editor.putString(HttpShareLoginAct.KEY_PASSWORD, layout.passwordEdit.getText().toString());
				// commit writes synchronously, so the values are stored before the login thread
				// starts.
				editor.commit();
				Context ctx = layout.context;
				String info = layout.context.getString(R.string.please_wait);
				DialogHelper.showWaitDialog(ctx);
				new Thread(new HttpShareLoginRunnable(layout, url)).start();
			}
		}
	}
	
	// A touch while the soft keyboard is shown only hides the keyboard
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			{
				int viewHeight = ((Activity) context).getWindow().getDecorView().getHeight();
				Rect r = new Rect();

				((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

				// The same keyboard test as the DMZ page is used here. All three fields are passed
				// so the keyboard closes whichever of them has focus.
				if(((viewHeight - (r.bottom)) > ViewUtils.navigationBarHeight(context)))
				{
					ViewUtils.hideKeyboard(contentLayout, urlEdit, usernameEdit, passwordEdit);
					return true;
				}
				break;
			} 
		}
		return super.dispatchTouchEvent(ev);
	}
}
