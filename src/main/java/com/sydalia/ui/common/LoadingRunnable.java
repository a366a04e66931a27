/*
 * Loop that, while the owner's running flag is true, messages the owner's handler, advances
 * progress by 80 and sleeps 20 ms.
 */
package com.sydalia.ui.common;

final class LoadingRunnable implements Runnable
{
	final CustomClipLoading owner;
	
	LoadingRunnable(CustomClipLoading owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run() 
	{
        while(owner.running)
        {   
        	// LoadingHandler does not read this what code.
        	owner.progressHandler.sendEmptyMessage(291);
            
        	// The reset comes before the step: 10000 becomes 10080, and on the next pass it resets
        	// to 0 and adds 80.
        	if(owner.progress > 10000)
        		owner.progress = 0;
        	
        	owner.progress += 80;
        	
        	
        	try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        }
	}
}
