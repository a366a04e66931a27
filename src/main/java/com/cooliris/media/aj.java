package com.cooliris.media;

import android.content.Context;

/**
 * Holds the renderer's shared pieces.
 */
public final class aj {
    public final Context a;
    public final Viewport b;
    public final Projection c;
    public final MatrixStack d;
    public final QuadBatch[] e;
    public final VertexChunk[] f;

    public aj(Context context, Viewport viewport, Projection projection, MatrixStack stack, QuadBatch[] batches, VertexChunk[] chunks) {
        a = context;
        b = viewport;
        c = projection;
        d = stack;
        e = batches;
        f = chunks;
    }
}
