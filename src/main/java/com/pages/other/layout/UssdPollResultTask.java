package com.pages.other.layout;

import android.util.Log;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class UssdPollResultTask
    implements Runnable
{
    final UssdPollTask owner;
    private final boolean success;

    UssdPollResultTask(UssdPollTask ussdpolltask, boolean flag)
    {
        owner = ussdpolltask;
        success = flag;
    }

    public final void run()
    {
        // A result shows statusText and enables cancel only when pollCount is 1. It also stops the
        // countdown at -1 and closes dialogs.
        if(success)
        {
        	USSDLayout.addResultLine(owner.owner, owner.owner.statusText);
            if(owner.owner.pollCount == 1)
                owner.owner.cancelButton.setEnabled(true);
            else
                owner.owner.cancelButton.setEnabled(false);
            owner.owner.selectedIndex = -1;
            DialogHelper.dismissAll();
        }
        Log.v("ADDC", "测试count的值：" + owner.owner.selectedIndex);
        // A positive count is decremented by one per poll. When it has run down to 0 without a
        // result, the timeout branch runs once, because the decrement moves it to -1.
        if(owner.owner.selectedIndex > 0)
        {
            owner.owner.selectedIndex--;
        } else if(owner.owner.selectedIndex == 0)
        {
            owner.owner.selectedIndex--;
            // The error text is shown only when this poll had no result and <res> was "-".
            if(!success && "-".equals(owner.owner.lastCode))
                USSDLayout.addResultLine(owner.owner, owner.owner.context.getString(R.string.ussd_error_terminatenetwork));
            DialogHelper.dismissAll();
        }
    }
}
