// Stand-in for FlycoTabLayout (com.flyco.tablayout is not served by any registry): told when the
// user taps another tab (onTabSelect) or the selected one again (onTabReselect).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
