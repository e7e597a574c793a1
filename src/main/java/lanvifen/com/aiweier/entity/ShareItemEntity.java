/*
 * One share target as a list entry, fixed at construction since it has no setters. systemShare
 * tells the two kinds apart, and packageName with activityName identify the receiving app of a
 * system target.
 */
package lanvifen.com.aiweier.entity;

import android.graphics.drawable.Drawable;

/**
 * @package lanvifen.com.aiweier.entity
 * <p>
 * @description 分享目标：ShareSDK 平台，或系统分享的一个应用（包名和 Activity）
 */


public class ShareItemEntity {
    private String name;
    /**
     * The ShareSDK platform NAME. For a system target of another app, its package name.
     */
    private String platfornName;
    private boolean systemShare;
    private Drawable icon;
    private String packageName;
    private String activityName;

    /**
     * Arguments go in field order; with four String arguments, swapping platfornName and
     * packageName compiles without any error.
     */
    public ShareItemEntity(String name, String platfornName, boolean systemShare, Drawable icon, String packageName, String activityName) {
        this.name = name;
        this.platfornName = platfornName;
        this.systemShare = systemShare;
        this.icon = icon;
        this.packageName = packageName;
        this.activityName = activityName;
    }

    public String getName() {
        return name;
    }

    public String getPlatfornName() {
        return platfornName;
    }

    public boolean isSystemShare() {
        return systemShare;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getActivityName() {
        return activityName;
    }
}
