package com.pages.other.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xl.in.xlgo.R;

import java.util.HashMap;

/**
 * Adapter over MessageLayout.smsList. Each item is a HashMap of string values.
 */
final class SmsListAdapter extends BaseAdapter
{
	final MessageLayout layout;
	
	SmsListAdapter(MessageLayout layout)
	{
		this.layout = layout;
	}
	
	@Override
	public final int getCount()
	{
		return this.layout.smsList.size();
	}

	@Override
	public final Object getItem(int i)
	{
		return this.layout.smsList.get(i);
	}

	@Override
	public final long getItemId(int i)
	{
		return i;
	}

	@Override
	public final View getView(int i, View v, ViewGroup vg)
	{
		View view2 = null;
		SmsViewHolder smsViewHolder;
		if (v == null)
		{
			smsViewHolder = new SmsViewHolder(this.layout);
			if (i + 1 != getCount()) {
				view2 = MessageLayout.createMessageItemView(this.layout.context, true);
			} else {
				view2 = MessageLayout.createMessageItemView(this.layout.context, false);
			}
			// Ids 100 to 104 must match the ids createSmsRow assigns.
			smsViewHolder.iconView = (ImageView)view2.findViewById(100);
			smsViewHolder.numberView = (TextView)view2.findViewById(101);
			smsViewHolder.stateView = (ImageView)view2.findViewById(102);
			smsViewHolder.dateView = (TextView)view2.findViewById(103);
			smsViewHolder.messageView = (TextView)view2.findViewById(104);
			view2.setTag(smsViewHolder);
		}
		else
		{
			view2 = v;
			smsViewHolder = (SmsViewHolder)view2.getTag();
		}

		if (this.layout.smsList.size() >= i + 1)
		{
			HashMap map = (HashMap)this.layout.smsList.get(i);
			smsViewHolder.numberView.setText((CharSequence)map.get("number"));
			smsViewHolder.dateView.setText((CharSequence)map.get("date"));
			smsViewHolder.messageView.setText((CharSequence)map.get("message"));
			
			// sms_state must parse as an int and be a valid index into messageIcons, or this
			// throws.
			int smsState = Integer.valueOf((String)map.get("sms_state"));
			smsViewHolder.iconView.setBackgroundResource(MessageLayout.messageIcons[smsState]);
			// States 0 and 1 show the unread marker only when message_status is "true". Every
			// other state hides it.
			switch(smsState) {		
			case 0:
				if(((String)map.get("message_status")).equals("true")) {
					smsViewHolder.stateView.setVisibility(View.VISIBLE);
					smsViewHolder.stateView.setBackgroundResource(R.drawable.message_i_notread);
				} else
					smsViewHolder.stateView.setVisibility(View.GONE);				
				break;
			case 1:
				if(((String)map.get("message_status")).equals("true")) {
					smsViewHolder.stateView.setVisibility(View.VISIBLE);
					smsViewHolder.stateView.setBackgroundResource(R.drawable.message_i_notread);
				} else
					smsViewHolder.stateView.setVisibility(View.GONE);
				break;
			case 2:
				smsViewHolder.stateView.setVisibility(View.GONE);
				break;
			default:
				smsViewHolder.stateView.setVisibility(View.GONE);
			}
		}
		return view2;
	}
}
