/*
 * An ImageView that shows one bitmap from a fixed set of frames, starting with the first, and
 * switches frames by index.
 */
package com.sydalia.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public final class FrameImageView extends ImageView
{
	Context context;
	Bitmap[] frames;
	int frameIndex;
	
	public FrameImageView(Context context, Bitmap...bmps) 
	{
		super(context);
		
		this.context = context;
		this.frames = bmps;
		this.frameIndex = 0;
		
		// At least one bitmap is required; with none, frames[0] throws.
		setImageBitmap(this.frames[0]);
	}
	
	public final Bitmap getFirstFrame()
	{
		return frames[0];
	}
	
	public final void setFrame(int frameIndex)
	{
		if (this.frameIndex == frameIndex)
			return ;
		
		// Out-of-range indexes are ignored: with three frames, setFrame(3) or setFrame(-1) leaves
		// the current image in place.
		if (frameIndex < 0 || frameIndex >= frames.length)
			return ;
		
		this.frameIndex = frameIndex;
		
		setImageBitmap(frames[this.frameIndex]);
 	}
}
