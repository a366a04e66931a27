package demo.playfile.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import demo.playfile.model.SmbStreamServer;

import org.a.a.i;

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
		
		i http = server.getServer();
		
		http.c();
		http.a();
		http.clear();
		
		server.interrupt();
	}
}
