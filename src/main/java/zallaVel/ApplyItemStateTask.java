/*
 * Runnable that, when run, calls the panel's saveSlot with its stored int and the ordinal of
 * MetroItemType.Default.
 */
package zallaVel;

final class ApplyItemStateTask implements Runnable {
    final QuickAccessPanel panel;
    private final int itemType;

    ApplyItemStateTask(QuickAccessPanel panel, int i) {
        this.panel = panel;
        this.itemType = i;
    }

    @Override
    public final void run() {
        panel.saveSlot(this.itemType, MetroItemType.Default.ordinal());
    }
}
