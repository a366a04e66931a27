package net.miStudy.fexplorer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.sydalia.ui.style.Theme;

import java.io.File;
import java.util.Locale;

/**
 * Opens a local file with the app the user picks for its type.
 */
public final class FileOpener {

	public static void open(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(path)), getMimeType(path));
		Theme.getInstance().startWithAnimation(context, Intent.createChooser(intent, ""));
	}

	/** MIME type from the extension of a name, path or URL; the wildcard type when unknown. */
	static String getMimeType(String name) {
		int dot = name.lastIndexOf('.');
		if (dot != -1) {
			String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
					name.substring(dot + 1).toLowerCase(Locale.US));
			if (type != null) {
				return type;
			}
		}
		return "*/*";
	}
}
