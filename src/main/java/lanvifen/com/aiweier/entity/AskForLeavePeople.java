/*
 * Holds one leave record as strings: the person's id, picture path and nickname, SKF457, the two
 * times and the reason. Nothing here parses the times.
 */
package lanvifen.com.aiweier.entity;

/**
 * @package lanvifen.com.aiweier.entity
 * <p>
 * @description 请假人员
 */


public class AskForLeavePeople {
    private String id;
    private String path;
    private String nickname;
    /**
     * The getter keeps the field's upper-case name, as getSKF457.
     */
    private String SKF457;
    private String createtime;
    private String expiretime;
    private String reason;

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSKF457() {
        return SKF457;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getExpiretime() {
        return expiretime;
    }

    public String getReason() {
        return reason;
    }
}
