/*
 * Orders FileEntry objects by name in descending order, using the case-sensitive String.compareTo.
 * The owner field plays no part in the comparison.
 */
package com.sydalia.ui.openGl;

import java.util.Comparator;

public final class FileNameComparator implements Comparator {
	
	final ListRenderer owner;

    public FileNameComparator(ListRenderer sceneGallaryController) {
        owner = sceneGallaryController;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
    	// Both arguments must be FileEntry objects, or the cast throws ClassCastException.
    	com.sydalia.ui.file.FileEntry fileEntry1 = (com.sydalia.ui.file.FileEntry)obj;
    	com.sydalia.ui.file.FileEntry fileEntry2 = (com.sydalia.ui.file.FileEntry)obj1;
        // Sorts by name in descending order, so "b" comes before "a".
        return fileEntry2.name.compareTo(fileEntry1.name);
    }
}
