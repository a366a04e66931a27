/*
 * setIcon is static and reads only the entry, so an icon can be set without an instance; folders
 * get the folder icon before any name is read.
 */
package net.miStudy.fexplorer;

import android.content.Context;
import android.widget.ImageView;

import com.xl.in.xlgo.R;

import java.util.Locale;

/**
 * Picks the list icon of a file from its extension.
 */
public class FileIconHelper {
	Context context;

	public FileIconHelper(Context context) {
		this.context = context;
	}

	public static void setIcon(FileEntry entry, ImageView view) {
		if (entry.isDirectory) {
			view.setImageResource(R.drawable.hanicon_directory);
			return;
		}
		String name = entry.fileName.toLowerCase(Locale.US);
		String ext = "";
		// The last dot counts, so "a.tar.gz" gives "gz"; a name with no dot leaves ext empty,
		// which no pattern matches, so it gets the text icon.
		int dot = name.lastIndexOf('.');
		if (dot != -1) {
			ext = name.substring(dot + 1);
		}
		int icon;
		if (ext.matches("jpg|jpeg|gif|png|bmp|wbmp")) {
			icon = R.drawable.hanicon_pic;
		} else if (ext.matches("mp4|3gp|avi|mkv|mov|wmv|flv|rmvb|mpg|mpeg")) {
			icon = R.drawable.hanicon_mov;
		} else if (ext.matches("mp3|wav|wma|aac|amr|ogg|flac|m4a|mid")) {
			icon = R.drawable.hanicon_msc;
		} else if (ext.matches("zip|rar|7z|gz|tar|apk")) {
			icon = R.drawable.hanicon_zip;
		} else {
			icon = R.drawable.hanicon_txt;
		}
		view.setImageResource(icon);
	}
}
