/*
 * Plain holder for two string values, `SKF456` and `SKF457`, with getters and setters and no other
 * logic.
 */
package lanvifen.com.aiweier.entity;

public class AskForLeaveTitle {

    private String SKF456;
    private String SKF457;

    public String getSKF456() {
        return SKF456;
    }

    public void setSKF456(String SKF456) {
        this.SKF456 = SKF456;
    }

    public String getSKF457() {
        return SKF457;
    }

    public void setSKF457(String SKF457) {
        this.SKF457 = SKF457;
    }
}
