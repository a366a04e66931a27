/*
 * Carries one listing or search job to a worker thread and its result back; dispatch posts the
 * attached task through the handler.
 */
package com.sydalia.ui.file.imi;

import android.os.Handler;

public final class FileRequest {
	
	Runnable task;
	
	public String path;
	
	Handler handler;
	
	public int type;
	
	public Object result = null;
	
	public FileRequest(String p, Handler hdl) {
		handler = hdl;
		type = LIST_FILES;
		path = p;
	}
	
	public final void dispatch() {
		handler.post(task);
	}
	
	public static final int LIST_FILES = 1;
	public static final int SEARCH = 2;
}
