package com.sydalia.ui.openGl;

import android.content.Context;
import android.opengl.GLES20;

/**
 * Helper class to load and manage shader programs.
 */
public final class ShaderProgram {
	/**
	 * Shader program component handle/index.
	 */
	public static int programId;
	
	/**
	 * Shader program source code.
	 */
	public static String vertexSource, fragmentSource;
	
	/**
	 * Shared shader uniform/attribute locations, for use with glGetAttribLocation/glGetUniformLocation.
	 */
	public static int positionLocation, texCoordLocation, matrixLocation;
	
	/**
	 * Status flag, set when the program has been released.
	 */
	public static boolean released = true;
	
	/**
	 * The resource holders are released before the program is deleted, and programId returns to 0.
	 */
	public static void release() {
		DirectShaderProgram.release();
		AlphaShaderProgram.release();
		AlphaDirectShaderProgram.release();
		GLES20.glDeleteProgram(programId);
		
		programId = 0;
		released = true;
	}
	
	public static boolean init( Context c) {
		DirectShaderProgram.load(c);
		AlphaShaderProgram.load(c);
		AlphaDirectShaderProgram.load(c);
		
		// Read shader source code.
		vertexSource   = ShaderLoader.loadSource("vertex.sh", c.getResources());
		fragmentSource = ShaderLoader.loadSource("frag.sh",   c.getResources());
		
		// A RuntimeException is printed and leaves programId as it was.
		try {
			programId = ShaderLoader.createProgram(vertexSource, fragmentSource);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		
		boolean status = false;
		// Status is true only when programId is non-zero.
		if(programId != 0) {
			// Get vertex, texture coordinate and matrix locations of the shared shader program.
			positionLocation = GLES20.glGetAttribLocation (programId,  "aPosition");
			texCoordLocation = GLES20.glGetAttribLocation (programId,  "aTexCoor");
			matrixLocation   = GLES20.glGetUniformLocation(programId, "uMVPMatrix");
			
			status = true;
			released = false;
		}
		
		return status;
	}
}
