/*
 * Multi-select file browser built on FileViewBase: tapping a directory enters it, and tapping a
 * file toggles its selection and shows the count in the activity title. Long clicks are turned off
 * on the list, so selection happens only through taps routed by PathListItemClickListener back to
 * onItemClick. The options menu offers only select-all and clears the selection each time it is
 * built. The root path depends on the file mode: in mode 1 it is fixed under MainActivity's base
 * URL, otherwise it is the given path.
 */
package com.sydalia.ui.file.imi;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sydalia.ui.MainActivity;
import com.xl.in.xlgo.R;

import net.miStudy.fexplorer.FileBrowserHost;
import net.miStudy.fexplorer.FileEntry;
import net.miStudy.fexplorer.FileViewBase;

public class FileSelectBrowser
  extends FileViewBase
{
  public FileSelectBrowser(FileBrowserHost host)
  {
    super(host);
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    FileEntry entry = this.host.getItem(position);
    showDropdownNavigation(false);
    // A missing entry at the position is only logged; the dropdown has already been hidden, and
    // nothing else changes.
    if (entry == null)
    {
      Log.e("FileViewInteractionHub", "file does not exist on position:" + position);
    }
    else if (entry.isDirectory)
    {
      setCurrentPath(joinPath(this.currentPath, entry.fileName));
      // Entering a directory drops any selection and shows a toast saying so; the title then shows
      // the count, which is zero after the clear.
      if (!getSelectedEntries().isEmpty())
      {
        Toast.makeText(this.context, R.string.multi_selection_clear_because_directory_chg, Toast.LENGTH_SHORT).show();
        getSelectedEntries().clear();
        ((Activity)this.context).setTitle(this.context.getString(R.string.multi_select_title, new Object[] { Integer.valueOf(getSelectedEntries().size()) }));
      }
      refreshFileList();
    }
    else
    {
      ImageView checkbox = (ImageView)view.findViewById(R.id.file_checkbox);
      assert checkbox != null && checkbox.getTag() != null;
      FileEntry checkedEntry = (FileEntry)checkbox.getTag();
      checkedEntry.selected = (!checkedEntry.selected);
      // As on long click, the flag is flipped before setItemChecked and flipped back if refused.
      if (setItemChecked(checkedEntry))
      {
        // The checkbox image changes only when setItemChecked accepts; the title is rebuilt with
        // the current count either way.
        int icon = R.drawable.btn_check_off_holo_light;
        if (checkedEntry.selected) {
          icon = R.drawable.btn_check_on_holo_light;
        }
        checkbox.setImageResource(icon);
      }
      else
      {
        checkedEntry.selected = (!checkedEntry.selected);
      }
      ((Activity)this.context).setTitle(this.context.getString(R.string.operation_upload_multi) + "" + "  <" + this.context.getString(R.string.multi_select_title, new Object[] { Integer.valueOf(getSelectedEntries().size()) }) + ">");
    }
  }

  @Override
  public final boolean createOptionsMenu(Menu menu)
  {
    menu.clear();
    // Building the menu clears the current selection, so each menu creation starts with nothing
    // selected.
    clearSelection();
    showDropdownNavigation(false);
    addMenuItem(menu, 16, 0, R.string.operation_selectall, R.drawable.ic_menu_select_all);
    return true;
  }

  @Override
  protected final void onNavigationBarClick()
  {
    // When the bar is not visible (0 is View.VISIBLE), one dropdown row is built per path segment
    // below the root; when it is already visible, a click hides it.
    if (this.navigationBar.getVisibility() != 0)
    {
      LinearLayout list = (LinearLayout)this.navigationBar.findViewById(R.id.dropdown_navigation_list);
      list.removeAllViews();
      String path = this.host.getDisplayPath(this.currentPath);
      int padding = 0;
      // the first entry gets the root icon
      int isRoot = 1;
      // Scanning starts just past the display root's length, and each slash after that ends one
      // segment. Example: root "/a/" and path "/a/b/c" give start 3, a slash at 4, and one row "b"
      // tagged with the real path of "/a/b"; "c" has no slash after it and gets no row.
      int start = this.host.getDisplayPath(getRootPath()).length();
      while (start != -1)
      {
        int end = path.indexOf("/", start);
        if (end == -1) {
          break;
        }
        View item = LayoutInflater.from(this.context).inflate(R.layout.dropdown_item, null);
        item.findViewById(R.id.list_item).setPadding(padding, 0, 0, 0);
        // Each deeper row is indented 20 pixels more than the one before.
        padding += 20;
        ImageView icon = (ImageView)item.findViewById(R.id.item_icon);
        icon.setImageResource(isRoot != 0 ? R.drawable.dropdown_icon_root : R.drawable.dropdown_icon_folder);
        TextView name = (TextView)item.findViewById(R.id.path_name);
        name.setText(path.substring(start, end));
        item.setOnClickListener(this.navigationClickListener);
        // The tag stores the path up to this segment, converted from display form back to the real
        // path.
        item.setTag(this.host.getRealPath(path.substring(0, end)));
        list.addView(item);
        start = end + 1;
        isRoot = 0;
      }
      // The dropdown opens only if at least one row was built.
      if (list.getChildCount() > 0) {
        showDropdownNavigation(true);
      }
      return;
    }
    showDropdownNavigation(false);
  }

  @Override
  public final void setRootPath(String path)
  {
    // In file mode 1 the given path is kept only as initialPath, and root, current and previous
    // paths all start at the base URL plus "sd"; otherwise all four take the given path.
    if (FileAct_Imi.getFileMode(this.context) == 1)
    {
      this.initialPath = path;
      this.currentPath = this.rootPath = MainActivity.getBaseUrl() + "sd";
      this.previousPath = this.currentPath;
      return;
    }
    this.initialPath = path;
    this.rootPath = path;
    this.currentPath = path;
    this.previousPath = path;
  }

  @Override
  public final boolean prepareOptionsMenu(Menu menu)
  {
    return true;
  }

  @Override
  public final boolean isMultiChoose()
  {
    return true;
  }

  @Override
  protected final void initListView()
  {
    this.fileListView = ((ListView)this.host.findViewById(R.id.file_path_list));
    // Long clicks are disabled, and item clicks reach onItemClick here through
    // PathListItemClickListener.
    this.fileListView.setLongClickable(false);
    this.fileListView.setOnItemClickListener(new PathListItemClickListener(this));
  }
}
