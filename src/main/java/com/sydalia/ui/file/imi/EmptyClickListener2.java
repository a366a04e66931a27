/*
 * Dialog button listener that ignores the click; it keeps the hub reference but never uses it.
 */
package com.sydalia.ui.file.imi;

import android.content.DialogInterface;

final class EmptyClickListener2 implements DialogInterface.OnClickListener {
	final FileViewInteractionHub operation;
	
	EmptyClickListener2(FileViewInteractionHub outer) {
		operation = outer;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
