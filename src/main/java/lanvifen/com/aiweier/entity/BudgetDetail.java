/*
 * Plain data holder for one budget record: ids for the record, city, store and person, a type and
 * its name, a year, twelve numbered amounts, a total, a reason, a status and two time values.
 * Every field is a String with a getter and setter, and most fields are declared below the
 * accessors. Nothing here computes, parses or validates a value. In particular, `total_money` is
 * stored as given and is not derived from or checked against `money_1` to `money_12`. A field that
 * is never set stays null.
 */
package lanvifen.com.aiweier.entity;

public class BudgetDetail {

    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIwillertype() {
        return iwillertype;
    }

    public void setIwillertype(String iwillertype) {
        this.iwillertype = iwillertype;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getStoreid() {
        return storeid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public String getIwillerid() {
        return iwillerid;
    }

    public void setIwillerid(String iwillerid) {
        this.iwillerid = iwillerid;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * The twelve amounts are separate fields rather than an array. Code that walks all of them
     * must call each getter from `getMoney_1` to `getMoney_12` in turn.
     */
    public String getMoney_1() {
        return money_1;
    }

    public void setMoney_1(String money_1) {
        this.money_1 = money_1;
    }

    public String getMoney_2() {
        return money_2;
    }

    public void setMoney_2(String money_2) {
        this.money_2 = money_2;
    }

    public String getMoney_3() {
        return money_3;
    }

    public void setMoney_3(String money_3) {
        this.money_3 = money_3;
    }

    public String getMoney_4() {
        return money_4;
    }

    public void setMoney_4(String money_4) {
        this.money_4 = money_4;
    }

    public String getMoney_5() {
        return money_5;
    }

    public void setMoney_5(String money_5) {
        this.money_5 = money_5;
    }

    public String getMoney_6() {
        return money_6;
    }

    public void setMoney_6(String money_6) {
        this.money_6 = money_6;
    }

    public String getMoney_7() {
        return money_7;
    }

    public void setMoney_7(String money_7) {
        this.money_7 = money_7;
    }

    public String getMoney_8() {
        return money_8;
    }

    public void setMoney_8(String money_8) {
        this.money_8 = money_8;
    }

    public String getMoney_9() {
        return money_9;
    }

    public void setMoney_9(String money_9) {
        this.money_9 = money_9;
    }

    public String getMoney_10() {
        return money_10;
    }

    public void setMoney_10(String money_10) {
        this.money_10 = money_10;
    }

    public String getMoney_11() {
        return money_11;
    }

    public void setMoney_11(String money_11) {
        this.money_11 = money_11;
    }

    public String getMoney_12() {
        return money_12;
    }

    public void setMoney_12(String money_12) {
        this.money_12 = money_12;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    /**
     * Setter placed before getter here, unlike the other pairs; order has no effect.
     */
    public void setStorename(String storename) {
        this.storename = storename;
    }

    public String getStorename() {
        return storename;
    }

    /**
     * The fields are declared below the accessors that use them. Java allows this, and each one
     * starts as null.
     */
    private String iwillertype;
    private String cityid;
    private String storeid;
    private String iwillerid;
    private String year;
    private String money_1;
    private String money_2;
    private String money_3;
    private String money_4;
    private String money_5;
    private String money_6;
    private String money_7;
    private String money_8;
    private String money_9;
    private String money_10;
    private String money_11;
    private String money_12;
    private String reason;
    private String status;
    private String ctime;
    private String storename;

    /**
     * `ctimes` is kept alongside `ctime`; the class does no conversion or consistency check
     * between the two.
     */
    public String getCtimes() {
        return ctimes;
    }

    public void setCtimes(String ctimes) {
        this.ctimes = ctimes;
    }

    private String ctimes;

    /**
     * `typename` is stored independently of `type`; nothing here maps one to the other.
     */
    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    private String typename;

    /**
     * Stored exactly as set; summing `money_1` to `money_12` happens nowhere in this class.
     */
    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    private String total_money;
}
