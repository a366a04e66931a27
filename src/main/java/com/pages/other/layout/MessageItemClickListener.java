package com.pages.other.layout;

import android.view.View;
import android.widget.AdapterView;

import com.pages.other.utils.WdgDialogViewMessgae;

import java.util.HashMap;

final class MessageItemClickListener implements AdapterView.OnItemClickListener {

	final MessageLayout1 layout;

	MessageItemClickListener(final MessageLayout1 layout) {
		this.layout = layout;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
		HashMap item = (HashMap) layout.messages.get(position);
		// Every row must carry message_status, because a null value throws here. Rows marked
		// "true" (unread) are read on the router first. Other rows show their stored text at once.
		if (((String) item.get("message_status")).equals("true")) {
			// read message
			MessageLayout1.startItemThread(layout, position);
		} else {
			WdgDialogViewMessgae smsViewMessageDialog = new WdgDialogViewMessgae(layout.context);
			smsViewMessageDialog.setTitle((String) item.get("number"));
			smsViewMessageDialog.setContent((String) item.get("message"));
			// The dialog's alternate action passes its title, the number, to onSendMessage.
			smsViewMessageDialog.setListeners(new ResendDialogListener(this));
			smsViewMessageDialog.show();
		}
	}
}
