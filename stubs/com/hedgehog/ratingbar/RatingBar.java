// Stand-in for hedgehog's RatingBar (com.hedgehog.ratingbar is not served by any registry): a row
// of five stars, drawn with the platform's star drawables, of which the first n are filled.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class RatingBar extends LinearLayout {
    private int mStarCount = 5;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < mStarCount; i++) {
            ImageView star = new ImageView(context);
            star.setImageResource(android.R.drawable.star_off);
            addView(star);
        }
    }

    /**
     * Fills the first starMark stars and empties the rest. A mark above the star count is cut
     * down to it.
     */
    public void setStar(float starMark) {
        // Drops the fraction, so 3.5 fills three stars; the real RatingBar can show a half star.
        int fill = (int) Math.min(starMark, mStarCount);
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < fill ? android.R.drawable.star_on : android.R.drawable.star_off);
        }
    }

    /**
     * Only sets the count that later setStar calls are cut down to; the row keeps its stars.
     */
    public void setStarCount(int starCount) {
        mStarCount = starCount;
    }
}
