package com.sydalia.ui.file.imi;

import android.util.Log;
import android.view.ActionMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.xl.in.xlgo.R;

import net.miStudy.fexplorer.ActionModeHelper;
import net.miStudy.fexplorer.FileEntry;
import net.miStudy.fexplorer.MultiSelectActionCallback;

final class FileItemLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final ImiFileViewHub owner;

  FileItemLongClickListener(ImiFileViewHub owner)
  {
    this.owner = owner;
  }

  @Override
  public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
  {
    ImageView checkbox = (ImageView)view.findViewById(R.id.file_checkbox);
    assert checkbox != null && checkbox.getTag() != null;
    FileEntry entry = (FileEntry)checkbox.getTag();
    // The flag is flipped before setItemChecked runs and flipped back if refused, so setItemChecked sees the
    // state that is being requested.
    entry.selected = !entry.selected;
    ActionMode currentMode = ((FileAct_Imi)this.owner.context).getActionMode();
    // A long click while an action mode is open only ends that mode; the flip made above is undone.
    if (currentMode != null)
    {
      entry.selected = !entry.selected;
      currentMode.finish();
      return true;
    }
    if (this.owner.setItemChecked(entry))
    {
      Log.v("ADDC", "-----xxxx");
      checkbox.setImageResource(entry.selected ? R.drawable.btn_check_on_holo_light : R.drawable.btn_check_off_holo_light);
      if (!checkbox.isShown())
        checkbox.setVisibility(View.VISIBLE);
      // If the checkbox is still not shown after being made visible, its parent is hidden, so the
      // parent is shown too.
      if (!checkbox.isShown())
        ((View)checkbox.getParent()).setVisibility(View.VISIBLE);
    }
    else
    {
      Log.v("ADDC", "-----nnnn");
      // selection was refused, undo the toggle
      entry.selected = !entry.selected;
    }
    // A new action mode starts whether or not the selection was accepted; its title holds the
    // current selection count.
    ActionMode actionMode = view.startActionMode(new MultiSelectActionCallback(this.owner.context, this.owner));
    ((FileAct_Imi)this.owner.context).setActionMode(actionMode);
    ActionModeHelper.updateSelectionCount(actionMode, this.owner.context, this.owner.getSelectedEntries().size());
    return true;
  }
}
