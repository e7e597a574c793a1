// Stand-in for FlycoTabLayout (com.flyco.tablayout is not served by any registry): one tab's
// title and icons; an icon of 0 means the tab shows no icon.
package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
