/*
 * Scales ViewPager pages by their distance from the current page, from full size at position 0
 * down to MIN_SCALE at one page away and beyond.
 */
package lanvifen.com.aiweier.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shows the current page full size and the pages beside it smaller, shrinking towards the middle.
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // Vertical pivot at the centre, so pages shrink equally at top and bottom.
        page.setPivotY(page.getHeight() / 2f);
        // Pages more than one page off stay at the minimum scale, pivoted on the edge facing the
        // current page.
        if (position < -1 || position > 1) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setPivotX(position < 0 ? page.getWidth() : 0);
        } else {
            // Scale falls linearly with distance. At position 0.5 it is 1 − 0.5 × 0.15 = 0.925.
            float scale = 1 - Math.abs(position) * (1 - MIN_SCALE);
            page.setScaleX(scale);
            // The pivot that follows runs from the full width at position −1, through the middle
            // at 0, to 0 at position 1.
            page.setScaleY(scale);
            // A page on the left shrinks towards its right edge and one on the right towards its
            // left edge, so the neighbours stay close to the current page.
            page.setPivotX(page.getWidth() * (1 - position) / 2f);
        }
    }
}
