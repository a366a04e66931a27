package demo.playfile.model;

import java.io.IOException;
import java.io.InputStream;

import com.sydalia.ui.file.FileNode;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;

/**
 * smb流服务器
 */
public final
class SmbStreamServer extends Thread
{
	/** 服务器 */
	private NanoHTTPD 	server = null;
	/** 端口 */
	private int port = 2222;
	/** 服务器IP */
	private String 	host = null;
	
	public final
	NanoHTTPD getServer()
	{
		return server;
	}
	
	/** 错误应答
	 * the answer to a request that cannot be served */
	private static
	Response notFoundResponse()
	{
		return NanoHTTPD.newFixedLengthResponse(Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "");
	}

	/** 服务器一旦在端口上监听就返回true
	 * starts the server on the port; false when it cannot listen there */
	private
	boolean bind(int port)
	{
		NanoHTTPD http = new NanoHTTPD("127.0.0.1", port)
		{
			@Override
			public Response serve(IHTTPSession session)
			{
				return serveSmbFile(session);
			}
		};
		try
		{
			http.start();
		}
		catch (IOException e)
		{
			return false;
		}
		server = http;
		return true;
	}

	public final
	Response serveSmbFile(IHTTPSession session)
	{
		// 请求路径已被服务器解码
		// the request path comes already decoded by the server
		String path = session.getUri();
		if( !path.startsWith("/smb") )
		{	
			return notFoundResponse();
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
				// 输出包头和数据，服务器发送后关闭输入流
				// output head and data; the server closes the stream after sending
				return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, mime, is, size);
			}	
			else
			{
				if( is!=null )
					is.close();
				return notFoundResponse();
			}
		}
		catch (Exception e)
		{
			return notFoundResponse();
		}
	}
	
	@Override
	public final
	void run()
	{
		super.run();
		
		// 开始设置SMB服务器
		// setup the SMB server
		boolean bindSucc = bind( port );
		int i=0;
		while( !bindSucc )
		{
			// 最多再尝试100个端口
			// try at most 100 further ports for server's port binding
			if( i++ > 99 )
				return;
			
			port++;
			bindSucc = bind( port );
		}
	
		
		ServerConfig.host = server.getHostname();
		ServerConfig.port = server.getListeningPort();
	}
}
