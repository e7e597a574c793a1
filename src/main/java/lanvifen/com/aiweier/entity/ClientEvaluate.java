/*
 * Holds one evaluation: the author's id, path and nickname, the time, the text, a start value and
 * album pictures as PathEntity. Two further fields are public and unread through getters.
 */
package lanvifen.com.aiweier.entity;

import java.util.List;

/**
 * @package lanvifen.com.aiweier.entity
 * <p>
 * @description 客户评价
 */


public class ClientEvaluate {
    private String id;
    private String path;
    private String nickname;
    private String ctimes;
    private String content;
    /**
     * A string, so a caller that shows it as a number must parse it.
     */
    private String start;
    private List<PathEntity> album;
    /**
     * typename and buttonlist are public, with no getters.
     */
    public String typename;
    public String buttonlist;

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCtimes() {
        return ctimes;
    }

    public String getContent() {
        return content;
    }

    public String getStart() {
        return start;
    }

    public List<PathEntity> getAlbum() {
        return album;
    }
}
