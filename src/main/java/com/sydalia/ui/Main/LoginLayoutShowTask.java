package com.sydalia.ui.Main;

import android.app.Activity;
import android.content.Context;

import com.sydalia.ui.MainActivity;

final class LoginLayoutShowTask implements Runnable
{
	LoginLayoutShowTask(LoginLayout loginLayout)
	{
		layout = loginLayout;
	}

	@Override
	public void run()
	{
		// Acts only when the layout sits in an Activity, which must then be a MainActivity. It
		// starts the fade before removing the layout.
		Context context = layout.getContext();
		if ((context instanceof Activity)) {
			layout.scheduler.fadeOut(layout);
			MainActivity activity = (MainActivity)context;
			activity.removeLoginLayout();
		}
	}
	
	private final LoginLayout layout;
}
