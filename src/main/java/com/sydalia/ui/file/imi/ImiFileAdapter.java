/*
 * List adapter that shows the owning file view's entries in the single-item row layout, reusing
 * recycled rows and letting each row bind its own entry.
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

public final class ImiFileAdapter extends FileListAdapter
{
    public ImiFileAdapter(final Context context, final List list, final FileViewBase fileViewBase, final FileIconHelper fileIconHelper)
    {
        super(context, R.layout.file_browse_item_imi, list, fileViewBase, fileIconHelper);
    }

    /**
     * Row n is looked up through fileView.getFile(n), and the row view binds the entry together
     * with the file view.
     */
    public final View getView(final int n, View inflate, final ViewGroup viewGroup)
    {
        // Logs every call, with the position and the recycled view, to standard output.
        System.out.println("getView " + n + " " + inflate);
        // A recycled view is reused as is; only a null convertView inflates a new row, whose root
        // must be a FileListItem_Imi for the cast below.
        if (inflate == null)
        {
            inflate = inflater.inflate(R.layout.file_browse_item_imi, viewGroup, false);
        }
        final FileListItem_Imi fileListItem_Imi = (FileListItem_Imi)inflate;
        final FileEntry entry = fileView.getFile(n);
        final FileViewBase viewBase = fileView;
        final FileIconHelper iconHelper = this.iconHelper;
        fileListItem_Imi.bindItem(entry, viewBase);
        return inflate;
    }

    public final void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
    }

}
