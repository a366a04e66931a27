/*
 * Binds the owner's item strings to list rows of three kinds: an add row (type 0), a two-column
 * port rule (type 1, mode 0) and a four-column MAC rule (type 2, other modes). Each item is a
 * comma-separated string split into the row's text views. Rows are built once through
 * FilterListView and reused through a holder kept as the view tag. Every bind attaches fresh
 * listeners carrying the current position.
 */
package com.sydalia.ui.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

public final class RuleListAdapter extends BaseAdapter {
    final FilterListView owner;

    public RuleListAdapter(FilterListView owner) {
        this.owner = owner;
    }

    @Override
    public final int getCount() {
        return owner.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return owner.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are just positions, so they shift when an item above is removed.
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        int count = getCount();
        // When dirty, every item is a rule row; otherwise the last position is the add row. For
        // example, in mode 0 with three items and not dirty, positions 0 and 1 give type 1 and
        // position 2 gives type 0.
        return owner.dirty ? (owner.mode == 0 ? 1 : 2) : (position + 1 == count) ? 0 : owner.mode == 0 ? 1 : 2;
    }

    @Override
    public final int getViewTypeCount() {
        // Must cover the three type values returned by getItemViewType.
        return 3;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);

        View root = convertView;
        SimpleRowHolder portHolder = null;
        MacRowHolder macHolder = null;
        ButtonHolder buttonHolder = null;
        // A row is built only when none is recycled; ListView recycles only views of the same
        // type, so the tag cast below matches the holder made here.
        if (root == null) {
            switch (viewType) {
                case 0:
                    buttonHolder = new ButtonHolder(owner);
                    root = FilterListView.createAddRow(owner.context);
                    buttonHolder.button = (Button) ((ViewGroup) root).getChildAt(0);
                    root.setTag(buttonHolder);
                    break;
                case 1:
                    portHolder = new SimpleRowHolder(owner);
                    root = FilterListView.createRuleRow(owner, owner.context, 0);
                    // Ids 201 and 202 locate the two text views, and child 1 of the row is its
                    // delete button.
                    portHolder.label = (TextView) root.findViewById(201);
                    portHolder.value = (TextView) root.findViewById(202);
                    portHolder.deleteButton = (Button) ((ViewGroup) root).getChildAt(1);
                    portHolder.row = (ViewGroup) root;
                    root.setTag(portHolder);
                    break;
                case 2:
                    macHolder = new MacRowHolder(owner);
                    root = FilterListView.createRuleRow(owner, owner.context, 1);
                    macHolder.text1 = (TextView) root.findViewById(201);
                    macHolder.text2 = (TextView) root.findViewById(202);
                    macHolder.text3 = (TextView) root.findViewById(203);
                    macHolder.text4 = (TextView) root.findViewById(204);
                    macHolder.row = (ViewGroup) root;
                    macHolder.deleteButton = (Button) ((ViewGroup) root).getChildAt(1);
                    root.setTag(macHolder);
                    break;
            }
        } else {
            switch (viewType) {
                case 0:
                    buttonHolder = (ButtonHolder) root.getTag();
                    break;
                case 1:
                    portHolder = (SimpleRowHolder) root.getTag();
                    break;
                case 2:
                    macHolder = (MacRowHolder) root.getTag();
                    break;
            }
        }

        // Listeners are recreated on every bind, so they hold this call's position rather than the
        // one the recycled row had before.
        switch (viewType) {
            case 0:
                buttonHolder.button.setOnClickListener(new AddClickListener(this, position));
                break;
            case 1:
                // Port
                String[] entryContent = ((String) owner.items.get(position)).split(",");
                if (entryContent != null) {
                    // Field 0 goes to the label and field 1 to the value, e.g. "80,90" shows 80
                    // and 90.
                    portHolder.label.setText(entryContent[0]);
                    portHolder.value.setText(entryContent[1]);
                }

                portHolder.deleteButton.setOnClickListener(new DeleteEntryClickListener(this, position));
                portHolder.row.setOnLongClickListener(new EditEntryLongClickListener(this, portHolder, position));
                break;
            case 2:
                // Mac
                String[] fourValues = ((String) owner.items.get(position)).split(",");
                if (fourValues != null) {
                    // Fields 0 to 3 fill the four columns in order.
                    macHolder.text1.setText(fourValues[0]);
                    macHolder.text2.setText(fourValues[1]);
                    macHolder.text3.setText(fourValues[2]);
                    macHolder.text4.setText(fourValues[3]);
                }

                macHolder.deleteButton.setOnClickListener(new DeleteMacEntryClickListener(this, position));
                macHolder.row.setOnLongClickListener(new EditMacEntryLongClickListener(this, macHolder, position));
                break;
        }
        return root;
    }
}
