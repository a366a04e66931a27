package com.pages.other.layout;

import com.sydalia.ui.DialogHelper;

/**
 * Phone-list counterpart of MessageListRefreshRunnable: it redraws when updated and always
 * dismisses dialogs.
 */
final class MessageAdapterRefreshRunnable implements Runnable {
	final MessageLayout owner;
	private final boolean updated;

    MessageAdapterRefreshRunnable(MessageLayout layout, boolean updated){
    	this.owner = layout;
    	this.updated = updated;
    }
    
	@Override
	public void run() {
		if (updated) {
			owner.phoneAdapter.notifyDataSetChanged();
		}
		DialogHelper.dismissAll();
	}
}
