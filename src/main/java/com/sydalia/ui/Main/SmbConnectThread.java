package com.sydalia.ui.Main;

import com.sydalia.ui.DockBar;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.smb.SmbClient;

/**
 * Connects on its own thread because Android forbids network I/O on the UI thread.
 */
final class SmbConnectThread extends Thread
{

	SmbConnectThread(DockBar dockbarlayout)
	{
		activity = dockbarlayout;
		
	}

	@Override
	public final void run()
	{
		new SmbClient();
		SmbClient.connect("smb://" + RouterConfig.getIp() + "/");
	}
	
	final DockBar activity;
}
