/*
 * Item click listener set on FileSelectBrowser's list; it forwards every click unchanged to the
 * browser's onItemClick, which handles directories and selection.
 */
package com.sydalia.ui.file.imi;

import android.view.View;
import android.widget.AdapterView;

final class PathListItemClickListener
  implements AdapterView.OnItemClickListener
{
  final FileSelectBrowser browser;

  PathListItemClickListener(FileSelectBrowser browser)
  {
    this.browser = browser;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.browser.onItemClick(parent, view, position, id);
  }
}
