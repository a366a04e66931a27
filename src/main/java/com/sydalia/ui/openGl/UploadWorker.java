package com.sydalia.ui.openGl;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.file.wifiMonitor.FileUploader;

import java.io.File;
import java.util.ArrayList;

/**
 * Uploads every .jpg of the picture directory into the router's photos folder, reporting to the
 * scene, then hands over to finishUpload.
 */
final class UploadWorker implements Runnable {
	final ListRenderer owner;
	
	UploadWorker(ListRenderer renderer) {
		owner = renderer;
	}
	
	@Override
	public final void run() {
		ArrayList files = new ArrayList();
		File[] list = new File(AppUtils.getPicDirectory()).listFiles();
		if (list != null) {
			for (int i = 0; i < list.length; i++) {
				if (list[i].getName().endsWith(".jpg")) {
					files.add(list[i].getAbsolutePath());
				}
			}
		}
		if (HomeMenuLoader.createPhotosFolder()) {
			String rootUrl = MainActivity.getBaseUrl();
			FileUploader.uploadFileList(rootUrl.substring(0, rootUrl.length() - 1) + ":61726/upload", files, "/" + HomeMenuLoader.photosLabel + "/", owner);
		} else {
			owner.setProgress(-1);
		}
		ListRenderer.finishUpload(owner);
	}
}
