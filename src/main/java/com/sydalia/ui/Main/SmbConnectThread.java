package com.sydalia.ui.Main;

import com.sydalia.ui.smb.SmbClient;

/**
 * Connects on its own thread because Android forbids network I/O on the UI thread.
 */
final class SmbConnectThread extends Thread
{

	SmbConnectThread(DockBarLayout dockbarlayout)
	{
		activity = dockbarlayout;
		
	}

	@Override
	public final void run()
	{
		new SmbClient();
		SmbClient.connect("smb://192.168.1.1/");
	}
	
	final DockBarLayout activity;
}
