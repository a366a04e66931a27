/*
 * When run, selects a fixed position in a FilePickFragment's fileListView through setSelection.
 */
package com.sydalia.ui.file.imi;

final class SelectItemRunnable implements Runnable {
	final FilePickFragment listFragment;
	private final int position;

	SelectItemRunnable(FilePickFragment listFragment, int pos) {
		this.listFragment = listFragment;
		position = pos;
	}

	@Override
	public final void run() {
		listFragment.fileListView.setSelection(position);
	}
}
