/*
 * Camera source kinds. Their ordinals (LAN 0, WAN 1) travel in the "src" intent extra.
 */
package com.sydalia.ui.file.imi;

public enum SourceType {
    src_lan_camera,
    src_wan_camera
}
