/*
 * Gives a ViewPager a depth effect. The page leaving to the left slides off at full size. The page
 * entering from the right stays in place, fading in and growing from 75% scale. Pages more than
 * one width away are hidden.
 */
package lorvilia.opencart.mobikul.helper;

import android.support.v4.view.ViewPager;
import android.view.View;

public final class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    @Override
    public void transformPage(View view, float position) {

        int pageWidth = view.getWidth();

        if (position < -1) {
            view.setAlpha(0.0f);
        } else if (position <= 0) {
            view.setAlpha(1.0f);
            view.setTranslationX(0.0f);
            view.setScaleX(1);
            view.setScaleY(1);
        } else if (position <= 1) {
            view.setAlpha(1 - position);

            // Cancels the pager's own slide, so the incoming page sits still behind the outgoing
            // one.
            view.setTranslationX((float) pageWidth * -position);
            // For example, position 0.5 gives 0.75 + 0.25 × 0.5 = 0.875 scale and 0.5 alpha.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

        } else {
            view.setAlpha(0.0f);
        }
    }
}
