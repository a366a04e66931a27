/*
 * Joins the java.io and jcifs filename filter interfaces, so one filter object serves both local
 * and SMB listings.
 */
package com.sydalia.ui.file;

import java.io.FilenameFilter;

import jcifs.smb.SmbFilenameFilter;

public interface FileNameFilter extends FilenameFilter, SmbFilenameFilter {
}
