/*
 * Draws a vertical picker over a WheelAdapter and turns finger drags into changes of the current
 * item. onTouchEvent adds each move to offset. Whenever the rows have moved more than half a row,
 * it steps currentItem through setCurrentItem and takes a whole row back off offset. onDraw then
 * places the rows around the middle, shifted by that offset. Lifting the finger sets offset back
 * to zero, which snaps the current row to the middle, and the listener hears each single step, so
 * a long drag reports every item it passes.
 */
package com.bridefen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel of the adapter's items: the middle row is the current item, and dragging the wheel up or
 * down by one row height moves the current item by one.
 */
public class WheelView extends View {

    /** Rows shown at once; the middle one is the current item. */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private int currentItem;
    private OnWheelChangedListener onWheelChangedListener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height in px, 40 dp; measuring, drawing and the drag steps all use it.
     */
    private int itemHeight;
    /** How far the finger has dragged the rows since the current item last changed, in px. */
    private float offset;
    /**
     * Finger y at the previous event, so each move adds only its own distance to offset.
     */
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are dp scaled by screen density: at density 3 a row is 120 px and the text is 48
        // px.
        itemHeight = (int) (40 * density);
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Shows the adapter's items from the first one.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // The listener is not told of this reset to the first item.
        currentItem = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to index, kept inside the adapter's items; the listener hears of a change.
     */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // With no adapter or no items, count - 1 is -1, and taking the max with 0 makes the index
        // 0.
        index = Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            currentItem = index;
            if (onWheelChangedListener != null) {
                onWheelChangedListener.onChanged(this, index);
            }
        }
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener onWheelChangedListener) {
        this.onWheelChangedListener = onWheelChangedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int length = adapter == null ? 0 : adapter.getMaximumLength();
        // Each character gets one text size of width, plus two more for margins: a length of 5 at
        // 48 px text gives 336 px. resolveSize then fits this width, and the height of five rows,
        // to the parent's limits.
        int width = (int) (paint.getTextSize() * (length + 2));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        float centerY = getHeight() / 2f;
        // ascent is negative and descent positive, so half their sum is the distance from the
        // baseline to the text's middle; subtracting it centres each row's text on its row line.
        float textCenter = (paint.ascent() + paint.descent()) / 2;
        // VISIBLE_ITEMS / 2 is 2 in int division, so i runs -3..3. One extra row is drawn beyond
        // each edge, so rows that slide in during a drag are already there.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            String item = adapter.getItem(currentItem + i);
            if (item != null) {
                paint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
                // Row i sits i row heights from the middle, moved by the drag offset.
                canvas.drawText(item, getWidth() / 2f, centerY + i * itemHeight + offset - textCenter, paint);
            }
        }
        paint.setColor(Color.parseColor("#d9d9d9"));
        // The two lines mark the top and bottom of the middle row.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps parents, such as scrolling containers, from taking the drag away.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Rows dragged up bring the next items to the middle, rows dragged down the
                // previous ones.
                while (offset < -itemHeight / 2f && adapter != null && currentItem < adapter.getItemsCount() - 1) {
                    // Example with 120 px rows: a drag of -70 is past -60, so the next item
                    // becomes current and offset becomes 50. That item was drawn 120 - 70 = 50 px
                    // below the middle and, now as row 0, is still drawn there, so nothing jumps.
                    setCurrentItem(currentItem + 1);
                    offset += itemHeight;
                }
                // The mirror case; currentItem > 0 can only hold once an adapter with items is
                // set.
                while (offset > itemHeight / 2f && currentItem > 0) {
                    setCurrentItem(currentItem - 1);
                    offset -= itemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps the current row back to the middle; the current item stays where the drag
                // left it.
                offset = 0;
                invalidate();
                break;
        }
        // Taking every event from the first DOWN onward is what lets MOVE and UP arrive here.
        return true;
    }

    /**
     * Hears the current item change, by dragging or by setCurrentItem.
     */
    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int newItem);
    }
}
