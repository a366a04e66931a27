/*
 * Holds direct float buffers for a textured quad and draws it with the shared shader program. The
 * quad spans x from -4/3 to 4/3 and y from -1 to 1, a 4:3 shape centred on the origin, and is
 * split into two triangles.
 */
package com.sydalia.ui.openGl;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class ScreenQuadBuffers {
    int vertexCount;
    FloatBuffer vertexBuffer;
    FloatBuffer texCoordBuffer;
    float offsetX;
    float offsetY;
    float offsetZ;

    public ScreenQuadBuffers() {
        super();
        this.vertexCount = 0;
        this.offsetX = (float) 0x0;
        this.offsetY = (float) 0x0;
        this.offsetZ = (float) 0x0;
        // Six vertices: two triangles of three each, with no shared vertex data.
        this.vertexCount = 0x6;
        // two triangles covering a 4:3 quad
        final float[] vertices = new float[]{-4.0f / 3.0f, 1.0f, 0.0f, -4.0f / 3.0f, -1.0f, 0.0f, 4.0f / 3.0f, -1.0f, 0.0f, 4.0f / 3.0f, -1.0f, 0.0f, 4.0f / 3.0f, 1.0f, 0.0f, -4.0f / 3.0f, 1.0f, 0.0f};
        // Four bytes per float, so the 18 vertex floats need 72 bytes; native byte order lets GL
        // read the floats directly.
        final ByteBuffer vertexBytes = ByteBuffer.allocateDirect((int) (vertices.length * 0x4));
        vertexBytes.order(ByteOrder.nativeOrder());
        this.vertexBuffer = vertexBytes.asFloatBuffer();
        this.vertexBuffer.put(vertices);
        ((Buffer) this.vertexBuffer).position(0x0);
        // Each vertex pairs with one (s, t) coordinate: the top corners get t = 0 and the bottom
        // corners t = 1.
        final float[] texCoords = new float[]{0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f};
        final ByteBuffer texCoordBytes = ByteBuffer.allocateDirect((int) (texCoords.length * 0x4));
        texCoordBytes.order(ByteOrder.nativeOrder());
        this.texCoordBuffer = texCoordBytes.asFloatBuffer();
        this.texCoordBuffer.put(texCoords);
        ((Buffer) this.texCoordBuffer).position(0x0);
    }

    /**
     * Draws the quad with the shared program at the current GlMatrix. The texture must be bound.
     */
    public final void draw() {
        GLES20.glUseProgram(ShaderProgram.programId);
        GLES20.glUniformMatrix4fv(ShaderProgram.matrixLocation, 1, false, GlMatrix.getMvpMatrix(), 0);
        // Strides are 12 bytes for three position floats and 8 bytes for two texture floats.
        GLES20.glVertexAttribPointer(ShaderProgram.positionLocation, 3, GLES20.GL_FLOAT, false, 12, this.vertexBuffer);
        GLES20.glVertexAttribPointer(ShaderProgram.texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, this.texCoordBuffer);
        GLES20.glEnableVertexAttribArray(ShaderProgram.positionLocation);
        GLES20.glEnableVertexAttribArray(ShaderProgram.texCoordLocation);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, this.vertexCount);
    }
}
