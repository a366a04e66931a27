/*
 * Applies one operator result state to the operators page. States 1 and 2 switch between the roam
 * and mode radios, and states 3 and 4 switch between search and register. State 6 handles a
 * connect result value. Dialogs close for every state except 6, and the retry state is always
 * reset last.
 */
package com.pages.other;

import android.view.View;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class OperatorsConnectResultTask
implements Runnable
{
	final PageNetworkOperators1 operators;
	private final int state;
	private final String value;

	OperatorsConnectResultTask(PageNetworkOperators1 paramPageNetworkOperators1, int paramInt, String paramString)
	{
		this.operators = paramPageNetworkOperators1;
		this.state = paramInt;
		this.value = paramString;
	}

	@Override
	public final void run()
	{
		// Like state 2 below, the container and refresh button change only when register is
		// checked, a search is active and the page is not initialized.
		if (this.state == 1)
		{
			this.operators.roamRadio.setChecked(true);
			this.operators.modeRadio.setChecked(false);
			// busy controls whether the status text follows the mode: state 1 hides it and state 2
			// shows it.
			if (this.operators.busy)
				PageNetworkOperators1.hide(this.operators.statusText);
			if ((this.operators.registerRadio.isChecked()) && (this.operators.searchActive) && (!this.operators.initialized))
			{
				this.operators.container.setVisibility(View.INVISIBLE);
				this.operators.refreshButton.setVisibility(View.INVISIBLE);
			}
		}
		else if (this.state == 2)
		{
			this.operators.roamRadio.setChecked(false);
			this.operators.modeRadio.setChecked(true);
			if (this.operators.busy)
				PageNetworkOperators1.show(this.operators.statusText);
			if ((this.operators.registerRadio.isChecked()) && (this.operators.searchActive) && (!this.operators.initialized))
			{
				this.operators.container.setVisibility(View.VISIBLE);
				this.operators.refreshButton.setVisibility(View.VISIBLE);
			}
		}
		else if (this.state == 3)
		{
			// States 3 and 4 toggle search and register. They hide or show the list container and
			// refresh button under the search and initialized checks only, without the register
			// check.
			this.operators.searchRadio.setChecked(true);
			this.operators.registerRadio.setChecked(false);
			if ((this.operators.searchActive) && (!this.operators.initialized))
			{
				this.operators.container.setVisibility(View.INVISIBLE);
				this.operators.refreshButton.setVisibility(View.INVISIBLE);
			}
		}
		else if (this.state == 4)
		{
			this.operators.searchRadio.setChecked(false);
			this.operators.registerRadio.setChecked(true);
			if ((this.operators.searchActive) && (!this.operators.initialized))
			{
				this.operators.container.setVisibility(View.VISIBLE);
				this.operators.refreshButton.setVisibility(View.VISIBLE);
			}
		}
		else if (this.state == 6)
		{
			// "0" clears the list before loadFirstPage. Any other value reverts to search and shows
			// the failure toast. A null value throws.
			if (this.value.equals("0"))
			{
				// Clearing the list first means loadFirstPage starts from an empty list.
				this.operators.operatorList.clear();
				PageNetworkOperators1.loadFirstPage(this.operators);
			}
			else
			{
				Toast.makeText(this.operators.context, this.operators.context.getString(R.string.networkoperatorssetting_operators_connfail), Toast.LENGTH_SHORT).show();
				// On failure, the radios fall back to search checked before applyAutoMode runs.
				this.operators.searchRadio.setChecked(true);
				this.operators.registerRadio.setChecked(false);
				PageNetworkOperators1.applyAutoMode(this.operators);
			}
		}
		// State 6 leaves dialogs open. Any other state closes them, including values no branch
		// handles, such as 5.
		if (this.state != 6)
			DialogHelper.dismissAll();
		// Runs for every state, including those no branch matches.
		PageNetworkOperators1.resetRetrying(this.operators);
	}
}
