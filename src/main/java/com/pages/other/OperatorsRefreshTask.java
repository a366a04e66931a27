/*
 * Pushes the page's current operator list into the adapter first. It then closes dialogs and
 * resets the retry state, so the list is filled before the wait dialog goes away.
 */
package com.pages.other;

import com.sydalia.ui.DialogHelper;

final class OperatorsRefreshTask
implements Runnable
{
	final PageNetworkOperators1 operators;

	OperatorsRefreshTask(PageNetworkOperators1 paramPageNetworkOperators1)
	{
		this.operators = paramPageNetworkOperators1;
	}

	@Override
	public final void run()
	{
		this.operators.listAdapter.replaceItems(this.operators.operatorList);
		DialogHelper.dismissAll();
		PageNetworkOperators1.resetRetrying(this.operators);
	}
}
