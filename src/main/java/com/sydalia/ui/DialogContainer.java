/*
 * Fragment that builds a full-size grey content container in code and posts two delayed tasks on a
 * Handler: ShowWaitDialogRunnable after 600 ms and DialogRefreshRunnable after 700 ms. The inner
 * layout has the id selfId_dialog_content, which showPicturePage targets to swap in a PicFragment.
 * onDestroyView drops any still-pending posts, so neither runnable fires after the view is gone.
 */
package com.sydalia.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.sydalia.ui.PIC.PicFragment;
import com.xl.in.xlgo.R;

public class DialogContainer extends Fragment {
	
	private Handler handler;
	
	// Replaces the dialog content area with the picture page.
	static void showPicturePage(DialogContainer container) {
		FragmentTransaction transaction = container.getFragmentManager().beginTransaction();
		transaction.replace(R.id.selfId_dialog_content, new PicFragment(), "Picture");
		// commitAllowingStateLoss lets the swap run even after the activity has saved its state;
		// the change is then not kept if that state is restored.
		transaction.commitAllowingStateLoss();
	}

	@Override
	public View onCreateView(LayoutInflater li, ViewGroup vg, Bundle ins) {
		
		Log.d("DialogContainer", "onCreateView");
		
		LinearLayout.LayoutParams llvp0 = 
					new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		LinearLayout llvOut = new LinearLayout(this.getActivity());
		llvOut.setLayoutParams(llvp0);
		
		LinearLayout.LayoutParams llvp1 = 
					new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		LinearLayout llvIn = new LinearLayout(this.getActivity());
		llvIn.setOrientation(LinearLayout.VERTICAL);
		llvIn.setBackgroundColor(0xFFF1F1F1);
		// Fragment transactions find this container by this id, so showPicturePage can only place
		// the PicFragment once this view is attached.
		llvIn.setId(R.id.selfId_dialog_content);
		llvIn.setLayoutParams(llvp1);
		
		llvOut.addView(llvIn);
		
		handler = new Handler();
		Runnable runnable = new DialogRefreshRunnable(this);
		
		// The wait dialog is posted 100 ms ahead of the refresh, so it runs first. Both run on the
		// looper of the thread that created the Handler.
		handler.postDelayed(new ShowWaitDialogRunnable(this), 600);
		handler.postDelayed(runnable, 700);
		
		return llvOut;
	}

	@Override
	public void onDestroyView() {
		Log.d("DialogContainer", "onDestroyView");
		if (handler != null) {
			// A null token removes every pending callback and message on this handler, including
			// both delayed runnables.
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
