/*
 * Runs a jcifs SMB listing on its own thread: mode 1 lists with the given filter and mode 2 lists
 * everything. The outcome lands in results, state and errorMessage. startAndWait blocks the caller
 * until run ends, so results can be read right after it.
 */
package com.sydalia.ui.smb;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFilenameFilter;

public final class SmbListThread extends Thread
{
	// filter or list
	int mode = 0xff;
	// search file filter
	Object filter;
	// root smb file or single smb file
	SmbFile smbFile;
	
	/**
	 * 0 after a listing succeeds and 1 after it throws; any other mode leaves 0xff and results
	 * null.
	 */
	int state = 0xff;
	
	SmbFile[] results;
	
	String errorMessage = "DEFAULT";
	
	public SmbListThread(int mode, SmbFile smbFile, Object filter)
	{
		this.mode = mode;
		this.smbFile = smbFile;
		this.filter = filter;
	}
	
	public final SmbFile[] getResults()
	{
		return results;
	}
	
	public final void startAndWait()
	{
		try {
			start();
			join();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final void run()
	{
		// 1: list with filter, 2: list all
		if (mode == 1)
		{
			try {
				// The filter must be an SmbFilenameFilter; any other type throws
				// ClassCastException, which the catch records as a failure.
				results = smbFile.listFiles((SmbFilenameFilter) filter);
				state = 0;
			} catch (Exception e) {
				e.printStackTrace();
				errorMessage = e.getMessage();
				state = 1;
			}
		}
		else if (mode == 2)
		{
			try {
				results = smbFile.listFiles();
				state = 0;
			} catch (Exception e) {
				e.printStackTrace();
				errorMessage = e.getMessage();
				state = 1;
			}
		}
	}
}
