/*
 * Carries a string and, when run, writes it into the title text of the owner's upload dialog, so
 * it must run on the UI thread.
 */
package com.sydalia.ui.file.imi;

/**
 * 功能	设置上传对话框标题文本的 Runnable
 */

final class SetTextRunnable implements Runnable {
	
	final FileInteractionHub owner;
	private final String text;
	
	SetTextRunnable(FileInteractionHub owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	@Override
	public final void run() {
		owner.uploadDlg.titleText.setText(text);
	}
}
