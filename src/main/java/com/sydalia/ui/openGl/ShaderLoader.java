/*
 * loadSource and createProgram are used together. loadSource returns null when a shader asset
 * cannot be read, and createProgram then fails with "missing shader source", so a missing asset
 * ends in a RuntimeException rather than a bad program. createProgram compiles the vertex shader
 * before the fragment shader and links them only when both compile. Each failure throws, and the
 * message carries the GL info log.
 */
package com.sydalia.ui.openGl;

import android.content.res.Resources;
import android.opengl.GLES20;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads shader sources from the assets and builds GL programs. createProgram needs a current GLES
 * 2.0 context.
 */
public final class ShaderLoader {
	/**
	 * Returns the asset's text, or null when it cannot be read.
	 */
	public static String loadSource(String name, Resources resources) {
		InputStream in = null;
		try {
			in = resources.getAssets().open(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			// Copies the asset in 1 KB chunks until read returns -1, so assets of any length are
			// read whole.
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			// Only \r\n pairs become \n; a lone \r is kept.
			return new String(out.toByteArray(), "UTF-8").replaceAll("\\r\\n", "\n");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on success and on failure; an error while closing is ignored so the result or
			// the null stands.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
	
	private static int compile(int type, String source) {
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		int[] status = new int[1];
		GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
		// A status of 0 means the compile failed; the shader object is deleted before the throw.
		if (status[0] == 0) {
			String log = GLES20.glGetShaderInfoLog(shader);
			GLES20.glDeleteShader(shader);
			throw new RuntimeException("shader compile failed: " + log);
		}
		return shader;
	}
	
	/**
	 * Throws RuntimeException when a shader does not compile or the program does not link.
	 */
	public static int createProgram(String vertexSource, String fragmentSource) {
		if (vertexSource == null || fragmentSource == null) {
			throw new RuntimeException("missing shader source");
		}
		int vertexShader = compile(GLES20.GL_VERTEX_SHADER, vertexSource);
		int fragmentShader = compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
		int program = GLES20.glCreateProgram();
		GLES20.glAttachShader(program, vertexShader);
		GLES20.glAttachShader(program, fragmentShader);
		GLES20.glLinkProgram(program);
		int[] status = new int[1];
		GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
		// A link status of 0 means the link failed; the program is deleted before the throw.
		if (status[0] == 0) {
			String log = GLES20.glGetProgramInfoLog(program);
			GLES20.glDeleteProgram(program);
			throw new RuntimeException("program link failed: " + log);
		}
		return program;
	}
}
