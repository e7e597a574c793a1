/*
 * Holds one client row: userid, path, nickname and mobile as strings, and the children as
 * ChildDetail entries.
 */
package lanvifen.com.aiweier.entity;

import java.util.List;

public class MyClient {
    private String userid;
    private String path;
    private String nickname;
    private String mobile;
    private List<ChildDetail> son;

    public String getUserid() {
        return userid;
    }

    public String getPath() {
        return path;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public List<ChildDetail> getSon() {
        return son;
    }
}
