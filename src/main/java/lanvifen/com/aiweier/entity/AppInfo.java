/*
 * Holds four strings read through getters only; number, forces, content and url are never set by
 * the class itself.
 */
package lanvifen.com.aiweier.entity;

/**
 * @package lanvifen.com.aiweier.entity
 * <p>
 * @description 版本更新信息
 */


public class AppInfo {
    private String number;
    private String forces;
    private String content;
    private String url;

    public String getNumber() {
        return number;
    }

    public String getForces() {
        return forces;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
