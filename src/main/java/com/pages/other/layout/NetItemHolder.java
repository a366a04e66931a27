/*
 * View holder that caches one row's views, so NetOperationAdapter looks them up once and later
 * gets them back from the row's tag.
 */
package com.pages.other.layout;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

final class NetItemHolder
{

    NetItemHolder(NetOperationLayout noperationlayout)
    {
    	owner = noperationlayout;
    }
    
    final NetOperationLayout owner;
    ViewGroup row;
    TextView title;
    TextView subtitle;
    TextView value;
    CheckBox checkBox;
}
