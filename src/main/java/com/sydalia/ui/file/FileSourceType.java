/*
 * Labels where a file node comes from; HTTP listings use HTTP_FILE.
 */
package com.sydalia.ui.file;

public enum FileSourceType {
    LOCAL_FILE,
    NET_FILE,
    HTTP_FILE,
    VIRTUAL_ROOT,
    VIRTUAL_LOCAL,
    VIRTUAL_CLOUDS,
    DEFAULT
}
