/*
 * Holds one child order: ids, status and status name, return state and its name, a marked time
 * with separate start, end and weekday strings, type, counts, price, and creation and completion
 * times. All scalar values are Strings with getters and setters and no parsing. The public
 * `user_iwiller` list carries the people attached to the order as `UserIwiller` instances, which
 * expose public fields and no methods. Nothing here keeps related fields consistent, such as
 * `status` with `statusname` or `mark_time` with `mark_time_s` and `mark_time_e`.
 */
package lanvifen.com.aiweier.entity;

import java.util.List;

/**
 * @package lanvifen.com.aiweier.entity
 * <p>
 * @description 子订单实体类
 */


public class ChildOrderItem {

    private String id;
    private String sorderid;
    private String status;
    private String mark_time;
    private String ordertype;
    private String s_time;
    private String number;
    private String square;
    private String total_price;
    private String return_state;
    private String ctime;
    private String completetime;
    private String return_statename;
    private String statusname;
    /**
     * Kept as a single String; this class does not split or interpret it.
     */
    private String buttonlist;
    private String mark_time_s;
    private String mark_time_e;
    private String mark_timeweek;
    /**
     * Public field with no accessor and no initial list, so it is null until assigned and callers
     * must check before iterating.
     */
    public List<UserIwiller> user_iwiller;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSorderid() {
        return sorderid;
    }

    public void setSorderid(String sorderid) {
        this.sorderid = sorderid;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Changing `status` does not update `statusname`; the two are set separately.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getMark_time() {
        return mark_time;
    }

    public void setMark_time(String mark_time) {
        this.mark_time = mark_time;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getS_time() {
        return s_time;
    }

    public void setS_time(String s_time) {
        this.s_time = s_time;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSquare() {
        return square;
    }

    public void setSquare(String square) {
        this.square = square;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getReturn_state() {
        return return_state;
    }

    public void setReturn_state(String return_state) {
        this.return_state = return_state;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getCompletetime() {
        return completetime;
    }

    public void setCompletetime(String completetime) {
        this.completetime = completetime;
    }

    public String getReturn_statename() {
        return return_statename;
    }

    public void setReturn_statename(String return_statename) {
        this.return_statename = return_statename;
    }

    public String getStatusname() {
        return statusname;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }

    public String getButtonlist() {
        return buttonlist;
    }

    public void setButtonlist(String buttonlist) {
        this.buttonlist = buttonlist;
    }

    public String getMark_time_s() {
        return mark_time_s;
    }

    public void setMark_time_s(String mark_time_s) {
        this.mark_time_s = mark_time_s;
    }

    /**
     * `mark_time_s` and `mark_time_e` are independent strings. No ordering between start and end
     * is enforced.
     */
    public String getMark_time_e() {
        return mark_time_e;
    }

    public void setMark_time_e(String mark_time_e) {
        this.mark_time_e = mark_time_e;
    }

    public String getMark_timeweek() {
        return mark_timeweek;
    }

    public void setMark_timeweek(String mark_timeweek) {
        this.mark_timeweek = mark_timeweek;
    }

    public String getCtimes() {
        return ctimes;
    }

    public void setCtimes(String ctimes) {
        this.ctimes = ctimes;
    }

    /**
     * Declared after its accessors like a few other fields; it starts as null.
     */
    private String ctimes;

    /**
     * Static nested holder, so instances can be created without an enclosing `ChildOrderItem`.
     * Every field is a public String with no validation.
     */
    public static class UserIwiller {
        public String path;
        public String proportion;
        public String id;
        public String iwillerid;
        public String nickname;
    }
}
