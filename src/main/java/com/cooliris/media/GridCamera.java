package com.cooliris.media;

/**
 * Grid camera: columnCount columns, each cell cellWidth wide and cellHeight high.
 */
public final class GridCamera extends LayoutCamera {
    public int columnCount;
    public int cellWidth;
    public int cellHeight;

    public GridCamera(int columns) {
        columnCount = columns;
    }

    @Override
    public final void getSlotPosition(int slot, int height, int width, Vector3 out) {
        int columns = columnCount > 0 ? columnCount : 1;
        out.set((float) (slot % columns) * cellWidth, (float) (slot / columns) * cellHeight, 0.0f);
    }
}
