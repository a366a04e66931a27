package com.sydalia.ui.openGl;

import java.util.Comparator;

public final class FileNameComparator implements Comparator {
	
	final GalleryScene owner;

    public FileNameComparator(GalleryScene sceneGallaryController) {
        owner = sceneGallaryController;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
    	com.sydalia.ui.file.FileEntry fileEntry1 = (com.sydalia.ui.file.FileEntry)obj;
    	com.sydalia.ui.file.FileEntry fileEntry2 = (com.sydalia.ui.file.FileEntry)obj1;
        // Sorts by name in descending order, so "b" comes before "a". Equal names yield 1; this
        // never returns 0.
        return fileEntry1.name.compareTo(fileEntry2.name) > 0 ? -1 : 1;
    }
}
