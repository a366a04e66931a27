/*
 * Worker body that hands the selected file list and the hub to FileDownloader.downloadAll, which
 * does the downloading.
 */
package com.sydalia.ui.file.imi;

import java.util.ArrayList;

import com.sydalia.ui.file.wifiMonitor.FileDownloader;

final class SendFilesRunnable implements Runnable {
	final FileViewInteractionHub operation;
	private final ArrayList files;
	
	SendFilesRunnable(FileViewInteractionHub outer, ArrayList files) {
		operation = outer;
		this.files = files;
	}
	
	@Override
	public final void run() {
		FileDownloader.downloadAll(files, operation);
	}
}
