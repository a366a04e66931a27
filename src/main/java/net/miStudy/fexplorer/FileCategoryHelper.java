package net.miStudy.fexplorer;

import android.content.Context;

import com.sydalia.ui.file.FileNameFilter;

import java.io.File;
import java.util.Locale;

import jcifs.smb.SmbFile;

/**
 * Filter of the pick lists: folders always pass; files pass when no extension filter is set, or
 * when their extension is in it (an empty filter lets folders only through).
 */
public class FileCategoryHelper {
	Context context;
	String[] extensions;

	public FileCategoryHelper(Context context) {
		this.context = context;
	}

	public final void setExtensionFilter(String[] extensions) {
		this.extensions = extensions;
	}

	public final FileNameFilter getFilter() {
		return new FileNameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				return new File(dir, name).isDirectory() || matches(name);
			}

			@Override
			public boolean accept(SmbFile dir, String name) {
				try {
					return new SmbFile(dir, name).isDirectory() || matches(name);
				} catch (Exception e) {
					return matches(name);
				}
			}
		};
	}

	final boolean matches(String name) {
		if (extensions == null) {
			return true;
		}
		String lower = name.toLowerCase(Locale.US);
		for (String ext : extensions) {
			if (lower.endsWith("." + ext.toLowerCase(Locale.US))) {
				return true;
			}
		}
		return false;
	}
}
