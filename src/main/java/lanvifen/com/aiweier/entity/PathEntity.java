/*
 * One list item that a response fills either as an image or as a person, with six String fields
 * reached only by getters. Nothing here records which kind an item is, so a reader must pick the
 * fields that fit.
 */
package lanvifen.com.aiweier.entity;

/**
 * @package lanvifen.com.aiweier.entity
 * <p>
 * @description 图片（path/small_path/id）或带头像的人员（nickname/iwillerid/money）
 */


public class PathEntity {
    private String id;
    private String path;
    private String small_path;
    private String nickname;
    /**
     * money is text, so arithmetic on it needs parsing first, and a non-numeric value fails there
     * rather than here.
     */
    private String money;
    private String iwillerid;

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getSmall_path() {
        return small_path;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMoney() {
        return money;
    }

    public String getIwillerid() {
        return iwillerid;
    }
}
