/*
 * Adapter and click handler for a picture grid. The constructor puts a Camera action entry at
 * index 0, then one entry per file that JpgFilenameFilter accepts in AppUtils.getPicDirectory(),
 * decoding each thumbnail up front. In normal mode, a click on entry 0 launches the camera and any
 * other click opens MyImageSwitcher over this list. A long press toggles a check mode in which
 * clicks flip check boxes tracked by position.
 */
package com.sydalia.ui.PIC;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.file.FileEntry;
import com.sydalia.ui.file.FileNode;
import com.sydalia.ui.file.FileSourceType;
import com.xl.in.xlgo.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

public class PicDlgCtr extends BaseAdapter implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener {
	Context context;
	ArrayList items = new ArrayList ();
	Bitmap placeholder;
	public ActionType actionMode = ActionType.ACTION_NORML;
	String pendingPhotoPath;
	ThumbnailLoader loadingIndicator;
	/**
	 * Holds adapter positions, not items. It is cleared on entering check mode, so each check
	 * session starts empty.
	 */
	private HashSet<Integer> checkedPositions = new HashSet<Integer>();

	public PicDlgCtr(Context context) {
		super();
		this.context = context;

		placeholder = AppUtils.loadRawThumbnail(context, R.drawable.hanicon_pic);
		PicItem itemActionButton = new PicItem();
		itemActionButton.thumbnail = AppUtils.loadRawThumbnail(context, R.drawable.action);
		itemActionButton.path = "~Camera";
		itemActionButton.name = "Camera";

		items.add(itemActionButton);

		JpgFilenameFilter jpgFilter = new JpgFilenameFilter(this);
		String dirPath = AppUtils.getPicDirectory();

		File myDir = new File(dirPath);
		File[] files = myDir.listFiles(jpgFilter);

		// listFiles returns null when the directory is missing or unreadable, which leaves only
		// the Camera entry.
		if (files == null)
			return;

		for (int i = 0; i < files.length; i++) {
			File file = files[i];

			PicItem item = new PicItem();
			item.name = file.getName();

			item.path = file.getAbsolutePath();

			item.thumbnail = AppUtils.decodeScaledFile(file, 100);
			items.add(item);
		}
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int container) {
		return items.get(container);
	}

	@Override
	public final long getItemId(int container) {
		return container;
	}

	@Override
	public View getView(int container, View convertview, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertview == null) {
			viewHolder = new ViewHolder(context);
			// Each new cell is the 100dp image size plus 10dp of width, and 25dp of height for the
			// label.
			int contSize = AppUtils.dpToPx(context, 100);
			
			int maxH = contSize + AppUtils.dpToPx(context, 25);
			viewHolder.setLayoutParams(new AbsListView.LayoutParams(contSize + AppUtils.dpToPx(context, 10) , maxH, 17));
		} else {
			viewHolder = (ViewHolder) convertview;
		}
		// Entry 0 is drawn without a check box, even in check mode.
		if (container == 0) {
			PicItem item = (PicItem) items.get(container);
			viewHolder.imageView.setImageBitmap(item.thumbnail);
			viewHolder.textView.setText(item.name);
			viewHolder.checkBox.setVisibility(View.GONE);
			
		} else {
			PicItem item = (PicItem) items.get(container);
			// Items without a thumbnail show the placeholder image.
			if (item.thumbnail == null) {
				viewHolder.imageView.setImageBitmap(placeholder);
			} else {
				viewHolder.imageView.setImageBitmap(item.thumbnail);
			}

			
			viewHolder.textView.setText(item.name);

			if (this.actionMode == ActionType.ACTION_CHECK) {
				viewHolder.checkBox.setVisibility(View.VISIBLE);
				// Check state comes from the set rather than the recycled view, so a reused cell
				// never shows another position's mark.
				viewHolder.checkBox.setChecked(checkedPositions.contains(container));
			} else {
				viewHolder.checkBox.setVisibility(View.GONE);
			}
		}

		return viewHolder;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		if (this.actionMode == ActionType.ACTION_CHECK) {
			// The clicked view is the ViewHolder returned by getView, so its box is flipped
			// directly along with the set.
			ViewHolder holder = (ViewHolder) view;
			CheckBox checkBox = holder.checkBox;
			if (checkBox.isChecked()) {
				checkBox.setChecked(false);
				checkedPositions.remove(position);
			} else {
				checkBox.setChecked(true);
				checkedPositions.add(position);
			}
		} else if (position == 0) {
			// Handle the first picture: launch camera and take one
			SimpleDateFormat timeFormat = new SimpleDateFormat(
					"yyyy-MM-dd-HH-mm-ss");

			Date now = new Date();
			String timestamp = timeFormat.format(now);

			String fileName = timestamp + ".jpg";
			// The directory is created if missing so the camera app has somewhere to write. The
			// file name follows the yyyy-MM-dd-HH-mm-ss pattern plus .jpg.
			String dirPath = AppUtils.getPicDirectory();
			File dirFile = new File(dirPath);
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}

			String path = dirPath + "/" + fileName;
			File f = new File(path);
			pendingPhotoPath = path;
			Uri photoPath = Uri.fromFile(f);

			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoPath);

			// The context must be an Activity. The result arrives in its onActivityResult with
			// request code 1, and pendingPhotoPath records where the photo was requested.
			Activity activity = (Activity) context;
			activity.startActivityForResult(intent, 1);
			FileEntry fileentry = new FileEntry();
			fileentry.path = "/xyl-test/pic";
			// Also calls fetchAsync on a FileNode for the HTTP path "/xyl-test/pic", giving the
			// same fresh list to both the fetch and ScanCompleteCallback.
			FileNode filenode = new FileNode(FileSourceType.HTTP_FILE,fileentry);
			ArrayList listnode = new ArrayList ();
			filenode.fetchAsync(new ScanCompleteCallback(this,listnode), listnode);
			
			

		} else {
			Intent intent = new Intent(context, MyImageSwitcher.class);
			// The viewer reads this in onCreate, so it must be set before startActivity; the
			// viewer then works on this same list.
			AppUtils.pendingUrls = items;

			context.startActivity(intent);

		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Entering check mode marks only the pressed position. Leaving it keeps the set but hides
		// every box, and notifyDataSetChanged redraws the grid either way.
		if (this.actionMode == ActionType.ACTION_NORML) {
			this.actionMode = ActionType.ACTION_CHECK;
			checkedPositions.clear();
			checkedPositions.add(position);
			ViewHolder holder = (ViewHolder) view;
			holder.checkBox.setChecked(true);
			this.notifyDataSetChanged();
		} else if (this.actionMode == ActionType.ACTION_CHECK) {
			this.actionMode = ActionType.ACTION_NORML;

			this.notifyDataSetChanged();
		}
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

}
