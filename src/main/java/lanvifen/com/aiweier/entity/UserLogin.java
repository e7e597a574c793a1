/*
 * Stores the signed-in user as one greenDAO table row, with a boxed Long key and otherwise String
 * fields, each with a plain getter and setter. The token and ids live only in this object until a
 * DAO call writes it, so changes made through the setters are lost unless the entity is saved.
 */
package lanvifen.com.aiweier.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The signed-in user as login and getToken send it, kept as one row. id is the server's
 * user id (the saved "uid"), so a stored row is found again by "" + getId().
 */
@Entity
public class UserLogin {

    @Id
    private Long id;
    /**
     * Held as plain text in this object and in its row.
     */
    private String token;
    private String iwillerid;
    /**
     * iwiller, gp, ico or plan.
     */
    private String type;
    /**
     * "1" writes materials, "2" publishes share tasks.
     */
    private String iwillertype;
    private String mobile;
    private String nickname;
    private String email;
    /**
     * storeid and cityid travel with storename and cityname, and no setter keeps a pair in step.
     */
    private String storeid;
    private String storename;
    private String cityid;
    private String cityname;
    private String path;
    /**
     * leaves, isclean and istutor are text values, so tests compare strings, e.g.
     * "1".equals(getIstutor()), which is false on null as well.
     */
    private String leaves;
    private String isclean;
    private String istutor;

    /**
     * Takes the 16 values in field order, id first; fifteen String arguments in a row mean a swap
     * compiles silently and puts values in the wrong fields.
     */
    public UserLogin(Long id, String token, String iwillerid, String type, String iwillertype, String mobile, String nickname, String email, String storeid, String storename, String cityid, String cityname, String path, String leaves, String isclean, String istutor) {
        this.id = id;
        this.token = token;
        this.iwillerid = iwillerid;
        this.type = type;
        this.iwillertype = iwillertype;
        this.mobile = mobile;
        this.nickname = nickname;
        this.email = email;
        this.storeid = storeid;
        this.storename = storename;
        this.cityid = cityid;
        this.cityname = cityname;
        this.path = path;
        this.leaves = leaves;
        this.isclean = isclean;
        this.istutor = istutor;
    }

    /**
     * The empty constructor leaves every field null, id included.
     */
    public UserLogin() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getToken() {
        return this.token;
    }

    /**
     * Replaces the token only in memory; a saved row keeps the old one until the entity is written
     * again.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getIwillerid() {
        return this.iwillerid;
    }

    public void setIwillerid(String iwillerid) {
        this.iwillerid = iwillerid;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIwillertype() {
        return this.iwillertype;
    }

    public void setIwillertype(String iwillertype) {
        // Values other than "1" and "2" are stored as given; the setter checks nothing.
        this.iwillertype = iwillertype;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStoreid() {
        return this.storeid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public String getStorename() {
        return this.storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public String getCityid() {
        return this.cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getCityname() {
        return this.cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLeaves() {
        return this.leaves;
    }

    public void setLeaves(String leaves) {
        this.leaves = leaves;
    }

    public String getIsclean() {
        return this.isclean;
    }

    public void setIsclean(String isclean) {
        this.isclean = isclean;
    }

    public String getIstutor() {
        return this.istutor;
    }

    public void setIstutor(String istutor) {
        this.istutor = istutor;
    }
}
