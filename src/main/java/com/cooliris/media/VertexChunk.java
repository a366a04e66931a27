/*
 * Empty class; RenderContext keeps an array of them as vertexChunks.
 */
package com.cooliris.media;

public final class VertexChunk {
}
