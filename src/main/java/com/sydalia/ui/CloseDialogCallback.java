/*
 * Dialog callback whose alternate action dismisses the dialog; confirm and cancel do nothing at
 * all.
 */
package com.sydalia.ui;

import com.pages.other.utils.DialogActionCallback;
import com.pages.other.utils.WdgDialog;

final class CloseDialogCallback implements DialogActionCallback {

	@Override
	public void onConfirm(WdgDialog willBeDismissed){}

	@Override
	public void onAlternate(WdgDialog willBeDismissed){
		willBeDismissed.dismiss();
	}
	
	@Override
	public void onCancel() {}
}
