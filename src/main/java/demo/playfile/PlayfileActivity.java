/*
 * Main screen: builds an input box, an Add button and a list in code, starts PlayFileService, and
 * shows FileItem entries through an ArrayAdapter. Tapping a directory runs an SmbListTask that
 * replaces the list with that directory's listing. Tapping an .mp3 or .mp4 file builds a URL on
 * the local stream server from ServerConfig.host and port and hands it to another app with
 * ACTION_VIEW. AddPathListener and SmbListTask work through the package-private fields pathInput,
 * adapter, progressDialog and currentPath.
 */
package demo.playfile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import demo.playfile.model.FileItem;
import demo.playfile.model.ServerConfig;
import demo.playfile.service.PlayFileService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * SMBPlayer activity 界面类
 * the main activity
 */
public class PlayfileActivity extends Activity
	implements AdapterView.OnItemClickListener
{
	/** 输入框
	 *  IP's input box
	 *  */
	EditText pathInput = null;
	
	/** 增加按钮
	 * add button 
	 */
	private Button addButton = null;
	
	/** 列表视图
	 * the list view 
	 */
	private ListView listView = null;
	
	/** 进度窗
	 * progress diaog 
	 */
	ProgressDialog progressDialog = null;
	
	/** 数组适配器
	 * the array adapter 
	 */
	ArrayAdapter adapter = null;
	
	/** 文件列表
	 * file's name list 
	 */
	private ArrayList items = new ArrayList();
	
	/** 显示服务器文件列表
	 * SMB Task for show server's main file or dir shot */
	private SmbListTask loadTask = null;
	
	/** 当前路径
	 * current path 
	 */
	String currentPath = "/";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// 界面：输入框、增加按钮和列表
		// the screen: IP's input box, add button and the list
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		pathInput = new EditText(this);
		layout.addView(pathInput);
		addButton = new Button(this);
		addButton.setText("Add");
		layout.addView(addButton);
		listView = new ListView(this);
		layout.addView(listView);
		setContentView(layout);
		
		// 开启服务
		startService(new Intent(this,PlayFileService.class));
		
		// One dialog is shared with SmbListTask, which shows it before a listing and cancels it
		// afterwards; touches outside it do not dismiss it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("\ufffd\ufffd\ufffd\ufffd\u016cf\ufffd\ufffd\ufffd\ufffd...");
		progressDialog.setCanceledOnTouchOutside(false);
		
		// The "..." entry is a directory item that points at currentPath, so tapping it lists that
		// path again.
		items.add( new FileItem( "...",currentPath,false  ) );
		// ArrayAdapter keeps the given list as its backing store, so adapter.add and adapter.clear
		// change items too, and items.get(position) in onItemClick matches the tapped row.
		adapter = new ArrayAdapter(this,  android.R.layout.simple_list_item_1, items );
		listView.setAdapter( adapter );
		
		listView.setOnItemClickListener(this);
		addButton.setOnClickListener( new AddPathListener(this) );
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		// 停止服务
		stopService(new Intent(this, PlayFileService.class));
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		FileItem item = (FileItem)items.get(position);
		//文件
		if ( item.isFile() )
		{
	        String ip = ServerConfig.host;
	        int port = ServerConfig.port;
	        
	        String fileName = item.getPath();
	        
	        String url = "http://" + ip + ":" + port + "/smb=";
	        
	        Log.e("", ServerConfig.host + ":" + ServerConfig.port+" "+fileName);
	        
	        // Only names ending exactly in .mp3 or .mp4 are handled (case-sensitive); any other
	        // file tap does nothing.
	        if(fileName.endsWith(".mp3"))
	        {
	        	// strip the leading "smb://"
	        	String encodeFileName = fileName.substring(6);
				  
				  try
				{
					  // Encoding escapes '/' and spaces so the path survives as one URL segment;
					  // if it threw, the unencoded name would be used.
					  encodeFileName =  URLEncoder.encode(encodeFileName, "UTF-8");
				} catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}
	        	
	           String urlencodedFilePath = url + encodeFileName;
	            Log.e("", "url: " + urlencodedFilePath);
	            
	            	Intent intent = new Intent(Intent.ACTION_VIEW);
	
	                intent.setDataAndType(Uri.parse(urlencodedFilePath), "audio/mpeg");
	              
	                startActivity(intent);
	        }
	        else if(fileName.endsWith(".mp4"))
	        {
	        	String encodeFileName = fileName.substring(6);
	  		  
	  		  try
				{
	  			  encodeFileName =  URLEncoder.encode(encodeFileName, "UTF-8");
				} catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}
	  		  
	           String urlencodedFilePath = url + encodeFileName;
	            Log.e("", "url: " + urlencodedFilePath);
	            
            	Intent intent = new Intent(Intent.ACTION_VIEW);

                // The MIME type lets the system pick an app that plays video.
                intent.setDataAndType(Uri.parse(urlencodedFilePath), "video/mp4");
              
                startActivity(intent);
	        }
		}
		else
		{
			String path = item.getPath();
			// An AsyncTask runs only once, so each listing needs a new instance; taps made while a
			// listing is still running are ignored.
			if( loadTask==null || loadTask.getStatus().equals( AsyncTask.Status.FINISHED ) )
			{
				loadTask = new SmbListTask(this);
				loadTask.execute( new String[]{ path } );
			}
		}
	}
	

}
