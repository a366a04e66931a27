/*
 * Feeds the entries of a NotificationList into a list view, taking the row count from list.items.
 * Each row is a NotificationItemView showing the entry's body, time and sender, and it is
 * highlighted unless the status is "3". getItem and getItemId return no data.
 */
package style2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public final class NotificationListAdapter extends BaseAdapter {

	public NotificationListAdapter(NotificationList list) {
		this.list = list;
	}

	public final int getCount() {
		return 0 + this.list.items.size();
	}

	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View itemView;
		if (convertView == null)
			itemView = new NotificationItemView(this.list, this.list.getContext());
		else if (!(convertView instanceof NotificationItemView)) {
			itemView = new NotificationItemView(this.list, this.list.getContext());
		} else {
			itemView = convertView;
		}

		// The position indexes list.items directly, so it must lie in 0 to count-1.
		NotificationEntry item = (NotificationEntry) this.list.items.get(position);

		NotificationItemView typedItemView = (NotificationItemView) itemView;
		typedItemView.content.setText(item.body);
		typedItemView.date.setText(item.time);
		typedItemView.title.setText(item.sender);

		// Status must be non-null. Only status equal to "3" turns highlighting off.
		if (item.status.equals("3"))
			typedItemView.setHighlighted(false);
		else
			typedItemView.setHighlighted(true);

		return typedItemView;
	}

	final NotificationList list;
}
