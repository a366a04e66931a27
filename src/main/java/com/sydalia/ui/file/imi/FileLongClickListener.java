/*
 * Starts multi-select on a long press. When no action mode exists, the pressed row's entry is
 * selected, its checkbox is drawn checked, and a new action mode is started from the row, stored
 * in FileAct_Imi and titled with the selection count. When an action mode already exists, the flag
 * toggle is undone and the action mode is finished, which ends selection mode.
 */
package com.sydalia.ui.file.imi;

import android.view.ActionMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.xl.in.xlgo.R;

import net.miStudy.fexplorer.ActionModeHelper;
import net.miStudy.fexplorer.FileEntry;
import net.miStudy.fexplorer.MultiSelectActionCallback;

final class FileLongClickListener implements AdapterView.OnItemLongClickListener {
    final FileInteractionHub owner;

    FileLongClickListener(FileInteractionHub hub) {
        this.owner = hub;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l) {
        boolean flag = true;
        // The row's entry comes from the checkbox tag.
        ImageView fileEntryTag = (ImageView) view.findViewById(R.id.file_checkbox);
        assert fileEntryTag != null && fileEntryTag.getTag() != null;
        FileEntry fileentry = (FileEntry) fileEntryTag.getTag();
        // Flipped before setItemChecked, which reads the new value.
        fileentry.selected = !fileentry.selected;
        FileAct_Imi activity = (FileAct_Imi) this.owner.context;
        ActionMode actionMode = activity.getActionMode();
        if (actionMode == null) {
            if (this.owner.setItemChecked(fileentry)) {
            	fileEntryTag.setImageResource(fileentry.selected ? R.drawable.btn_check_on_holo_light : R.drawable.btn_check_off_holo_light);
            } else {
                fileentry.selected = !fileentry.selected ? flag : false;
            }
            actionMode = view.startActionMode(new MultiSelectActionCallback(this.owner.context, this.owner));
            activity.setActionMode(actionMode);
            ActionModeHelper.updateSelectionCount(actionMode, this.owner.context, this.owner.getSelectedEntries().size());
        } else {
            fileentry.selected = !fileentry.selected;
            actionMode.finish();
        }
        // Returning true consumes the long press, so no ordinary click follows.
        return flag;
    }
}
