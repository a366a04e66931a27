/*
 * Layout that starts an SMSLoader on a new thread as soon as it is constructed; init does nothing.
 */
package com.sydalia.ui.SMS;

import android.content.Context;
import android.widget.LinearLayout;

import com.sydalia.ui.Main.Updatable;

public class SMSLayout extends LinearLayout implements Updatable {

	public SMSLayout(Context context) {
		super(context);
		
		new Thread(new SMSLoader(this)).start();
	}

	@Override
	public final void init() {
	}

}
