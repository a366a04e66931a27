package style2;

import android.content.DialogInterface;

import com.zennora.set.advance.PortForwardRule;

/**
 * When which is 0 ("Edit"), the entry's edit dialog opens. Any other value replaces it with a new
 * PortForwardRule and refreshes the list.
 */
final class PortForwardDeleteListener implements
		DialogInterface.OnClickListener {
	final SetPortForwardLayout layout;
	private final int position;

	PortForwardDeleteListener(SetPortForwardLayout layout, int position) {
		this.layout = layout;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			SetPortForwardLayout.showEditItemDialog(layout, position, "");
		} else {
			layout.advanceItems.remove(position);
			layout.advanceItems.add(position, new PortForwardRule());
			layout.advanceListView.refresh();
		}
	}
}
