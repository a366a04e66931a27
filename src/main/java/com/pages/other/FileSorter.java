/*
 * Sorts an array of file entries in place. Entries whose length is -1 come first and the rest
 * follow. Within each group, entries are ordered by name length, with case-insensitive name order
 * breaking ties.
 */
package com.pages.other;

import com.sydalia.ui.file.FileEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FileSorter
{
	public static final void sort(FileEntry[] paramArrayOfFileEntry)
	{
		// Used only by the second copy loop, as the index into the group whose length is not -1.
		int i = 0;
		ArrayList localArrayList1 = new ArrayList();
		ArrayList localArrayList2 = new ArrayList();
		// entries with a length of -1 are placed before all other entries
		for (int j = 0; j < paramArrayOfFileEntry.length; j++)
		{
			// A null element throws here.
			if (paramArrayOfFileEntry[j].length == -1L)
				localArrayList1.add(paramArrayOfFileEntry[j]);
			else
				localArrayList2.add(paramArrayOfFileEntry[j]);
		}
		FileEntry[] arrayOfFileEntry1 = toArray(localArrayList1);
		FileEntry[] arrayOfFileEntry2 = toArray(localArrayList2);
		Arrays.sort(arrayOfFileEntry1, new FileNameComparator());
		// Arrays.sort on objects is stable, so this pass orders by length and keeps the name order
		// among equal lengths. For example, b, Aa, a becomes a, b, Aa.
		Arrays.sort(arrayOfFileEntry1, new FileLengthComparator());
		Arrays.sort(arrayOfFileEntry2, new FileNameComparator());
		Arrays.sort(arrayOfFileEntry2, new FileLengthComparator());
		// The -1 group fills indexes 0 to n1-1, and the rest follow at n1 + i, so the array is
		// filled exactly once.
		for (int j = 0; j < arrayOfFileEntry1.length; j++)
			paramArrayOfFileEntry[j] = arrayOfFileEntry1[j];
		for (; i < arrayOfFileEntry2.length; i++)
			paramArrayOfFileEntry[(arrayOfFileEntry1.length + i)] = arrayOfFileEntry2[i];
	}

	/**
	 * Copies the list into an array of exactly its size, for Arrays.sort.
	 */
	private static final FileEntry[] toArray(List<FileEntry> paramList)
	{
		FileEntry[] arrayOfFileEntry = new FileEntry[paramList.size()];
		for (int i = 0; i < paramList.size(); i++)
			arrayOfFileEntry[i] = ((FileEntry)paramList.get(i));
		return arrayOfFileEntry;
	}
}
