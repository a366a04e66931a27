/*
 * Runnable that only calls NetOperationLayout.searchOperators for the layout given to its
 * constructor.
 */
package com.pages.other.layout;

final class NetOperationRefreshTask
    implements Runnable
{
    final NetOperationLayout owner;

    NetOperationRefreshTask(NetOperationLayout noperationlayout)
    {
      owner = noperationlayout;
    }

    public final void run()
    {
        NetOperationLayout.searchOperators(owner);
    }
}
