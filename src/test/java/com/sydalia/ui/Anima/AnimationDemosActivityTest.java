/*
 * Opens AnimationDemosActivity, expects twelve buttons, and checks that two of them animate the
 * first WebView in the window. Fade out must leave the view GONE once its animation has run. Slide
 * in must attach a new animation and leave the view VISIBLE.
 */
package com.sydalia.ui.Anima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.animation.Transformation;
import android.webkit.WebView;

import com.xl.in.xlgo.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationDemosActivityTest {

    @Test
    public void buttonsPlayTheirEffectsOnTheWebView() {
        AnimationDemosActivity activity = Robolectric.buildActivity(AnimationDemosActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        WebView web = Ui.all(root, WebView.class).get(0);
        assertEquals(12, Ui.all(root, android.widget.Button.class).size());

        // Robolectric does not advance animations here, so getTransformation at 0 ms and then at
        // 10000 ms starts the fade and runs it past its end. The test expects that end to hide the
        // view.
        Ui.text(root, "Fade out").performClick();
        Transformation t = new Transformation();
        web.getAnimation().getTransformation(0, t);
        web.getAnimation().getTransformation(10000, t);
        assertEquals(View.GONE, web.getVisibility());

        Ui.text(root, "Slide in").performClick();
        assertNotNull(web.getAnimation());
        assertEquals(View.VISIBLE, web.getVisibility());
    }
}
