package zallaVel;

import android.content.DialogInterface;

/**
 * Confirm action for an occupied slot 0. It overwrites the slot with the launcher's menuId, then
 * runs the launcher's callback.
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
        act.saveSlot(0, this.launcher.menuId);
        this.launcher.callback.run();
    }
}
