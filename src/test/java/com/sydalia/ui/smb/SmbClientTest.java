/*
 * Starts a local Samba server with TestSamba, fills its share with an mp3, a txt file and an empty
 * folder, then checks two layers. SmbClient.connect on the server root must list "share/" among
 * the shares, and FileNode.listFiltered with an mp3-only extension filter must keep the mp3 and
 * the folder while dropping the txt file.
 */
package com.sydalia.ui.smb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.file.FileNode;
import com.xl.in.xlgo.TestRouter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import jcifs.smb.SmbFile;
import net.miStudy.fexplorer.FileCategoryHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The router's SMB share as the dock's transfer slot opens it (SmbClient on SmbListThread) and FileNode lists it. */
@RunWith(RobolectricTestRunner.class)
public class SmbClientTest {

	@Test
	public void listsTheShareOfTheRouter() throws Exception {
		TestRouter.setUp();
		File share = TestSamba.start();
		Files.write(new File(share, "a.mp3").toPath(), new byte[] {1, 2, 3});
		Files.write(new File(share, "b.txt").toPath(), new byte[] {4});
		new File(share, "music").mkdirs();
		List<String> shares = new ArrayList<String>();
		for (SmbFile f : SmbClient.connect("smb://" + RouterConfig.getIp() + "/")) {
			shares.add(f.getName());
		}
		assertTrue(shares.toString(), shares.contains("share/"));
		FileCategoryHelper helper = new FileCategoryHelper(RuntimeEnvironment.getApplication());
		helper.setExtensionFilter(new String[] {"mp3"});
		List<String> names = new ArrayList<String>();
		for (FileNode node : new FileNode("smb://" + RouterConfig.getIp() + "/share/").listFiltered(helper.getFilter())) {
			names.add(node.getName2());
		}
		// Listing order is not fixed, so names are sorted before comparing.
		java.util.Collections.sort(names);
		assertEquals("[a.mp3, music]", names.toString());
	}
}
