/*
 * Item click listener that logs each click and then passes it unchanged to the owning
 * ImiFileViewHub's onItemClick.
 */
package com.sydalia.ui.file.imi;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class FileItemClickListener2
  implements AdapterView.OnItemClickListener
{
  final ImiFileViewHub owner;

  FileItemClickListener2(ImiFileViewHub owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Log.v("ADDC", "+++++++++++++++3");
    this.owner.onItemClick(parent, view, position, id);
  }
}
