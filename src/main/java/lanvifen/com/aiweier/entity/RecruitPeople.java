package lanvifen.com.aiweier.entity;

/**
 * Here store_status uses 1 and 0, whereas the table in InternalRecruitmentPeople uses 1 and 2.
 */
public class RecruitPeople {
    //1	id	int	用户id
    //2	recruitid	int	招聘id
    //3	gpid	int	复盟id
    //4	uid	int	招聘id
    //5	ctime	varchar	申请时间
    //6	ctimes	int	申请时间戳
    //7	reason	varchar	申请理由
    //8	advantages	varchar	招聘优势
    //9	cause	varchar	离职原因
    //10	understand	varchar	是否了解钉钉
    //11	work	varchar	工作经历
    //12	store_status	varchar	业务状态  1复盟审核通过  0复盟审核未通过
    //13	status	int	1.复盟审核  2 500审核  3.不录用

}
