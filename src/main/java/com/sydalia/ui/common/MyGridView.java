/*
 * A two-column GridView with 10dp spacing whose GridAdapter shows six icon-and-label cells.
 * iconResIds and labels are parallel arrays, so entry i of each forms cell i.
 */
package com.sydalia.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.file.imi.FileBrowseFragment;
import com.xl.in.xlgo.R;

public class MyGridView extends GridView
{

    int[] iconResIds = new int[] {
    		R.drawable.hanicon_pic,
    		R.drawable.hanicon_mov,
    		R.drawable.hanicon_msc,
    		R.drawable.hanicon_txt,
    		R.drawable.hanicon_zip,
            R.drawable.file_search_2
    };

    /**
     * The labels are copied from FileBrowseFragment's static fields when each grid is created, so
     * later assignments to those fields do not reach an existing grid.
     */
    public String[] labels = new String[]{
            FileBrowseFragment.allImagesLabel,
            FileBrowseFragment.allVideosLabel,
            FileBrowseFragment.allAudiosLabel,
            FileBrowseFragment.allDocumentsLabel,
            FileBrowseFragment.allPackagesLabel,
            FileBrowseFragment.searchFileLabel
    };

	public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		setupGrid();
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setupGrid();
	}

	public MyGridView(Context context) {
		super(context);
		
		setupGrid();
	}
	
	/**
	 * Each constructor calls this after super, when the field initialisers above have already run,
	 * so the adapter sees filled arrays.
	 */
	private void setupGrid()
	{
		int spacing = (int) AppUtils.dpToPx(getContext(), 10);
		setVerticalSpacing(spacing);
		setHorizontalSpacing(spacing);
		setNumColumns(2);
		setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		setAdapter(new GridAdapter(this));
	}
}
