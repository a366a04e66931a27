/*
 * Submits the login form when the soft keyboard reports Done, by calling the owner's onClick with
 * its submit button.
 */
package zallaVel;

import android.view.KeyEvent;
import android.widget.TextView;

final class ImeSubmitListener implements TextView.OnEditorActionListener 
{
    final LoginFormController owner;

    ImeSubmitListener(final LoginFormController owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // actionId 6 is IME_ACTION_DONE; other actions pass through unhandled.
        if (actionId == 6) {
            this.owner.onClick(this.owner.submitButton);
        }
        return false;
    }
}
