/*
 * Keeps one GL shader program and its aPosition, aTexCoor and uAlpha locations in static fields.
 * load reads both shader sources through ShaderLoader, links them and looks up the locations, and
 * release deletes the program and sets needsReload.
 */
package com.sydalia.ui.openGl;

import android.content.Context;
import android.opengl.GLES20;

public final class AlphaDirectShaderProgram {
    public static boolean load(final Context context){
        vertexSource = ShaderLoader.loadSource("vertex_alpah_direct.sh", context.getResources());
        fragmentSource = ShaderLoader.loadSource("frag_alpha_direct.sh", context.getResources());
        
        try{
            // A RuntimeException from linking is only printed, so programId keeps its earlier
            // value, which is 0 on first use or after release.
            programId = ShaderLoader.createProgram(vertexSource, fragmentSource);
        }catch(RuntimeException re){
            re.printStackTrace();
        }
        
        if(programId != 0){
            positionLocation = GLES20.glGetAttribLocation(programId, "aPosition");
            texCoordLocation = GLES20.glGetAttribLocation(programId, "aTexCoor");
            alphaLocation = GLES20.glGetUniformLocation(programId, "uAlpha");
            
            return true;
        }else{
            return false;
        }
    }
    
    public static void release(){
        GLES20.glDeleteProgram(programId);
        // Resetting to 0 makes a later load that fails to link return false.
        programId = 0;
        needsReload = true;
    }
    
    public static int programId;
    public static int positionLocation;
    public static int texCoordLocation;
    public static int alphaLocation;
    
    public static boolean needsReload = true;
    
    public static String vertexSource;
    public static String fragmentSource;
    
}
