package com.sydalia.ui.file.imi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.xl.in.xlgo.R;
import com.xl.in.xlgo.TestRouter;

import net.miStudy.fexplorer.FileEntry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the file screen tests: start FileAct_Imi, find and press rows, fill the app's dialogs. */
final class FileTests {

	/**
	 * Empties the phone's external storage (picture cache) and the download folder, which outlive a
	 * test (the download folder is fixed when FileDownloader loads).
	 */
	static void cleanStorage() {
		delete(android.os.Environment.getExternalStorageDirectory(), false);
		delete(new java.io.File(com.sydalia.ui.file.wifiMonitor.FileDownloader.downloadDir), false);
	}

	static void delete(java.io.File f, boolean self) {
		java.io.File[] kids = f.listFiles();
		if (kids != null) {
			for (java.io.File k : kids) {
				delete(k, true);
			}
		}
		if (self) {
			f.delete();
		}
	}

	/** FileAct_Imi in the given mode; extras are key, value pairs (String or Integer values). */
	static FileAct_Imi open(int mode, Object... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileAct_Imi.class);
		intent.putExtra(FileAct_Imi.modeKey, (byte) mode);
		for (int i = 0; i < extras.length; i += 2) {
			if (extras[i + 1] instanceof Integer) {
				intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
			} else {
				intent.putExtra((String) extras[i], (String) extras[i + 1]);
			}
		}
		return start(intent);
	}

	static FileAct_Imi start(Intent intent) {
		return Robolectric.buildActivity(FileAct_Imi.class, intent).setup().get();
	}

	static ListView list(FileAct_Imi act) {
		return (ListView) act.findViewById(R.id.file_path_list);
	}

	/** Waits until the list shows n rows. */
	static boolean rows(ListView list, int n) {
		return TestRouter.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == n, 5000);
	}

	static int indexOf(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((FileEntry) list.getAdapter().getItem(i)).fileName.equals(name)) {
				return i;
			}
		}
		return -1;
	}

	static View row(ListView list, String name) {
		shadowOf(list).populateItems();
		if (indexOf(list, name) < 0) {
			throw new AssertionError("no row " + name);
		}
		return list.getChildAt(indexOf(list, name));
	}

	static void click(ListView list, String name) {
		int i = indexOf(list, name);
		list.performItemClick(row(list, name), i, i);
	}

	static void longClick(ListView list, String name) {
		int i = indexOf(list, name);
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, name), i, i);
	}

	/** Types text into the shown input of the latest dialog. */
	static void type(String text) {
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, null).setText(text);
	}

	/** Waits for a shown button with that text in the latest dialog, presses it and runs the looper. */
	static void press(String text) {
		TestRouter.waitFor(() -> button(text) != null, 5000);
		button(text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Whether the latest dialog shows that text. */
	static boolean shows(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), TextView.class, text) != null;
	}

	static Button button(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog == null || !dialog.isShowing() ? null : find(dialog.getWindow().getDecorView(), Button.class, text);
	}

	static <T extends View> T find(View v, Class<T> type, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
			return type.cast(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T found = find(((ViewGroup) v).getChildAt(i), type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
