/*
 * Wraps children into rows inside the padding. onMeasure and onLayout walk the children with the
 * same rule: skip GONE views, and start a new row when the next child would pass the inner width.
 * onLayout places children by the measured sizes that onMeasure stored, so the two loops must keep
 * the same wrapping test or children would be laid out where their size was not reserved.
 */
package lanvifen.com.aiweier.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children (tag labels) out left to right and wraps to a new row when a row is full,
 * with a small gap between tags and between rows.
 */
public class FlowTagLayout extends ViewGroup {
    private int space;

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gap of 8dp, converted to pixels once, used both between tags in a row and between rows.
        space = (int) (8 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 check lets a child wider than the whole row sit alone on its row instead
            // of leaving an empty row before it. Example with maxWidth 300 and space 8: tags of
            // 140, 140 and 100 give x 148, then 296, and the third wraps because 296 + 100 > 300.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + space;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + space;
            // Subtracts the gap added after the last tag, so the trailing space does not count
            // toward the widest row.
            width = Math.max(width, x - space);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Total height is every row above plus its gap, plus the last row's tallest child, plus
        // vertical padding.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Inner width comes from the final bounds here, not from the measure spec, so it matches
        // onMeasure only when the parent grants the measured width.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + space;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + space;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
