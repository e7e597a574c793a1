/*
 * Keeps the text on one line and scales its size so the measured text fits the padded width, never
 * above the size read at construction. It refits both when the view's width changes and when the
 * text changes.
 */
package lanvifen.com.aiweier.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line TextView whose text size shrinks, down from the size set in the layout, until the
 * whole text fits its width.
 */
public class SingleLineZoomTextView extends TextView {
    private float maxTextSize;
    private Paint measurePaint = new Paint();

    public SingleLineZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        // The size from the layout is kept in pixels as the ceiling. Later setTextSize calls do
        // not change it, so shorter text can grow back.
        maxTextSize = getTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText(w);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Before the first layout the width is 0, so fitText returns at once and the fit happens
        // later in onSizeChanged.
        fitText(getWidth());
    }

    private void fitText(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || maxTextSize == 0) {
            return;
        }
        // Measures on a copy of the view's paint, so trying the maximum size leaves the displayed
        // size untouched.
        measurePaint.set(getPaint());
        measurePaint.setTextSize(maxTextSize);
        float textWidth = measurePaint.measureText(getText().toString());
        // Scales in proportion to the overflow. For example, 250px of text at 40px in 200px of
        // space gives 40 × 200 / 250 = 32px.
        float size = textWidth > available ? maxTextSize * available / textWidth : maxTextSize;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
