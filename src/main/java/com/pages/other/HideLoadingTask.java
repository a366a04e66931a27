/*
 * Runnable that closes every dialog through DialogHelper.dismissAll, so the call can be posted
 * from the operators page to another thread.
 */
package com.pages.other;

import com.sydalia.ui.DialogHelper;

final class HideLoadingTask
implements Runnable
{
	final PageNetworkOperators1 operators;

	HideLoadingTask(PageNetworkOperators1 paramPageNetworkOperators1)
	{
		this.operators = paramPageNetworkOperators1;
	}

	@Override
	public final void run()
	{
		DialogHelper.dismissAll();
	}
}
