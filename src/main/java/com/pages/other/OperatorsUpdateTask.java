/*
 * Runnable carrying one state value to PageNetworkOperators1.sendOperatorSetting, so the setting
 * can be sent from whichever thread runs it.
 */
package com.pages.other;

final class OperatorsUpdateTask
implements Runnable
{
	final PageNetworkOperators1 operators;
	private final int state;

	OperatorsUpdateTask(PageNetworkOperators1 paramPageNetworkOperators1, int paramInt)
	{
		this.operators = paramPageNetworkOperators1;
		this.state = paramInt;
	}

	@Override
	public final void run()
	{
		PageNetworkOperators1.sendOperatorSetting(this.operators, this.state);
	}
}
