/*
 * Drops the last segment of a slash-ended path: "/a/b/" gives "/a".
 */
package com.sydalia.ui.file.imi;

public final class PathUtils {
	public static String parentDirectory(String currentPath) {
        return currentPath.substring(0, currentPath.lastIndexOf('/', currentPath.length() - 2));
    }
}
