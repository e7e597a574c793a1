/*
 * Plain data holder, despite its name, made of string fields with getters and setters and no
 * logic. It carries a mobile number, a path, a nickname, a testing count, two status strings and
 * seven `SKF`-prefixed values. Every value, including counts and statuses, is stored as a String,
 * so callers must parse and compare it themselves. Each field starts as null until set.
 */
package lanvifen.com.aiweier.entity;

public class AssessmentFragment {

    private String mobile;
    private String path;
    /**
     * A count kept as a String; nothing here checks that it is numeric.
     */
    private String testingsnum;
    private String store_status;
    private String status;
    /**
     * `SKF563` through `SKF569` are seven consecutive fields, each with its own getter and setter.
     */
    private String SKF563;
    private String SKF564;
    private String SKF565;
    private String SKF566;
    private String SKF567;
    private String SKF568;
    private String SKF569;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Declared after its accessors; field order in the class does not change behaviour, and it
     * starts as null like the others.
     */
    private String nickname;

    public String getTestingsnum() {
        return testingsnum;
    }

    public void setTestingsnum(String testingsnum) {
        this.testingsnum = testingsnum;
    }

    public String getStore_status() {
        return store_status;
    }

    public void setStore_status(String store_status) {
        this.store_status = store_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSKF563() {
        return SKF563;
    }

    public void setSKF563(String SKF563) {
        this.SKF563 = SKF563;
    }

    public String getSKF564() {
        return SKF564;
    }

    public void setSKF564(String SKF564) {
        this.SKF564 = SKF564;
    }

    public String getSKF565() {
        return SKF565;
    }

    public void setSKF565(String SKF565) {
        this.SKF565 = SKF565;
    }

    public String getSKF566() {
        return SKF566;
    }

    public void setSKF566(String SKF566) {
        this.SKF566 = SKF566;
    }

    public String getSKF567() {
        return SKF567;
    }

    public void setSKF567(String SKF567) {
        this.SKF567 = SKF567;
    }

    public String getSKF568() {
        return SKF568;
    }

    public void setSKF568(String SKF568) {
        this.SKF568 = SKF568;
    }

    public String getSKF569() {
        return SKF569;
    }

    public void setSKF569(String SKF569) {
        this.SKF569 = SKF569;
    }
}
