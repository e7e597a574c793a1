/*
 * Holds an id, three SKF-coded strings and an int fill for one evaluation record, each stored as
 * given with no checks.
 */
package lanvifen.com.aiweier.entity;

public class PerAssEvaluation {
    private String id;//id
    private String SKF346;//等级
    private String SKF349;//考核时间
    private String SKF350;//完成工时
    /**
     * fill is a primitive int, so an unset fill reads as 0, while the unset string fields read as
     * null.
     */
    private int fill;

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

    public int getFill() {
        return fill;
    }

    public void setFill(int fill) {
        this.fill = fill;
    }
}
