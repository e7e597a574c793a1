/*
 * Supplies a wheel with the numbers minValue through maxValue as text. Index 0 is minValue, and
 * each item is formatted only when it is asked for, so the adapter keeps just its three fields.
 */
package com.bridefen;

/**
 * Wheel adapter over the whole numbers min..max, each shown through format, e.g. "%s年" gives
 * "2018年".
 */
public class NumberWheelAdapter implements WheelAdapter {

    private int minValue;
    private int maxValue;
    private String format;

    public NumberWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // Both ends count, so 1..12 gives 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        // Indexes outside the range give null, which WheelView skips when it draws rows past
        // either end.
        if (index >= 0 && index < getItemsCount()) {
            return String.format(format, minValue + index);
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        // Only the first and last items are measured; this gives the widest item when the text
        // grows with the number.
        return Math.max(getItem(0).length(), getItem(getItemsCount() - 1).length());
    }
}
