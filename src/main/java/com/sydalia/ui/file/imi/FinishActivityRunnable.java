/*
 * Final step after a lost session: finishes the activity hosting the fragment, reached through the
 * AuthLostRunnable and ResultHandlerRunnable chain.
 */
package com.sydalia.ui.file.imi;

final class FinishActivityRunnable implements Runnable {

	final AuthLostRunnable parent;
	
	FinishActivityRunnable(AuthLostRunnable authLostRunnable) {
		super();
		parent = authLostRunnable;
	}

	// close the hosting activity
	@Override
	public final void run() {
		parent.parent.fragment.getActivity().finish();
	}
}
