/*
 * Lets the keyboard's Done action submit a login form through the owner's click handler, as if its
 * submit button were pressed.
 */
package zallaVel;

import android.view.KeyEvent;
import android.widget.TextView;

final class EnterSubmitListener implements TextView.OnEditorActionListener 
{
    final LoginFormController owner;

    EnterSubmitListener(final LoginFormController owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE; returning false leaves the default editor handling in
        // place.
        if (actionId == 6) {
            this.owner.onClick(this.owner.submitButton);
        }
        return false;
    }
}
