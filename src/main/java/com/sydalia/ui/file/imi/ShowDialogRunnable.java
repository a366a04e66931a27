package com.sydalia.ui.file.imi;

final class ShowDialogRunnable implements Runnable
{
    final ImiFileViewHub owner;
    private final String path;

    ShowDialogRunnable(ImiFileViewHub owner, String path)
    {
        this.owner = owner;
        this.path = path;
    }

    /**
     * UI-thread step. The dialog is created if needed before the dialog is shown with path as its status.
     */
    public final void run()
    {
        ImiFileViewHub.getUploadDialog(owner);
        owner.uploadDialog.setHeadline(path);
        owner.uploadDialog.show();
    }
}
