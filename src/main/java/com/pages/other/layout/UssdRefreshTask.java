package com.pages.other.layout;

final class UssdRefreshTask
    implements Runnable
{
    final USSDLayout owner;

    UssdRefreshTask(USSDLayout ussdlayout)
    {
    	owner = ussdlayout;
    }

    public final void run()
    {
        // Connect mode first, then connect status, then the action config is loaded.
        USSDLayout.loadConnectMode(owner);
        USSDLayout.loadConnectStatus(owner);
        owner.loadActionConfig();
    }
}
