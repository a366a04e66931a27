package com.sydalia.ui.openGl;

import java.util.ArrayList;

/**
 * One folder of the scene: a path, a display name and its items. shortTitle is the name with the
 * item count, as the folder title shows it.
 */
public class ItemGroup {
	public static final int TYPE_FOLDER = 1;
	
	public static final int KIND_PLAIN = 0;
	public static final int KIND_CAMERA = 1;
	public static final int KIND_CACHE = 2;
	public static final int KIND_LOCAL_FOLDER = 3;
	public static final int KIND_MENU = 4;
	public static final int KIND_REMOTE_IMAGES = 5;
	
	public int type;
	public int kind;
	public String shortTitle;
	private final String path;
	private String name;
	private final ArrayList<ListItem> items = new ArrayList<ListItem>();
	
	public ItemGroup(String path) {
		this.path = path;
		this.name = path;
		this.shortTitle = path;
	}
	
	public String getName() {
		return name;
	}
	
	public String getPath() {
		return path;
	}
	
	public void setName(String name) {
		this.name = name;
		updateLabels();
	}
	
	public int size() {
		return items.size();
	}
	
	public int getItemCount() {
		return items.size();
	}
	
	public ListItem get(int index) {
		return items.get(index);
	}
	
	public ListItem getItem(int index) {
		return items.get(index);
	}
	
	/**
	 * The live list: changes to it change the group.
	 */
	public ArrayList<ListItem> getItems() {
		return items;
	}
	
	public void addItem(ListItem item) {
		items.add(item);
	}
	
	public void addItemFirst(ListItem item) {
		items.add(0, item);
	}
	
	public void putItemFirst(ListItem item) {
		items.add(0, item);
	}
	
	/**
	 * Router folders: the image list and the menus that need a logged-in router.
	 */
	public boolean isRemote() {
		return kind == KIND_REMOTE_IMAGES || kind == KIND_CAMERA || type == TYPE_FOLDER;
	}
	
	public boolean isGroup() {
		return kind == KIND_MENU || isRemote();
	}
	
	public void init() {
		updateLabels();
	}
	
	public void release() {
		for (int i = 0; i < items.size(); i++) {
			ListItem item = items.get(i);
			if (item.texture != null) {
				item.texture.release();
			}
		}
	}
	
	/**
	 * Title without a count, for single-tile groups.
	 */
	public void resetLabels() {
		shortTitle = name;
	}
	
	public void updateLabels() {
		shortTitle = name + "  (" + items.size() + ")";
	}
	
	public void updateCountLabel() {
		updateLabels();
	}
	
	public void notifyChanged() {
		updateLabels();
	}
	
	public void refresh() {
		updateLabels();
	}
}
