/*
 * Holds one GP income row: path, nickname, mobile and money_log_year, all strings.
 */
package lanvifen.com.aiweier.entity;

public class GPIncome {
    private String path;
    private String nickname;
    private String mobile;
    private String money_log_year;

    public String getPath() {
        return path;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMoney_log_year() {
        return money_log_year;
    }
}
