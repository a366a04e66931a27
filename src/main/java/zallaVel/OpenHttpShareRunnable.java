/*
 * Opens HttpShareLoginAct in the config-access share mode from the panel's context; the panel runs
 * it from the internet camera dialog's config button.
 */
package zallaVel;

import android.content.Intent;

import com.sydalia.ui.file.HTTPShare.HttpShareLoginAct;
import com.sydalia.ui.file.HTTPShare.ShareMode;
import com.sydalia.ui.style.Theme;

final class OpenHttpShareRunnable implements Runnable {
    final QuickAccessPanel panel;

    OpenHttpShareRunnable(QuickAccessPanel quickAccessPanel) {
        this.panel = quickAccessPanel;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(panel.getContext(), HttpShareLoginAct.class);
        // The mode travels as an enum ordinal, so HttpShareLoginAct must map it back using the
        // same ShareMode order.
        intent.putExtra(HttpShareLoginAct.EXTRA_MODE, ShareMode.mode_config_access.ordinal());
        Theme.getInstance();
        Theme.startActivity(panel.getContext(), intent);
    }
}
