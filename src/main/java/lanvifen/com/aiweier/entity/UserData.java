/*
 * Stores the user profile as one greenDAO table row: every field except the Long key is a String,
 * and each has a plain getter and setter. greenDAO's generated DAO reads and writes these fields,
 * so a change to them goes together with a regenerated DAO. A setter changes only this object;
 * nothing reaches the database until a DAO call writes the entity.
 */
package lanvifen.com.aiweier.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The user's profile as data sends it, kept as one row under the same id as UserLogin.
 */
@Entity
public class UserData {

    @Id
    private Long id;
    private String nickname;
    private String sex;
    private String mobile;
    /**
     * province, city and county each sit beside a name field (provincename, citycename,
     * countycename); no setter keeps a pair in step, so updating one half leaves the other
     * unchanged.
     */
    private String province;
    private String provincename;
    private String city;
    private String citycename;
    private String county;
    private String countycename;
    private String storename;
    /**
     * gpnum, like the marriage and level fields after it, is stored as text, so any numeric use
     * means parsing it first.
     */
    private String gpnum;
    private String marriage;
    private String computer_level;
    private String english_level;
    private String driving_level;
    private String birthday;
    /**
     * wx and email are free text; no setter here checks their format.
     */
    private String wx;
    private String email;
    private String address;
    private String path;

    /**
     * Takes all 21 values in field order, id first; with twenty String arguments in a row,
     * swapping two compiles without complaint and puts each value in the wrong field.
     */
    public UserData(Long id, String nickname, String sex, String mobile, String province, String provincename, String city, String citycename, String county, String countycename, String storename, String gpnum, String marriage, String computer_level, String english_level, String driving_level, String birthday, String wx, String email, String address, String path) {
        this.id = id;
        this.nickname = nickname;
        this.sex = sex;
        this.mobile = mobile;
        this.province = province;
        this.provincename = provincename;
        this.city = city;
        this.citycename = citycename;
        this.county = county;
        this.countycename = countycename;
        this.storename = storename;
        this.gpnum = gpnum;
        this.marriage = marriage;
        this.computer_level = computer_level;
        this.english_level = english_level;
        this.driving_level = driving_level;
        this.birthday = birthday;
        this.wx = wx;
        this.email = email;
        this.address = address;
        this.path = path;
    }

    /**
     * The empty constructor leaves every field null, id included.
     */
    public UserData() {
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Changing id makes the entity stand for a different row the next time a DAO writes it.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getNickname() {
        return this.nickname;
    }

    /**
     * Every setter simply replaces the field, so null is accepted and kept as it is.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return this.sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return this.province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvincename() {
        return this.provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCitycename() {
        return this.citycename;
    }

    public void setCitycename(String citycename) {
        this.citycename = citycename;
    }

    public String getCounty() {
        return this.county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getCountycename() {
        return this.countycename;
    }

    public void setCountycename(String countycename) {
        this.countycename = countycename;
    }

    public String getStorename() {
        return this.storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public String getGpnum() {
        return this.gpnum;
    }

    public void setGpnum(String gpnum) {
        this.gpnum = gpnum;
    }

    public String getMarriage() {
        return this.marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getComputer_level() {
        return this.computer_level;
    }

    public void setComputer_level(String computer_level) {
        this.computer_level = computer_level;
    }

    public String getEnglish_level() {
        return this.english_level;
    }

    public void setEnglish_level(String english_level) {
        this.english_level = english_level;
    }

    public String getDriving_level() {
        return this.driving_level;
    }

    public void setDriving_level(String driving_level) {
        this.driving_level = driving_level;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getWx() {
        return this.wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
