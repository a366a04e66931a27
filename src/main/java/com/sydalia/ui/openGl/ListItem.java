package com.sydalia.ui.openGl;

import com.sydalia.ui.file.FileNode;

/**
 * One entry of an ItemGroup. index tells its kind: 0 a local file named by name, 100 a router
 * file in file, 200 a menu tile named by name; other values are video entries whose MediaStore id
 * is count.
 */
public class ListItem {
	public String name;
	public int index;
	public BitmapSource texture;
	public FileNode file;
	public int count;
	
	public ListItem() {
	}
	
	public ListItem(String path) {
		name = path;
	}
}
