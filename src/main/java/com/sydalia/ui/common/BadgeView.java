/*
 * A bold, padded TextView used as a small coloured badge. The three public constructors feed one
 * private constructor. It sets a 5dp margin, a fill colour chosen by brand and a pair of 200 ms
 * fade animations. It then gives the view a rounded background and FrameLayout parameters that pin
 * it to a corner or the centre of its parent, and marks it visible and shown. isShown reports that
 * flag, and dpToPx converts each dp size used here.
 */
package com.sydalia.ui.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.sydalia.ui.style.Theme;
import com.sydalia.ui.style.Vendor;

public class BadgeView extends TextView {

    private Context context;
    /**
     * Static, so every BadgeView shares one fade-in and one fade-out animation, and each new
     * instance replaces both for all instances.
     */
    private static Animation inAnimation;
    private static Animation outAnimation;
    private static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("");

    private View targetView;
    private int targetIndex;
    private int badgeMargin;
    private int badgeMarginTop;
    private int badgeColor;
    /**
     * Position code read by the switch below: 1 top-left, 2 top-right, 3 bottom-left, 4
     * bottom-right, 5 centre. Any other value leaves the params at their defaults with no margins.
     */
    private int gravityPosition;
    /**
     * Backing flag for isShown; it is set to true at the end of the layout step in the
     * constructor.
     */
    private boolean shown;
    /**
     * Rounded background, built only when no background came from the style or attributes.
     */
    private ShapeDrawable badgeDrawable;

    public BadgeView(Context context) {
        this(context, (AttributeSet)null, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attributeSet, int defStyle) {
        this(context, attributeSet, defStyle, (byte) 0);
    }

    /**
     * The byte parameter is not read; it only gives this private constructor its own signature so
     * the public constructors can chain into it.
     */
    private BadgeView(Context context, AttributeSet attributeSet, int defStyle, byte unused) {
        super(context, attributeSet, defStyle);
        this.context = context;
        this.targetView = null;
        this.targetIndex = 0;
        this.gravityPosition = 2;
        this.badgeMargin = dpToPx(5);
        // The top (or bottom) margin starts equal to the side margin; at density 2.0 both are
        // 10px.
        this.badgeMarginTop = this.badgeMargin;

        if(Theme.brand == Vendor.COMMON1_HAIER_SMART)
        {
            // One brand gets a fixed ARGB colour; every other brand uses the default background
            // colour.
            this.badgeColor = 0xCC388E3A;
        }
        else
        {
            this.badgeColor = DEFAULT_BACKGROUND_COLOR;
        }

        setTypeface(Typeface.DEFAULT_BOLD);
        int paddingPixels = dpToPx(5);
        setPadding(paddingPixels, 0, paddingPixels, 0);
        // -1 as an ARGB int is opaque white, so the text is white on the coloured fill.
        setTextColor(-1);

        // Fade-in decelerates and fade-out accelerates, each over 200 ms; this constructor creates
        // them but does not start them.
        inAnimation = new AlphaAnimation(0.0F, 1.0F);
        inAnimation.setInterpolator(new DecelerateInterpolator());
        inAnimation.setDuration(200L);
        outAnimation = new AlphaAnimation(1.0F, 0.0F);
        outAnimation.setInterpolator(new AccelerateInterpolator());
        outAnimation.setDuration(200L);

        this.shown = false;
        if(this.targetView != null) {
            // wrap the target in a frame layout and put the badge on top of it
            View target = this.targetView;
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            ViewParent parent = target.getParent();
            FrameLayout container = new FrameLayout(this.context);
            if(target instanceof TabWidget) {
                this.targetView = ((TabWidget) target).getChildTabViewAt(this.targetIndex);
                ((ViewGroup) this.targetView).addView(container, new ViewGroup.LayoutParams(-1, -1));
                this.setVisibility(View.GONE);
                container.addView(this);
            } else {
                ViewGroup group = (ViewGroup) parent;
                int index = group.indexOfChild(target);
                group.removeView(target);
                group.addView(container, index, targetParams);
                container.addView(target);
                this.setVisibility(View.GONE);
                container.addView(this);
                group.invalidate();
            }
        } else {
            // A background supplied by the style or attributes is kept; the rounded shape is only
            // a fallback.
            if(this.getBackground() == null) {
                if(this.badgeDrawable == null) {
                    // RoundRectShape takes eight radii, an x and a y value for each of the four
                    // corners, so filling all eight with 8dp rounds every corner evenly.
                    float[] width = new float[8];
                    int position=dpToPx(8);

                    for(int side = 0; side < width.length; ++side) {
                        width[side] = (float)position;
                    }

                    RoundRectShape shape = new RoundRectShape(width, null, null);
                    this.badgeDrawable = new ShapeDrawable(shape);
                    this.badgeDrawable.getPaint().setColor(this.badgeColor);
                }
                this.setBackgroundDrawable(this.badgeDrawable);
            }

            // -2 is WRAP_CONTENT in both directions, so the badge is only as large as its text
            // plus padding.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);

            switch(this.gravityPosition) {
                case 1:
                    params.gravity = Gravity.TOP|Gravity.LEFT;
                    params.setMargins(this.badgeMargin, this.badgeMarginTop, 0, 0);
                    break;
                case 2:
                    // Default case: with a 10px margin the badge sits 10px below the top and 10px
                    // in from the right edge of its parent.
                    params.gravity = Gravity.TOP|Gravity.RIGHT;
                    params.setMargins(0, this.badgeMarginTop, this.badgeMargin, 0);
                    break;
                case 3:
                    params.gravity = Gravity.BOTTOM|Gravity.LEFT;
                    // For the bottom positions, badgeMarginTop is applied as the bottom margin.
                    params.setMargins(this.badgeMargin, 0, 0, this.badgeMarginTop);
                    break;
                case 4:
                    params.gravity = Gravity.BOTTOM|Gravity.RIGHT;
                    params.setMargins(0, 0, this.badgeMargin, this.badgeMarginTop);
                    break;
                case 5:
                    params.gravity = Gravity.CENTER;
                    params.setMargins(0, 0, 0, 0);
            }

            // Only a FrameLayout parent reads the gravity in these params.
            this.setLayoutParams(params);
            this.setVisibility(View.VISIBLE);
            this.shown = true;
        }
    }

    /**
     * Multiplies by the display density and truncates toward zero, so 5dp at density 1.5 gives
     * 7px, not 8.
     */
    private int dpToPx(int dp) {
        float density = this.getResources().getDisplayMetrics().density;
        return (int)((float)dp * density);
    }

    /**
     * Replaces View.isShown, which checks visibility up the parent chain, with the flag set during
     * construction.
     */
    @Override
    public boolean isShown(){
        return this.shown;
    }
}
