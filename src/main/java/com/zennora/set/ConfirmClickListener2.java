/*
 * Positive-button handler for the AlertDialog warning in StorageModeSelectListener. Its onClick is
 * empty, so the spinner keeps its new position.
 */
package com.zennora.set;

import android.content.DialogInterface;

final class ConfirmClickListener2 implements DialogInterface.OnClickListener
{
    final StorageModeSelectListener listener;
	
	ConfirmClickListener2(StorageModeSelectListener value1)
	{
	    super();
	    listener = value1;
	}
	
	public void onClick(DialogInterface dialog, int id)
	{
	}
}
