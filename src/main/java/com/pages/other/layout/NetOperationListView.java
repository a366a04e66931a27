/*
 * ListView that measures its height with MeasureSpec.AT_MOST (0x80000000) and a very large size,
 * so the list measures to the height of all its rows.
 */
package com.pages.other.layout;

import android.content.Context;
import android.widget.ListView;

final class NetOperationListView extends ListView
{
    final NetOperationLayout owner;

    public NetOperationListView(NetOperationLayout noperationlayout, Context context)
    {
        super(context);
        owner = noperationlayout;
    }

    public final void onMeasure(int i, int j)
    {
        super.onMeasure(i, MeasureSpec.makeMeasureSpec(0x1fffffff, 0x80000000));
    }
}
