/*
 * Closes the WebRTC page on click with its own exit animation. overridePendingTransition must come
 * right after finish to apply to this exit.
 */
package com.pages.other;

import android.view.View;

import com.xl.in.xlgo.R;

final class FinishClickListener
implements View.OnClickListener
{
	final PageWebRTC2 activity;

	FinishClickListener(PageWebRTC2 paramPageWebRTC2)
	{
		this.activity = paramPageWebRTC2;
	}

	@Override
	public final void onClick(View paramView)
	{
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.base_slide_remain, R.anim.base_slide_right_out);
	}
}
