/*
 * Compares entry names alphabetically, ignoring case, by lower-casing both in the default locale.
 * A null name on either side makes the pair equal.
 */
package com.pages.other;

import com.sydalia.ui.file.FileEntry;

import java.util.Comparator;

final class FileNameComparator
implements Comparator
{
	@Override
	public final int compare(Object paramObject1, Object paramObject2)
	{
		FileEntry localFileEntry1 = (FileEntry)paramObject1;
		FileEntry localFileEntry2 = (FileEntry)paramObject2;
		int i;
		if ((localFileEntry1.name != null) && (localFileEntry2.name != null))
			i = localFileEntry1.name.toLowerCase().compareTo(localFileEntry2.name.toLowerCase());
		else
			i = 0;
		return i;
	}
}
