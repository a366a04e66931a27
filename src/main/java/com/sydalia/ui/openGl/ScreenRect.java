/*
 * The vertex and texture coordinate buffers are built once, in the constructor, and reused by
 * every update call. update draws whatever texture is bound at that moment, so it needs
 * DirectShaderProgram to be built and a texture bound first.
 */
package com.sydalia.ui.openGl;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A quad covering the whole viewport, drawn with the direct shader and the bound texture.
 */
final class ScreenRect {
	private final FloatBuffer vertexBuffer;
	private final FloatBuffer texCoordBuffer;
	
	ScreenRect() {
		// Two triangles in clip space covering the viewport corner to corner at z 0.
		float[] vertices = {-1.0f, 1.0f, 0.0f, -1.0f, -1.0f, 0.0f, 1.0f, -1.0f, 0.0f,
				1.0f, -1.0f, 0.0f, 1.0f, 1.0f, 0.0f, -1.0f, 1.0f, 0.0f};
		// Texture v is 0 at the top edge, so the bitmap's first row appears at the top of the
		// screen.
		float[] texCoords = {0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f};
		// GL reads vertex data from a direct buffer in native byte order; each float takes 4
		// bytes.
		vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		vertexBuffer.put(vertices).position(0);
		texCoordBuffer = ByteBuffer.allocateDirect(texCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		texCoordBuffer.put(texCoords).position(0);
	}
	
	void update() {
		GLES20.glUseProgram(DirectShaderProgram.programId);
		// Stride 12 is three floats of 4 bytes; the texture coordinate stride of 8 is two.
		GLES20.glVertexAttribPointer(DirectShaderProgram.positionLocation, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer);
		GLES20.glVertexAttribPointer(DirectShaderProgram.texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);
		GLES20.glEnableVertexAttribArray(DirectShaderProgram.positionLocation);
		GLES20.glEnableVertexAttribArray(DirectShaderProgram.texCoordLocation);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
	}
}
