/*
 * List adapter for multi-choose mode: each entry of the owning file view is shown in the
 * multi-choose row layout, recycled rows are reused, and each row binds its own entry.
 */
package com.sydalia.ui.file.imi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.xl.in.xlgo.R;

import java.util.List;

import net.miStudy.fexplorer.FileEntry;
import net.miStudy.fexplorer.FileIconHelper;
import net.miStudy.fexplorer.FileListAdapter;
import net.miStudy.fexplorer.FileViewBase;

public final class ImiMultiChooseAdapter extends FileListAdapter
{
    public ImiMultiChooseAdapter(final Context context, final List list, final FileViewBase fileViewBase, final FileIconHelper fileIconHelper)
    {
        super(context, R.layout.file_browse_item_multi_choose, list, fileViewBase, fileIconHelper);
    }

    /**
     * Row n is looked up through fileView.getFile(n), and the row view binds the entry together
     * with the file view.
     */
    public final View getView(final int n, View inflate, final ViewGroup viewGroup)
    {
        // Logs every call, with the position and the recycled view, to standard output.
        System.out.println("getView " + n + " " + inflate);
        // Only a null convertView inflates a new row, whose root must be a
        // FileListItem_MultiChoose for the cast below.
        if (inflate == null)
        {
            inflate = this.inflater.inflate(R.layout.file_browse_item_multi_choose, viewGroup, false);
        }
        final FileListItem_MultiChoose fileListItem_MultiChoose = (FileListItem_MultiChoose)inflate;
        final FileEntry entry = this.fileView.getFile(n);
        final FileViewBase viewBase = this.fileView;
        final FileIconHelper iconHelper = this.iconHelper;
        fileListItem_MultiChoose.bindItem(entry, viewBase);
        return inflate;
    }

    public final void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
    }
}
