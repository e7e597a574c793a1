package com.lanvifen.mybaselibrary.entity;

/**
 * What the title bar shows; initToolbar applies the whole of it each time. By default the title
 * shows and a back arrow closes the screen; subtitle and right image show only when set.
 */
public class ToolbarBuilder {

    private String title;
    private String subTitle;
    private int mRightImg1;
    private boolean showBack = true;
    private boolean titleShow = true;
    private int navigationIcon;

    public ToolbarBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /** Tapping the subtitle calls the screen's clickRightTv(). */
    public ToolbarBuilder setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    /** Tapping the right image calls the screen's clickRightIv(). */
    public ToolbarBuilder setmRightImg1(int mRightImg1) {
        this.mRightImg1 = mRightImg1;
        return this;
    }

    public ToolbarBuilder setShowBack(boolean showBack) {
        this.showBack = showBack;
        return this;
    }

    public ToolbarBuilder setTitleShow(boolean titleShow) {
        this.titleShow = titleShow;
        return this;
    }

    /** An icon in the back arrow's place; it closes nothing. */
    public ToolbarBuilder setNavigationIcon(int navigationIcon) {
        this.navigationIcon = navigationIcon;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getmRightImg1() {
        return mRightImg1;
    }

    public boolean isShowBack() {
        return showBack;
    }

    public boolean isTitleShow() {
        return titleShow;
    }

    public int getNavigationIcon() {
        return navigationIcon;
    }
}
