/*
 * Holds one store income row: path, storename, mobile and money_log_year, all strings.
 */
package lanvifen.com.aiweier.entity;

public class IcoIncome {
    private String path;
    private String storename;
    private String mobile;
    private String money_log_year;

    public String getPath() {
        return path;
    }

    public String getStorename() {
        return storename;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMoney_log_year() {
        return money_log_year;
    }
}
