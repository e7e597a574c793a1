/*
 * Holds one coin record as plain string fields: ids, the two coin amounts, a description and two
 * time values. `isIn` reports the record's direction from the public `dotype` field. No values are
 * parsed or validated here, so callers must convert any numeric strings themselves.
 */
package lanvifen.com.aiweier.entity;

import android.text.TextUtils;

public class AibiItem {
    private String id;
    private String zorderid;
    private String orderid;
    private String tocoin;
    private String incoin;
    private String descr;
    private String ctime;
    private String ctimes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getZorderid() {
        return zorderid;
    }

    public void setZorderid(String zorderid) {
        this.zorderid = zorderid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getTocoin() {
        return tocoin;
    }

    public void setTocoin(String tocoin) {
        this.tocoin = tocoin;
    }

    public String getIncoin() {
        return incoin;
    }

    public void setIncoin(String incoin) {
        this.incoin = incoin;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getCtimes() {
        return ctimes;
    }

    public void setCtimes(String ctimes) {
        this.ctimes = ctimes;
    }
    /**
     * Public and without accessors, unlike the other fields.
     */
    public String dotype;

    /**
     * True only when `dotype` is exactly "in", matched case-sensitively. A null or any other value
     * gives false, since `TextUtils.equals` accepts null.
     */
    public boolean isIn(){
        return TextUtils.equals("in", dotype);
    }

}
