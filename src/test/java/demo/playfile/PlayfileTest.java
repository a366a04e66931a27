/*
 * Lists an SMB share through the player screen, enters a folder and plays a file. The file's URL
 * is fetched over HTTP to check its status, content type and bytes, and a missing name is checked
 * to give 404. The service is created before the activity and destroyed at the end.
 */
package demo.playfile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.sydalia.ui.smb.TestSamba;
import com.xl.in.xlgo.TestRouter;

import demo.playfile.model.FileItem;
import demo.playfile.service.PlayFileService;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The SMB stream player: list a host's share, enter a folder, play a file through the local HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class PlayfileTest {

	/**
	 * Matches each item's toString against the name and returns -1 if none matches.
	 */
	static int indexOf(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i).toString().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	static void click(ListView list, String name) {
		int i = indexOf(list, name);
		// The found index is used as both position and id; a missing name gives -1.
		list.performItemClick(null, i, i);
	}

	@Test
	public void listsAFolderAndStreamsAFile() throws Exception {
		String host = TestRouter.setUp().address();
		File share = TestSamba.start();
		new File(share, "music").mkdirs();
		byte[] song = new byte[5000];
		for (int i = 0; i < song.length; i++) {
			// The cast wraps, so values repeat 0..127, -128..-1 and a byte-exact comparison
			// catches any reordering or truncation.
			song[i] = (byte) i;
		}
		Files.write(new File(share, "music/a b.mp3").toPath(), song);
		ServiceController<PlayFileService> service = Robolectric.buildService(PlayFileService.class).create();
		PlayfileActivity act = Robolectric.buildActivity(PlayfileActivity.class).setup().get();
		// The screen's children are taken by position: 0 the address field, 1 the button, 2 the
		// list.
		ViewGroup screen = (ViewGroup) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) screen.getChildAt(0)).setText(host + "/share");
		((Button) screen.getChildAt(1)).performClick();
		ListView list = (ListView) screen.getChildAt(2);
		click(list, host + "/share");
		// Listing runs in the background, so the check polls for up to ten seconds.
		assertTrue(TestRouter.waitFor(() -> indexOf(list, "music/") >= 0, 10000));
		click(list, "music/");
		assertTrue(TestRouter.waitFor(() -> indexOf(list, "a b.mp3") >= 0, 10000));
		assertTrue(((FileItem) list.getAdapter().getItem(indexOf(list, "a b.mp3"))).isFile());
		click(list, "a b.mp3");
		Intent play = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		HttpURLConnection conn = (HttpURLConnection) new URL(play.getData().toString()).openConnection();
		assertEquals(200, conn.getResponseCode());
		assertEquals("audio/mpeg", conn.getContentType());
		try (InputStream in = conn.getInputStream()) {
			assertArrayEquals(song, in.readAllBytes());
		}
		// The space in the name is encoded as "+" in the URL, so replacing "a+b" asks for c.mp3,
		// which does not exist.
		HttpURLConnection missing = (HttpURLConnection) new URL(play.getData().toString().replace("a+b", "c")).openConnection();
		assertEquals(404, missing.getResponseCode());
		service.destroy();
	}
}
