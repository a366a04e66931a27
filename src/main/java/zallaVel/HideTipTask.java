/*
 * Runnable that calls refreshVisibility(false) on the SideTipLayout_Camera it holds, each time it
 * runs.
 */
package zallaVel;

final class HideTipTask implements Runnable {
    final SideTipLayout_Camera layout;

    HideTipTask(SideTipLayout_Camera sideTipLayout_Camera) { this.layout = sideTipLayout_Camera; }

    @Override
    public final void run() {
        this.layout.refreshVisibility(false);
    }
}
