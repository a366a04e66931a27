/*
 * Spinner listener that switches the USSD input between a preset and free entry. It clears the
 * field on every selection.
 */
package com.pages.other.layout;

import android.view.View;
import android.widget.AdapterView;

final class UssdItemSelectedListener
    implements android.widget.AdapterView.OnItemSelectedListener
{
    final USSDLayout owner;

    UssdItemSelectedListener(USSDLayout ussdlayout)
    {
    	owner = ussdlayout;
    }

    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        // Position 0 locks the field and sets "*123#" as hint, which UssdSendClickListener sends
        // when the field is empty. Other positions allow typing with no hint.
        if(i == 0)
        {
            owner.inputField.setEnabled(false);
            owner.inputField.setText("");
            owner.inputField.setHint("*123#");
        } else
        {
            owner.inputField.setEnabled(true);
            owner.inputField.setText("");
            owner.inputField.setHint("");
        }
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
    }
}
