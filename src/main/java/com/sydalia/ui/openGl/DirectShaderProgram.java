/*
 * Static holder for a plain textured shader program that has only the aPosition and aTexCoor
 * attributes. load reads and links the two sources through ShaderLoader and caches the locations,
 * and release deletes the program and sets needsReload.
 */
package com.sydalia.ui.openGl;

import android.content.Context;
import android.opengl.GLES20;

public final class DirectShaderProgram {
    public static boolean load(final Context context){
        vertexSource = ShaderLoader.loadSource("vertex_direct.sh", context.getResources());
        fragmentSource = ShaderLoader.loadSource("frag_direct.sh", context.getResources());
        
        try{
            // A link failure is printed and swallowed; programId then keeps its prior value, and
            // that value decides the result below.
            programId = ShaderLoader.createProgram(vertexSource, fragmentSource);
        }catch(RuntimeException re){
            re.printStackTrace();
        }
        
        if(programId != 0){
            positionLocation = GLES20.glGetAttribLocation(programId, "aPosition");
            texCoordLocation = GLES20.glGetAttribLocation(programId, "aTexCoor");
            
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
    
    public static boolean needsReload = true;
    
    public static String vertexSource;
    public static String fragmentSource;
    
}
