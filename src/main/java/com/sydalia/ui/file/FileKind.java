/*
 * Three tags a FileEntry can carry; new entries start as CLS_DEFAULT.
 */
package com.sydalia.ui.file;

public enum FileKind {
    CLS_FILE,
    CLS_CATGORY,
    CLS_DEFAULT
}
