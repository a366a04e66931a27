/*
 * Send-button listener. It takes the typed text, or the hint when nothing is typed, and shows an
 * invalid-input error if both are empty. Otherwise it clears the field, appends the ussd_send
 * label with the text to the results and starts the send task.
 */
package com.pages.other.layout;

import android.view.View;

import com.xl.in.xlgo.R;

final class UssdSendClickListener
    implements android.view.View.OnClickListener
{
    final USSDLayout owner;

    UssdSendClickListener(USSDLayout ussdlayout)	
    {
    	owner = ussdlayout;
    }

    public final void onClick(View view)
    {
        USSDLayout.makeInvisible(owner.hintView);
        String s = owner.inputField.getText().toString();
        // With the preset selected the field is empty and locked, so its "*123#" hint is what gets
        // sent.
        if(s.length() <= 0)
            s = owner.inputField.getHint().toString();
        if(s.length() <= 0)
        {
            USSDLayout.showView(owner.hintView);
            owner.hintView.setText(owner.context.getString(R.string.w_errorinvalidinput));
        } else
        {
            owner.inputField.setText("");
            boolean flag;
            String s1;
            // Tells addResultText whether earlier results are already listed.
            if(owner.resultContainer.getChildCount() > 0)
                flag = true;
            else
                flag = false;
            s1 = (new StringBuilder(String.valueOf(owner.context.getString(R.string.ussd_send)))).append(": ").append(s).toString();
            USSDLayout.addResultText(owner, s1, flag);
            USSDLayout.runSendTask(owner, s);
        }
    }
}
