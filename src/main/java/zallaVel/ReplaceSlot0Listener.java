package zallaVel;

import android.content.DialogInterface;

/**
 * Confirm action for an occupied slot 0. It hands the slot back through the launcher's
 * chooseSlot, so the home screen overwrites it with the launcher's menuId.
 */
final class ReplaceSlot0Listener implements android.content.DialogInterface.OnClickListener {
    final QuickAccessLauncher launcher;
    private final MetroMainAct act;

    ReplaceSlot0Listener(QuickAccessLauncher quickAccessLauncher, MetroMainAct metroMainAct) {
        this.launcher = quickAccessLauncher;
        this.act = metroMainAct;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.launcher.chooseSlot(0);
    }
}
