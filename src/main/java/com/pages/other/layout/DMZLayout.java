/*
 * Builds a page for turning a DMZ host on or off and for entering its IP address, inside the
 * shared WdgLinearLayout frame. The constructor builds the views, hides the IP row, opens a wait
 * dialog and starts DmzStatusFetchTask on a new thread. Listeners and tasks in the package drive
 * the page through its static helpers. apply reads the radio group and the IP field and compares
 * them with the lastMode, savedIp and lanIp fields. It then either shows an inline error, returns
 * with nothing to send, or starts DmzSetRunnable behind a wait dialog.
 */
package com.pages.other.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pages.other.utils.ViewFactory;
import com.pages.other.utils.ViewUtils;
import com.pages.other.utils.WdgLinearLayout;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

public class DMZLayout extends WdgLinearLayout
{
	RadioGroup modeGroup;
	EditText ipEdit;
	TextView errorView;
	/**
	 * All three are null until set. While lastMode is null, no mode equals it, so apply treats any
	 * choice as a change.
	 */
	String lastMode = null, savedIp = null, lanIp = null;
	boolean enabled = true;
	
	public DMZLayout(Context context)
	{
		super(context);
		
		String warning= this.context.getString(R.string.dmz_warning);
		TextView commentView= ViewFactory.createTextView(this.context, warning);
		showCenteredView(commentView);
		
		modeGroup = ViewFactory.addRadioGroup(contentLayout, this.context.getString(R.string.dmz_dmzstatus), new String[]{this.context.getString(R.string.wifisetting_wifimodule_disable), this.context.getString(R.string.wifisetting_wifimodule_enable)});
		((RadioButton)modeGroup.getChildAt(0)).setId(101);
		((RadioButton)modeGroup.getChildAt(1)).setId(102);
		
		modeGroup.setOnCheckedChangeListener(new DmzCheckedListener(this) );
		
		String ipView=this.context.getString(R.string.dmz_dmzip);
		ipEdit = ViewFactory.addInputField(contentLayout, ipView, 15, false);
		
		init();
		
		// Index 2 of the IP field's row is read as its error TextView. The row is hidden by init,
		// not removed, so this lookup still works.
		errorView = (TextView)((ViewGroup)ipEdit.getParent()).getChildAt(2);
		
		View submit = ViewFactory.addDefaultButton(bottomLayout, this.context.getString(R.string.apply));
		submit.setOnClickListener(new DmzClickListener(this) );
		
		Context ctx=this.context;
		String info = this.context.getString(R.string.please_wait);
		DialogHelper.showWaitDialog(ctx);
		
		// The fetch runs off the UI thread. The wait dialog opened just above stays up until some
		// other code closes it.
		new Thread(new DmzStatusFetchTask(this)).start();
	}
	
	final void init()
	{

		((View)ipEdit.getParent()).setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Package-private static helpers act on a given layout, so callers need no field access of
	 * their own.
	 */
	static void hideView(View view)
	{
		view.setVisibility(View.INVISIBLE);
	}
	
	static void showIpField(DMZLayout layout)
	{
		((View)layout.ipEdit.getParent()).setVisibility(View.VISIBLE);
	}
	
	// Validates the entered DMZ settings and sends them when something has changed
	static void apply(DMZLayout layout)
	{
		String mode = "0";
		// The sent mode is "0" unless the button with id 102 is checked. This includes the case
		// where neither button is checked.
		if (layout.modeGroup.getCheckedRadioButtonId() == 102)
		{
			mode = "1";
		}
		String ip = layout.ipEdit.getText().toString();
		if (mode.equals(layout.lastMode))
		{
			if (mode.equals("0"))
			{
				return;
			}
			if (!AppUtils.isValidIpAddress(ip))
			{
				layout.errorView.setVisibility(View.VISIBLE);
				layout.errorView.setText(layout.context.getString(R.string.dmz_error_invalidip));
				return;
			}
			if (ip.equals(layout.lanIp))
			{
				layout.errorView.setVisibility(View.VISIBLE);
				layout.errorView.setText(layout.context.getString(R.string.dmz_error_addressnotthesamesubnet));
				return;
			}
			// With the mode unchanged, an address equal to the stored one means nothing has
			// changed, so nothing is sent. This check comes before the subnet check.
			if (ip.equals(layout.savedIp))
			{
				return;
			}
			if (layout.lanIp != null && !ip.startsWith(layout.lanIp.substring(0, layout.lanIp.lastIndexOf(".") + 1)))
			{
				layout.errorView.setVisibility(View.VISIBLE);
				layout.errorView.setText(layout.context.getString(R.string.dmz_error_invalidip));
				return;
			}
		}
		else if (mode.equals("1"))
		{
			if (!AppUtils.isValidIpAddress(ip))
			{
				layout.errorView.setVisibility(View.VISIBLE);
				layout.errorView.setText(layout.context.getString(R.string.dmz_error_invalidip));
				return;
			}
			if (ip.equals(layout.lanIp))
			{
				layout.errorView.setVisibility(View.VISIBLE);
				layout.errorView.setText(layout.context.getString(R.string.dmz_error_addressnotthesamesubnet));
				return;
			}
			if (layout.lanIp != null && !ip.startsWith(layout.lanIp.substring(0, layout.lanIp.lastIndexOf(".") + 1)))
			{
				layout.errorView.setVisibility(View.VISIBLE);
				layout.errorView.setText(layout.context.getString(R.string.dmz_error_invalidip));
				return;
			}
		}
		Context ctx = layout.context;
		String info = layout.context.getString(R.string.please_wait);
		DialogHelper.showWaitDialog(ctx);
		new Thread(new DmzSetRunnable(layout, mode, ip)).start();
	}
	
	static void broadcastAuthLost(DMZLayout layout)
	{
		Intent intent = new Intent();
		intent.setAction("com.sydalia.webserver.auth.lost");
		layout.getContext().sendBroadcast(intent);
	}
	
	static void broadcastFetchFailed(DMZLayout layout)
	{
		Intent intent = new Intent();
		intent.setAction("com.sydalia.fail.get.data");
		layout.getContext().sendBroadcast(intent);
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
				
				// The keyboard counts as shown when the part of the window it hides is taller than
				// the navigation bar. For example, a 1920 px decor with a visible bottom of 1100
				// leaves 820 px, which exceeds a 144 px bar. Returning true consumes the touch, so
				// child views never receive it. The context must be an Activity or the cast fails.
				if(((viewHeight - (r.bottom)) > ViewUtils.navigationBarHeight(context)))
				{
					ViewUtils.hideKeyboard(contentLayout, ipEdit);
					return true;
				}
				break;
			} 
		}
		return super.dispatchTouchEvent(ev);
	}
}
