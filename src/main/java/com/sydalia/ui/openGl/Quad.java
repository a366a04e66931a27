/*
 * Builds a textured rectangle as two triangles and draws it with the shared ShaderProgram. The
 * constructor converts a pixel rectangle inside a texture-sized area to centred coordinates and
 * fills direct native-order float buffers once. draw then binds those buffers to the program's
 * attributes and issues the draw call. ShaderProgram.init must have succeeded first, because draw
 * reads its static handles.
 */
package com.sydalia.ui.openGl;

import android.opengl.GLES20;

import com.sydalia.ui.AppUtils;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class Quad {
	static float MAX_BOUND = 5, MIN_BOUND = -5;
	
	FloatBuffer vertexBuffer, texCoordBuffer;
	int vertexCount = 0;
	float x, y, z, w, height, textureWidth, textureHeight, depth = 0, scale = 0, rotation = 0;
	boolean flipped = false;
	
	public Quad(float x, float y, float z, float w, float h, float texWidth, float texHeight, boolean flipped) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
		this.height = h;
		textureWidth = texWidth;
		textureHeight = texHeight;
		this.flipped = flipped;
		
		vertexCount = 6;
		
		// Convert from program coordinates to GL clip coordinates.
		final float x0 = toClip(x, textureWidth);
		final float y0 = toClip(y, textureHeight);
		final float x1 = toClip(x+w, textureWidth);
		final float y1 = toClip(y+h, textureHeight);
		
		// Both axes are scaled by 5 - z, and y is negated because pixel y grows downward. x also
		// takes AppUtils.densityScale.
		final float z_f = 5.0f - z;
		final float v[] = {
				x0*AppUtils.densityScale*z_f, -1.0f*z_f*y0, z,
				x0*AppUtils.densityScale*z_f, -1.0f*z_f*y1, z,
				x1*AppUtils.densityScale*z_f, -1.0f*z_f*y1, z,
				
				x1*AppUtils.densityScale*z_f, -1.0f*z_f*y1, z,
				x1*AppUtils.densityScale*z_f, -1.0f*z_f*y0, z,
				x0*AppUtils.densityScale*z_f, -1.0f*z_f*y0, z
			};
		
		
        ByteBuffer buffer = ByteBuffer.allocateDirect(v.length * 4);
        buffer.order(ByteOrder.nativeOrder());
        vertexBuffer = buffer.asFloatBuffer();
        vertexBuffer.put(v);
        ((Buffer) vertexBuffer).position(0);
        
        // Flipped coordinates swap both u and v, turning the texture 180 degrees. Unflipped, the
        // corner at (x0, y0) samples (0, 0); flipped, it samples (1, 1).
        if(this.flipped) {
        	float u[] = { 
                    1.0f, 1.0f,
        	        1.0f, 0.0f,
        	        0.0f, 0.0f,
                    
        	        0.0f, 0.0f,
        	        0.0f, 1.0f,
        	        1.0f, 1.0f
                };
        	
        	buffer = ByteBuffer.allocateDirect(u.length * 4);
        	buffer.order(ByteOrder.nativeOrder());
        	texCoordBuffer = buffer.asFloatBuffer();
        	texCoordBuffer.put(u);
        	((Buffer) texCoordBuffer).position(0);
        } else {
        	float u[] = { 
        	        0.0f, 0.0f,
        	        0.0f, 1.0f,
        	        1.0f, 1.0f,
                    
        	        1.0f, 1.0f,
        	        1.0f, 0.0f,
        	        0.0f, 0.0f
                };
        	
        	buffer = ByteBuffer.allocateDirect(u.length * 4);
        	buffer.order(ByteOrder.nativeOrder());
        	texCoordBuffer = buffer.asFloatBuffer();
        	texCoordBuffer.put(u);
        	((Buffer) texCoordBuffer).position(0);
        }
	}
	
	/**
	 * Converts program-rendered coordinates (top left origin) to GL
	 * clip-space coords (center origin).
	 */
	private static float toClip(float p, float dimension) {
		dimension *= 0.5f;
		p -= dimension;
		
		return p / dimension;
	}
	
	public void draw() { 
		// Setup to render the texture.
		GLES20.glUseProgram(ShaderProgram.programId);
		GLES20.glUniformMatrix4fv(ShaderProgram.matrixLocation, 1, false, GlMatrix.getMvpMatrix(), 0);
		
		// Strides are 12 bytes for three position floats and 8 bytes for two texture floats per
		// vertex.
		GLES20.glVertexAttribPointer(ShaderProgram.positionLocation, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer);
		GLES20.glVertexAttribPointer(ShaderProgram.texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);
		
		// Enable vertex and texture coordinate arrays.
		GLES20.glEnableVertexAttribArray(ShaderProgram.positionLocation);
		GLES20.glEnableVertexAttribArray(ShaderProgram.texCoordLocation);
		
		// The Quad.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);
	}
}
