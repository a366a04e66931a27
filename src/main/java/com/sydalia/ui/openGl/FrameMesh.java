/*
 * Builds the vertex, texture-coordinate and index buffers for a 4 by 4 grid of 16 vertices that
 * forms a frame: thin bands around a larger inner rectangle. The constructor that takes a view
 * lays out fixed vertices, uploads the stack_frame image as a texture and fills a 25-byte index
 * list. build instead sizes the vertices for a given pixel frame and sets nothing else. All
 * buffers are direct and in native byte order so GL calls can read them. The view constructor
 * issues GL calls, so it needs a current GL context.
 */
package com.sydalia.ui.openGl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.xl.in.xlgo.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class FrameMesh {
	Context context;
	/**
	 * Holds three floats (x, y, z) per vertex, for 16 vertices stored row by row, four per row.
	 */
	FloatBuffer vertexBuffer;
	FloatBuffer texCoordBuffer;
	/**
	 * Holds byte indices into the 16 vertices; a byte is enough because every index is below 16.
	 */
	private ByteBuffer indexBuffer;
	/**
	 * Reads 16 once the view constructor or build has run, and 0 before that.
	 */
	int vertexCount = 0;
	/**
	 * Holds the GL texture name of the stack_frame image; 0 means no texture was made, as with the
	 * no-argument constructor.
	 */
	int textureId = 0;
	float originX = 0.0F;
	float originY = 0.0F;
	float originZ = 0.0F;

	/**
	 * A mesh without a texture of its own; build gives it its vertices.
	 */
	public FrameMesh() {
	}
	
	/**
	 * Lays the 16 vertices around a w by h pixel frame centred in a viewWidth by viewHeight view,
	 * in the scene's units, with the same border bands as the fixed mesh.
	 */
	public final void build(float w, float h, float viewWidth, float viewHeight) {
		// The frame's right-edge pixel, viewWidth / 2 + w / 2, passes through normalizeCoordinate
		// and is scaled by ViewBounds.scale and densityScale. For example, w 200 in a 1000-pixel
		// view gives pixel 600.
		float right = ViewBounds.scale * com.sydalia.ui.AppUtils.densityScale * com.sydalia.ui.AppUtils.normalizeCoordinate(viewWidth / 2 + w / 2, viewWidth);
		// Takes the top-edge pixel, viewHeight / 2 - h / 2, and negates the result. Unlike the x
		// value, it is scaled only by ViewBounds.scale.
		float top = ViewBounds.scale * -com.sydalia.ui.AppUtils.normalizeCoordinate(viewHeight / 2 - h / 2, viewHeight);
		// The band widths are 1/15 of the half-width and 1/11 of the half-height, matching the
		// fixed mesh. There, 1.3043479 / 15 ≈ 0.08696, which equals 1.3913045 - 1.3043479, and
		// 0.95652175 / 11 ≈ 0.08696, which equals 1.0434784 - 0.95652175.
		float bandX = right * 0.06666667F;
		float bandY = top * 0.09090909F;
		float[] xs = {-right - bandX, -right, right, right + bandX};
		float[] ys = {top + bandY, top, -top, -top - bandY};
		float[] vertexArray = new float[48];
		// Vertex k takes column k % 4 and row k / 4. For example, vertex 6 sits at xs[2], ys[1],
		// the inner right corner of the second row.
		for (int k = 0; k < 16; k++) {
			vertexArray[k * 3] = xs[k % 4];
			vertexArray[k * 3 + 1] = ys[k / 4];
		}
		// build fills only the vertex data; texture coordinates and indices come from the view
		// constructor alone.
		vertexCount = 16;
		ByteBuffer bytebuffer = ByteBuffer.allocateDirect(vertexArray.length * 4);
		bytebuffer.order(ByteOrder.nativeOrder());
		vertexBuffer = bytebuffer.asFloatBuffer();
		vertexBuffer.put(vertexArray);
		// Rewinds to the start so that readers begin at the first vertex.
		vertexBuffer.position(0);
	}
	
	public FrameMesh(MySurfaceView imageWallView) {
		context = imageWallView.getContext();
		// Field initializers run before the constructor body, so textureId is still 0 here and a
		// texture is always created.
		if(textureId == 0)
			textureId = createTexture();
		vertexCount = 16;
		// The inner rectangle spans ±1.3043479 by ±0.95652175, and each band adds about 0.08696 on
		// every side.
		float vertexArray[] = {
				-1.3913045F, 1.0434784F, 0.0F, -1.3043479F, 1.0434784F, 0.0F, 1.3043479F, 1.0434784F, 0.0F, 1.3913045F, 1.0434784F, 0.0F, 
				-1.3913045F, 0.95652175F, 0.0F, -1.3043479F, 0.95652175F, 0.0F, 1.3043479F, 0.95652175F, 0.0F, 1.3913045F, 0.95652175F, 0.0F, 
				-1.3913045F, -0.95652175F, 0.0F, -1.3043479F, -0.95652175F, 0.0F, 1.3043479F, -0.95652175F, 0.0F, 1.3913045F, -0.95652175F, 0.0F, 
				-1.3913045F, -1.0434784F, 0.0F, -1.3043479F, -1.0434784F, 0.0F, 1.3043479F, -1.0434784F, 0.0F, 1.3913045F, -1.0434784F, 0.0F
			};
		ByteBuffer bytebuffer = ByteBuffer.allocateDirect(vertexArray.length * 4);
		bytebuffer.order(ByteOrder.nativeOrder());
		vertexBuffer = bytebuffer.asFloatBuffer();
		vertexBuffer.put(vertexArray);
		vertexBuffer.position(0);
		// Holds two floats (s, t) per vertex, in the same order as the vertices. They cover only s
		// from 0.125 to 0.859375 and t from 0.0625 to 0.8125 of the image.
		float texCoordArray[] = {
				0.125F, 0.0625F, 0.21875F, 0.0625F, 0.765625F, 0.0625F, 0.859375F, 0.0625F, 
				0.125F, 0.171875F, 0.21875F, 0.171875F, 0.765625F, 0.171875F, 0.859375F, 0.171875F, 
				0.125F, 0.703125F, 0.21875F, 0.703125F, 0.765625F, 0.703125F, 0.859375F, 0.703125F, 
				0.125F, 0.8125F, 0.21875F, 0.8125F, 0.765625F, 0.8125F, 0.859375F, 0.8125F
			};
		bytebuffer = ByteBuffer.allocateDirect(texCoordArray.length * 4);
		bytebuffer.order(ByteOrder.nativeOrder());
		texCoordBuffer = bytebuffer.asFloatBuffer();
		texCoordBuffer.put(texCoordArray);
		texCoordBuffer.position(0);
		// The indices zigzag between adjacent rows; for example, 0,4,1,5,2,6,3,7 pairs each
		// top-row vertex with the vertex below it. The sequence continues around the right, bottom
		// and left bands and ends at 4,9,5.
		int indexCount = 25;
		// The absolute put calls below leave the buffer position at 0, so this buffer needs no
		// rewind.
		indexBuffer = ByteBuffer.allocateDirect(indexCount).order(ByteOrder.nativeOrder());
		indexBuffer.put(0, (byte) 0);
		indexBuffer.put(1, (byte) 4);
		indexBuffer.put(2, (byte) 1);
		indexBuffer.put(3, (byte) 5);
		indexBuffer.put(4, (byte) 2);
		indexBuffer.put(5, (byte) 6);
		indexBuffer.put(6, (byte) 3);
		indexBuffer.put(7, (byte) 7);
		indexBuffer.put(8, (byte) 11);
		indexBuffer.put(9, (byte) 6);
		indexBuffer.put(10, (byte) 10);
		indexBuffer.put(11, (byte) 14);
		indexBuffer.put(12, (byte) 11);
		indexBuffer.put(13, (byte) 15);
		indexBuffer.put(14, (byte) 15);
		indexBuffer.put(15, (byte) 14);
		indexBuffer.put(16, (byte) 14);
		indexBuffer.put(17, (byte) 10);
		indexBuffer.put(18, (byte) 13);
		indexBuffer.put(19, (byte) 9);
		indexBuffer.put(20, (byte) 12);
		indexBuffer.put(21, (byte) 8);
		indexBuffer.put(22, (byte) 4);
		indexBuffer.put(23, (byte) 9);
		indexBuffer.put(24, (byte) 5);
	}

	/**
	 * Generates one texture name, binds it, sets four texture parameters, and uploads the decoded
	 * stack_frame bitmap into the bound texture. The name it returns is what textureId stores.
	 */
	private int createTexture() {
		int as[] = new int[1];
		GLES20.glGenTextures(1, as, 0);
		int i = as[0];
		GLES20.glBindTexture(3553, i);
		GLES20.glTexParameterf(3553, 10241, 9729f);
		GLES20.glTexParameterf(3553, 10240, 9729f);
		GLES20.glTexParameterf(3553, 10242, 33071f);
		GLES20.glTexParameterf(3553, 10243, 33071f);
		InputStream inputstream = context.getResources().openRawResource(R.drawable.stack_frame);
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(inputstream);
		} finally {
			// Closes the stream even when decoding throws; a failure to close is only printed.
			try { 
				 inputstream.close(); 
			} catch (IOException e) { 
				 e.printStackTrace(); 
			}
		}

		GLUtils.texImage2D(3553, 0, bitmap, 0);
		// texImage2D has already copied the pixels into GL, so the bitmap can be recycled.
		bitmap.recycle();
		return i;
	}
}
