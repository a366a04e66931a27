package com.pages.other.layout;

import com.sydalia.ui.DialogHelper;

final class DmzResultTask
    implements Runnable
{
    final DmzStatusFetchTask owner;
    private final boolean success;

    DmzResultTask(DmzStatusFetchTask dmzstatusfetchtask, boolean flag)
    {
        owner = dmzstatusfetchtask;
        success = flag;
    }

    public final void run()
    {
        if(success)
        {
            // Mode "0" checks 101 and calls init. Mode "1" checks 102 and shows the IP field. Null
            // or any other value leaves the radio as it is.
            if(owner.owner.lastMode != null)
                if(owner.owner.lastMode.equals("0"))
                {
                	owner.owner.modeGroup.check(101);
                	owner.owner.init();
                } else
                if(owner.owner.lastMode.equals("1"))
                {
                    owner.owner.modeGroup.check(102);
                    DMZLayout.showIpField(owner.owner);
                }
            // The saved address is written after any successful fetch, whatever the mode.
            owner.owner.ipEdit.setText(owner.owner.savedIp);
        }
        // Cleared and dialogs closed on every path, including a failed fetch.
        owner.owner.enabled = false;
        DialogHelper.dismissAll();
    }
}
