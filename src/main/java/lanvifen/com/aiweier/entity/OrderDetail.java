/*
 * Holds one order's detail as string fields plus four nested parts: OrderLog, PathEntity and
 * ChildDetail lists and one OrderReady object. Prices, minute counts, pay type and status are all
 * kept as text, and no field is computed from another, so the four price fields are never
 * reconciled. Every getter except getMessage returns its field as stored, which is null when
 * unset; getMessage alone turns null into an empty string. The nested lists and the OrderReady
 * object are returned by reference, so callers share them.
 */
package lanvifen.com.aiweier.entity;

import java.util.List;

public class OrderDetail {

    /**
     * orderid, iwillerid, uid and sid are separate identifiers. Nothing here derives one from
     * another or checks that they are set together.
     */
    private String orderid;
    private String iwillerid;
    private String uid;
    /**
     * user_son and user_sonnumber are plain strings set apart from the user_sons list. Setting the
     * list updates neither, so a count held here can differ from user_sons.size().
     */
    private String user_son;
    private String user_sonnumber;

    private String status;//状态
    private String servicetypename;//服务类型
    /**
     * The price strings are independent. With totalprice "100" and discountprice "20", payprice
     * stays whatever was set, not "80", because this class does no arithmetic.
     */
    private String totalprice;//订单应付金额
    private String payprice;//订单实付金额
    private String discountprice;//优惠金额
    private String pointsprice;//积分金额
    /**
     * paytype and paytypes are two distinct fields with their own accessors, and filling one
     * leaves the other null.
     */
    private String paytype;//付款
    private String number;//分钟
    private String mobile;//电话
    /**
     * address, province, city and county are stored separately and never joined here, so any full
     * address line must be built by the caller.
     */
    private String address;
    private String province;
    private String city;
    private String county;
    /**
     * Only this field has a non-null read. After setMessage(null), getMessage() yields "", while
     * getAddress() after setAddress(null) yields null.
     */
    private String message;//留言
    /**
     * mark_time, ctime and ctimes are separate time strings with no format check, and ctimes is
     * not kept in step with ctime.
     */
    private String mark_time;
    private String ctime;
    /**
     * Each c_ id has a matching _name field further down (c_severid with c_severid_name, and so
     * on). Each is set on its own, so changing an id neither clears nor refreshes its name.
     */
    private String c_name;//名称
    private String c_price;//价格
    private String c_severid;
    private String c_seversubid;
    private String c_severlevelid;
    /**
     * d_mobile, d_nickname and d_path form a contact group of their own, apart from the order's
     * mobile field.
     */
    private String d_mobile;
    private String d_nickname;
    private String d_path;
    private String c_severid_name;
    private String c_seversubid_name;
    private String c_severlevelid_name;
    /**
     * statusname is stored beside status but is not derived from it, so callers that change status
     * must also set statusname if the two are shown together.
     */
    private String statusname;
    /**
     * buttonlist is a single string, not a list; any splitting into entries happens outside this
     * class.
     */
    private String buttonlist;
    private String paytypes;
    /**
     * iwiller_number, iwiller_number_y and iwiller_number_n are three independent counts held as
     * text, and the _y and _n values are not added up into iwiller_number here.
     */
    private String iwiller_number;
    private String ctimes;
    private String iwiller_number_y;
    private String iwiller_number_n;
    private String sid;
    /**
     * These lists start as null, not empty. Iterating getOrder_log(), getUser_iwiller() or
     * getUser_sons() without a null check throws NullPointerException when nothing was set.
     */
    private List<OrderLog> order_log;
    private List<PathEntity> user_iwiller;
    private List<ChildDetail> user_sons;
    /**
     * order_ready is one nested OrderReady object, held by reference and null until setOrder_ready
     * runs.
     */
    private OrderReady order_ready;

    public OrderReady getOrder_ready() {
        return order_ready;
    }

    public void setOrder_ready(OrderReady order_ready) {
        this.order_ready = order_ready;
    }

    public String getUser_sonnumber() {
        return user_sonnumber;
    }

    public void setUser_sonnumber(String user_sonnumber) {
        this.user_sonnumber = user_sonnumber;
    }

    public List<ChildDetail> getUser_sons() {
        return user_sons;
    }

    public void setUser_sons(List<ChildDetail> user_sons) {
        this.user_sons = user_sons;
    }

    public List<OrderLog> getOrder_log() {
        return order_log;
    }

    public void setOrder_log(List<OrderLog> order_log) {
        this.order_log = order_log;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getIwiller_number_y() {
        return iwiller_number_y;
    }

    public void setIwiller_number_y(String iwiller_number_y) {
        this.iwiller_number_y = iwiller_number_y;
    }

    public String getIwiller_number_n() {
        return iwiller_number_n;
    }

    public void setIwiller_number_n(String iwiller_number_n) {
        this.iwiller_number_n = iwiller_number_n;
    }

    public String getCtimes() {
        return ctimes;
    }

    public void setCtimes(String ctimes) {
        this.ctimes = ctimes;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getIwillerid() {
        return iwillerid;
    }

    public void setIwillerid(String iwillerid) {
        this.iwillerid = iwillerid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUser_son() {
        return user_son;
    }

    public void setUser_son(String user_son) {
        this.user_son = user_son;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getServicetypename() {
        return servicetypename;
    }

    public void setServicetypename(String servicetypename) {
        this.servicetypename = servicetypename;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getPayprice() {
        return payprice;
    }

    public void setPayprice(String payprice) {
        this.payprice = payprice;
    }

    public String getDiscountprice() {
        return discountprice;
    }

    public void setDiscountprice(String discountprice) {
        this.discountprice = discountprice;
    }

    public String getPointsprice() {
        return pointsprice;
    }

    public void setPointsprice(String pointsprice) {
        this.pointsprice = pointsprice;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    /** An order without a remark gives "", so the detail screens show "备注 : " alone. */
    public String getMessage() {
        // The null check runs on each read, so the field itself keeps null; an unset message and
        // setMessage("") read back the same.
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMark_time() {
        return mark_time;
    }

    public void setMark_time(String mark_time) {
        this.mark_time = mark_time;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getC_price() {
        return c_price;
    }

    public void setC_price(String c_price) {
        this.c_price = c_price;
    }

    public String getC_severid() {
        return c_severid;
    }

    public void setC_severid(String c_severid) {
        this.c_severid = c_severid;
    }

    public String getC_seversubid() {
        return c_seversubid;
    }

    public void setC_seversubid(String c_seversubid) {
        this.c_seversubid = c_seversubid;
    }

    public String getC_severlevelid() {
        return c_severlevelid;
    }

    public void setC_severlevelid(String c_severlevelid) {
        this.c_severlevelid = c_severlevelid;
    }

    public String getD_mobile() {
        return d_mobile;
    }

    public void setD_mobile(String d_mobile) {
        this.d_mobile = d_mobile;
    }

    public String getD_nickname() {
        return d_nickname;
    }

    public void setD_nickname(String d_nickname) {
        this.d_nickname = d_nickname;
    }

    public String getD_path() {
        return d_path;
    }

    public void setD_path(String d_path) {
        this.d_path = d_path;
    }

    public String getC_severid_name() {
        return c_severid_name;
    }

    public void setC_severid_name(String c_severid_name) {
        this.c_severid_name = c_severid_name;
    }

    public String getC_seversubid_name() {
        return c_seversubid_name;
    }

    public void setC_seversubid_name(String c_seversubid_name) {
        this.c_seversubid_name = c_seversubid_name;
    }

    public String getC_severlevelid_name() {
        return c_severlevelid_name;
    }

    public void setC_severlevelid_name(String c_severlevelid_name) {
        this.c_severlevelid_name = c_severlevelid_name;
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

    public String getPaytypes() {
        return paytypes;
    }

    public void setPaytypes(String paytypes) {
        this.paytypes = paytypes;
    }

    public String getIwiller_number() {
        return iwiller_number;
    }

    public void setIwiller_number(String iwiller_number) {
        this.iwiller_number = iwiller_number;
    }

    public List<PathEntity> getUser_iwiller() {
        return user_iwiller;
    }

    public void setUser_iwiller(List<PathEntity> user_iwiller) {
        this.user_iwiller = user_iwiller;
    }
}
