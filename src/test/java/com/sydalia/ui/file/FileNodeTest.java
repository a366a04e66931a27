/*
 * Lists one router folder through FileNode twice, blocking and through a latch-releasing callback;
 * both must see the two stubbed files in name order, and the app path ~/MIFI/music must reach the
 * router as /music/.
 */
package com.sydalia.ui.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xl.in.xlgo.TestRouter;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A router folder listed through FileNode, blocking (listFiltered) and with a callback (fetchAsync). */
@RunWith(RobolectricTestRunner.class)
public class FileNodeTest {

	@Test
	public void listsARouterFolder() throws Exception {
		TestRouter.setUp();
		TestRouter.login();
		TestRouter.sdFile("/music/a.mp3", "aaa");
		TestRouter.sdFile("/music/b.mp3", "b");
		// With a null filter both stubbed files are expected back.
		FileNode[] nodes = new FileNode("~/MIFI/music").listFiltered(null);
		assertEquals(2, nodes.length);
		assertEquals("a.mp3", nodes[0].getName2());
		ArrayList list = new ArrayList();
		CountDownLatch done = new CountDownLatch(1);
		// fetchAsync fills the raw list with FileEntry objects and then runs the callback, which
		// counts the latch down; the await allows it 5 seconds.
		new FileNode("~/MIFI/music").fetchAsync(done::countDown, list);
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertEquals("b.mp3", ((FileEntry) list.get(1)).name);
		assertEquals("/music/", TestRouter.last("sd_show_curr").get("path"));
	}
}
