/*
 * Background loop that takes file paths from the activity's event queue and uploads them into the
 * photos folder on the device. A path goes back through postToGlThread when any of these holds:
 * the view is not interactive, the base URL is unset, the folder can't be created, the upload
 * check fails, or the upload status is non-zero. After a success it saves a thumbnail, deletes the
 * local file and queues a render task that shows the entry.
 */
package com.sydalia.ui;

import android.graphics.Bitmap;

import com.sydalia.ui.file.FileEntry;
import com.sydalia.ui.file.wifiMonitor.FileUploader;
import com.sydalia.ui.openGl.HomeMenuLoader;
import com.sydalia.ui.openGl.ThumbnailLoader;

import java.io.File;

final class UploadWorker implements Runnable {
	
	final MainActivity activity;
	
	UploadWorker(MainActivity parent) {
		activity = parent;
	}

	@Override
	public final void run() {
		
		String photosFolder = "/" + HomeMenuLoader.photosLabel + "/";
			
		while(true) {
		
			String info = null;
			
			// Waits on the queue monitor until a producer adds an entry and notifies. An interrupt
			// breaks out with the flag set, which ends the loop below.
			synchronized(activity.eventQueue) {
				do {
				
					info = (String) activity.eventQueue.poll();
					
					if(info == null) try {
						
						activity.eventQueue.wait();	
						
					} catch (InterruptedException e) {
						e.printStackTrace();
						Thread.currentThread().interrupt();	
						break;
					}
				
				} while(info == null);
			}
			
			if(Thread.currentThread().isInterrupted()) {
				return;
			}
			
			if(activity.glView.isInteractive()
				&& !MainActivity.isBaseUrlUnset()) 
			{
				activity.runOnUiThread(new UploadBeginToast(this));
							
				if(!HomeMenuLoader.createPhotosFolder()) {
					activity.postToGlThread(info);
				} else {
					
					if(!HomeMenuLoader.checkUploadDone()) {
						activity.postToGlThread(info);
					} else {
						String baseData = MainActivity.getBaseUrl();
						String baseUrl = baseData.substring(0, baseData.length()-1);
						baseUrl += ":61726/upload";
						
						// The uploader writes its result here; starting at -1 means only an
						// explicit 0 counts as success.
						IntHolder status = new IntHolder();
						status.value = -1;
						
						FileUploader.uploadFileTree(baseUrl, info, photosFolder, activity, status);
						
						String uploadedPath = new String(info);
						
						if(status.value == 0) {
							// 生成缩略图
							FileEntry uploadInfo = new FileEntry();
							
							File localFile = new File(uploadedPath);
							
							if(localFile.exists()) {
								
								String szPath = "/" + HomeMenuLoader.photosLabel + "/";
								
								uploadInfo.length = localFile.length();
								uploadInfo.path = szPath;
								uploadInfo.name = localFile.getName();
									
								Bitmap thumbnail = ThumbnailLoader.decodeThumbnail(uploadedPath);
								ThumbnailLoader.saveThumbnail(thumbnail, uploadInfo);
								thumbnail.recycle();
								localFile.delete();
							}
							
							// Short pause before queuing the render task. An interrupt re-sets the
							// flag, so the check after the next dequeue ends the loop.
							try {
								Thread.sleep(100);
							} catch (InterruptedException e) {
								Thread.currentThread().interrupt();
							}
							
							activity.glView.queueEvent(new UploadRenderTask(this, uploadInfo));
						} else {
							activity.postToGlThread(info);
							continue;
						}
							
					}
				}
					
			} else {
				activity.runOnUiThread(new DeviceNotOkToast(this));
				activity.postToGlThread(info);
			}			
		}
	}	
}
