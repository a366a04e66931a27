/*
 * When run, sets the presenter's download dialog title to the text captured at construction.
 */
package com.sydalia.ui.file.imi;

final class TitleUpdater implements Runnable {

	final FileViewInteractionHub presenter;
	
	private final String text;
	
	TitleUpdater(FileViewInteractionHub presenter, String text) {
		this.presenter = presenter;
		this.text = text;
	}

	// refresh download dialog title
	@Override
	public final void run() {
		presenter.downloadDlg.titleText.setText(this.text);
	}
}
