/*
 * A FrameLayout that inflates a loading layout and keeps its image's ClipDrawable, so a level from
 * 0 to 10000 reveals part of the image. While running is true, LoadingRunnable advances progress
 * and messages LoadingHandler. The handler copies progress into the drawable's level on its own
 * thread.
 */
package com.sydalia.ui.common;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.xl.in.xlgo.R;

public class CustomClipLoading extends FrameLayout {

    private ImageView progressImage;
    ClipDrawable clipDrawable;
    int progress = 0;
    boolean running = false;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that creates this view.
     */
    Handler progressHandler = new LoadingHandler(this);
    Runnable progressRunnable = new LoadingRunnable(this);

    public CustomClipLoading(Context context) {
        this(context, null, 0);
    }
    public CustomClipLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomClipLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // inflate
        addView(LayoutInflater.from(context).inflate(R.layout.custom_loading, null));

        // ui
        progressImage = (ImageView)findViewById(R.id.iv_progress);
        // The image in the layout must hold a ClipDrawable; any other drawable makes this cast
        // throw ClassCastException.
        clipDrawable = (ClipDrawable)progressImage.getDrawable();
    }
}
