package net.miStudy.fexplorer;

/**
 * One row of a file list. For router (HTTP) rows filePath is the parent folder ("/music/"), so the
 * full remote path is filePath + fileName; for local rows filePath is the full path of the file.
 */
public class FileEntry {
	public String fileName;
	public String filePath;
	public boolean isDirectory;
	public boolean selected;
	public long size;
	/** FileNode.getProtocol() of the row; 2 marks an HTTP (router) row. */
	public int sourceType;
}
