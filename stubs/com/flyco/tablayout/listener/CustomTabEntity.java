// FlycoTabLayout's tab entity (com.flyco.tablayout is not served by any registry): one tab's
// title and icons; an icon of 0 means the tab shows no icon.
package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;

/**
 * Tab数据实体
 */

public interface CustomTabEntity {
    /**
     * Tab 显示文字
     *
     * @return
     */
    String getTabTitle();

    /**
     * 为选中时候显示的图标
     *
     * @return
     */
    @DrawableRes
    int getTabUnselectedIcon();

    /**
     * 选中时候显示的图标
     *
     * @return
     */
    @DrawableRes
    int getTabSelectedIcon();
}
