/*
 * Builds a list item for one image file, loads its texture, and puts it at the front of the layer
 * named "Cache". When no such layer exists, it creates one under the picture directory. The shared
 * layer list stays locked for the whole search and scene update.
 */
package com.sydalia.ui;

import com.sydalia.ui.openGl.FileImageSource;
import com.sydalia.ui.openGl.ItemGroup;
import com.sydalia.ui.openGl.ListItem;
import com.sydalia.ui.openGl.MainGlView;

final class AddCacheTaskRunnable implements Runnable {
	final MainActivity activity;
	
	private final String path;
	
	AddCacheTaskRunnable(MainActivity parent, final String filePath) {
		activity = parent;
		path = filePath;
	}
	
	@Override
	public final void run() {
				
		ListItem it = new ListItem(path);
		it.index = 0; // 第一个
		it.texture = new FileImageSource(path);
		it.texture.load();
		
		ItemGroup group = null;
		// Locking the shared layer list keeps other threads from changing it while the index loop
		// runs.
		synchronized(MainGlView.layers) {
			for(int i=0; i<MainGlView.layers.size(); i++) {
				
				group = MainGlView.layers.get(i);
				
				if(group.getName().equals("Cache")) {
					group.addItemFirst(it);
					group.setName("Cache");
					break;
				}
				
				// Reset on each miss so that, if no layer matches, group ends null and the else
				// branch creates the layer.
				group = null;
			}
			if(group != null) {
				activity.glView.getScene().updateGroup(group);	
			} else {
				group = new ItemGroup(AppUtils.getPicDirectory());
				group.addItem(it);
				group.kind = ItemGroup.KIND_PLAIN;
				group.setName("Cache");
				activity.glView.getScene().updateGroup(group);
			}
		}
	}
}
