/*
 * Touch listener that recolours the side tip layout while pressed, using two static colours from
 * MainMetro_Cpy.
 */
package zallaVel;

import android.view.MotionEvent;
import android.view.View;

final class HighlightTouchListener2 implements View.OnTouchListener {
    final SideTipLayout_Camera layout;

    HighlightTouchListener2(SideTipLayout_Camera sideTipLayout_Camera) {
        this.layout = sideTipLayout_Camera;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent ev) {
        // Action 0 is ACTION_DOWN; 1 (ACTION_UP) and 3 (ACTION_CANCEL) both restore the
        // background, so a cancelled press also resets it.
        if (ev.getAction() == 0) {
            this.layout.setBackgroundColor(MainMetro_Cpy.wifiDiskTextColor);
        } else if (ev.getAction() == 1 || ev.getAction() == 3) {
            this.layout.setBackgroundColor(MainMetro_Cpy.wifiDiskBgColor);
        }
        // Returning false leaves the event unconsumed, so click handling still runs.
        return false;
    }
}
