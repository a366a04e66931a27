package demo.playfile.model;

import fi.iki.elonen.NanoHTTPD;

/**
 * 流服务器配置
 * address of the local stream server, set once it listens
 */
public final
class ServerConfig
{
	/** 服务器IP */
	public static String host = null;
	/** 端口 */
	public static int port = 0;

	/**
	 * MIME type of a file from its extension; "" when the type is not known, so it is not
	 * streamed.
	 */
	public static String getMimeType(String path)
	{
		String mime = NanoHTTPD.getMimeTypeForFile(path);
		return "application/octet-stream".equals(mime) ? "" : mime;
	}
}
