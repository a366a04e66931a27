/*
 * Dialog for the password screen that hides the soft keyboard when a press lands outside its
 * window. A press counts as outside when its point lies beyond the decor view's bounds, widened on
 * each side by the system window touch slop.
 */
package com.pages.other.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.xl.in.xlgo.R;

final class PasswordLogoutOutsideTouchDialog extends Dialog {
    final PasswordLogin login;

    public PasswordLogoutOutsideTouchDialog(PasswordLogin login, Context context) {
        super(context, R.style.Dialog);
        this.login = login;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean isOutside;
        if (isShowing()) {
            Context context = getContext();
            // Action 0 is ACTION_DOWN, so only the first press is tested; moves and lifts are not.
            boolean z = event.getAction() == 0;
            if (z) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
                View decorView = getWindow().getDecorView();
                // Example: with a slop of 16 px and a decor view 400 px tall, y = 417 is outside,
                // while y = 410 and y = -12 are not.
                if ((x < -slop || y < -slop || x > decorView.getWidth() + slop || y > decorView.getHeight() + slop) && getWindow().peekDecorView() != null) {
                    isOutside = true;
                    if (isOutside) {
                        PasswordLogin.hideInputKeyboard(this.login);
                    }
                }
            }
            isOutside = false;
            if (isOutside) {
                PasswordLogin.hideInputKeyboard(this.login);
            }
        }
        return super.onTouchEvent(event);
    }
}
