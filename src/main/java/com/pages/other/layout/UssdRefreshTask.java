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
        // Spinner first, then input, then the action config is loaded.
        USSDLayout.refreshSpinner(owner);
        USSDLayout.refreshInput(owner);
        owner.loadActionConfig();
    }
}
