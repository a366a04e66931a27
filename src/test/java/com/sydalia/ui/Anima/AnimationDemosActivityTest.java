package com.sydalia.ui.Anima;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationDemosActivityTest {

    @Test
    public void demoStartsAndOutEffectHidesItsView() {
        AnimationDemosActivity activity = Robolectric.buildActivity(AnimationDemosActivity.class).setup().get();
        View target = new View(activity);
        new AnimationHelper().fadeOut(target);
        android.view.animation.Transformation t = new android.view.animation.Transformation();
        target.getAnimation().getTransformation(0, t);
        target.getAnimation().getTransformation(10000, t);
        assertEquals(View.GONE, target.getVisibility());
    }
}
