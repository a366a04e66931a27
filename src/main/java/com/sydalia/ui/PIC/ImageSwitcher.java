/*
 * Full-screen image viewer activity that pages through pictures in a FlingGallery and can show the
 * current one in a zoomable ImageZoomView. onCreate picks the source from the intent: names
 * fetched over HTTP, local paths, or the static imageList. It records that choice in sourceMode,
 * which loadBitmap uses to decode, downscale and cache each picture. One ZoomState is shared by
 * the ZoomPanTouchListener, which changes it, and the ImageZoomView, which redraws when it
 * changes. showGallery and showZoom swap which of the two views is visible, and the action bar
 * carries a single delete item, with confirmDelete asking before removal.
 */
package com.sydalia.ui.PIC;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.pages.other.utils.WdgDialogInfoOly;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.file.FileEntry;
import com.sydalia.ui.file.FileNode;
import com.sydalia.ui.file.imi.FileAct_Imi;
import com.sydalia.ui.openGl.ItemGroup;
import com.sydalia.ui.openGl.ListItem;
import com.xl.in.xlgo.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class ImageSwitcher extends Activity {
	private ZoomPanTouchListener touchController;
	private ZoomState zoomState;
	private ImageZoomView zoomView;
	private Bitmap currentBitmap;
	private ImageView removedIcon;
	private boolean panMode;
	private int screenWidth;
	private int screenHeight;
	private int index;
	/**
	 * Names in gallery order: names appended to a URL in mode 0, file paths in mode 2, and the
	 * names of imageList's items in image-list mode. loadBitmap indexes it with the gallery
	 * position.
	 */
	ArrayList files;
	FlingGallery gallery;
	private MenuItem.OnMenuItemClickListener deleteListener = new DeleteMenuListener(this);  //implements OnMenuItemClickListener
	MenuItem deleteItem;
	/**
	 * Read by onCreate and loadBitmap in image-list mode, where a null value throws
	 * NullPointerException.
	 */
	public static ItemGroup imageList;
	/**
	 * Keyed by Integer hash codes of a URL or a path plus name; only the HTTP and index-100
	 * branches of loadBitmap fill it.
	 */
	public LruCache cache;
	ProgressBar progressBar;
	public int sourceMode = 1;                                  //0: http files, 1: image list, 2: local files
	/**
	 * Drawn centred over media thumbnails in loadBitmap.
	 */
	Bitmap overlayBitmap;

	/**
	 * Returns the response body only for HTTP 200. A non-HTTP URL, any other status or any
	 * connection error is logged and yields null, so callers must check for null. Redirects are
	 * followed.
	 */
	private static InputStream openUrlStream(String url) {
		try {
			URLConnection connection = new URL(url).openConnection();
			if (!(connection instanceof HttpURLConnection)) {
				throw new IOException("Not an HTTP connection");
			}
			try {
				HttpURLConnection httpConnection = (HttpURLConnection) connection;
				httpConnection.setAllowUserInteraction(false);
				httpConnection.setInstanceFollowRedirects(true);
				httpConnection.setRequestMethod("GET");
				httpConnection.connect();
				int response = httpConnection.getResponseCode();
				if (response == 200)
					return httpConnection.getInputStream();
			} catch (Exception ex) {
				Log.d("Networking", ex.getLocalizedMessage());
				throw new IOException("Error connecting");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns a bitmap for gallery index pos, or null when decoding fails. Mode 0 downloads and
	 * caches, mode 2 decodes a local file fitted to the screen, and any other sourceMode goes
	 * through imageList's item for pos. In mode 0 and image-list mode, a pos outside files yields
	 * null.
	 */
	final Bitmap loadBitmap(int pos)                                 //load proper bitmap
	{
		Bitmap bitmap = null;
		if (sourceMode == 0) {
			if (pos >= 0 && pos < files.size()) {
				// The key is the hash of the full URL, so the same name under another currentUrl
				// is cached separately.
				String fullUri = FileAct_Imi.currentUrl + "sd" + Uri.encode((String) files.get(pos));
				int key = fullUri.hashCode();
				bitmap = (Bitmap) cache.get(key);
				if (bitmap != null) {
					return bitmap;
				}
				InputStream in = openUrlStream(fullUri);
				if (in != null)
					try {
						bitmap = AppUtils.decodeStreamLimited(in);
					} catch (Exception e) {
						e.printStackTrace();
					} catch (Error error2) {
						error2.printStackTrace();
						runOnUiThread(new MemoryWarningRunnable(this));
					} finally {
						try {
							if (in != null)
								in.close();
						} catch (Exception e) {
						}
					}
				if (bitmap != null)
					cache.put(key, bitmap);
				return bitmap;
			}
			return bitmap;
		}
		if (sourceMode == 2) {
			String filename = (String) files.get(pos);
			BitmapFactory.Options bfo = new BitmapFactory.Options();
			// This first pass reads only the dimensions, without allocating pixels.
			bfo.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filename, bfo);
			int originWidth = bfo.outWidth;
			int originHeight = bfo.outHeight;

			int ratio = 1;
			int destWidth = screenWidth * 2 * ratio;
			int destHeight = screenHeight * 2 * ratio;

			// Doubles the sample size until the decoded image fits within twice the screen on both
			// axes. Example: a 720x1280 screen and a 4000x3000 file give limits of 1440x2560.
			// Ratios 1 and 2 leave it too wide, 4000/4 = 1000 fits, so ratio is 4 and about
			// 1000x750 is decoded.
			while (originWidth / ratio > destWidth || originHeight / ratio > destHeight) {
				ratio = ratio * 2;
			}

			// Decode with inSampleSize
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			options.inSampleSize = ratio;

			bitmap = BitmapFactory.decodeFile(filename, options);

			if (bitmap != null) {
				int sourceWidth = bitmap.getWidth();                                              //source picture width
				int sourceHeight = bitmap.getHeight();
				float sourceProportion = (float) sourceWidth / (float) sourceHeight;                //source picture proportion
				float desProportion = (float) screenWidth / (float) screenHeight;                 //screen proportion
				int desWidth = 0;
				int desHeight = 0;
				// Fits the decoded image inside the screen while keeping its aspect ratio.
				// Continuing the example: 1000/750 = 1.33 is at least 720/1280 = 0.56, so the
				// width is fixed at 720, the height becomes 540, and the scale is 0.72 on both
				// axes.
				if (sourceProportion >= desProportion)
				{
					desWidth = screenWidth;
					desHeight = (int) (desWidth / sourceProportion);
				} else {
					desHeight = screenHeight;
					desWidth = (int) (desHeight * sourceProportion);
				}
				float scaleWidth = ((float) desWidth) / sourceWidth;
				float scaleHeight = ((float) desHeight) / sourceHeight;
				// An image that is already screen-sized is returned without a copy.
				if (scaleWidth == 1 && scaleHeight == 1)
					return bitmap;
				Matrix matrix = new Matrix();
				matrix.postScale(scaleWidth, scaleHeight);
				Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, sourceWidth, sourceHeight, matrix, true);
				// createBitmap can return its source, so the source is recycled only when a new
				// bitmap was made.
				if (newBitmap != bitmap) {
					bitmap.recycle();
					bitmap = newBitmap;
				}
			}
			return bitmap;
		}
		// Image-list mode, where files[pos] is the name of imageList's item at pos.
		if (pos >= 0 && pos < files.size()) {
			ListItem item = imageList.getItem(pos);                                             //load the image that user want
			// Items with index 0 are decoded from their name as a local path, the same way as mode
			// 2.
			if (item.index == 0) {
				String filename = (String) files.get(pos);
				BitmapFactory.Options bfo = new BitmapFactory.Options();
				bfo.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(filename, bfo);
				int originWidth = bfo.outWidth;
				int originHeight = bfo.outHeight;

				int ratio = 1;
				int destWidth = screenWidth * 2 * ratio;
				int destHeight = screenHeight * 2 * ratio;

				while (originWidth / ratio > destWidth || originHeight / ratio > destHeight) {
					ratio = ratio * 2;
				}

				// Decode with inSampleSize
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				options.inSampleSize = ratio;

				bitmap = BitmapFactory.decodeFile(filename, options);

				if (bitmap != null) {
					int sourceWidth = bitmap.getWidth();                                              //source picture width
					int sourceHeight = bitmap.getHeight();
					float sourceProportion = (float) sourceWidth / (float) sourceHeight;                //source picture proportion
					float desProportion = (float) screenWidth / (float) screenHeight;                 //screen proportion
					int desWidth = 0;
					int desHeight = 0;
					if (sourceProportion >= desProportion)
					{
						desWidth = screenWidth;
						desHeight = (int) (desWidth / sourceProportion);
					} else {
						desHeight = screenHeight;
						desWidth = (int) (desHeight * sourceProportion);
					}
					float scaleWidth = ((float) desWidth) / sourceWidth;
					float scaleHeight = ((float) desHeight) / sourceHeight;
					if (scaleWidth == 1 && scaleHeight == 1)
						return bitmap;
					Matrix matrix = new Matrix();
					matrix.postScale(scaleWidth, scaleHeight);
					Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, sourceWidth, sourceHeight, matrix, true);
					if (newBitmap != bitmap) {
						bitmap.recycle();
						bitmap = newBitmap;
					}
				}
				return bitmap;
			}
			// Items with index 100 carry a FileNode whose target is a FileEntry. The stream comes
			// from the node and the cache key from the entry's path plus name.
			if (item.index == 100) {
				FileNode directory = item.file;
				FileEntry fileEntry = (FileEntry) directory.target;
				int key = new StringBuilder(String.valueOf(fileEntry.path)).
						append(fileEntry.name).toString().hashCode();
				bitmap = (Bitmap) cache.get(key);
				if (bitmap == null) {
					InputStream in = directory.openInputStream();
					if (in != null)
						try {
							bitmap = AppUtils.decodeStreamLimited(in);
							in.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					if (bitmap != null)
						cache.put(key, bitmap);
					else
						Log.d("VIEW", directory.getName2());
				}
				return bitmap;
			}
			// Any other item gets a MediaStore thumbnail for id item.count. It is copied into a
			// new mutable bitmap so that the overlay can be drawn on it, and then the original is
			// recycled.
			ContentResolver crThumb = getContentResolver();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			Bitmap origin = MediaStore.Video.Thumbnails.getThumbnail(crThumb, (long) item.count, MediaStore.Images.Thumbnails.MINI_KIND,
					options);
			if (origin == null) {
				return origin;
			}
			Bitmap.Config config = origin.getConfig();
			bitmap = Bitmap.createBitmap(origin.getWidth(), origin.getHeight(), config);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawBitmap(origin, 0f, 0f, null);
			Bitmap bMap22 = overlayBitmap;
			// Centres the overlay: a 512x384 thumbnail with a 64x64 overlay places it at (224,
			// 160).
			canvas.drawBitmap(bMap22, origin.getWidth() / 2 - bMap22.getWidth() / 2, origin.getHeight() / 2 - bMap22.getHeight() / 2, null);
			origin.recycle();
			return bitmap;

		}
		return bitmap;
	}

	public static void reset() {

	}

	/**
	 * An empty list shows a toast instead; otherwise DeleteDialogCallback receives the dialog's
	 * answer.
	 */
	void confirmDelete() {                                                     //ask before deleting a picture
		if (files.size() == 0) {
			Toast.makeText(this, getString(R.string.w_therearenopicturestobedeleted), Toast.LENGTH_SHORT).show();
		} else {
			WdgDialogInfoOly dialog = new WdgDialogInfoOly(this);
			dialog.setMessage2(getString(R.string.operation_delete_confirm_message));
			dialog.showCancel();
			dialog.setListeners(new DeleteDialogCallback(this));
			dialog.show();
		}
	}

	/**
	 * 8 is View.GONE, so gallery swipes are enabled only while the spinner is hidden; VISIBLE or
	 * INVISIBLE disables them.
	 */
	public final void showProgress(int visiable) {                             //control progress visibility
		this.progressBar.setVisibility(visiable);
		this.gallery.setInputEnabled(8 == visiable);
	}

	/**
	 * The zoomed bitmap stays in currentBitmap until the next showZoom or onDestroy.
	 */
	public final void showGallery() {
		this.removedIcon.setVisibility(View.GONE);
		this.gallery.setVisibility(View.VISIBLE);
		this.zoomView.setVisibility(View.GONE);
	}

	/**
	 * Shows the current picture in the zoom view, fitted and centred, with the pan/zoom toggle.
	 */
	public final void showZoom() {
		// A bitmap that the cache still holds is recycled by the cache when it leaves it.
		if (currentBitmap != null && !cache.snapshot().containsValue(currentBitmap)) {
			currentBitmap.recycle();
		}
		// The picture is decoded again from the gallery position; cached sources return the cached
		// bitmap.
		currentBitmap = loadBitmap(this.gallery.getPosition());
		if (currentBitmap == null) {
			// When nothing can be decoded, the gallery stays on screen.
			return;
		}
		zoomView.setImage(currentBitmap);
		// Each opening resets the view to the centre at zoom 1, and notifyObservers reaches
		// ImageZoomView.update, which redraws.
		zoomState.setPanX(0.5f);
		zoomState.setPanY(0.5f);
		zoomState.setZoom(1.0f);
		zoomState.notifyObservers();
		this.removedIcon.setVisibility(View.VISIBLE);
		this.gallery.setVisibility(View.GONE);
		this.zoomView.setVisibility(View.VISIBLE);
	}

	/**
	 * Toggles drags in the zoom view between panning and zooming; the toggle icon is highlighted
	 * in pan mode and transparent in zoom mode.
	 */
	public void movedClick(View v) {
		this.panMode = !this.panMode;
		if (this.panMode) {
			this.touchController.setMode(TouchMode.PAN);
			this.removedIcon.setBackgroundResource(R.drawable.pressed_application_background);
			return;
		}
		this.touchController.setMode(TouchMode.ZOOM);
		this.removedIcon.setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppUtils.setupActionBar(this.getActionBar());

		Intent intent = getIntent();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		ActivityManager activityManager =
				(ActivityManager) getSystemService(ACTIVITY_SERVICE);
		int memClass = activityManager.getMemoryClass();
		// One eighth of the per-app memory class, in bytes: a memClass of 64 gives 1024*1024*64/8
		// = 8,388,608.
		int cacheSize = 1024 * 1024 * memClass / 8;
		cache = new BitmapLruCache(this, cacheSize);

		// A VIEW intent opens the single file at its data path. Otherwise the extras choose the
		// mode: HTTPFILE gives 0, LOCALFILE gives 2, and neither gives image-list mode built from
		// imageList.
		if (!Intent.ACTION_VIEW.equals(getIntent().getAction())) {
			files = intent.getStringArrayListExtra("HTTPFILE");
			if (files == null) {

				files = intent.getStringArrayListExtra("LOCALFILE");
				if (files == null) {
					files = new ArrayList();
					// Copies each item's name so that files and imageList stay index-aligned for
					// loadBitmap.
					for (int i = 0; i < imageList.getItemCount(); i++) {
						String filei = imageList.getItem(i).name;
						files.add(filei);
					}
					index = intent.getIntExtra("index", 0);
				} else {
					sourceMode = 2;
					index = intent.getIntExtra("index", 0);
				}
			} else {
				sourceMode = 0;
				index = intent.getIntExtra("index", 0);
			}
		} else {
			files = new ArrayList();
			files.add(intent.getData().getPath());
			sourceMode = 2;
			index = 0;
		}

		// Must exist before loadBitmap decodes any media thumbnail, which draws it.
		overlayBitmap = AppUtils.loadRawBitmap(this, R.drawable.videooverlay);

		// Inflation builds the FlingGallery with this activity as its context, which its
		// constructor casts to ImageSwitcher.
		setContentView(R.layout.myhorizontalview);
		progressBar = (ProgressBar) findViewById(R.id.progress_circular);
		removedIcon = (ImageView) findViewById(R.id.removed);
		gallery = (FlingGallery) findViewById(R.id.horizontalview);
		zoomView = (ImageZoomView) findViewById(R.id.zoomview);
		// One ZoomState is shared: the touch listener changes it and the zoom view observes it.
		zoomState = new ZoomState();
		touchController = new ZoomPanTouchListener();
		touchController.setGestureDetector(new GestureDetector(this,
				new DoubleTapListener(ImageSwitcher.this, (byte) 0)   //detect tap, for example double tap, tap
		));
		touchController.setZoomState(zoomState);
		touchController.setMode(TouchMode.ZOOM);
		zoomView.setZoomState(zoomState);
		zoomView.setOnTouchListener(touchController);
		// setAdapter loads pages right away, so it runs after files, index and the cache are set
		// up.
		gallery.setAdapter(new ThumbnailAdapter(ImageSwitcher.this, getApplicationContext(), files), index);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// menu.clear drops any items super added; the delete item always shows in the action bar
		// and is kept in deleteItem.
		boolean result = super.onCreateOptionsMenu(menu);
		menu.clear();
		MenuItem item = menu.add(0, 0, 0, "");
		item.setIcon(R.drawable.operation_button_delete);
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		item.setOnMenuItemClickListener(deleteListener);      //click the delete icon
		deleteItem = item;
		return result;
	}

	@Override
	protected void onDestroy() {
		if (currentBitmap != null)
			currentBitmap.recycle();
		cache.evictAll();
		// The static list is dropped here, so it must be set again before the viewer is opened in
		// image-list mode. A rotation recreates the viewer, which reads it again.
		if (!isChangingConfigurations()) {
			imageList = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		// The action-bar home button closes the viewer.
		if (item.getItemId() == android.R.id.home) {
			finish();
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
}
