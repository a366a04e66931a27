/*
 * Static helpers for an app that talks to a router over HTTP. The helpers build HTTP requests and
 * clients, pull values out of the router's XML-like replies, decode and downsample bitmaps, set
 * layout parameters, query Wi-Fi and connectivity state, and check MAC, IP and netmask strings.
 * The static block runs once at class load and reads RouterConfig.getSsid() to fix the picture and
 * thumbnail directories. activeContexts works as a stack of live contexts, and decodeScaledFile
 * reads its top, so a context must be registered before that call. checkLoginStatus and
 * parseFileListResponse turn router replies into a login flag and FileEntry arrays.
 */
package com.sydalia.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.method.DigitsKeyListener;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cooliris.media.MathUtils;
import com.sydalia.ui.file.FileEntry;
import com.sydalia.ui.file.wifiMonitor.FileUploader;
import com.sydalia.ui.style.Theme;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;

import zallaVel.MetroMainAct;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public final class AppUtils
{
  /**
   * Computed once at class load from the SSID returned then, so a later SSID change does not
   * update it.
   */
  public static final String picDirectory;
  public static ArrayList pendingUrls;
  /**
   * Built lazily by getPrintableChars and then reused on every later call.
   */
  static char[] printableChars;
  /**
   * Stack of registered contexts; the last element counts as the active one, and all access goes
   * through synchronized blocks on this list.
   */
  public static ArrayList activeContexts = new ArrayList();
  /**
   * Selects the router model; checkLoginStatus, isProdLte and isProd6600 branch on it, and it
   * starts as prod_LTE.
   */
  public static ProductModel environment = ProductModel.prod_LTE;
  public static String defaultLabel = "DEFAULT";
  public static float densityScale;
  public static float screenScale;
  public static String lastResponse = "";
  /**
   * Despite its name, the static block fills this with the thumbnail directory path, and
   * getSessionToken returns it.
   */
  public static String sessionToken;

  static
  {
    // Must come first because the next statement derives the thumbnail path from it:
    // "/x/MyNet/PIC" loses its trailing "PIC" and gains "THUMB/", giving "/x/MyNet/THUMB/".
    picDirectory = getPicDirectory();
    // The thumbnail cache directory, beside the picture directory; cached names are appended.
    sessionToken = picDirectory.substring(0, picDirectory.length() - "PIC".length()) + "THUMB/";
  }

  /**
   * Sets both connect and read timeouts to 20000 ms, so a request to an unreachable router fails
   * after about 20 seconds per phase instead of hanging.
   */
  public static DefaultHttpClient createDefaultHttpClient()
  {
    DefaultHttpClient localDefaultHttpClient = new DefaultHttpClient();
    localDefaultHttpClient.getParams().setParameter("http.connection.timeout", Integer.valueOf(20000));
    localDefaultHttpClient.getParams().setParameter("http.socket.timeout", Integer.valueOf(20000));
    return localDefaultHttpClient;
  }

  /**
   * Same as createDefaultHttpClient, but the caller picks one timeout in milliseconds for both
   * connecting and reading.
   */
  public static DefaultHttpClient createHttpClient(int paramInt)
  {
    DefaultHttpClient localDefaultHttpClient = new DefaultHttpClient();
    localDefaultHttpClient.getParams().setParameter("http.connection.timeout", Integer.valueOf(paramInt));
    localDefaultHttpClient.getParams().setParameter("http.socket.timeout", Integer.valueOf(paramInt));
    return localDefaultHttpClient;
  }

  /**
   * Returns the content provider's display name for content URIs, the last path segment for file
   * URIs, and an empty string for any other scheme.
   */
  public static String getDisplayName(Uri paramUri, Context context)
  {

    String localObject = "";
    if (paramUri.getScheme().toString().compareTo("content") == 0)
    {
      Cursor cursor = context.getContentResolver().query(paramUri, null, null, null, null);
      cursor.moveToNext();

      // Reset to null so that a missing column or an empty cursor returns null rather than the
      // empty string.
      localObject = null;
      try
      {
        // Reads from the first row only; if moveToNext found no row, getString throws and the
        // catch closes the cursor.
        localObject = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
        cursor.close();
      }
      catch (Exception e)
      {
        e.printStackTrace();
        if (cursor != null)
          cursor.close();

      }

    }
    else if (paramUri.getScheme().toString().compareTo("file") == 0)
    {
      String path = paramUri.getPath();
      if (path != null)
      {
        File file = new File(path);
        localObject = file.getName();
      }
    }
    return localObject;
  }

  /**
   * Finds the first occurrence of the start marker, then the first end marker after it, and
   * returns the text between them with XML entities unescaped. Returns null when either marker is
   * missing; for example, "<a>1&amp;2</a>" with "<a>" and "</a>" gives "1&2".
   */
  public static String extractTagValue(String paramString1, String paramString2, String paramString3)
  {
    String str = null;
    int i = paramString1.indexOf(paramString2);
    if (i != -1)
    {
      String str1 = paramString1.substring(i + paramString2.length());
      int j = str1.indexOf(paramString3);
      if (j == -1)
        Log.i("AC", "找不到最后一个");
      else
        str = unescapeXml(str1.substring(0, j));
    }
    return str;
  }

  /**
   * Wraps the tag name in angle brackets, e.g. "login" becomes "<login>" and "</login>", and
   * delegates to extractTagValue.
   */
  public static String extractXmlTagValue(String paramString1, String paramString2)
  {
    String sTag = "<" + paramString2 + ">";
    String eTag = "</" + paramString2 + ">";
    return extractTagValue(paramString1, sTag, eTag);
  }

  /**
   * Unlike extractTagValue, this advances the holder's name past the start marker, so repeated
   * calls walk forward through the text. The end marker is not consumed and nothing is unescaped.
   */
  public static String extractBetween(ContextHolder paramContextHolder, String paramString1, String paramString2)
  {
    String str = null;
    int i = paramContextHolder.name.indexOf(paramString1);
    if (i != -1)
    {
      // The cut happens even when the end marker is then missing, so a failed call still moves the
      // holder forward.
      paramContextHolder.name = paramContextHolder.name.substring(i + paramString1.length());
      int j = paramContextHolder.name.indexOf(paramString2);
      if (j != -1)
        str = paramContextHolder.name.substring(0, j);
    }
    return str;
  }

  /**
   * Tag form of extractBetween; it shares the holder-advancing behaviour.
   */
  public static String extractXmlTag(ContextHolder paramContextHolder, String paramString)
  {
    String sTag = "<" + paramString + ">";
    String eTag = "</" + paramString + ">";
    return extractBetween(paramContextHolder, sTag, eTag);
  }

  /**
   * Normalises a MAC address to upper-case, dash-separated form based only on length. Twelve
   * characters such as "a1b2c3d4e5f6" become "A1-B2-C3-D4-E5-F6", seventeen characters have their
   * colons swapped for dashes, and any other length is only upper-cased.
   */
  public static String formatMacAddress(String paramString)
  {
    String str;
    int i = paramString.length();
    if (i == 12)
    {
      // Splits the twelve characters into six two-character groups at offsets 0, 2, 4, 6, 8 and
      // 10.
      str = paramString.substring(0, 2) + "-" + paramString.substring(2, 4) + "-" + paramString.substring(4, 6) + "-" + paramString.substring(6, 8) + "-" + paramString.substring(8, 10) + "-" + paramString.substring(10, 12);
	  str = str.toUpperCase(Locale.getDefault());
    }
    else if (i == 17)
    {
        str = paramString.replace(":", "-").toUpperCase(Locale.getDefault());
    }
    else
    {
      str = paramString.toUpperCase(Locale.getDefault());
    }
    return str;
  }

  /**
   * When the URL contains either the router domain or the router IP, the Host header is set to the
   * domain, so a request sent to the bare IP still carries the domain name. Other URLs get a plain
   * request.
   */
  public static HttpGet createHttpGet(String paramString)
  {
    if (paramString.indexOf(RouterConfig.getDomain()) != -1)
    {
      HttpGet localHttpGet = new HttpGet(paramString);
      localHttpGet.setHeader("Host", RouterConfig.getDomain());
      return localHttpGet;
    }
    else
    {
      // Reached only when the domain is absent, so an IP URL is still labelled with the domain in
      // its Host header.
      if (paramString.indexOf(RouterConfig.getIp()) != -1)
      {
        HttpGet tempHttpGet = new HttpGet(paramString);
        tempHttpGet.setHeader("Host", RouterConfig.getDomain());
        return tempHttpGet;
      }
    }

    return new HttpGet(paramString);
  }

  public static HttpPost createHttpPost(String paramString)
  {
    if (paramString.indexOf(RouterConfig.getDomain()) != -1)
    {
      HttpPost localHttpPost = new HttpPost(paramString);
      localHttpPost.setHeader("Host", RouterConfig.getDomain());
      return localHttpPost;
    }
    else
    {
      if (paramString.indexOf(RouterConfig.getIp()) != -1)
      {
        HttpPost httpPost = new HttpPost(paramString);
        httpPost.setHeader("Host", RouterConfig.getDomain());
        return httpPost;
      }
    }

    return new HttpPost(paramString);
  }

  /**
   * Decodes an asset with BitmapFactory's default options (no RGB_565 setting) and returns null
   * when the asset cannot be opened.
   */
  private static Bitmap loadAssetThumbnail(Context context, String paramString) {
    Bitmap localBitmap = null;
    InputStream localInputStream = null;

    try
    {
      localInputStream = context.getAssets().open(paramString);
      localBitmap = BitmapFactory.decodeStream(localInputStream);
      try {
        localInputStream.close();
      }
      catch (Exception localException1)
      {
      }
    }
    catch (Exception localException2) {
      localException2.printStackTrace();
    }
    finally {
      if (localInputStream != null)
      {
        try {
          localInputStream.close();
        }
        catch (Exception localException3)
        {
          localException3.printStackTrace();
        }

      }

    }

    return localBitmap;
  }

  /**
   * Opens an asset and decodes it as RGB_565 through decodeRgbStream; errors are logged and return
   * null.
   */
  public static Bitmap loadAssetBitmap(Context context, String paramString) {
    Bitmap localBitmap = null;
    InputStream localInputStream = null;

    try {
    	localInputStream = context.getAssets().open(paramString);
      localBitmap = decodeRgbStream(localInputStream);
    }
    catch (Exception localException2) {
      localException2.printStackTrace();
    }
    finally {
      if (localInputStream != null)
      {
        try {
          localInputStream.close();
        }
        catch (Exception localException3)
        {
          localException3.printStackTrace();
        }

      }

    }

    return localBitmap;
  }

  /**
   * Downsamples a raw resource so its longer side lands near 100 dp. A bounds-only pass reads the
   * size first, then the real decode uses the computed sample size.
   */
  public static Bitmap loadRawThumbnail(Context context, int paramInt) {
    Bitmap localBitmap = null;

    // Target size in pixels: at density 2.0 this is 200.
    int i = dpToPx(context, 100.0F);
    InputStream localInputStream = context.getResources().openRawResource(paramInt);
    BitmapFactory.Options localOptions = new BitmapFactory.Options();
    localOptions.inJustDecodeBounds = true;
    BitmapFactory.decodeStream(localInputStream, null, localOptions);

    int j = 0;
    if (localOptions.outHeight > localOptions.outWidth)
      j = localOptions.outHeight;
    else {
      j = localOptions.outWidth;
    }
    if (j > i)
    {
      // Integer division rounds down, so the bitmap can stay larger than the target; a 1000-pixel
      // side against 200 gives 5, while 350 against 200 gives 1 and no reduction.
      localOptions.inSampleSize = (j / i);
    }

    localOptions.inJustDecodeBounds = false;
    localOptions.inPreferredConfig = Bitmap.Config.RGB_565;
    localOptions.inPurgeable = true;
    localOptions.inInputShareable = true;
    localOptions.inDither = false;
    localBitmap = BitmapFactory.decodeStream(localInputStream, null, localOptions);
    try
    {
      localInputStream.close();
    }
    catch (Exception localException)
    {
    }
    return localBitmap;
  }

  /**
   * Full-size RGB_565 decode of a raw resource; a failed close is ignored.
   */
  public static Bitmap loadRawBitmap(Context context, int paramInt)
  {
    Bitmap localBitmap = null;

    BitmapFactory.Options localOptions = new BitmapFactory.Options();
    localOptions.inPreferredConfig = Bitmap.Config.RGB_565;
    localOptions.inPurgeable = true;
    localOptions.inInputShareable = true;
    localOptions.inDither = false;

    InputStream localInputStream = context.getResources().openRawResource(paramInt);
    localBitmap = BitmapFactory.decodeStream(localInputStream, null, localOptions);
    try
    {
      localInputStream.close();
    }
    catch (Exception localException)
    {
    }
    return localBitmap;
  }

  /**
   * Decodes through loadRawBitmap and wraps the result using the nine-patch chunk stored in the
   * bitmap. A resource without that chunk gives a null chunk here.
   */
  public static Drawable loadNinePatchDrawable(Context context, int paramInt)
  {
    Bitmap localBitmap = loadRawBitmap(context, paramInt);
    return new NinePatchDrawable(context.getResources(), new NinePatch(localBitmap, localBitmap.getNinePatchChunk(), null));
  }

  /**
   * Closes the stream it is given after decoding, so callers must not reuse it.
   */
  public static Bitmap decodeRgbStream(InputStream paramInputStream)
  {
    BitmapFactory.Options localOptions = new BitmapFactory.Options();
    localOptions.inPreferredConfig = Bitmap.Config.RGB_565;
    localOptions.inPurgeable = true;
    localOptions.inInputShareable = true;
    localOptions.inDither = false;

    Bitmap localBitmap = BitmapFactory.decodeStream(paramInputStream, null, localOptions);
    try
    {
      paramInputStream.close();
    }
    catch (Exception localException)
    {
    }
    return localBitmap;
  }

  /**
   * Scales to the exact size given, ignoring aspect ratio. The source is recycled only when
   * createScaledBitmap returned a new object, because it returns the same instance when the size
   * already matches.
   */
  public static BitmapDrawable loadAssetBitmapSize(Context context, String paramString, int width, int height)
  {
    Bitmap localBitmap1 = loadAssetBitmap(context, paramString);
    Bitmap localBitmap2 = Bitmap.createScaledBitmap(localBitmap1, width, height, true);
    if (localBitmap2 != localBitmap1)
      localBitmap1.recycle();

    BitmapDrawable localBitmapDrawable = null;
    if (localBitmap2 != null) {
      localBitmapDrawable = new BitmapDrawable(context.getResources(), localBitmap2);
    }
    return localBitmapDrawable;
  }

  public static BitmapDrawable loadAssetDrawableSize(Context context, String paramString, int width, int height)
  {
    Bitmap localBitmap1 = loadAssetThumbnail(context, paramString);
    Bitmap localBitmap2 = Bitmap.createScaledBitmap(localBitmap1, width, height, true);
    if (localBitmap2 != localBitmap1)
      localBitmap1.recycle();

    BitmapDrawable localBitmapDrawable = null;
    if (localBitmap2 != null) {
      localBitmapDrawable = new BitmapDrawable(context.getResources(), localBitmap2);
    }
    return localBitmapDrawable;
  }

  /**
   * Keeps the aspect ratio by deriving the height from the width, e.g. a 400x300 asset at width
   * 200 becomes 200x150.
   */
  public static BitmapDrawable loadAssetDrawableWidth(Context context, String paramString, int width)
  {
    Bitmap localBitmap1 = loadAssetBitmap(context, paramString);
    int i = localBitmap1.getWidth();
    int j = localBitmap1.getHeight();
    // Multiplies before dividing so integer math keeps precision; dividing first would give
    // 300/400 = 0 and a height of 0.
    Bitmap localBitmap2 = Bitmap.createScaledBitmap(localBitmap1, width, width * j / i, true);
    if (localBitmap2 != localBitmap1)
      localBitmap1.recycle();

    return localBitmap2 == null ? null : new BitmapDrawable(context.getResources(), localBitmap2);
  }

  public static BitmapDrawable loadAssetDrawable(Context context, String paramString)
  {
    Bitmap localBitmap = loadAssetBitmap(context, paramString);
    return localBitmap == null ? null : new BitmapDrawable(context.getResources(), localBitmap);
  }

  /**
   * Creates new FrameLayout params of the given size and replaces whatever the view had; the
   * params object is returned so callers can adjust margins or gravity.
   */
  public static FrameLayout.LayoutParams setFrameSize(View paramView, int width, int height)
  {
    FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(width, height);
    paramView.setLayoutParams(localLayoutParams);
    return localLayoutParams;
  }

  public static LinearLayout.LayoutParams setLinearSize(View paramView, int width, int height)
  {
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(width, height);
    paramView.setLayoutParams(localLayoutParams);
    return localLayoutParams;
  }

  public static LinearLayout.LayoutParams setLinearHeight(View paramView, int height)
  {
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
    paramView.setLayoutParams(localLayoutParams);
    return localLayoutParams;
  }

  public static LinearLayout.LayoutParams setLinearWidth(View paramView, int width)
  {
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
    paramView.setLayoutParams(localLayoutParams);
    return localLayoutParams;
  }

  public static LinearLayout.LayoutParams setMatchParent(View paramView)
  {
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    paramView.setLayoutParams(localLayoutParams);
    return localLayoutParams;
  }

  public static LinearLayout.LayoutParams setMatchWidthWrapHeight(View paramView)
  {
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    paramView.setLayoutParams(localLayoutParams);
    return localLayoutParams;
  }

  /**
   * A width of 0 with weight 1 makes the view share leftover horizontal space in a horizontal
   * LinearLayout; setWeightedHeight does the same vertically.
   */
  public static LinearLayout.LayoutParams setWeightedFill(View paramView)
  {
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
    paramView.setLayoutParams(localLayoutParams);
    return localLayoutParams;
  }

  public static LinearLayout.LayoutParams setWeightedHeight(View paramView)
  {
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F);
    paramView.setLayoutParams(localLayoutParams);
    return localLayoutParams;
  }

  public static LinearLayout.LayoutParams setWeightedWidthWrap(View paramView)
  {
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
    paramView.setLayoutParams(localLayoutParams);
    return localLayoutParams;
  }

  public static LinearLayout.LayoutParams setWrapContent(View paramView)
  {
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    paramView.setLayoutParams(localLayoutParams);
    return localLayoutParams;
  }

  /**
   * Plain ViewGroup params (full width, wrapped height) for parents that are not LinearLayouts.
   */
  public static ViewGroup.LayoutParams setMatchParentWidth(View paramView)
  {
    ViewGroup.LayoutParams localLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    paramView.setLayoutParams(localLayoutParams);
    return localLayoutParams;
  }

  /**
   * Keeps the view's existing params; only a view with none gets wrap_content in both directions,
   * so the returned object is never null.
   */
  public static ViewGroup.LayoutParams ensureLayoutParams(View paramView)
  {
    ViewGroup.LayoutParams localLayoutParams = paramView.getLayoutParams();
    if (localLayoutParams == null)
    {
    	localLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      paramView.setLayoutParams(localLayoutParams);
    }
    return localLayoutParams;
  }

  /**
   * Returns the first child of the window's content frame, which is the root view given to
   * setContentView.
   */
  public static View getContentView(Activity activity) {
    return ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
  }

  /**
   * Creates a full-width, wrap-height EditText, appends it as the last child and returns it for
   * configuration.
   */
  public static EditText addEditText(ViewGroup paramViewGroup)
  {
    EditText localEditText = new EditText(paramViewGroup.getContext());
    setMatchWidthWrapHeight(localEditText);
    paramViewGroup.addView(localEditText);
    return localEditText;
  }

  /**
   * Returns the parsed value, or defaultValue when the string is null, blank or not an int. For
   * example, "42" gives 42, while "  " or "abc" with default 5 gives 5.
   */
  public static int parseIntOrDefault(String paramString, int defaultValue)
  {
    int result = defaultValue;
    try
    {
      // A blank input is swapped for the default's text so that the parse below yields the default
      // without throwing.
      if ((paramString == null) || (paramString.trim().equals("")))
        paramString = new StringBuilder(String.valueOf(result)).toString();
      result = Integer.parseInt(paramString);
    }
    catch (NumberFormatException localNumberFormatException)
    {
      localNumberFormatException.printStackTrace();
    }
    return result;
  }

  /**
   * Decodes a file so its longer side ends up near side dp. It reads the display density from
   * getActiveContext(), so registerContext must have been called first.
   */
  public static Bitmap decodeScaledFile(File file, int side)
  {
    Context activeContext = getActiveContext();
    int pixels = dpToPx(activeContext, side);
    BitmapFactory.Options localOptions = new BitmapFactory.Options();
    localOptions.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(file.getAbsolutePath(), localOptions);
    int j = 0;
    if (localOptions.outHeight > localOptions.outWidth)
      j = localOptions.outHeight;
    else {
      j = localOptions.outWidth;
    }
    // Guards the division below; a side of 0 decodes at full size.
    if (pixels != 0)
    {
      if (j > pixels)
      {
        localOptions.inSampleSize = (j / pixels);
        // Odd sample sizes are bumped to the next even value: a longest side of 1000 against 300
        // pixels gives 3, which becomes 4.
        if (localOptions.inSampleSize % 2 != 0)
        {
            localOptions.inSampleSize += 1;
        }
      }
    }
    localOptions.inJustDecodeBounds = false;
    localOptions.inPreferredConfig = Bitmap.Config.RGB_565;
    localOptions.inPurgeable = true;
    localOptions.inInputShareable = true;
    localOptions.inDither = false;
    return BitmapFactory.decodeFile(file.getAbsolutePath(), localOptions);
  }

  /**
   * Decodes the whole stream as RGB_565 and, if needed, scales it down to fit 1024 pixels. For
   * example, 2048x1536 becomes 1024x768 and 1000x3000 becomes 341x1024. Images within the limit,
   * and null results, are returned unchanged.
   */
  public static Bitmap decodeStreamLimited(InputStream paramInputStream)
  {
    BitmapFactory.Options localOptions = new BitmapFactory.Options();
    localOptions.inJustDecodeBounds = false;
    localOptions.inPreferredConfig = Bitmap.Config.RGB_565;
    localOptions.inPurgeable = true;
    localOptions.inInputShareable = true;
    localOptions.inDither = false;
    Bitmap localBitmap1 = readAllAndDecode(paramInputStream, localOptions);
    Bitmap localBitmap2;

    if (localBitmap1 != null)
    {
      int i = localBitmap1.getWidth();
      int j = localBitmap1.getHeight();
      // Limits the longer side to 1024 pixels, keeping the aspect ratio
      if (i > j) {
        if (i > 1024)
        {
          localBitmap2 = Bitmap.createScaledBitmap(localBitmap1, 1024, j * 1024 / i, true);
          if (localBitmap2 != localBitmap1)
          {
            localBitmap1.recycle();
            // Asks for a collection right after recycling the full-size bitmap, to release its
            // memory sooner.
            System.gc();
          }
          return localBitmap2;
        }
      }
      else if (j > 1024)
      {
        localBitmap2 = Bitmap.createScaledBitmap(localBitmap1, i * 1024 / j, 1024, true);
        if (localBitmap2 != localBitmap1)
        {
          localBitmap1.recycle();
          System.gc();
        }
        return localBitmap2;
      }
    }

    localBitmap2 = localBitmap1;
    return localBitmap2;
  }

  /**
   * Buffers the entire stream into memory in 1 KB reads, closes the input stream, then decodes the
   * bytes. Any I/O or decode exception is logged and gives null.
   */
  private static Bitmap readAllAndDecode(InputStream paramInputStream, BitmapFactory.Options paramOptions)
  {
    Bitmap localBitmap = null;
    try
    {
      ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
      byte[] arrayOfByte = new byte[1024];
      while (true)
      {
        int i = paramInputStream.read(arrayOfByte);
        if (i == -1)
          break;
        localByteArrayOutputStream.write(arrayOfByte, 0, i);
      }

      localByteArrayOutputStream.close();
      paramInputStream.close();

      arrayOfByte = localByteArrayOutputStream.toByteArray();
      if (arrayOfByte != null)
      {
        localBitmap = BitmapFactory.decodeByteArray(arrayOfByte, 0, arrayOfByte.length, paramOptions);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localBitmap;
  }

  /**
   * Decodes as RGB_565 and then rescales to power-of-two sides of at most 256. The rescale happens
   * only when both the width and the height differ from their targets.
   */
  public static Bitmap decodePowerOfTwoStream(InputStream paramInputStream) {
    BitmapFactory.Options localOptions = new BitmapFactory.Options();
    localOptions.inJustDecodeBounds = false;
    localOptions.inPreferredConfig = Bitmap.Config.RGB_565;
    localOptions.inPurgeable = true;
    localOptions.inInputShareable = true;
    localOptions.inDither = false;
    Bitmap localBitmap1 = BitmapFactory.decodeStream(paramInputStream, null, localOptions);
    Bitmap localBitmap2 = localBitmap1;

    if (localBitmap1 != null)
    {
      int i = localBitmap1.getWidth(); int j = localBitmap1.getHeight();
      int k = MathUtils.nextPowerOfTwo(i); int m = MathUtils.nextPowerOfTwo(j);

      // Halves each target until it is 256 or less; a starting value of 1024 becomes 256.
      for (; k > 256; k /= 2);
      for (; m > 256; m /= 2);
      // The && means an image whose width already equals its target is left at its original size,
      // even if the height does not match.
      if ((i != k) && (j != m))
      {
        localBitmap2 = Bitmap.createScaledBitmap(localBitmap1, k, m, true);
        localBitmap1.recycle();
      }

    }

    return localBitmap2;
  }

  /**
   * Builds "<external storage>/<router SSID>/PIC"; the static block depends on the path ending in
   * "PIC".
   */
  public static String getPicDirectory()
  {
    String str = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + RouterConfig.getSsid() + "/PIC";
    return str;
  }

  /**
   * Searches the response text for a login page name followed by the quoted "_self" argument;
   * either page name (.htm or .html) counts.
   */
  public static boolean isLoginPage(String paramString)
  {
    boolean flag = false;
    if ((paramString.indexOf("login.htm\",\"_self\"") != -1) || (paramString.indexOf("login.html\",\"_self\"") != -1))
    {
      ProductModel prodLte = ProductModel.prod_LTE;
      flag = true;
    }
    return flag;
  }

  /**
   * Same check as isLoginPage, but for the SD-card login page marker only.
   */
  public static boolean isSdLoginPage(String paramString)
  {
    boolean flag = false;
    if (paramString.indexOf("sd_login.html\",\"_self\"") != -1)
    {
      ProductModel prodLte = ProductModel.prod_LTE;
      flag = true;
    }
    return flag;
  }

  public static String getSessionToken()
  {
    return sessionToken;
  }

  public static boolean isProdLte()
  {
    return environment == ProductModel.prod_LTE;
  }

  public static boolean isProd6600()
  {
    return environment == ProductModel.prod_6600;
  }

  /**
   * Counts UTF-8 bytes rather than chars, e.g. "é" gives 2; an encoding failure gives -1.
   */
  public static int getUtf8Length(String paramString)
  {
    int result = -1;
    try
    {
      result = paramString.getBytes("UTF-8").length;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return result;
  }

  /**
   * Does blocking HTTP I/O, limited by the 20-second client timeouts. It returns false when no
   * base URL is set, on any non-200 status, when the <login> tag is missing, or on any exception.
   * The XML file it fetches depends on environment.
   */
  public static boolean checkLoginStatus()
  {
    boolean isLoggedIn = false;
    if (MainActivity.getBaseUrl() == null) {
      return isLoggedIn;
    }
    String cgi = null;
    if (environment == ProductModel.prod_LTE)
      cgi = MainActivity.getBaseUrl() + "mark_m_login.w.xml";
    else
      cgi = MainActivity.getBaseUrl() + "mark_m_login.xml";
    
    try {
      HttpGet localHttpGet = createHttpGet(cgi);
      DefaultHttpClient localDefaultHttpClient = createDefaultHttpClient();
      HttpResponse localHttpResponse = localDefaultHttpClient.execute(localHttpGet);
      int i = localHttpResponse.getStatusLine().getStatusCode();
      if (i == 200)
      {
        String str = EntityUtils.toString(localHttpResponse.getEntity(), "UTF-8");
        String result = extractTagValue(str, "<login>", "</login>");
        if (result != null)
        {
          i = parseIntOrDefault(result, 0);
          // Keeps bits 2 and 16, and the next mask keeps only bit 2. So "3" gives 3&18=2 and
          // 2&15=2, which counts as logged in, while "16" gives 16 and then 0, which does not.
          i = i & 18;
          int j = i & 15;
          if (j > 0)
            isLoggedIn = true;
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    
    return isLoggedIn;
  }

  /**
   * For a non-null URI, resolves a filesystem path through MetroMainAct.getFilePath, logs it, and
   * opens a FileInputStream on it. A null URI or a file that cannot be opened gives null. The
   * caller owns and must close the returned stream.
   */
  public static InputStream openUriStream(Uri paramUri, Context paramContext) {
    InputStream result = null;

    if (paramUri != null)
    {
      File localFile = null;
      String localObject = MetroMainAct.getFilePath(paramContext, paramUri);
      localFile = new File(localObject);
      try
      {
        FileUploader.writeErrorLog("\r\n+gloGetStreamFromUri\r\nfileName=" + localFile.getName() + "\r\n" + "filePath=" + localFile.getPath());
      }
      catch (IOException localIOException2)
      {
        localIOException2.printStackTrace();
      }

      try
      {
        result = new FileInputStream(localFile);
      }
      catch (FileNotFoundException localFileNotFoundException)
      {
        localFileNotFoundException.printStackTrace();
      }
    } else if (paramUri != null && paramUri.getScheme().toString().compareTo("content") == 0)
    {
      try {
        result = paramContext.getContentResolver().openInputStream(paramUri);
      }
      catch (Exception localException1) {
        localException1.printStackTrace();
      }
    } else if (paramUri != null && paramUri.getScheme().toString().compareTo("file") == 0)
    {
      String str = paramUri.getPath();
      result = null;
      if (str != null)
      {
        File file = new File(str);
        try {
          result = new FileInputStream(file);
        }
        catch (Exception localException2)
        {
          localException2.printStackTrace();
        }
      }
    }

    return result;
  }

  public static String getGatewayIp(Context paramContext)
  {
    WifiManager localWifiManager = (WifiManager)paramContext.getSystemService("wifi");
    DhcpInfo localDhcpInfo = localWifiManager.getDhcpInfo();
    String str = null;
    if (localDhcpInfo == null) {
      return str;
    }
    long l = localDhcpInfo.gateway;

    StringBuffer localStringBuffer = new StringBuffer();

    // Each shift and mask isolates one byte; & 0xFF also discards sign bits from negative gateway
    // values.
    localStringBuffer.append(String.valueOf((int)(l & 0xFF))).append('.').append(String.valueOf((int)(l >> 8 & 0xFF))).append('.').append(String.valueOf((int)(l >> 16 & 0xFF))).append('.').append(String.valueOf((int)(l >> 24 & 0xFF)));

    str = localStringBuffer.toString();
    return str;
  }

  /**
   * Returns the BSSID of the current Wi-Fi connection, or null if there is no connection info.
   */
  public static String getWifiBssid(Context paramContext)
  {
    WifiInfo localWifiInfo = ((WifiManager)paramContext.getSystemService("wifi")).getConnectionInfo();
    String str = null;
    if (localWifiInfo != null) {
      str = localWifiInfo.getBSSID();
    }
    return str;
  }

  /**
   * True only when network type 1 is connected and either Theme.useCustomBack is set or the BSSID
   * matches a listed prefix. Any exception, such as a null BSSID, leaves the result false.
   */
  public static boolean isWifiTargetConnected(Context paramContext)
  {
    NetworkInfo.State state;
    boolean result = false;
    try
    {
      state = ((ConnectivityManager)paramContext.getSystemService("connectivity")).getNetworkInfo(1).getState();

      if (state != NetworkInfo.State.CONNECTED)
        return result;
      WifiInfo localWifiInfo = ((WifiManager)paramContext.getSystemService("wifi")).getConnectionInfo();
      if (localWifiInfo == null)
        return result;
      if (Theme.useCustomBack)
      {
        result = true;
        return result;
      }
      String str = localWifiInfo.getBSSID();
      // The prefixes are stored in lower case, so the BSSID is lowered before comparing.
      str = str.toLowerCase();

      // Only access points with one of these BSSID prefixes count as the target device
      result = (str.startsWith("fc:dd:55")) || (str.startsWith("d8:55:a3")) || (str.startsWith("d0:5b:a8"));
    }
    catch (Exception e)
    {
    }
    return result;
  }

  /**
   * With no active network, getActiveNetworkInfo gives null, and the resulting exception is logged
   * and turned into false.
   */
  public static boolean isNetworkAvailable(Context context)
  {
    boolean result = false;
    try {
      NetworkInfo localNetworkInfo = ((ConnectivityManager)context.getSystemService("connectivity")).getActiveNetworkInfo();

      if (localNetworkInfo.isAvailable()) {
        result = true;
      }

    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return result;
  }

  /**
   * Divides by density and rounds half up, e.g. 300 px at density 2.0 gives 150 dp.
   */
  public static int pxToDp(Context paramContext, float paramFloat) {
	    float f = paramContext.getResources().getDisplayMetrics().density;
	    return (int)(paramFloat / f + 0.5F);
}
  
  /**
   * Multiplies by density and rounds half up, e.g. 100 dp at 1.5 gives 150 px.
   */
  public static int dpToPx(Context paramContext, float paramFloat) {
    float f = paramContext.getResources().getDisplayMetrics().density;
    return (int)(paramFloat * f + 0.5F);
  }

  /**
   * Uses scaledDensity, which includes the user's font scale, so text sizes follow accessibility
   * settings.
   */
  public static int spToPx(Context paramContext, float paramFloat)
  {
    float f = paramContext.getResources().getDisplayMetrics().scaledDensity;
    return (int)(paramFloat * f + 0.5F);
  }

  /**
   * Works like openUriStream: a non-null URI is resolved to a path through
   * MetroMainAct.getFilePath and the size comes from File.length, which is 0 for a path that names
   * no file. A null URI gives 0.
   */
  public static long getFileSize(Uri paramUri, Context paramContext) {
    long l = 0L;

    File localFile = null;
    if (paramUri != null)
    {
      String str1 = MetroMainAct.getFilePath(paramContext, paramUri);
      localFile = new File(str1);
      Log.v("ADDC", "文件名称：" + localFile.getName());
      Log.v("ADDC", "文件路径：" + localFile.getPath());
      try
      {
        FileUploader.writeErrorLog("\r\n+gloGetSizeFromUri\r\nfileName=" + localFile.getName() + "\r\n" + "filePath=" + localFile.getPath());
      }
      catch (IOException localIOException2)
      {
        localIOException2.printStackTrace();
      }

      l = localFile.length();
    }
    else if (paramUri != null && paramUri.getScheme().toString().compareTo("content") == 0)
    {
      paramContext.getContentResolver();
      String[] arrayOfString = { "_data" };
      Cursor localCursor = paramContext.getContentResolver().query(paramUri, arrayOfString, null, null, null);
      if (localCursor != null)
      {
        int i = localCursor.getColumnIndexOrThrow("_data");
        localCursor.moveToFirst();
        String str2 = localCursor.getString(i);
        localCursor.close();
        File localFile2 = new File(str2);
        l = localFile2.length();
      }
    }
    else if (paramUri != null && paramUri.getScheme().toString().compareTo("file") == 0)
    {
      String str3 = paramUri.getPath();
      if (str3 != null)
      {
        File localFile3 = new File(str3);
        l = localFile3.length();
      }
      else
      {
        l = 0L;
      }
    }
    return l;
  }

  /**
   * Accepts only strings of 12 or 17 UTF-8 bytes where every byte is a hex digit (either case),
   * '-' or ':'. Separator positions are not checked, so "aa-bb-cc-dd-ee-ff" and "aabbccddeeff"
   * both pass. Encoding errors give false.
   */
  public static boolean isValidMac(String paramString)
  {
    boolean result = false;
    try
    {
      byte[] arrayOfByte = paramString.getBytes("UTF-8");

      int j = arrayOfByte.length;
      if ((j != 12) && (j != 17)) {
        result = false;
      } else if (j != 0) {
        result = false;
        for (int k = 0; k < j; k++) {
          int m = arrayOfByte[k];

          // Separators '-' and ':' or hexadecimal digits
          boolean bool1 = m == 45 ? true : m == 58 ? true : (m >= 48) && (m <= 57) ? true : (m >= 97) && (m <= 102) ? true : (m >= 65) && (m <= 70);

          if (!bool1) {
            return result;
          }
          if (k == j - 1) {
            result = true;
          }
        }
        return result;
      } else {
        result = false;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }

    return result;
  }

  /**
   * Strips dashes and colons from any input that is not already 12 characters, then compares
   * exactly. "AA-BB-CC-DD-EE-FF" matches "AABBCCDDEEFF", but the comparison is case-sensitive, so
   * "aabbccddeeff" does not.
   */
  public static boolean isSameMac(String paramString1, String paramString2)
  {
    if (paramString1.length() != 12)
      paramString1 = paramString1.replace("-", "").replace(":", "");

    if (paramString2.length() != 12) {
      paramString2 = paramString2.replace("-", "").replace(":", "");
    }
    return paramString1.equals(paramString2);
  }

  /**
   * Round-trips through Integer to reject non-canonical forms: "7" passes, while "07", "+7" and ""
   * fail. Null also gives false.
   */
  private static boolean isIntegerString(String paramString) {
	    boolean bool = false;
	    if (paramString != null)
	    {
	      try
	      {
	        String str1 = String.valueOf(Integer.valueOf(paramString).intValue());
	        return str1.equals(paramString);
	      }
	      catch (Exception localException)
	      {
	      }
	    }
	    return bool;
}
  public static boolean isValidIpAddress(String ip)
  {
    String[] arrayOfString = ip.split("\\.");

    int k = arrayOfString.length;
    if (k != 4) {
      return false;
    }
    for (int j = 0; j < arrayOfString.length; j++)
    {
      if (!isIntegerString(arrayOfString[j])) return false;
    }

    try
    {
      int j = Integer.valueOf(arrayOfString[0]).intValue();
      k = Integer.valueOf(arrayOfString[1]).intValue();
      int l = Integer.valueOf(arrayOfString[2]).intValue();
      int m = Integer.valueOf(arrayOfString[3]).intValue();

      boolean i2 = false;
      // Negative octets such as "-1" pass isIntegerString, so this range check is what rejects
      // them.
      if (j < 0) {
        i2 = true;
      }
      else if (j > 255) {
        i2 = true;
      }
      else if ((k < 0) || (k > 255)) {
        i2 = true;
      }
      else if ((l < 0) || (l > 255)) {
        i2 = true;
      }
      else if ((m < 0) || (m > 255)) {
        i2 = true;
      }
      if (i2) {
        return false;
      }
    }
    catch (Exception localException) {
      return false;
    }
    return true;
  }
  
  public static boolean isValidNetmask(String mask)
  {
    String[] parts = mask.split("\\.");
    boolean isValid = false;
    boolean hasError = true;

    if (parts.length != 4) {
      return false;
    }
    try {
      for (int i = 0; i < parts.length; i++)
      {
        int value = Integer.valueOf(parts[i]).intValue();
        // A non-numeric part throws inside the loop and skips the line that clears hasError, so
        // the method returns false.
        if (((i == 0) && (value == 0)) || ((value != 0) && (value != 128) && (value != 192) && (value != 224) && (value != 240) && (value != 248) && (value != 252) && (value != 254) && (value != 255)))
        {
          return false;
        }
      }
      hasError = false;
    }
    catch (Exception localException)
    {
    }

    // hasError is cleared only after every part passes, so reaching the end of the loop is the one
    // path to true.
    isValid = !hasError;
    return isValid;
  }
  /**
   * Returns the 95 printable ASCII characters from space through '~', building the array on the
   * first call.
   */
  public static char[] getPrintableChars()
  {
    if (printableChars == null)
    {
      StringBuilder localStringBuilder = new StringBuilder(256);
      for (char c = ' '; c <= '~'; 
           c = (char)(c + '\001')) {
        localStringBuilder.append(c);
      }
      printableChars = localStringBuilder.toString().toCharArray();
    }
    return printableChars;
  }

  /**
   * Replaces any existing input filters with a single length filter.
   */
  public static void setMaxLength(EditText editText, int length) {
    editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
  }

  /** Port fields: digits only, at most 5 of them (65535). */
  public static void setupPortInput(EditText editText) {
    editText.setKeyListener(DigitsKeyListener.getInstance());
    setMaxLength(editText, 5);
  }

  /**
   * Each call installs a new MacKeyListener, replacing the field's previous key listener.
   */
  public static void setMacKeyListener(EditText editText) {
    editText.setKeyListener(new MacKeyListener());
  }
  
  public static void setHexKeyListener(EditText editText) {
	    editText.setKeyListener(new HexKeyListener());
	  }
  public static void setIpKeyListener(EditText editText)
  {
    editText.setKeyListener(new NumericKeyListener());
  }

  /**
   * true sets input type 144 and false sets 129; each call replaces the whole input type.
   */
  public static void setPasswordVisible(EditText paramEditText, boolean paramBoolean)
  {
    int i;
    if (paramBoolean)
      i = 144;
    else {
      i = 129;
    }
    paramEditText.setInputType(i);
  }

  /**
   * Calls PopupWindow's non-public setTouchModal through reflection. A null window is ignored, and
   * if the method is absent or the call fails, the error is logged and nothing changes.
   */
  public static void setTouchModal(PopupWindow window, boolean touch)
  {
    if (window == null) {
      return;
    }
    try
    {
      Method localMethod = PopupWindow.class.getDeclaredMethod("setTouchModal", new Class[] { Boolean.TYPE });
      localMethod.setAccessible(true);
      localMethod.invoke(window, new Object[] { Boolean.valueOf(touch) });
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * setBackground exists from API 16, so older versions use the deprecated setBackgroundDrawable.
   */
  public static void setBackgroundCompat(View view, Drawable drawable)
  {
    if (Build.VERSION.SDK_INT > 15)
      view.setBackground(drawable);
    else
      view.setBackgroundDrawable(drawable);
  }

  /**
   * The context must be an Activity; any other Context makes the cast throw.
   */
  public static void runOnUi(Context paramContext, Runnable paramRunnable)
  {
    ((Activity)paramContext).runOnUiThread(paramRunnable);
  }

  /**
   * The home-button call is limited to API levels above 13; display options are set on every
   * version.
   */
  public static void setupActionBar(ActionBar paramActionBar) {
    if (Build.VERSION.SDK_INT > 13) {
      paramActionBar.setHomeButtonEnabled(true);
    }
    paramActionBar.setDisplayOptions(4, 4);
  }

  public static void setUiOptionsCompat(Window paramWindow)
  {
    if (Build.VERSION.SDK_INT > 13)
      paramWindow.setUiOptions(0);
  }

  /**
   * An empty string clears the text; otherwise one StyleSpan(2) covers the whole string.
   */
  public static void setBoldText(TextView paramTextView, String paramString)
  {
    if (paramString.isEmpty()) {
      paramTextView.setText("");
    } else {
      SpannableString localSpannableString = new SpannableString(paramString);
      StyleSpan localStyleSpan = new StyleSpan(2);
      localSpannableString.setSpan(localStyleSpan, 0, localSpannableString.length(), 34);
      paramTextView.setText(localSpannableString);
    }
  }

  /**
   * Maps a position to a range centred on half the size: value 300 with size 400 gives
   * (300-200)/200 = 0.5, and 0 gives -1.
   */
  public static float normalizeCoordinate(float paramFloat1, float paramFloat2) {
    paramFloat2 /= 2.0F;
    paramFloat1 -= paramFloat2;
    paramFloat1 /= paramFloat2;
    return paramFloat1;
  }

  /**
   * Divides by half the size without any offset: value 100 with size 400 gives 0.5.
   */
  public static float denormalizeCoordinate(float paramFloat1, float paramFloat2) {
    paramFloat2 /= 2.0F;
    paramFloat1 /= paramFloat2;
    return paramFloat1;
  }

  /**
   * Pushes the context onto the active stack. Duplicates are allowed, and the list keeps a
   * reference until unregisterContext removes it.
   */
  public static void registerContext(Context paramContext)
  {
    synchronized (activeContexts) {
      activeContexts.add(paramContext);
    }
  }

  /**
   * Returns the most recently registered context still in the list, or null when none is
   * registered.
   */
  public static Context getActiveContext() {
    Context localContext = null;
    synchronized (activeContexts)
    {
      int i = activeContexts.size();
      if (i > 0) {
        localContext = (Context)activeContexts.get(i - 1);
      }
    }
    return localContext;
  }

  /**
   * Removes only the first matching entry, so a context registered twice stays active until it is
   * unregistered twice.
   */
  public static void unregisterContext(Context paramContext)
  {
    synchronized (activeContexts)
    {
      if (activeContexts.size() > 0)
        activeContexts.remove(paramContext);
    }
  }

  /**
   * Returns the 32-character lowercase hex MD5 of the string's bytes in the platform default
   * charset, or null if MD5 is unavailable.
   */
  public static String md5Hex(String message)
  {
    String result;
    try
    {
      MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
      localMessageDigest.update(message.getBytes());
      byte[] arrayOfByte = localMessageDigest.digest();
      StringBuffer localStringBuffer = new StringBuffer("");
      for (int i = 0; i < arrayOfByte.length; i++)
      {
        // Adding 256 to negative values turns signed bytes into 0..255; the zero padding makes 5
        // print as "05" and not "5".
        int j = arrayOfByte[i];
        if (j < 0)
          j += 256;
        if (j < 16)
          localStringBuffer.append("0");
        localStringBuffer.append(Integer.toHexString(j));
      }

      result = localStringBuffer.toString();
    }
    catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
      result = null;
      localNoSuchAlgorithmException.printStackTrace();
    }

    return result;
  }

  /**
   * Removes everything up to and including the end marker and returns the text between the
   * markers, so the next call continues after this tag. If the start marker is found but the end
   * marker is not, the start is still removed and null is returned.
   */
  private static String consumeTagValue(StringBuilder paramStringBuilder, String paramString1, String paramString2)
  {
    String str = null;
    int i = paramStringBuilder.indexOf(paramString1);
    if (i != -1)
    {
      paramStringBuilder.delete(0, i + paramString1.length());
      int j = paramStringBuilder.indexOf(paramString2);
      if (j != -1)
      {
        str = paramStringBuilder.substring(0, j);
        paramStringBuilder.delete(0, j + paramString2.length());
      }
    }
    return str;
  }

  /**
   * Parses a file-listing reply where <init> must start with "1" and <cnt> gives the entry count,
   * capped at 100. Each entry is read in order: <succ>, then <path>, <name> and <size>.
   */
  public static FileEntry[] parseFileListResponse(String value)
  {
    int k = 100;
    FileEntry[] entries = null;
    StringBuilder localStringBuilder = new StringBuilder(value.length());
    localStringBuilder.append(value);

    localStringBuilder.indexOf("<init>");
    String str = consumeTagValue(localStringBuilder, "<init>", "</init>");
    // A missing or non-"1" init value, or a missing or unparsable count, returns null rather than
    // an empty array.
    if ((str == null) || (!str.startsWith("1")))
      return entries;
    str = consumeTagValue(localStringBuilder, "<cnt>", "</cnt>");
    if ((str == null) || (str.isEmpty()))
      return entries;

    int m;
    try {
      m = Integer.parseInt(str);
    } catch (Exception localException) {
      return entries;
    }

    // At most 100 entries are read
    if (m > 100)
    {
      entries = new FileEntry[100];
    } else {
      entries = new FileEntry[m];
      k = m;
    }

    int n;
    // Parsing stops at the first entry whose <succ> is missing or "0", or that throws. With a
    // count of 5, a failure on the third entry leaves two filled slots.
    for (n = 0; n < k; n++) {
      FileEntry entry = new FileEntry();
      int i;
      try
      {
        str = consumeTagValue(localStringBuilder, "<succ>", "</succ>");
        if ((str != null) && (!str.equals("0"))) {
          entry.path = consumeTagValue(localStringBuilder, "<path>", "</path>");
          // Each value must be consumed before the next tag is looked for, because consumeTagValue
          // deletes the text it passes; the order of path, name and size has to match the reply.
          entry.path = unescapeXml(entry.path);

          entry.name = consumeTagValue(localStringBuilder, "<name>", "</name>");
          entry.name = unescapeXml(entry.name);

          str = consumeTagValue(localStringBuilder, "<size>", "</size>");
          long l = 0L;
          try {
            // A missing or unparsable size becomes 0 instead of ending the listing.
            l = Long.parseLong(str);
          }
          catch (Exception localException1)
          {
          }
          entry.length = l;
          i = 0;
        } else {
          i = 1;
        }
      }
      catch (Exception localException2) {
        localException2.printStackTrace();
        i = 1;
      }
      if (i != 0)
      {
        break;
      }
      entries[n] = entry;
    }

    // Shrinks the array to the number of entries read; with 2 of 5 read, the result has length 2.
    // If the first entry fails, n is 0 and the full-length array is returned with all slots null.
    if ((n != 0) && (n != k))
    {
      FileEntry[] arrayOfFileEntry = new FileEntry[n];
      System.arraycopy(entries, 0, arrayOfFileEntry, 0, n);
      entries = arrayOfFileEntry;
    }
    return entries;
  }

  /**
   * Returns null for null input; otherwise replaces the five standard XML entities.
   */
  private static String unescapeXml(String s)
  {
    if (s == null)
      return null;

    // &amp; is replaced last so that "&amp;lt;" becomes the literal "&lt;" instead of being
    // decoded twice into "<".
    return s.replace("&lt;", "<").replace("&gt;", ">").replace("&apos;", "'").replace("&quot;", "\"").replace("&amp;", "&");
  }

  /**
   * Percent-encodes only '%', '&' and '=', the characters that would break a key=value&key=value
   * string.
   */
  public static String escapeUrlParam(String paramString)
  {
    // '%' must be escaped first; otherwise the "%26" added for '&' would be turned into "%2526".
    paramString = paramString.replace("%", "%25");
    paramString = paramString.replace("&", "%26");
    paramString = paramString.replace("=", "%3D");
    return paramString;
  }
}
