/*
 * Starts the SmbStreamServer thread when the service is created. On destroy it stops that thread's
 * NanoHTTPD server if a port was bound, then interrupts the thread. onBind returns null, so
 * clients can only start the service, not bind to it.
 */
package demo.playfile.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import demo.playfile.model.SmbStreamServer;

import fi.iki.elonen.NanoHTTPD;

public class PlayFileService extends Service
{
	/** 服务 */
	private SmbStreamServer 	server = null;
	
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();	
		
		server = new SmbStreamServer();
		server.start();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		NanoHTTPD http = server.getServer();
		
		if (http != null)
			http.stop();
		
		server.interrupt();
	}
}
