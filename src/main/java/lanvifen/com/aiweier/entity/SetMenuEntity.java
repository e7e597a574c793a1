/*
 * One row of a settings list, built by chaining its setters and read by its getters. The have
 * flags decide which parts a row shows, while content, contentColorId and check carry the values
 * for those parts. Nothing ties a flag to its value, so setting content without havaContent leaves
 * the flag false.
 */
package lanvifen.com.aiweier.entity;

/**
 * @package lanvifen.com.aiweier.entity
 * <p>
 * @description 设置列表的一行：标题，可选的内容（颜色 contentColorId），右箭头和勾选框
 */


public class SetMenuEntity {
    private String title;
    private boolean havaContent;
    private String content;
    /**
     * A plain int with 0 as its default, so a row built without setContentColorId carries 0.
     */
    private int contentColorId;
    private boolean haveRightImg;
    private boolean havaCheck;
    /**
     * check holds the box's state apart from havaCheck, which says whether a box is shown at all;
     * both start false.
     */
    private boolean check;

    /**
     * The setters return this, so a row is built in one chain.
     */
    public SetMenuEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public SetMenuEntity setHavaContent(boolean havaContent) {
        this.havaContent = havaContent;
        return this;
    }

    public SetMenuEntity setContent(String content) {
        this.content = content;
        return this;
    }

    public SetMenuEntity setContentColorId(int contentColorId) {
        this.contentColorId = contentColorId;
        return this;
    }

    public SetMenuEntity setHaveRightImg(boolean haveRightImg) {
        this.haveRightImg = haveRightImg;
        return this;
    }

    public SetMenuEntity setHavaCheck(boolean havaCheck) {
        this.havaCheck = havaCheck;
        return this;
    }

    public SetMenuEntity setCheck(boolean check) {
        this.check = check;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHavaContent() {
        return havaContent;
    }

    public String getContent() {
        return content;
    }

    public int getContentColorId() {
        return contentColorId;
    }

    public boolean isHaveRightImg() {
        return haveRightImg;
    }

    public boolean isHavaCheck() {
        return havaCheck;
    }

    public boolean isCheck() {
        return check;
    }
}
