package zallaVel;

import android.content.DialogInterface;

/**
 * Confirm action for an occupied slot 3. It overwrites the slot with the launcher's menuId, then
 * runs the launcher's callback.
 */
final class ReplaceSlot3Listener implements android.content.DialogInterface.OnClickListener {
    final QuickAccessLauncher launcher;
    private final MetroMainAct act;

    ReplaceSlot3Listener(QuickAccessLauncher quickAccessLauncher, MetroMainAct metroMainAct) {
        this.launcher = quickAccessLauncher;
        this.act = metroMainAct;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        act.saveSlot(3, this.launcher.menuId);
        this.launcher.callback.run();
    }
}
