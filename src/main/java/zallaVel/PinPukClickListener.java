/*
 * Click listener that reads the status bar's prefix label and tests, case-sensitively, whether it
 * contains PIN or PUK; only then does it fetch the layout's context.
 */
package zallaVel;

import android.view.View;

final class PinPukClickListener implements View.OnClickListener {
    final StatusBarLayout layout;

    PinPukClickListener(StatusBarLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        String label = this.layout.prefixLabel.getText().toString();
        if (label.indexOf("PIN") != -1 || label.indexOf("PUK") != -1) {
            this.layout.getContext();
        }
    }
}
