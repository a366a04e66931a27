/*
 * Gives the submit button press feedback by switching its background color on touch down and
 * switching it again on release or cancel, only while the button is enabled.
 */
package zallaVel;

import android.view.MotionEvent;
import android.view.View;

final class HighlightTouchListener implements View.OnTouchListener 
{
    final LoginFormController owner;

    HighlightTouchListener(final LoginFormController owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        if (this.owner.submitButton.isEnabled()) {
            // 0, 1 and 3 are ACTION_DOWN, ACTION_UP and ACTION_CANCEL; returning false still lets
            // the button handle the click itself.
            if (event.getAction() == 0) {
                this.owner.submitButton.setBackgroundColor(-3854288);
            }
            else if (event.getAction() == 1 || event.getAction() == 3) {
                this.owner.submitButton.setBackgroundColor(-836805);
            }
        }
        return false;
    }
}
