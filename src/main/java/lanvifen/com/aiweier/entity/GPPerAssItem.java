/*
 * Holds one list row as nineteen independent string fields: seven SKF-coded values, the id and
 * iwillerid identifiers, a mobile/path/nickname triple and a c_-prefixed second triple,
 * testingsnum, two status fields and add. Each getter returns exactly what its setter stored, with
 * no trimming, defaulting or conversion, so an unset field reads back as null. Counts and statuses
 * stay text, so any comparison or arithmetic must parse them where they are used.
 */
package lanvifen.com.aiweier.entity;

public class GPPerAssItem {
    private String SKF563;
    private String SKF564;
    private String SKF565;
    private String SKF566;
    private String SKF567;
    private String SKF568;
    private String SKF569;
    private String id;
    /**
     * iwillerid is a separate field from id, and neither is set from the other, so callers that
     * need both must fill both.
     */
    private String iwillerid;
    private String mobile;
    private String path;
    private String nickname;
    private String testingsnum;
    /**
     * store_status and status are kept apart, and setting one leaves the other unchanged.
     */
    private String store_status;
    private String status;
    /**
     * The c_ fields are set on their own and are never copied from nickname, path or mobile, so
     * the two triples can differ or be half filled.
     */
    private String c_nickname;
    private String c_path;
    private String c_mobile;
    private String add;

    public String getAdd() {
        return add;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    /**
     * The accessors do not follow field order: getIwillerid comes before the c_mobile pair, and
     * getStore_status comes before the c_nickname pair. Find a member by its name when editing,
     * not by where it sits.
     */
    public String getIwillerid() {
        return iwillerid;
    }

    public String getC_mobile() {
        return c_mobile;
    }

    public void setC_mobile(String c_mobile) {
        this.c_mobile = c_mobile;
    }

    public void setIwillerid(String iwillerid) {
        this.iwillerid = iwillerid;
    }

    public String getC_path() {
        return c_path;
    }

    public void setC_path(String c_path) {
        this.c_path = c_path;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getTestingsnum() {
        return testingsnum;
    }

    public void setTestingsnum(String testingsnum) {
        this.testingsnum = testingsnum;
    }

    public String getStore_status() {
        return store_status;
    }

    public String getC_nickname() {
        return c_nickname;
    }

    public void setC_nickname(String c_nickname) {
        this.c_nickname = c_nickname;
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
