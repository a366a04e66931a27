/*
 * Produces thumbnail bitmaps for FileNode items. HTTP files go through a JPEG disk cache named
 * from AppUtils.sessionToken plus the hash of the entry's path and name. An existing cachedBitmap
 * is returned first; otherwise a non-empty cache file is decoded; otherwise the file is streamed,
 * scaled, saved and returned. Local files are decoded from their stream each time, without a
 * cache. The static decodeThumbnail and saveThumbnail helpers use the same scaling and naming.
 */
package com.sydalia.ui.openGl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.file.FileEntry;
import com.sydalia.ui.file.FileNode;
import com.sydalia.ui.file.FileSourceType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ThumbnailLoader extends BitmapSource {
	FileNode item;

	public ThumbnailLoader(FileNode item) {
		this.item = item;
	}

	public static Bitmap decodeThumbnail(String path) {
		// The target long side is 192 px above 1.5 density, and 96 otherwise.
		int size = (MainGlView.density > 1.5F) ? 192 : 96;

		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only the image size.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		int maxDim = options.outHeight > options.outWidth ? options.outHeight
				: options.outWidth;
		if (maxDim > size) {
			// Integer division picks the subsample: a 1000 by 800 image with a size of 96 requests
			// 1000 / 96 = 10. If the bounds pass fails, maxDim stays below size and the real
			// decode returns null.
			options.inSampleSize = maxDim / size;
		}
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inDither = false;
		Bitmap bmp = BitmapFactory.decodeFile(path, options);

		if (bmp != null) {
			bmp = scaleToThumbnail(bmp);
		}
		return bmp;
	}

	public static void saveThumbnail(Bitmap bmp, FileEntry entity) {
		FileOutputStream out = null;
		{

			String string = entity.path + entity.name;
			// The file name is the decimal hashCode of path plus name, which can be negative, as
			// in "-123.jpg".
			String pName = String.valueOf("" + string.hashCode());
			String thumbPath = AppUtils.sessionToken + pName + ".jpg";

			File nomedia = new File(thumbPath);
			// A null bitmap writes nothing. A non-empty existing file is deleted and rewritten.
			// Either way the JPEG is saved at quality 100, and errors are only printed.
			if (bmp != null) {
				if (nomedia.exists() && nomedia.length() != 0) {
					nomedia.delete();
					try {
						try {
							out = new FileOutputStream(nomedia);
							bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
						if (out != null) {
							try {
								out.flush();
							} catch (IOException e) {
								e.printStackTrace();
							}
							try {
								out.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					try {
						out = new FileOutputStream(nomedia);
						bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					if (out != null) {
						try {
							out.flush();
						} catch (IOException e) {
							e.printStackTrace();
						}
						try {
							out.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * The input is always recycled, either after scaling or after being drawn into the frame, so
	 * callers must use only the returned bitmap.
	 */
	private static Bitmap scaleToThumbnail(Bitmap bmp) {
			int h, w;
			if (bmp != null) {
				int oW = bmp.getWidth();
				int oH = bmp.getHeight();

				// The frame is 4:3, at 96 by 72, or 192 by 144 above 1.5 density.
				int frameW = 96;
				int frameH = 72;
				if (MainGlView.density > 1.5F) {
					frameW = 96 * 2;
					frameH = 72 * 2;
				}

				// Images wider than 4:3 are scaled to the frame height and cropped at the sides.
				// For 400 by 200 into 96 by 72, w = 144 and the image is drawn at x = -24.
				if ((oW) > (oH * 192 / 144)) {
					w = (oW) * frameH / oH;
					h = frameH;
					if ((oH) != frameH) {
						Bitmap sbmp = Bitmap.createScaledBitmap(bmp, w, h, true);
						bmp.recycle();
						bmp = sbmp;
					}

					Bitmap result = Bitmap.createBitmap(frameW, frameH,
							Bitmap.Config.RGB_565);
					Canvas canvas = new Canvas(result);
					canvas.drawBitmap(bmp, (frameW - w) / 2, 0, null);
					bmp.recycle();
					bmp = result;
				} else {
					// Other images are scaled to the frame width and cropped at the top and
					// bottom: 300 by 400 gives h = 128, drawn at y = -28.
					w = frameW;
					h = (oH) * frameW / (oW);
					if ((oW) != frameW) {
						Bitmap sbmp = Bitmap.createScaledBitmap(bmp, w, h, true);
						bmp.recycle();
						bmp = sbmp;
					}
					Bitmap result = Bitmap.createBitmap(frameW, frameH,
							Bitmap.Config.RGB_565);
					Canvas canvas = new Canvas(result);
					canvas.drawBitmap(bmp, 0, (frameH - h) / 2, null);
					bmp.recycle();
					bmp = result;
				}
			}
		return bmp;
	}

	@Override
	protected final Bitmap getBitmap(MainGlView view) {
		if (item.getKind() == FileSourceType.HTTP_FILE) {
			FileOutputStream out = null;
			FileEntry fileEntry = (FileEntry) item.target;
			String string = fileEntry.path + fileEntry.name;
			String pName = String.valueOf("" + string.hashCode());
			String thumbPath = AppUtils.sessionToken + pName + ".jpg";
			File nomedia = new File(thumbPath);
			// If a cachedBitmap exists and no cache file does, the bitmap is written out before
			// being returned.
			if (cachedBitmap != null) {
				if (!nomedia.exists()) {
					try {
						out = new FileOutputStream(nomedia);
						cachedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					if (out != null) {
						try {
							out.flush();
						} catch (IOException e) {
							e.printStackTrace();
						}
						try {
							out.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				return cachedBitmap;
			} else {

				// An empty cache file counts as missing here, so an earlier empty write is redone
				// from the stream.
				if (!nomedia.exists() || nomedia.length() <= 0) {
					InputStream is = item.openInputStream();
					Bitmap bmp = null;

					if (is != null) {
						bmp = AppUtils.decodeRgbStream(is);
						// Scaling depends on needsScaling(), and the saved JPEG is whatever bitmap
						// results.
						if (needsScaling() && bmp != null) {
							bmp = scaleToThumbnail(bmp);

						}

						try {
							is.close();
						} catch (Exception e) {
						}

						if (bmp != null) {
							try {
								out = new FileOutputStream(nomedia);
								bmp.compress(Bitmap.CompressFormat.JPEG,
										100, out);
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							}
							if (out != null) {
								try {
									out.flush();
								} catch (IOException e) {
									e.printStackTrace();
								}
								try {
									out.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					}
					return bmp;
				} else {
					BitmapFactory.Options opt = new BitmapFactory.Options();
					opt.inJustDecodeBounds = false;
					opt.inPreferredConfig = Bitmap.Config.RGB_565;
					opt.inPurgeable = true;
					opt.inInputShareable = true;
					opt.inDither = false;
					return BitmapFactory.decodeFile(thumbPath, opt);
				}

			}
		} else {// local file
			Bitmap bmp = null;
			InputStream is = item.openInputStream();
			if (is != null) {
				// Local files use AppUtils.decodePowerOfTwoStream and no disk cache, and the
				// result is null when the stream cannot be opened.
				bmp = AppUtils.decodePowerOfTwoStream(is);
				try {
					is.close();
				} catch (Exception e) {
				}
			}
			return bmp;
		}
	}
}
