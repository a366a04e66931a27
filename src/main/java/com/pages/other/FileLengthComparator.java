/*
 * Returns the difference of the name lengths, so shorter names sort first. A pair where either
 * name is null compares as equal.
 */
package com.pages.other;

import com.sydalia.ui.file.FileEntry;

import java.util.Comparator;

// orders entries by the length of their names
final class FileLengthComparator
implements Comparator
{
	@Override
	public final int compare(Object paramObject1, Object paramObject2)
	{
		FileEntry localFileEntry1 = (FileEntry)paramObject1;
		FileEntry localFileEntry2 = (FileEntry)paramObject2;
		int i;
		if ((localFileEntry1.name != null) && (localFileEntry2.name != null))
			i = localFileEntry1.name.length() - localFileEntry2.name.length();
		else
			i = 0;
		return i;
	}
}
