package demo.playfile.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLDecoder;

import com.sydalia.ui.file.FileNode;

import jcifs.smb.SmbException;

import org.a.a.e;
import org.a.a.f;
import org.a.a.g;
import org.a.a.i;

/**
 * smb流服务器
 */
public final
class SmbStreamServer extends Thread implements f
{
	/** 服务器 */
	private i 	server = new i();
	/** 端口 */
	private int port = 2222;
	/** 服务器IP */
	private String 	host = null;
	
	public final
	i getServer()
	{
		return server;
	}
	
	@Override
	public final
	void a(e session)
	{
		String path = session.o();
		if( !path.startsWith("/smb") )
		{	
			session.r();
			return;
		}

		// 开始处理用户的请求
		// start to handle with user's request
		try
		{
			path = URLDecoder.decode(path, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		
		// 截取smb2http的标示"/smb"
		// get URI after mark "/smb"
		path = "smb://" + path.substring(5);

		// 截取附加参数字串
		// cut off the parameters appended after '&'
		int limit = path.indexOf("&");
		
		if(limit != -1)
			path = path.substring(0,limit);

		try
		{
			FileNode node = new FileNode(path);
			
			// get smb file's length
			// 获取SMB文件的长度
			long size = node.length2();
			
			// input stream from smb
			// smb的输入流
			String mime = ServerConfig.getMimeType(path);
			InputStream is = node.openInputStream();
			
			// 设置包头信息
			// output header info
			if( size>0 && mime.length()>0 && is!=null )
			{
				g response = new g();
				response.c(mime);
				response.b(200);
				
				response.a(size);

				// 显示文件信息到输出端
				// output media info to client
				response.a(is);

				// 输出除包头以外的数据
				// output data except message head
				session.a(response);

				is.close();
			}	
			else
				session.r();
		}
		catch (MalformedURLException e)
		{
			session.r();
		} catch (SmbException e)
		{
			session.r();
		} catch (IOException e)
		{
			session.r();
		}
	}
	
	@Override
	public final
	void run()
	{
		super.run();
		
		// 开始设置SMB服务器
		// setup the SMB server
		boolean bindSucc = server.b( port );
		int i=0;
		while( !bindSucc )
		{
			// 最多再尝试100个端口
			// try at most 100 further ports for server's port binding
			if( i++ > 99 )
				return;
			
			port++;
			bindSucc = server.b( port );
		}
	
		
		server.a( this );
		server.b();
		
		ServerConfig.host = server.a(0).b();
		ServerConfig.port = server.a(0).c();
	}
}
