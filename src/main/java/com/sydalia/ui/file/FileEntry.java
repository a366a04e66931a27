/*
 * Mutable holder for one listed entry: parent path, name, size and a kind tag.
 */
package com.sydalia.ui.file;

public final class FileEntry {
    public FileKind kind = FileKind.CLS_DEFAULT;
    public String path = "";
    public String name = "";
    /**
     * FileNode treats -1 as a directory mark and any other value as a file.
     */
    public long length = 0;

    @Override
    public final String toString() {
        return "[name: " +name + ", path: " + path + ", length: " +length +"]";
    }
}
