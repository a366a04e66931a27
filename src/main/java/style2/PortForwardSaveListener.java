/*
 * Save-button handler for a port-forward entry's edit dialog. It reads the four text fields and
 * asks the layout to validate them for this position. Through reflection it clears the dialog's
 * private showing flag when validation fails and sets it again when validation passes. On success
 * it builds a new rule with a formatted MAC, replaces the entry at the position and refreshes the
 * list view.
 */
package style2;

import android.content.DialogInterface;
import android.widget.EditText;

import com.zennora.set.advance.PortForwardRule;
import com.sydalia.ui.AppUtils;

import java.lang.reflect.Field;

final class PortForwardSaveListener implements DialogInterface.OnClickListener {
	final SetPortForwardLayout layout;
	private final EditText nameEditText;
	private final EditText macAddrEditText;
	private final EditText remoteModeEditText;
	private final EditText upModeEditText;
	/**
	 * Index in advanceItems of the entry this dialog edits and replaces.
	 */
	private final int position;

	PortForwardSaveListener(SetPortForwardLayout layout,
			EditText nameEditText, EditText macAddrEditText,
			EditText remoteModeEditText, EditText upModeEditText, int position) {
		this.layout = layout;
		this.nameEditText = nameEditText;
		this.macAddrEditText = macAddrEditText;
		this.remoteModeEditText = remoteModeEditText;
		this.upModeEditText = upModeEditText;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String name = nameEditText.getText().toString();
		String macAddr = macAddrEditText.getText().toString();
		String remoteMode = remoteModeEditText.getText().toString();
		String upMode = upModeEditText.getText().toString();
		// Validation receives the position as well as the four raw strings.
		if (!layout.validateItem(name, macAddr, remoteMode, upMode, position)) {
			// Keep the dialog open while the input is invalid
			try {
				// The flag is found on the runtime class's direct superclass; a failed lookup is
				// printed and leaves the flag unchanged.
				Field field = dialog.getClass().getSuperclass()
						.getDeclaredField("mShowing");
				field.setAccessible(true);
				field.set(dialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Let the dialog close again
			try {
				Field field = dialog.getClass().getSuperclass()
						.getDeclaredField("mShowing");
				field.setAccessible(true);
				field.set(dialog, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			PortForwardRule item = new PortForwardRule();
			item.name = name;
			// Only the MAC is reformatted by the helper; the name and modes are stored as typed.
			item.macAddr = AppUtils.formatMacAddress(macAddr);
			item.remoteMode = remoteMode;
			item.upMode = upMode;
			// Removing and then adding at the same index keeps the list length and every other
			// entry's index unchanged.
			layout.advanceItems.remove(position);
			layout.advanceItems.add(position, item);
			layout.advanceListView.refresh();
		}
	}
}
