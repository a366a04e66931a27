/*
 * UI-thread step that writes the given text into the upload dialog's title; uploadDialog must
 * already exist when it runs.
 */
package com.sydalia.ui.file.imi;

final class SetPathTextRunnable
    implements Runnable
{
    final ImiFileViewHub owner;
    private final String text;
    
    SetPathTextRunnable(final ImiFileViewHub owner, final String text)
    {
        this.owner = owner;
        this.text = text;
    }
    
    public final void run()
    {
        owner.uploadDialog.titleText.setText(text);
    }
}
