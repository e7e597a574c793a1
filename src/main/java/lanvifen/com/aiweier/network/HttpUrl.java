/*
 * Builds every backend endpoint address once, as public string fields on a shared instance, by
 * joining a base address with a fixed module prefix and a group prefix. The base comes from the
 * backend.url system property when the object is constructed, so all addresses are fixed at that
 * moment. Calling setNull and then getIntance builds a fresh instance that reads the property
 * again. Callers read a field such as login and send their request to it. The class also stores
 * and removes the signed-in user's id and token under the keys uid and token through SaveUtil.
 */
package lanvifen.com.aiweier.network;

import com.lanvifen.mybaselibrary.utils.SaveUtil;

import lanvifen.com.aiweier.entity.UserLogin;

/**
 * The address fields are plain public strings, so any caller can overwrite one, and every later
 * reader of the shared instance then sees the changed value.
 */
public class HttpUrl {

    private static final String TAG = "HttpUrl";
    /**
     * Created eagerly when the class loads, so getIntance returns this same object until setNull
     * clears it.
     */
    static HttpUrl httpUrl = new HttpUrl();

    /**
     * Returns the shared instance and builds a new one only after setNull has cleared it. The new
     * object re-reads backend.url and recomputes every address, so this pair of calls is how a
     * changed base address takes effect.
     */
    public static HttpUrl getIntance() {
        if (httpUrl == null) {
            httpUrl = new HttpUrl();
        }
        return httpUrl;
    }

    /**
     * Drops the shared instance; nothing is rebuilt until the next getIntance call, and callers
     * still holding the old object keep its old addresses.
     */
    public static void setNull() {
        httpUrl = null;
    }

    /**
     * Read at construction from the backend.url system property, falling back to the example host
     * when the property is unset. It has no trailing slash, so every prefix below starts with one.
     */
    public String baseUrl = System.getProperty("backend.url", "http://backend.example");


    /**
     * Prefix fields must stay above every field that uses them: Java runs instance initializers
     * top to bottom and rejects a forward reference by simple name.
     */
    String userUrl = "/appuser";
    String userapi = "/userapi";
    String markerapi = "/utask/";

    public String login = baseUrl + userUrl + userapi + "/login";
    public String forgetpwd = baseUrl + userUrl + userapi + "/forgetpwd";
    public String getcode = baseUrl + userUrl + userapi + "/getcode";
    public String getversion = baseUrl + userUrl + userapi + "/getversion";
    public String loginout = baseUrl + userUrl + userapi + "/loginout";
    public String getToken = baseUrl + userUrl + userapi + "/getToken";
    public String getbanner = baseUrl + userUrl + userapi + "/getbanner";
    public String getarea = baseUrl + userUrl + userapi + "/getarea";
    public String getstart = baseUrl + userUrl + userapi + "/getstart";


    /**
     * Prefix for the user-centre group below; each of those addresses is baseUrl + /appuser +
     * /ucenter + a name that carries its own leading slash.
     */
    String ucenter = "/ucenter";


    public String data = baseUrl + userUrl + ucenter + "/data";
    public String modify = baseUrl + userUrl + ucenter + "/modify";
    public String editpasswd = baseUrl + userUrl + ucenter + "/editpasswd";
    public String editmobile = baseUrl + userUrl + ucenter + "/editmobile";
    public String help = baseUrl + userUrl + ucenter + "/help";
    public String helpdetails = baseUrl + userUrl + ucenter + "/helpdetails";
    public String news = baseUrl + userUrl + ucenter + "/news";
    public String newsdetails = baseUrl + userUrl + ucenter + "/newsdetails";
    public String suggestion = baseUrl + userUrl + ucenter + "/suggestion";

    public String get_marriage = baseUrl + userUrl + ucenter + "/get_marriage";
    public String editservice_gp = baseUrl + userUrl + ucenter + "/editservice_gp";
    public String newsnum = baseUrl + userUrl + ucenter + "/newsnum";

    public String get_month = baseUrl + userUrl + ucenter + "/get_month";
    public String get_months = baseUrl + userUrl + ucenter + "/get_months";
    /**
     * The field name differs from the path: busy points at /update_times_iwiller, while
     * update_time_iwiller further down is a separate address under /uorder.
     */
    public String busy = baseUrl + userUrl + ucenter + "/update_times_iwiller";
    public String get_days = baseUrl + userUrl + ucenter + "/get_days";
    public String get_user = baseUrl + userUrl + ucenter + "/get_user";
    public String get_userdetail = baseUrl + userUrl + ucenter + "/get_userdetail";
    public String updateiwiller = baseUrl + userUrl + ucenter + "/updateiwiller";
    public String get_tousercomment = baseUrl + userUrl + ucenter + "/get_tousercomment";

    public String gettest = baseUrl + userUrl + ucenter + "/gettest";
    public String getcolle = baseUrl + userUrl + ucenter + "/getcolle";
    public String addtest = baseUrl + userUrl + ucenter + "/addtest";
    public String getleavetype = baseUrl + userUrl + ucenter + "/getleavetype";
    public String addleave = baseUrl + userUrl + ucenter + "/addleave";

    public String recruit = baseUrl + userUrl + ucenter + "/recruit";
    public String get_department = baseUrl + userUrl + ucenter + "/get_department";
    public String leavestatus = baseUrl + userUrl + ucenter + "/leavestatus";
    public String getleave = baseUrl + userUrl + ucenter + "/getleave";
    public String recruitdetl = baseUrl + userUrl + ucenter + "/recruitdetl";
    public String addrecruit = baseUrl + userUrl + ucenter + "/addrecruit";


    public String getiwiller = baseUrl + userUrl + ucenter + "/getiwiller";
    public String getgp = baseUrl + userUrl + ucenter + "/getgp";
    public String getfinance_iwiller = baseUrl + userUrl + ucenter + "/getfinance_iwiller";
    public String getcommission_iwiller = baseUrl + userUrl + ucenter + "/getcommission_iwiller";
    /**
     * Points at getcommission_iwiller_td, a sibling of getcommission_iwiller that differs only by
     * the _td suffix.
     */
    public String tui_dan_shou_zhi= baseUrl + userUrl + ucenter + "/getcommission_iwiller_td";
    public String getcommission_iwiller_other = baseUrl + userUrl + ucenter + "/getcommission_iwiller_other";
    public String getlower_iwiller = baseUrl + userUrl + ucenter + "/getlower_iwiller";
    public String getfinancedetali_gp = baseUrl + userUrl + ucenter + "/getfinancedetali_gp";
    public String getfinance_gp = baseUrl + userUrl + ucenter + "/getfinance_gp";
    public String getfinancedetali_ico = baseUrl + userUrl + ucenter + "/getfinancedetali_ico";
    public String getfinance_ico = baseUrl + userUrl + ucenter + "/getfinance_ico";
    public String getservice_iwiller = baseUrl + userUrl + ucenter + "/getservice_iwiller";
    public String getfinancedetali_iwiller = baseUrl + userUrl + ucenter + "/getfinancedetali_iwiller";
    public String get_comment_labels = baseUrl + userUrl + ucenter + "/get_comment_labels";
    public String get_comment = baseUrl + userUrl + ucenter + "/get_comment";
    public String testdetails_iwiller = baseUrl + userUrl + ucenter + "/testdetails_iwiller";
    public String getcoin_iwiller = baseUrl + userUrl + ucenter + "/getcoin_iwiller";
    /**
     * Although listed among the ucenter entries, this one uses markerapi, giving
     * /appuser/utask/get_userreg.
     */
    public String get_userreg = baseUrl + userUrl + markerapi + "get_userreg";

    public String getaddrecruit = baseUrl + userUrl + ucenter + "/getaddrecruit";
    public String recruitstatus = baseUrl + userUrl + ucenter + "/recruitstatus";
    public String gettest_gp = baseUrl + userUrl + ucenter + "/gettest_gp";
    public String gettestrank = baseUrl + userUrl + ucenter + "/gettestrank";
    public String testststus = baseUrl + userUrl + ucenter + "/testststus";
    public String gettesttoiwiller = baseUrl + userUrl + ucenter + "/gettesttoiwiller";
    public String gettestiwillerto = baseUrl + userUrl + ucenter + "/gettestiwillerto";
    public String get_evaluation = baseUrl + userUrl + ucenter + "/get_evaluation";
    public String starttest = baseUrl + userUrl + ucenter + "/starttest";

    public String addincome=baseUrl + userUrl + ucenter + "/addincome";
    public String addbudget=baseUrl + userUrl + ucenter + "/addbudget";
    public String getdatebudget=baseUrl + userUrl + ucenter + "/getdatebudget";
    public String updatebudget=baseUrl + userUrl + ucenter + "/updatebudget";
    public String getyear=baseUrl + userUrl + ucenter + "/getyear";//预算管家  获取年份

    //删除留言
    public String DELETE_CUSTOMER_COMMENT=baseUrl + userUrl + ucenter + "/del_tousercomment";
    //清空系统消息
    public String CLEAR_MESSAGE=baseUrl + userUrl + ucenter + "/unsetnews";


    /**
     * Prefix for the order endpoints below; like ucenter it begins with a slash, and each name
     * adds its own.
     */
    String uorder = "/uorder";

    public String  orderlist_tutor_iwiller= baseUrl + userUrl + uorder + "/orderlist_tutor_iwiller";
    public String orderlist_send_iwiller = baseUrl + userUrl + uorder + "/orderlist_send_iwiller";
    public String orderdetails_tutor_iwiller = baseUrl + userUrl + uorder + "/orderdetails_tutor_iwiller";
    public String orderdetails_clean_iwiller = baseUrl + userUrl + uorder + "/orderdetails_clean_iwiller";
    public String orderlist_clean_iwiller = baseUrl + userUrl + uorder + "/orderlist_clean_iwiller";
    public String orderlist_sign_iwiller = baseUrl + userUrl + uorder + "/orderlist_sign_iwiller";//到诚已签收列表
    public String orderlist_signed_iwiller = baseUrl + userUrl + uorder + "/orderlist_signed_iwiller";//老师已签收订单列表

    public String sorderlist_tutor_iwiller = baseUrl + userUrl + uorder + "/sorderlist_tutor_iwiller";//获取上课订单列表-多对多
    public String order_ready_iwiller = baseUrl + userUrl + uorder + "/order_ready_iwiller";//准备阶段
    public String sorderlist_tutor_one_iwiller = baseUrl + userUrl + uorder + "/sorderlist_tutor_one_iwiller"; //上课订单详情
    public String sorderlist_clean_iwiller = baseUrl + userUrl + uorder + "/sorderlist_clean_iwiller";//保洁列表


    public String getson_comment = baseUrl + userUrl + uorder + "/getson_comment";
    public String adduser_comment = baseUrl + userUrl + uorder + "/adduser_comment";
    public String adduser_visit = baseUrl + userUrl + uorder + "/adduser_visit";
    public String addson_comment = baseUrl + userUrl + uorder + "/addson_comment";
    public String update_time_iwiller = baseUrl + userUrl + uorder + "/update_time_iwiller";
    public String calendar_days = baseUrl + userUrl + uorder + "/calendar_days";


    public String orderlist_tutor_gp = baseUrl + userUrl + uorder + "/orderlist_tutor_gp";
    public String orderlist_all_gp = baseUrl + userUrl + uorder + "/orderlist_all_gp";
    public String order_cancel = baseUrl + userUrl + uorder + "/order_cancel";
    public String orderlist_clean_gp = baseUrl + userUrl + uorder + "/orderlist_clean_gp";

    //公共订单详情支付-通用地址
    public String order_pay_iwiller = baseUrl + userUrl + uorder + "/order_pay_iwiller";
    //保洁接口  根据时长 修改 订单保险费用
    public String upordermoney=baseUrl + userUrl + uorder + "/upordermoney";
    //补差接口
    public String order_pay_supplement=baseUrl + userUrl + uorder + "/order_pay_supplement";
    public String uporderproportion=baseUrl + userUrl + uorder + "/uporderproportion";
    /**
     * Shares its last segment with getcolle but sits under /uorder rather than /ucenter, so the
     * two are different addresses.
     */
    public String gp_ico_getcolle=baseUrl+userUrl+uorder+"/getcolle";
    //酋长接单接口 非上门保洁  作为酋长下单使用
    public String addorder_send_gp=baseUrl+userUrl+uorder+"/addorder_send_gp";
    //添加上门保洁接口
    public String addorder_send_ico=baseUrl+userUrl+uorder+"/addorder_send_ico";
    //保洁阶段接口
    public String orderdetails_clean_gp=baseUrl + userUrl + uorder + "/orderdetails_clean_gp";
    //orderdetails_tutor_gp
    public String orderdetails_tutor_gp=baseUrl + userUrl + uorder + "/orderdetails_tutor_gp";



    //马克任务
    //任务首页接口
    public String marker_index=baseUrl+userUrl+markerapi+"index";
    //事务接口
    public String marker_matter=baseUrl+userUrl+markerapi+"matter";
    //添加事务接口
    public String marker_addmatter=baseUrl+userUrl+markerapi+"addmatter";
    //事务详情接口
    public String marker_matterdetail=baseUrl+userUrl+markerapi+"matterdetail";
    //接受或拒绝共享
    public String marker_task_share=baseUrl+userUrl+markerapi+"task_share";
    //共享列表
    public String marker_task_sharelist=baseUrl+userUrl+markerapi+"task_sharelist";
    //事务任务列表
    public String marker_gettasklist=baseUrl+userUrl+markerapi+"gettasklist";
    //任务详情
    public String marker_gettaskdetails=baseUrl+userUrl+markerapi+"gettaskdetails";
    //节点评论详情
    public String marker_getpath=baseUrl+userUrl+markerapi+"getpath";

    //留念接口
    public String marker_getlinks=baseUrl+userUrl+markerapi+"getlinks";
    //添加节点接口
    public String marker_addtask=baseUrl+userUrl+markerapi+"addtask";
    //添加节点共享人员列表
    public String marker_get_shares=baseUrl+userUrl+markerapi+"get_shares";
    //编辑事务接口
    public String marker_editmatter=baseUrl+userUrl+markerapi+"editmatter";

    //预算管家
    public String getall_store=baseUrl+userUrl+markerapi+"getall_store";

    //保存用户id  token到本地
    public void saveUidAndToken(UserLogin login) {
        // Values are turned into text by concatenation with an empty string, so a null id or token
        // is saved as the word null rather than being skipped.
        SaveUtil.getInstance().saveString("uid", login.getId() + "");
        SaveUtil.getInstance().saveString("token", login.getToken() + "");
    }

    //删除本地用户id  token
    public void delectUidAndToken() {
        // Uses the same uid and token keys as saveUidAndToken; renaming a key in one method but
        // not the other leaves the saved value in storage.
        SaveUtil.getInstance().remove("uid");
        SaveUtil.getInstance().remove("token");
    }


}
