/*
 * Carries one record made of an id and three SKF-coded strings. Setters store values unchanged and
 * no field is derived from another, so a value that was never set reads back as null.
 */
package lanvifen.com.aiweier.entity;

public class GPPerAssDetail {
    private String SKF346;//等级
    private String SKF349;//考核时间
    private String SKF350;//完成工时
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSKF346() {
        return SKF346;
    }

    public void setSKF346(String SKF346) {
        this.SKF346 = SKF346;
    }

    public String getSKF349() {
        return SKF349;
    }

    public void setSKF349(String SKF349) {
        this.SKF349 = SKF349;
    }

    public String getSKF350() {
        return SKF350;
    }

    public void setSKF350(String SKF350) {
        this.SKF350 = SKF350;
    }
}
