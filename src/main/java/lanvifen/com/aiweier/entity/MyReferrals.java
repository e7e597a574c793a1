package lanvifen.com.aiweier.entity;

public class MyReferrals {
    private String path;
    private String nickname;
    private String mobile;

    public String getPath() {
        return path;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }
}
