package com.pages.other.layout;

import com.sydalia.ui.DialogHelper;

import java.util.ArrayList;

/**
 * Phone-list counterpart of MessageListRefreshRunnable: it puts the loaded contacts in phoneList,
 * redraws when updated and always dismisses dialogs.
 */
final class MessageAdapterRefreshRunnable implements Runnable {
	final MessageLayout owner;
	private final boolean updated;
	private final ArrayList loaded;

    MessageAdapterRefreshRunnable(MessageLayout layout, boolean updated, ArrayList loaded){
    	this.owner = layout;
    	this.updated = updated;
    	this.loaded = loaded;
    }
    
	@Override
	public void run() {
		owner.phoneList.clear();
		owner.phoneList.addAll(loaded);
		if (updated) {
			owner.phoneAdapter.notifyDataSetChanged();
		}
		DialogHelper.dismissAll();
	}
}
