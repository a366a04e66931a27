/*
 * One list entry: the name the ArrayAdapter shows through toString, the full SMB path used for
 * listing or streaming, and whether it is a file.
 */
package demo.playfile.model;

import java.io.Serializable;

/**
 * 文件项目类
 */
public
class FileItem implements Serializable
{
	private String name="";		   //显示的名称
	private String path="/"; 	   //完整路径
	private boolean isFile=false; //是否为文件
	
	public FileItem()
	{

	}

	public FileItem(String name, String path, boolean isFile)
	{
		this.name = name;
		this.path = path;
		this.isFile = isFile;
	}
	
	public final String getPath()
	{
		return path;
	}

	public final boolean isFile()
	{
		return isFile;
	}

	@Override
	public final String toString()
	{
		return name;
	}
}
