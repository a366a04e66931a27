/*
 * Resets one panel slot to the Default placeholder through saveSlot, which rebinds the tile and
 * stores the value. The only_remove dialog's remove button runs it.
 */
package zallaVel;

final class ResetSlotRunnable implements Runnable {
    private final int slot;
    final QuickAccessPanel panel;

    ResetSlotRunnable(QuickAccessPanel quickAccessPanel, int i) {
        this.panel = quickAccessPanel;
        this.slot = i;
    }

    @Override
    public final void run() {
        panel.saveSlot(this.slot, MetroItemType.Default.ordinal());
    }
}
