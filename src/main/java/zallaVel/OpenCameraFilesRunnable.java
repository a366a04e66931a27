/*
 * Opens FileAct_Imi on the app's picture directory in mode 4, tagged with the camera source
 * ordinal, from the panel's context. The panel runs it from the internet camera dialog's cache
 * button.
 */
package zallaVel;

import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.file.imi.FileAct_Imi;
import com.sydalia.ui.file.imi.SourceType;
import com.sydalia.ui.style.Theme;

import java.io.File;

final class OpenCameraFilesRunnable implements Runnable {
    final QuickAccessPanel panel;

    OpenCameraFilesRunnable(QuickAccessPanel quickAccessPanel) {
        this.panel = quickAccessPanel;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(panel.getContext(), FileAct_Imi.class);
        String picDirectory = AppUtils.getPicDirectory();
        File file = new File(picDirectory);
        // The directory is created first so the file screen opens on a folder that exists; the
        // mkdirs result is not checked.
        if (!file.exists()) {
            file.mkdirs();
        }
        intent.putExtra(FileAct_Imi.modeKey, (byte) 4);
        intent.putExtra("PATH", AppUtils.getPicDirectory());
        intent.putExtra("src", SourceType.src_wan_camera.ordinal());
        Theme.getInstance();
        Theme.startActivity(panel.getContext(), intent);
    }
}
