package zallaVel;

import android.content.DialogInterface;

/**
 * Confirm action for an occupied slot 1. It overwrites the slot with the launcher's menuId, then
 * runs the launcher's callback.
 */
final class ReplaceSlot1Listener implements android.content.DialogInterface.OnClickListener {
    final QuickAccessLauncher launcher;
    private final MetroMainAct act;

    ReplaceSlot1Listener(QuickAccessLauncher quickAccessLauncher, MetroMainAct metroMainAct) {
        this.launcher = quickAccessLauncher;
        this.act = metroMainAct;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        act.saveSlot(1, this.launcher.menuId);
        this.launcher.callback.run();
    }
}
