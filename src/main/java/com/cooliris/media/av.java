package com.cooliris.media;

/**
 * Grid camera: a columns, each cell b wide and c high.
 */
public final class av extends LayoutCamera {
    public int a;
    public int b;
    public int c;

    public av(int columns) {
        a = columns;
    }

    @Override
    public final void getSlotPosition(int slot, int height, int width, Vector3 out) {
        int columns = a > 0 ? a : 1;
        out.set((float) (slot % columns) * b, (float) (slot / columns) * c, 0.0f);
    }
}
