/*
 * Draws one bitmap zoomed and panned according to a ZoomState, redrawing whenever that state
 * notifies its observers. onLayout stores fitScale, the image's aspect ratio divided by the
 * view's, and onDraw passes it to ZoomState to get a zoom factor per axis. onDraw then picks the
 * part of the bitmap around the pan point, clips it to the bitmap and scales it onto the view.
 */
package com.sydalia.ui.PIC;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Observable;
import java.util.Observer;

public class ImageZoomView extends View implements Observer {
    private final Rect dstRect = new Rect();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect srcRect = new Rect();
    private Bitmap image;
    private float fitScale;
    private ZoomState zoomState;

    public ImageZoomView(Context si, AttributeSet attrs) {
        super(si, attrs);
    }

    public final void setImage(Bitmap bitmap) {
        this.image = bitmap;
        // The fit scale is worked out in onLayout once an image is present.
        requestLayout();
        invalidate();
    }

    /**
     * Unregistering from any earlier state stops that state's changes from redrawing this view.
     */
    public final void setZoomState(ZoomState state) {    //set zoom state then refresh view
        if (this.zoomState != null) {
            this.zoomState.deleteObserver(this);
        }
        this.zoomState = state;
        state.addObserver(this);
        invalidate();
    }

    protected void onDraw(Canvas c) {
        if (this.image != null && this.zoomState != null) {
            int vWidth = getWidth();
            int vHeight = getHeight();
            int bmWidth = this.image.getWidth();
            int bmHeight = this.image.getHeight();
            float panX = this.zoomState.getPanX();
            float panY = this.zoomState.getPanY();
            // Screen pixels per bitmap pixel on each axis: ZoomState's factor times view size over
            // bitmap size.
            float zoomX = this.zoomState.zoomInBy(this.fitScale) * vWidth / bmWidth;
            float zoomY = this.zoomState.zoomOutBy(this.fitScale) * vHeight / bmHeight;
            // The source window is centred on the pan point, given as fractions of the bitmap, and
            // spans vWidth/zoomX by vHeight/zoomY bitmap pixels.
            this.srcRect.left = (int) ((((float) bmWidth) * panX) - (((float) vWidth) / (2.0f * zoomX)));
            this.srcRect.top = (int) ((((float) bmHeight) * panY) - (((float) vHeight) / (2.0f * zoomY)));
            this.srcRect.right = (int) ((((float) vWidth) / zoomX) + ((float) this.srcRect.left));
            this.srcRect.bottom = (int) ((((float) vHeight) / zoomY) + ((float) this.srcRect.top));
            this.dstRect.left = 0;
            this.dstRect.top = 0;
            this.dstRect.right = vWidth;
            this.dstRect.bottom = vHeight;
            // Where the window runs past the bitmap, it is cut back and the destination shrinks by
            // that overrun times the zoom, leaving the margin blank. Example: a 720x540 bitmap in
            // a 720x1280 view with pan 0.5 and zoomY 1 gives top = 270 - 640 = -370, so drawing
            // starts 370 px down. Bottom 910 exceeds 540 and is trimmed, so drawing ends at 910
            // and the image is centred.
            if (this.srcRect.left < 0) {
                this.dstRect.left = (int) (((float) this.dstRect.left) + (((float) (-this.srcRect.left)) * zoomX));
                this.srcRect.left = 0;
            }
            if (this.srcRect.right > bmWidth) {
                this.dstRect.right = (int) (((float) this.dstRect.right) - (((float) (this.srcRect.right - bmWidth)) * zoomX));
                this.srcRect.right = bmWidth;
            }
            if (this.srcRect.top < 0) {
                this.dstRect.top = (int) (((float) this.dstRect.top) + (((float) (-this.srcRect.top)) * zoomY));
                this.srcRect.top = 0;
            }
            if (this.srcRect.bottom > bmHeight) {
                this.dstRect.bottom = (int) (((float) this.dstRect.bottom) - (((float) (this.srcRect.bottom - bmHeight)) * zoomY));
                this.srcRect.bottom = bmHeight;
            }
            c.drawBitmap(this.image, this.srcRect, this.dstRect, this.paint);
        }
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.image != null) {
            // Example: a 720x540 image (1.33) in a 720x1280 view (0.5625) gives a fitScale of
            // about 2.37. Without an image, the previous value is kept.
            this.fitScale = (((float) this.image.getWidth()) / ((float) this.image.getHeight())) / (((float) getWidth()) / ((float) getHeight()));
        }
    }

    public void update(Observable observable, Object data) {
        // Any ZoomState change triggers a redraw.
        invalidate();
    }
}
