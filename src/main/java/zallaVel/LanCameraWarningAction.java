package zallaVel;

import com.sydalia.ui.Main.App;
import com.sydalia.ui.openGl.FileListLoader;

/**
 * Runs when the LAN camera warning is accepted: closes this page and opens the camera from the home
 * screen, whose onActivityResult queues the picture for upload.
 */
final class LanCameraWarningAction implements Runnable {

	final CommonPrefrence activity;

	LanCameraWarningAction(CommonPrefrence activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MetroMainAct home = ((App) activity.getApplicationContext()).getMetroMainAct();
		activity.finish();
		FileListLoader.launchCamera(home);
	}
}
