/*
 * Renders up to two textured sprites, tilted by -20 and 20 degrees, that slide toward the viewer
 * as scrollX and scrollY grow; AnimationThread changes those values and requests frames.
 * onSurfaceCreated sets GL state, builds the drawers, tries to load two bitmaps from the Download
 * folder into MySurfaceView.tempTextureIds, and starts the animation thread. onSurfaceChanged sets
 * the viewport and projection and records the surface size, which onDrawFrame reads for the first
 * sprite's x offset.
 */
package com.sydalia.ui.openGl;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

final class SceneRenderer implements GLSurfaceView.Renderer {
    /**
     * This is the distance the first sprite has travelled. AnimationThread writes it, and each
     * frame reads it and clamps it to 5.
     */
    float scrollX;

    /**
     * The same for the second sprite, which only appears once this value is nonzero.
     */
    float scrollY;
    SpriteDrawer spriteDrawer;
    FrameMesh titleDrawer;
    final MySurfaceView surfaceView;
    private SceneRenderer(MySurfaceView glsurfaceview) {
        surfaceView = glsurfaceview;
        scrollX = 0.0f;
        scrollY = 0.0f;
    }

    /**
     * The byte argument is ignored; this constructor only delegates.
     */
    SceneRenderer(MySurfaceView mysurfaceview, byte byte0) {
        this(mysurfaceview);
    }

    @Override
    public final void onDrawFrame(GL10 gl10) {
        int i = 0x4100;
        // also clear the coverage buffer when coverage antialiasing is in use
        if (surfaceView.configChooser.usesCoverageAa())
            i |= 0x8000;
        GLES20.glClear(i);
        float f1 = scrollX;
        float f2 = scrollY;
        // Clamping keeps z = 5 - f1 within 0 to 5. A scrollX of 2.5 puts the first sprite at depth
        // 2.5, and anything past 5 stops at 0.
        if (f1 >= 5.0f)
            f1 = 5.0f;
        if (f2 >= 5.0f)
            f2 = 5.0f;
        GLES20.glDisable(3042);
        GlMatrix.push();
        // The x offset grows with the aspect ratio: a 1080 by 1920 surface gives 6 * 0.5625 =
        // 3.375.
        float f = (6.0F * (float) surfaceView.textureWidth / (float) surfaceView.textureHeight);
        GlMatrix.translate(0.0f + f, -0.6f, 5f - f1);
        GlMatrix.rotate(-20.0f);
        spriteDrawer.draw(MySurfaceView.tempTextureIds[0]);
        GlMatrix.pop();
        if (f2 != 0.0f) {
            // Because 0.002 is subtracted first, the second sprite's depth is 5 - scrollY + 0.002.
            f2 = (float) ((double) f2 - 0.002);
            GlMatrix.push();
            GlMatrix.translate(1.0f, -0.6f, 5f - f2);
            GlMatrix.rotate(20f);
            spriteDrawer.draw(MySurfaceView.tempTextureIds[1]);
            GlMatrix.pop();
        }
        
	    GLES20.glEnable(3042);
        GLES20.glBlendFunc(1, 771);
        GlMatrix.push();
	    GlMatrix.translate(0.0f + f, -0.6f, 0.0f);
	    GlMatrix.rotate(-20.0f);
	    GlMatrix.pop();
	    if (f2 != 0.0f) {
	    	GlMatrix.push();
	    	GlMatrix.translate(1.0f, -0.6f, 5f - f2);
	    	GlMatrix.rotate(20f);
	    	GlMatrix.pop();
	    }
    }

    @Override
    public final void onSurfaceChanged(GL10 gl10, int i, int j) {
        GLES20.glViewport(0, 0, i, j);
        // The horizontal frustum bounds follow the aspect ratio, so 1080/1920 gives -0.5625 to
        // 0.5625.
        float f = (float) i / (float) j;
        GlMatrix.setFrustum(-f, f);
        GlMatrix.setOffset(0.0f, 6.0f, 0.0f);
        GlMatrix.loadIdentity();
        // These sizes are stored for onDrawFrame. GLSurfaceView calls this before the first frame,
        // so the offset divides by a real height.
        surfaceView.textureWidth = i;
        surfaceView.textureHeight = j;
    }

    @Override
    public final void onSurfaceCreated(GL10 gl10, EGLConfig eglconfig) {
        GLES20.glClearColor(0.0f, 1.0f, 1.0f, 0.0f);
	    spriteDrawer = new SpriteDrawer(this.surfaceView);
	    titleDrawer = new FrameMesh(this.surfaceView);
        GLES20.glEnable(3024);
        GLES20.glEnable(2929);
        GLES20.glDepthFunc(515);
        surfaceView.frameCount = surfaceView.loadStackFrame();
        GLES20.glDisable(2884);
        String path = Environment.getExternalStorageDirectory().getPath();
        // Textures are stored at MySurfaceView.boundTexture, which advances before the first load
        // and after it, so each bitmap gets its own slot.
        MySurfaceView.boundTexture++;
        Bitmap bmp = null;
        Bitmap bmp1 = null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Decoding requests 1/7 of each dimension in RGB_565, at two bytes per pixel, to keep the
        // bitmaps small.
        opt.inSampleSize = 7;
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
		opt.inInputShareable = true;
        String filePath = path + File.separator + "Download" + File.separator + "1234567890-1.bmp";
        File f = null;
        // Any exception during loading, such as a missing file or a null cursor, is swallowed, and
        // the animation thread still starts.
        try {
        	f = new File(filePath);
        	f.toURI().toString();
        	ContentResolver cr = surfaceView.getContext().getContentResolver();
	    	String[] projection = {MediaStore.Images.Media.DATA};
	    	Uri u = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	    	String uu = u.toString();
	    	Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
	    	cur.moveToFirst();
	    	int t = cur.getColumnCount();
	    	int col = cur.getColumnIndex(projection[0]);
	    	for(int i = 0; cur.getCount() > 0 && i < cur.getColumnCount(); i++){
	    		System.out.println(i + "-----------------" + cur.getString(i));
	    		cur.getString(i);
	    	}
	    	cur.moveToFirst();
	    	while(!cur.isAfterLast()){
	      	    String image_path =  cur.getString(cur.getColumnIndex(projection[0]));
	      	    cur.moveToNext();
	    	}
	    	cur.close();
	    	u = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
	    	uu = u.toString();
	    	// The first file is not decoded directly. Its MediaStore _ID is looked up by matching
	    	// DATA to the full path, and its micro thumbnail is then fetched by that id.
	    	if(f.exists()){
	    		projection = new String[]{MediaStore.Images.Media._ID};
	    		u = Uri.parse(filePath);
	    		uu = u.toString();
	    		cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.Media.DATA + "=?", new String[]{filePath}, null);
	    		String thumbId = null;
	    		try {
	    		if (cur != null && cur.getCount() != 0) {
					cur.moveToFirst();
					thumbId = cur.getString(cur.getColumnIndex(projection[0]));
					if(thumbId!=null){
						bmp = MediaStore.Images.Thumbnails.getThumbnail(cr, Long.parseLong(thumbId), MediaStore.Images.Thumbnails.MICRO_KIND, opt);
					}
				}
	    		} finally {
	    			// The cursor is closed even if reading the id or fetching the thumbnail
	    			// throws.
	    			if (cur != null) cur.close();
	    		}
	    		
	    		MySurfaceView.tempTextureIds[MySurfaceView.boundTexture] = MySurfaceView.createTexture(bmp);
	    		MySurfaceView.boundTexture++;
	    		f = new File(path + File.separator + "Download" + File.separator + "1234567890-2.bmp");
	    		// The second file is decoded straight from disk with the same options, and only
	    		// when the first file exists.
	    		bmp1 = BitmapFactory.decodeFile(f.getPath(), opt);
	    		MySurfaceView.tempTextureIds[MySurfaceView.boundTexture] = MySurfaceView.createTexture(bmp1);
			}
	    	
		} catch (Exception e) {
		}
        (new AnimationThread(surfaceView)).start();
        return;
    }
}
