package com.pages.other.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * Base for dialog wrappers. A subclass must assign dialog in init(), because setCancelable and
 * dismiss use it directly.
 */
public abstract class WdgDialog {
	/** Dialog view */
	protected Dialog dialog = null;

	/** Context */
	protected Context context = null;

	/** Self */
	protected WdgDialog self;
	
	/** Whether dialog is canceled when touching outside */
	protected boolean cancelable;


	/** 
	 * Constructor
	 * 
	 * @param context context
	 */
	public WdgDialog(Context context) {
		this(context, true);
	}

	/**
	 * Constructor
	 * 
	 * @param context context
	 * @param cancelable whether can be canceled
	 */
	public WdgDialog(Context context, boolean cancelable) {
		this.context = context;
		this.cancelable = cancelable;
		this.self = this;
		// init() runs inside this constructor, before subclass field initializers. Subclass fields
		// get their declared values only after init() returns.
		init();
	}



	/** 
	 * Initialize 
	 */
	protected abstract void init();

	/** 
	 * Set message text.  
	 * 
	 * @param message text to show
	 */
	public void setMessage(String message) {
		// do nothing
	}

	/**
	 * Set whether the dialog can be canceled.
	 * 
	 * @param cancelable setting
	 */
	public final void setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
	}

	/**
	 * Dismiss this dialog.
	 */
	public final void dismiss() {
		dialog.dismiss();
	}
}
