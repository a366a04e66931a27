/*
 * Runs on the GL thread to put a newly uploaded file at the front of the scene's upload group. It
 * wraps the entry as an HTTP file node and starts its thumbnail load. It then refreshes the
 * group's count label, updates the group in the scene and requests a redraw.
 */
package com.sydalia.ui;

import com.sydalia.ui.file.FileEntry;
import com.sydalia.ui.file.FileNode;
import com.sydalia.ui.file.FileSourceType;
import com.sydalia.ui.openGl.ListRenderer;
import com.sydalia.ui.openGl.ItemGroup;
import com.sydalia.ui.openGl.ListItem;
import com.sydalia.ui.openGl.ThumbnailLoader;

final class UploadRenderTask implements Runnable {
	final UploadWorker worker;
	
	private final FileEntry uploadInfo;
	
	UploadRenderTask(UploadWorker parent, final FileEntry fileObj) {
		worker = parent;
		uploadInfo = fileObj;
	}
	
	@Override
	public void run() {
		ListRenderer imageView = worker.activity.glView.getScene();
		
		ItemGroup album = imageView.getUploadGroup();
		
		ListItem item = new ListItem();
		FileNode file = new FileNode(FileSourceType.HTTP_FILE, uploadInfo);
		
		// Both the index and the texture order use the fixed value 100 for every item added here.
		item.index = 100;
		item.texture = new ThumbnailLoader(file);
		item.texture.load();
		item.texture.order = 100;
		item.file = file;
		
		album.putItemFirst(item);
		album.updateCountLabel();
		
		// 刷新文件夹
		imageView.updateGroup(album);
		
		worker.activity.glView.requestRender();
	}
}
