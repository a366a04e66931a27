/*
 * A GLSurfaceView that acts as its own renderer and draws one triangle with fixed-function OpenGL
 * ES. The constructor loads a logo bitmap and reads the display size. onSurfaceCreated uploads the
 * bitmap as a texture and fills direct native-order buffers from the vertex and index arrays.
 * onSurfaceChanged sets a 45-degree perspective, and onDrawFrame clears to white and draws from
 * the vertex buffer with the camera three units back.
 */
package com.sydalia.ui.openGl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.GLUtils;
import android.util.DisplayMetrics;

import com.sydalia.ui.AppUtils;
import com.xl.in.xlgo.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class openGlView extends GLSurfaceView implements GLSurfaceView.Renderer {
    Bitmap logoBitmap;
    Matrix matrix = new Matrix();
    
    private FloatBuffer vertexBuffer;
    /**
     * Three corners of a triangle centred on the origin in the z = 0 plane, given as x, y, z
     * triples.
     */
    float[] vertices = new float[]{ -0.5f, -0.5f, 0.0f, 0.5f, -0.5f, 0.0f, 0.5f, 0.5f, 0.0f};
    private ShortBuffer indexBuffer;
    private short[] indices = { 0, 1, 2 };
    private int vertexCount = 3;

    int screenWidth;
    int screenHeight;

    public openGlView(Context context) {
        super(context);

        this.setBackgroundDrawable(null);
        setFocusable(true);
        setEGLConfigChooser(true);
        // setEGLConfigChooser must come before setRenderer, since GLSurfaceView throws
        // IllegalStateException once a renderer is set; true asks for a depth buffer.
        setRenderer(this);

        // Kept so that onSurfaceCreated can upload it as the texture on the GL thread.
        logoBitmap = AppUtils.loadRawBitmap(context, R.drawable.logo_trans);
        
        // Casting requires an Activity context; the default display's pixel size goes into
        // screenWidth and screenHeight.
        final DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        
        // Only the color buffer is cleared each frame.
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();

        // Places the eye 3 units along +z, looking at the origin with y up, so the triangle at z =
        // 0 lies inside the 0.1 to 10 clip range set in onSurfaceChanged.
        GLU.gluLookAt(gl, 0.0f, 0.0f, 3.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);
        
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        // Three vertices drawn as a triangle strip yield exactly one triangle.
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertexCount);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // Aspect is width over height so the triangle keeps its shape; for example, 1080 by 1920
        // gives 0.5625.
        GLU.gluPerspective(gl, 45.0f, (float) width / (float) height, 0.1f, 10.0f);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        int[] texture = new int[1];
        // The texture name lives only in this local array and stays bound for later frames.
        gl.glGenTextures(1, texture, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);
        
        // Uploads the logo at mip level 0 with format and type taken from the bitmap; with LINEAR
        // minification no mipmaps are needed.
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, logoBitmap, 0);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glShadeModel(GL10.GL_SMOOTH);
        
        // Three vertices times three floats times four bytes gives 36 bytes of direct native-order
        // memory for glVertexPointer to read.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(vertexCount * 3 * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        vertexBuffer = byteBuffer.asFloatBuffer();
        
        // Three shorts of two bytes each give 6 bytes for the index buffer.
        ByteBuffer indexByteBuffer = ByteBuffer.allocateDirect(vertexCount * 2);
        indexByteBuffer.order(ByteOrder.nativeOrder());
        indexBuffer = indexByteBuffer.asShortBuffer();
        
        vertexBuffer.put(vertices);
        indexBuffer.put(indices);
        
        // Rewinding is needed because put leaves the position at the end, and glVertexPointer
        // reads from the current position.
        vertexBuffer.position(0);
        indexBuffer.position(0);
        
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
    }
}
