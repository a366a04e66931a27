/*
 * Accepts file names ending in jpg. The match is case-sensitive and needs no dot, so photo.jpg
 * passes and photo.JPG does not.
 */
package com.sydalia.ui.PIC;

import java.io.File;
import java.io.FilenameFilter;

final class JpgFilenameFilter implements FilenameFilter {
	final PicDlgCtr controller;
	
	JpgFilenameFilter(PicDlgCtr controller) {
		this.controller = controller;
	}
	
	@Override
	public final boolean accept(File dir, String filename) {
		return filename.endsWith("jpg");
	}
}
