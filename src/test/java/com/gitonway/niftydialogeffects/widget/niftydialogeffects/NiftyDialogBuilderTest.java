/*
 * Robolectric test that shows a NiftyDialogBuilder on a live Activity, checks that its window is
 * set to match the parent in both width and height, then dismisses it and checks that it no longer
 * shows.
 */
package com.gitonway.niftydialogeffects.widget.niftydialogeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NiftyDialogBuilderTest {

    @Test
    public void dialogFillsTheScreenAndDismisses() {
        // setup() runs the activity through its start-up lifecycle, so a dialog can be shown on
        // it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NiftyDialogBuilder dialog = new NiftyDialogBuilder(host);
        dialog.show();
        assertTrue(dialog.isShowing());
        // The size is read from the window's layout attributes after show, which is when they have
        // been applied.
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().height);
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }
}
