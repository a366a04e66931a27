/*
 * Sorts File objects for FileListLoader's photo scan; both arguments are cast to File.
 */
package com.sydalia.ui.openGl;

import java.io.File;
import java.util.Comparator;

// Orders files by modification time, newest first
public final class LastModifiedComparator implements Comparator {
    final FileListLoader outer;

    public LastModifiedComparator(FileListLoader outer) {
        super();
        this.outer = outer;
    }

    /**
     * Example: times 500 and 300 give -1, so the file at 500 sorts first; equal times give 0.
     */
    public int compare(Object first, Object second) {
        if(((File) first).lastModified() > ((File) second).lastModified()) {
            return -1;
        }

        return ((File) first).lastModified() < ((File) second).lastModified() ? 1 : 0;
    }
}
