/*
 * Runnable that reloads the roaming state and then the PIN state for its layout.
 */
package com.pages.other.layout;

final class RoamRefreshTask
    implements Runnable
{
    final RoamLayout owner;

    RoamRefreshTask(RoamLayout roamlayout)
    {
    	owner = roamlayout;
    }

    public final void run()
    {
        RoamLayout.loadRoamState(owner);
        RoamLayout.loadPinState(owner);
    }
}
