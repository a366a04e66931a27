/*
 * Turns the checked button of the first radio group into a state for updateState. The disable
 * button gives 0, the enable button gives 1, and any other id, such as -1 when the check is
 * cleared, gives -1.
 */
package com.pages.other;

import android.widget.RadioGroup;

final class OperatorModeListener
implements RadioGroup.OnCheckedChangeListener
{
	final PageNetworkOperators operators;

	OperatorModeListener(PageNetworkOperators paramPageNetworkOperators)
	{
		this.operators = paramPageNetworkOperators;
	}

	@Override
	public final void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
	{
		int i = -1;
		if (this.operators.disableButton.getId() == paramInt)
			i = 0;
		else if (this.operators.enableButton.getId() == paramInt)
			i = 1;
		this.operators.updateState(i);
	}
}
