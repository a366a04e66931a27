/*
 * Deletes a layout's selected files from storage and from its source list. It then clears the
 * selection, sets the toolbar count to zero, refreshes the group, and posts a success or failure
 * toast to the UI thread.
 */
package com.sydalia.ui.openGl;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;

final class DeleteTask implements Runnable {
	
	private final ItemLayout controller;
	final ListRenderer owner;

    DeleteTask(ListRenderer sceneGallaryController, ItemLayout item) {
    	owner = sceneGallaryController;
    	controller = item;
    }

    @Override
    public final void run() {
        boolean success = true;
    	ArrayList entries = controller.entries;
        ArrayList list = controller.getSource().getItems();
        if (controller.mode == ItemLayout.MODE_ROWS) {
        	// Walks the selection from last to first, so removing entries.get(i) never shifts an
        	// entry not yet visited. If entries holds ascending positions, earlier list items keep
        	// their places: with [2, 5], item 5 goes first and item 2 stays at 2.
        	int i = entries.size() - 1;
            while (i >= 0) {
                int j = (Integer) entries.get(i);
                ListItem item = (ListItem) list.get(j);
                success = new File(item.name).delete();
                // Stops at the first file that fails to delete. Items already removed stay
                // removed, and the rest drop out of the selection through the clear below.
                if (!success) {
                	break;
                }
                item.texture.release();
                list.remove(j);
                entries.remove(i);
                i--;
            }
        } else if (controller.mode == ItemLayout.MODE_COLUMNS) {
        }
        controller.getSource().notifyChanged();
        entries.clear();
        owner.getToolbar().setItemCount(0);
        owner.updateGroup(controller.getSource());
        // success stays true when the layout is not in rows mode, because no deletion is tried
        // then.
        if (success) {
            ((Activity) owner.context).runOnUiThread(new DeleteSuccessToast(this));
        } else {
            ((Activity) owner.context).runOnUiThread(new DeleteFailureToast(this));
        }
    }
}
