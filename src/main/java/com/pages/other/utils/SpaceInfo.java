/*
 * Holds one storage entry's sizes as display strings, together with its path and label, and
 * compares two entries by their free and used sizes.
 */
package com.pages.other.utils;

import android.text.TextUtils;

import java.util.Locale;

public final class SpaceInfo {
    public String cacheSize;
    public String extraSize;
    public String fileSize;
    public String freeSpace;
    public int index;
    public String label;
    public String path;
    public String totalSpace;
    public String usedSpace;
    public int userCount;

    public SpaceInfo(String totalSpace, String usedSpace, String freeSpace, String path, String cacheSize, String fileSize, String extraSize, String label) {
        this.label = label;
        this.path = path;
        this.totalSpace = formatSize(totalSpace);
        this.usedSpace = formatSize(usedSpace);
        this.freeSpace = formatSize(freeSpace);
        this.cacheSize = formatSize(cacheSize);
        this.fileSize = formatSize(fileSize);
        this.extraSize = formatSize(extraSize);
    }

    /**
     * Returns -1 when both the free and used sizes match, 2 when only free matches, 1 when only
     * used matches, and 0 when neither matches.
     */
    public static int compareInfo(SpaceInfo obj1, SpaceInfo obj2) {
        if (obj1 == null || obj2 == null) {
            try {
                throw new Exception("\u629b\u51fa\u5f02\u5e38:obj1=" + (obj1 == null ? "null" : "\u975e\u7a7a") + ",obj2=" + (obj2 == null ? "null" : "\u975e\u7a7a"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.equals(obj1.freeSpace, obj2.freeSpace) && TextUtils.equals(obj1.usedSpace, obj2.usedSpace)) {
            return -1;
        }
        if (TextUtils.equals(obj1.freeSpace, obj2.freeSpace) || TextUtils.equals(obj1.usedSpace, obj2.usedSpace)) {
            return !TextUtils.equals(obj1.freeSpace, obj2.freeSpace) ? 1 : 2;
        } else {
            return 0;
        }
    }

    /**
     * Keeps the number and upper-cases the unit, shortening byte units to B: 512 bytes gives 512 B
     * and 1.5 kb gives 1.5 KB. Any input that is not exactly one space-separated pair gives null.
     */
    private static String formatSize(String size) {
        if (size == null) {
            return null;
        }
        String[] sizeparts = size.split(" ");
        if (sizeparts.length == 2) {
            return new StringBuilder(String.valueOf(sizeparts[0])).append(" ").append(sizeparts[1].toUpperCase(Locale.ENGLISH).replace("BYTES", "B").replace("BYTE", "B")).toString();
        }
        return null;
    }
}
