/*
 * Removes the items whose list positions are in indices from the layout's source list, releasing
 * each item's texture and logging its name. It then clears the selection, sets the toolbar count
 * to zero, refreshes the group and requests a redraw. It deletes no files itself.
 */
package com.sydalia.ui.openGl;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;

final class DeleteItemsTask implements Runnable {
    
    private final ItemLayout controller;
    private final ArrayList indices;
    final DeleteFilesTask owner;

    DeleteItemsTask(DeleteFilesTask task, ItemLayout item, ArrayList list) {
        owner = task;
        controller = item;
        indices = list;
    }

    @Override
    public final void run() {
    	ArrayList list = controller.getSource().getItems();
    	for (int i = 0; i < indices.size(); i++) {
			int index = (Integer) indices.get(i);
			ListItem item = (ListItem) list.get(index);
			item.texture.release();
			// Each removal shifts later items down by one, so the positions in indices stay
			// correct only if they are listed from highest to lowest.
			list.remove(index);
            // An item whose index is 100 or 101 is logged by its FileNode name. Any other item is
            // logged by the base name of its path.
            if (!(((item.index == 100 ? 0 : item.index == 101 ? 0 : 1)) == 1)) {
                com.sydalia.ui.file.FileNode node = item.file;
                Log.d("DELETE", node != null ? node.getName2() : null);
            } else {
            	File file = new File(item.name);
                Log.d("DELETE", file.getName());
    		}
		}

        controller.getSource().notifyChanged();
        controller.entries.clear();
        owner.owner.getToolbar().setItemCount(0);
        owner.owner.updateGroup(controller.getSource());
        owner.owner.glView.requestRender();
    }
}
