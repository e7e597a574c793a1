/*
 * Content to share: link, title, picture and text, which have no setters, plus a platform, the one
 * field with a setter, so it can be filled in after the rest.
 */
package lanvifen.com.aiweier.entity;

/**
 * @package lanvifen.com.aiweier.entity
 * <p>
 * @description 分享内容model
 */


public class ShareEntity {

    private String url;
    private String title;
    private String pic;
    private String content;
    /**
     * The ShareSDK platform name chosen for this share.
     */
    private String platform;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getContent() {
        return content;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
