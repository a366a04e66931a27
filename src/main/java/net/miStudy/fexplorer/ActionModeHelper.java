package net.miStudy.fexplorer;

import android.content.Context;
import android.os.Environment;
import android.view.ActionMode;
import android.view.View;
import android.widget.TextView;

import com.sydalia.ui.file.FileNode;
import com.xl.in.xlgo.R;

import java.io.File;
import java.util.Locale;

/**
 * Static helpers of the file lists: the selection title, row texts and the FileEntry builders.
 */
public final class ActionModeHelper {

	/** Shows the number of selected files as the action mode's title. */
	public static void updateSelectionCount(ActionMode mode, Context context, int count) {
		if (mode == null) {
			return;
		}
		mode.setTitle(context.getString(R.string.multi_select_title, count));
	}

	public static void setItemText(View view, int id, String text) {
		TextView textView = (TextView) view.findViewById(id);
		if (textView != null) {
			textView.setText(text);
		}
	}

	/** Example: 1536 gives "1.50 KB". */
	public static String formatSize(long size) {
		if (size < 1024) {
			return String.format(Locale.getDefault(), "%1$.2f B", (float) size);
		} else if (size < 1024 * 1024) {
			return String.format(Locale.getDefault(), "%1$.2f KB", (float) size / 1024);
		} else if (size < 1024 * 1024 * 1024) {
			return String.format(Locale.getDefault(), "%1$.2f MB", (float) size / (1024 * 1024));
		}
		return String.format(Locale.getDefault(), "%1$.2f GB", (float) size / (1024 * 1024 * 1024));
	}

	/** Root of the phone's SD card, or null when it is not mounted. */
	public static String getSdRoot() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		return Environment.getExternalStorageDirectory().getPath();
	}

	/** True for a plain file or folder (no device node or missing path). */
	public static boolean isNormalPath(String path) {
		File file = new File(path);
		return file.isFile() || file.isDirectory();
	}

	/** False for hidden files and folders (name starting with "."). */
	public static boolean isVisiblePath(String path) {
		return !new File(path).getName().startsWith(".");
	}

	public static FileEntry entryFromNode(FileNode node) {
		if (node == null) {
			return null;
		}
		FileEntry entry = new FileEntry();
		entry.fileName = node.getName2();
		entry.filePath = node.getAbsolutePath2();
		entry.isDirectory = node.isDirectory2();
		entry.size = entry.isDirectory ? 0 : node.length2();
		entry.sourceType = node.getProtocol();
		return entry;
	}

	/** Hidden files give null, so the lists skip them. */
	public static FileEntry entryFromFile(File file) {
		if (file == null || file.isHidden()) {
			return null;
		}
		FileEntry entry = new FileEntry();
		entry.fileName = file.getName();
		entry.filePath = file.getAbsolutePath();
		entry.isDirectory = file.isDirectory();
		entry.size = entry.isDirectory ? 0 : file.length();
		return entry;
	}

	/** Router listing record to row: length -1 marks a folder. A record without name gives null. */
	public static FileEntry toFileEntry(com.sydalia.ui.file.FileEntry item) {
		if (item == null || item.name == null) {
			return null;
		}
		FileEntry entry = new FileEntry();
		entry.filePath = item.path;
		entry.fileName = item.name;
		entry.isDirectory = item.length == -1;
		entry.size = entry.isDirectory ? 0 : item.length;
		entry.sourceType = 2;
		return entry;
	}
}
