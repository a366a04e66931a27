/*
 * Runnable that opens FileAct_Imi on the AppUtils picture directory, marked with the LAN camera
 * source, starting it through Theme with the panel's context.
 */
package zallaVel;

import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.file.imi.FileAct_Imi;
import com.sydalia.ui.file.imi.SourceType;
import com.sydalia.ui.style.Theme;

import java.io.File;

final class OpenFileActTask implements Runnable {
    final QuickAccessPanel panel;

    OpenFileActTask(QuickAccessPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(panel.getContext(), FileAct_Imi.class);
        File file = new File(AppUtils.getPicDirectory());
        // The folder is made if missing; if mkdirs fails, the activity still starts with the same
        // path.
        if (!file.exists()) {
            file.mkdirs();
        }
        intent.putExtra(FileAct_Imi.modeKey, (byte) 4);
        intent.putExtra("PATH", AppUtils.getPicDirectory());
        intent.putExtra("src", SourceType.src_lan_camera.ordinal());
        Theme.getInstance().startActivity(panel.getContext(), intent);
    }
}
