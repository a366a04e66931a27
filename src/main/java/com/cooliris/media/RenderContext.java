/*
 * Groups the context, viewport, projection, matrix stack, quad batches and vertex chunks into one
 * object whose fields are all fixed at construction.
 */
package com.cooliris.media;

import android.content.Context;

/**
 * Holds the renderer's shared pieces.
 */
public final class RenderContext {
    public final Context context;
    public final Viewport viewport;
    public final Projection projection;
    public final MatrixStack matrixStack;
    public final QuadBatch[] quadBatches;
    public final VertexChunk[] vertexChunks;

    public RenderContext(Context context, Viewport viewport, Projection projection, MatrixStack stack, QuadBatch[] batches, VertexChunk[] chunks) {
        this.context = context;
        this.viewport = viewport;
        this.projection = projection;
        matrixStack = stack;
        // The arrays are stored by reference, so later changes the caller makes to their elements
        // show through here.
        quadBatches = batches;
        vertexChunks = chunks;
    }
}
