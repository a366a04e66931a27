/*
 * Lists an SMB directory off the UI thread with jcifs and puts the result into the activity's
 * list. onPreExecute shows the shared progress dialog, and doInBackground collects one FileItem
 * per child, directories first. onPostExecute then, on the UI thread, replaces the adapter
 * contents behind a "..." entry for the activity's currentPath, or shows a toast when nothing was
 * collected, and closes the dialog.
 */
package demo.playfile;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import demo.playfile.model.FileItem;

import java.net.MalformedURLException;
import java.util.ArrayList;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

/**
 * 根据smb路径显示相关的目录
 */
final
class SmbListTask extends AsyncTask<String, Integer, Void>
{
	final PlayfileActivity activity;
	
	/**
	 * Filled only in the background step and read only in onPostExecute, which runs after that
	 * step has finished.
	 */
	ArrayList	results = new ArrayList();

	SmbListTask(PlayfileActivity context)
	{
		this.activity = context;
	}

	/**
	 * 列出根目录下的目录文件名称
	 * @param urls
	 */
	private Void listSmbFiles(String... urls)
	{
		try
		{
			SmbFile smb = new SmbFile( urls[0] );
			ArrayList<SmbFile> files = new ArrayList<SmbFile>();
			ArrayList<SmbFile> dirs = new ArrayList<SmbFile>();
			
			for(SmbFile dir:smb.listFiles())
			{
				if(dir.isDirectory())
				{
					dirs.add(dir);
				}
				else
				{
					files.add(dir);
				}
			}
			// Files go after directories, so directories are listed first and each group keeps
			// listFiles order.
			dirs.addAll(files);
			for( SmbFile file:dirs )
			{
		        String path = file.getPath();
				String fileName = file.getName();
		        boolean isFile = file.isFile();
		        Log.e("","fileName: "+fileName+" "+path +" isFile: "+isFile);

		        results.add( new FileItem( fileName,path,isFile  ) );
			}

		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		} catch (SmbException e)
		{
			e.printStackTrace();
		}
		
		
		return null;
	}

	@Override
	protected final Void doInBackground(String... urls)
	{
		return ((Void) listSmbFiles(urls));
	}

	@Override
	protected final void onPostExecute(Void result)
	{
		super.onPostExecute(result);
		
		// A failed listing is caught above and leaves results empty, so both it and an empty
		// directory show the toast and keep the old list.
		if( !results.isEmpty() )
		{	
			// 清空适配器
			activity.adapter.clear();
			// 重新添加数据
			activity.adapter.add( new FileItem( "...",activity.currentPath,false ) );
			for(Object file:results)
				activity.adapter.add( file );
		}
		else
			Toast.makeText(activity, "\ufffd\ufffd\ufffd\ufffd\u02a7\ufffd\ufffd\ufffd\u02e3\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd ", Toast.LENGTH_SHORT).show();
		
		activity.progressDialog.cancel();
	}

	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
		
		activity.progressDialog.show();
	}
}
