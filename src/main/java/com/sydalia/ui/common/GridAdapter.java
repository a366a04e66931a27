/*
 * Adapter for MyGridView that makes one Image_And_Text cell per icon resource, pairs icon i with
 * label i from the grid's arrays and reuses recycled cells.
 */
package com.sydalia.ui.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public final class GridAdapter extends BaseAdapter{

	final MyGridView grid;

    public GridAdapter(MyGridView grid)
    {
        this.grid = grid;
    }

    @Override
    public final int getCount() {
        // The count follows the icon array, so labels must be at least as long.
        return grid.iconResIds.length;
    }

    /**
     * No item objects or stable ids are offered; each cell is built from its position alone.
     */
    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v;
        if(convertView == null)
            v = new Image_And_Text(grid.getContext());
        else
            v = convertView;
        Image_And_Text it = (Image_And_Text)v;

        it.icon.setImageResource(grid.iconResIds[position]);
        it.label.setText(grid.labels[position]);

        return v;
    }

}
