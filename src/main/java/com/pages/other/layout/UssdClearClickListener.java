/*
 * Click listener that starts the layout's clear task through USSDLayout.runClearTask and ignores
 * the clicked view.
 */
package com.pages.other.layout;

import android.view.View;

final class UssdClearClickListener
    implements android.view.View.OnClickListener
{
    final USSDLayout owner;

    UssdClearClickListener(USSDLayout ussdlayout)
    {
    	owner = ussdlayout;
    }

    public final void onClick(View view)
    {
        USSDLayout.runClearTask(owner);
    }
}
