package com.pages.other.layout;

import android.widget.TextView;

import com.xl.in.xlgo.R;

final class RoamPinStatusTask
    implements Runnable
{
    final RoamLayout owner;
    private final boolean shown;

    RoamPinStatusTask(RoamLayout roamlayout, boolean flag)
    {
		owner = roamlayout;
		shown = flag;
	}

	/**
	 * Nothing happens unless shown is true. PIN states -1, 2 and 3 each write a message into the
	 * container's second child, which must be a TextView. They then show the container and disable
	 * the radio group. Other states change nothing, so nothing is re-enabled here.
	 */
	public final void run()
    {
        if(shown)
            switch(owner.pinState)
            {
            default:
                break;

            case -1:
            {
            	((TextView)owner.container.getChildAt(1)).setText(owner.context.getString(R.string.pinsetting_nouim));
                RoamLayout.showView(owner.container);
            	owner.radioGroup.setEnabled(false);
                break;
            }
            
            case 2:
                ((TextView)owner.container.getChildAt(1)).setText(owner.context.getString(R.string.pinsetting_remainingofattempts_pinlocked));
                owner.radioGroup.setEnabled(false);
                RoamLayout.showView(owner.container);
                break;

            case 3:
                ((TextView)owner.container.getChildAt(1)).setText(owner.context.getString(R.string.pinsetting_remainingofattempts_puklocked));
                owner.radioGroup.setEnabled(false);
                RoamLayout.showView(owner.container);
                break;
            }
    }
}
