/*
 * Robolectric test that builds ACharEngineActivity through its full setup and checks its ListView:
 * one header view, twenty rows below it, and that a row's view comes back as a MyGridView.
 */
package com.wc.myacharengine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.wc.myacharengine.view.MyGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ACharEngineActivityTest {

    @Test
    public void tableShowsHeaderAndTwentyRows() {
        ACharEngineActivity activity = Robolectric.buildActivity(ACharEngineActivity.class).setup().get();
        ListView list = activity.findViewById(android.R.id.list);
        assertEquals(1, list.getHeaderViewsCount());
        // With a header added, the adapter's count includes the header, so 21 means one header
        // plus twenty data rows.
        assertEquals(21, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getView(5, null, list) instanceof MyGridView);
    }
}
