package com.sydalia.ui.smb;

import jcifs.smb.SmbFile;

/**
 * Opens an SMB share anonymously and lists it.
 */
public final class SmbClient
{
	/**
	 * Lists the share at url (e.g. "smb://host/") on a SmbListThread and waits for it; null when
	 * the url is bad or the listing failed.
	 */
	public static SmbFile[] connect(String url)
	{
		try {
			SmbListThread listThread = new SmbListThread(2, new SmbFile(url), null);
			listThread.startAndWait();
			return listThread.getResults();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
