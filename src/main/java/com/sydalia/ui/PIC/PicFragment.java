/*
 * Builds a full-screen picture grid whose adapter, item clicks and long clicks all come from one
 * PicDlgCtr created in onCreateView. The grid fits as many 120dp columns as the width allows,
 * stretches them to fill the row, and uses 10dp for padding and spacing. On resume, any dialog
 * DialogHelper still shows is closed.
 */
package com.sydalia.ui.PIC;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;

public final class PicFragment extends Fragment {
	public PicDlgCtr controller;
	private GridView gridView;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A new controller is made each time the view is created, so grid state is not kept when
		// the view is recreated.
		this.controller = new PicDlgCtr(getActivity());
		
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		
		this.gridView = new GridView(getActivity());
		this.gridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		
		// 10dp is converted to pixels once and reused for the padding and both spacings.
		int padding = AppUtils.dpToPx(getActivity(), 10.0F);
		this.gridView.setPaddingRelative(padding, padding, padding, padding);
		this.gridView.setVerticalSpacing(padding);
		this.gridView.setHorizontalSpacing(padding);
		// -1 is GridView.AUTO_FIT, so the column count comes from the column width. For example,
		// 360dp minus 20dp padding leaves 340dp: two columns need 250dp and three need 380dp, so
		// two columns fit.
		this.gridView.setNumColumns(-1);
		this.gridView.setColumnWidth(AppUtils.dpToPx(getActivity(), 120.0F));
		// Leftover width is shared among the columns, so in that example each column grows past
		// 120dp.
		this.gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		this.gridView.setGravity(Gravity.CENTER);
		this.gridView.setAdapter(this.controller);

		this.gridView.setOnItemClickListener(this.controller);
		this.gridView.setOnItemLongClickListener(this.controller);
		
		layout.addView(this.gridView);
		return layout;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Closes any dialog DialogHelper still shows whenever the fragment comes back to the
		// foreground.
		DialogHelper.dismissAll();
	}

	@Override
	public final void onStart() {
		super.onStart();
	}
}
