/*
 * Follows the same static load and release pattern as the direct alpha program, but its shaders
 * also take a uMVPMatrix uniform, so callers can transform the quad. load returns true only when
 * ShaderLoader produced a nonzero program.
 */
package com.sydalia.ui.openGl;

import android.content.Context;
import android.opengl.GLES20;

public final class AlphaShaderProgram {
    public static boolean load(final Context context){
        vertexSource = ShaderLoader.loadSource("vertex_alpah.sh", context.getResources());
        fragmentSource = ShaderLoader.loadSource("frag_alpha.sh", context.getResources());
        
        try{
            // If linking throws, the exception is printed and programId keeps its previous value.
            programId = ShaderLoader.createProgram(vertexSource, fragmentSource);
        }catch(RuntimeException re){
            re.printStackTrace();
        }
        
        // Without a program, every location field keeps its old value, so read them only after
        // load returned true.
        if(programId != 0){
            positionLocation = GLES20.glGetAttribLocation(programId, "aPosition");
            texCoordLocation = GLES20.glGetAttribLocation(programId, "aTexCoor");
            mvpMatrixLocation = GLES20.glGetUniformLocation(programId, "uMVPMatrix");
            alphaLocation = GLES20.glGetUniformLocation(programId, "uAlpha");
            
            return true;
        }else{
            return false;
        }
    }
    
    public static void release(){
        GLES20.glDeleteProgram(programId);
        programId = 0;
        needsReload = true;
    }
    
    public static int programId;
    public static int positionLocation;
    public static int texCoordLocation;
    public static int mvpMatrixLocation;
    public static int alphaLocation;
    
    public static boolean needsReload = true;
    
    public static String vertexSource;
    public static String fragmentSource;
    
}
