/*
 * Turns the checked button of the second radio group into a state for updateState. Auto gives 2,
 * manual gives 3, and any other id gives -1, so these states never overlap the first group's 0 and
 * 1.
 */
package com.pages.other;

import android.widget.RadioGroup;

final class OperatorSecondModeListener
implements RadioGroup.OnCheckedChangeListener
{
	final PageNetworkOperators operators;

	OperatorSecondModeListener(PageNetworkOperators paramPageNetworkOperators)
	{
		this.operators = paramPageNetworkOperators;
	}

	@Override
	public final void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
	{
		int i = -1;
		if (this.operators.autoButton.getId() == paramInt)
			i = 2;
		else if (this.operators.manualButton.getId() == paramInt)
			i = 3;
		this.operators.updateState(i);
	}
}
