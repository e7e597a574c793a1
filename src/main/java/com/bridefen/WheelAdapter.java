/*
 * WheelView draws from this contract: the item count, the text at an index (a null item is drawn
 * as a blank row), and the widest item's length, which sets the measured width.
 */
package com.bridefen;

/**
 * Items of a WheelView.
 */
public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);

    /** Widest item, in characters. */
    int getMaximumLength();
}
