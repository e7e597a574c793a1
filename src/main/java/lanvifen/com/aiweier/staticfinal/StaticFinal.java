/*
 * Gathers app-wide constants of two kinds: small integer codes that select one case within a
 * group, and fixed key strings. Every value is a compile-time constant, so classes that use one
 * get the value inlined when they are compiled, and changing a value means recompiling those
 * classes.
 */
package lanvifen.com.aiweier.staticfinal;

public class StaticFinal {

    /**
     * 释放类型
     */
    public static final int RELEASE_TYPE01 = 1;//发布事项
    /**
     * Codes in this group are 1 and 2. The TASKDETAIL, PREPARE and ORDER groups reuse the same two
     * numbers, so a code only makes sense next to the key it is read with.
     */
    public static final int RELEASE_TYPE02 = 2;//发布新任务

    public static final String INTENT_RELEASE_TYPE = "intent_release_type";
    /**
     * The value keeps the uppercase ALL; key strings are matched exactly, so use the constant
     * rather than a retyped lowercase string.
     */
    public static final String INTENT_ALL_IMGPATH = "intent_ALL_imgpath";
    public static final String INTENT_IMGPATH_INDEX = "intent_imgpath_index";
    public static final String INTENT_MAXSELECTNUM = "intent_maxselectnum";
    public static final String INTENT_TESTINGSNUM = "intent_testingsnum";

    /**
     * make顾问编辑用户信息类型
     */
    public static final int TASKDETAIL_TYPE01 = 1;//编辑用户信息
    public static final int TASKDETAIL_TYPE02 = 2;//编辑用户评论
    public static final String INTENT_TASKDETAIL_TYPE = "intent_taskdetail_type";

    /**
     * 发布阶段编辑类型
     */
    public static final int PREPARE_TYPE01 = 1;//计划
    public static final int PREPARE_TYPE02 = 2;//记录

    public static final String INTENT_PREPARE_TYPE = "intent_prepare_type";

    //一键支付  补差价格  信息消息接口所需标识
    public static final String INTENT_MSG_AND_HELP_ID="intent_msg_and_help_id";

    public static final String INTENT_NIKENAME="intent_nikename";


    /**
     * 通用订单订单类型
     */
    public static final int ORDER_TYPE_CLEAN = 1;//保洁
    public static final int ORDER_TYPE_LESSON = 2;//一对多课程

    public static final String INTENT_ORDER_TYPE = "intent_order_type";

    /**
     * INTENT_ORDER_ORDERID and INTENT_ORDER_ID below are different strings, as are
     * INTENT_ORDER_IWILLERID, INTENT_IWILLERID and IWILLERID, so a value written under one key is
     * not found under another.
     */
    public static final String INTENT_ORDER_ORDERID = "intent_order_orderid";
    public static final String INTENT_ORDER_USERID = "intent_order_userid";
    public static final String INTENT_ORDER_USERTYPE = "intent_order_usertype";
    public static final String INTENT_ORDER_SONID = "intent_order_sonid";
    public static final String INTENT_ORDER_DATA = "intent_order_data";
    public static final String INTENT_ORDER_CITYID = "intent_order_cityid";
    public static final String INTENT_ORDER_IWILLERID = "intent_order_iwillerid";
    public static final String INTENT_ORDER_STOREID = "intent_order_storeid";
    public static final String INTENT_ORDER_SID = "intent_order_sid";


    public static final String INTENT_ORDER_ID = "intent_order_id";
    public static final String INTENT_IWILLERID = "intent_iwillerid";


    /**
     * These codes run from 1 to 8 without gaps, and each value is distinct within the group.
     */
    public static final int INPUTDIAOLG_TYPE01 = 1;//输入备注时间信息
    public static final int INPUTDIAOLG_TYPE02 = 2;//退单 取消订单  输入原因
    public static final int INPUTDIAOLG_TYPE03 = 3;//取消发布订单
    public static final int INPUTDIAOLG_TYPE04 = 4;//调整时间
    public static final int INPUTDIAOLG_TYPE05 = 5;//备注提交
    public static final int INPUTDIAOLG_TYPE06 = 6;//离开时间
    public static final int INPUTDIAOLG_TYPE07 = 7;//酋长修改订单保险费用
    public static final int INPUTDIAOLG_TYPE08 = 8;//退单退款原因


    public static final int EDITWITHIMG_TYPE02=2;//各种照片 编辑提交
    public static final int EDITWITHIMG_TYPE03=3;//完成照片 单张

    public static final String INTENT_EDITWITHIMG_TYPE="intent_editwithimg_type";





     /**
      * CHOOSE_DATA and CHOOSE_DAY differ by one word, and the existing comment ties CHOOSE_DAY to
      * choosing a week; they are separate keys, not spellings of one key.
      */
     public static final String CHOOSE_YEAR="choose_year";
    public static final String CHOOSE_MONTH="choose_month";
    public static final String CHOOSE_DATA="choose_data";
    public static final String CHOOSE_DAY="choose_day";//选择周
    public static final String CHOOSE_YEAR_NOW_YEAR="choose_year_now_year";//获取当前年

    public static final String INTENT_NAME= "name";
    public static final String INTENT_ID = "id";
    public static final String INTENT_JSON = "json";
    public static final String IWILLERID = "iwillerid";

    public static final String ISFIRST="isfirst";

    public static final int TIME_ADMINISTER_VP_INDEX=1000;




}
