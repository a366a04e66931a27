/*
 * GL element that cross-fades between two blurred background images: spring while the view is
 * interactive and winter otherwise. initialize loads both textures and starts on winter. Each draw
 * picks the image for the view's state and, when it changes, keeps the old one as previous and
 * restarts elapsed at 0. animate advances elapsed until it reaches threshold, and draw meanwhile
 * renders the previous image with an alpha that falls from 1 to 0.
 */
package com.sydalia.ui.openGl;

import android.opengl.GLES20;

import com.xl.in.xlgo.R;

public final class SpringOverlay extends GlElement {
	private final ListRenderer owner;
	MainGlView glView;
	public BlurredBitmapSource springTexture;
	public BlurredBitmapSource winterTexture;
	BitmapSource currentTexture;
	BitmapSource previousTexture;
	ScreenRect backTexture;
	ScreenQuadBuffers frameBuffer;
    private int iconSize;
    private int iconPadding;
    /**
     * Sets the fade length, counted in animate's f. elapsed starts equal to it, so no fade runs
     * before the first change of image.
     */
    float threshold = 2.0f;
    float elapsed = threshold;
    private BitmapSource initialTexture = null;

    public SpringOverlay(ListRenderer sceneGallaryController, MainGlView view) {
        owner = sceneGallaryController;
        glView = view;
    }

    @Override
    public final void update() {
    }
    
    @Override
    protected final void initialize(MainGlView view) {
    	// The spring image path depends on the brand; the winter image comes from a drawable for
    	// every brand.
    	if (com.sydalia.ui.style.Theme.brand == com.sydalia.ui.style.Vendor.HAIER_SMARTFREN_OPENGL) {
    		springTexture = new BlurredBitmapSource(com.sydalia.ui.AppUtils.loadAssetBitmap(view.getContext(),"res/smartfren_haier/spring128h.png"));
		} else {
			springTexture = new BlurredBitmapSource(com.sydalia.ui.AppUtils.loadAssetBitmap(view.getContext(),"res/sydalia/spring128h.png"));
		}
		winterTexture = new BlurredBitmapSource(com.sydalia.ui.AppUtils.loadRawBitmap(view.getContext(), R.drawable.winter128h));
		initialTexture = springTexture;
		glView.load(winterTexture);
		glView.load(springTexture);
		backTexture = new ScreenRect();
		frameBuffer = new ScreenQuadBuffers();
		// Starts on winter. The first draw in an interactive view switches to spring and fades
		// winter out.
		currentTexture = winterTexture;
    }
    
    @Override
    public final void registerWith(MainGlView view, RenderQueues renderqueue) {
		renderqueue.third.add(this);
		renderqueue.first.add(this);
		renderqueue.second.add(this);
    }

    @Override
    public final boolean animate(MainGlView view, float f) {
    	// Returns false once the fade is over; while it runs, each frame adds f to elapsed and
    	// returns true.
    	if (elapsed >= threshold) {
            return false;
        }

        elapsed += f;
        return true;
    }
    
    @Override
    protected final void onLayout() {
        // For example, width 40 gives iconSize 60 and iconPadding 15.
        iconSize = (int) (width * 1.5F);
        iconPadding = (int) (iconSize * 0.25F);
    }
    
    @Override
    public final void draw(MainGlView view) {
    	// A change of state swaps the images and restarts elapsed at 0, so the fade below begins
    	// with this frame.
    	if (view.isInteractive()) {
    		if (currentTexture != springTexture) {
    			previousTexture = currentTexture;
    			currentTexture = springTexture;
    			elapsed = 0.0f;
			}
		} else {
			if (currentTexture != winterTexture) {
    			previousTexture = currentTexture;
    			currentTexture = winterTexture;
    			elapsed = 0.0f;
			}
		}
    	
    	// Nothing is drawn, not even the fade, until the current image's texture is ready.
    	if(!glView.bindTextureIfReady(currentTexture))
    		return;
    	backTexture.update();
    	
    	if(elapsed < threshold) {
    		// Computes the previous image's alpha: elapsed 0.5 with threshold 2 gives 0.75, and
    		// the alpha reaches 0 at elapsed 2.
    		float f = 1.0F - elapsed / threshold;
    		if(view.bindTextureIfReady(previousTexture))
    		{
    			ScreenQuadBuffers frame = frameBuffer;
    	 		// Feeds frameBuffer's vertices (three floats, 12-byte stride) and texture
    	 		// coordinates (two floats, 8-byte stride) to the alpha shader with alpha f.
    	 		GLES20.glUseProgram(AlphaDirectShaderProgram.programId);
    	        GLES20.glUniform1f(AlphaDirectShaderProgram.alphaLocation, f);
    	        GLES20.glVertexAttribPointer(AlphaDirectShaderProgram.positionLocation, 3, 5126, false, 12, frame.vertexBuffer);
    	        GLES20.glVertexAttribPointer(AlphaDirectShaderProgram.texCoordLocation, 2, 5126, false, 8, frame.texCoordBuffer);
    	        GLES20.glEnableVertexAttribArray(AlphaDirectShaderProgram.positionLocation);
    	        GLES20.glEnableVertexAttribArray(AlphaDirectShaderProgram.texCoordLocation);
    	        GLES20.glDrawArrays(4, 0, frame.vertexCount);
    		}
    	}
    }
}
