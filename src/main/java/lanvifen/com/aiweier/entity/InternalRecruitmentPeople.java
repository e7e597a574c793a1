/*
 * Holds one application record as seventeen string fields: the thirteen columns in the table
 * comment below, plus nickname, mobile, path and iwillerid. The table types id, recruitid, gpid,
 * uid and ctimes as int, but here every value is kept as text and returned unchanged. Parsing and
 * range checks therefore fall to callers, and unset fields read back as null.
 */
package lanvifen.com.aiweier.entity;

public class InternalRecruitmentPeople {
//1	id	int	主键id
//2	recruitid	int	招聘id
//3	gpid	int	复盟id 几位数
//4	uid	int	用户id
//5	ctime	varchar	申请时间
//6	ctimes	int	申请时间戳
//7	reason	varchar	申请理由
//8	advantages	varchar	招聘优势
//9	cause	varchar	离职原因
//10	understand	varchar	是否了解钉钉
//11	work	varchar	工作经历
//12	store_status	varchar	审核状态 1.通过  2.拒绝
//13	status	int	状态
    private String id;
    /**
     * recruitid and gpid are compared as text, so "007" and "7" count as different ids unless a
     * caller parses them first.
     */
    private String recruitid;
    private String gpid;
    private String uid;
    private String ctime;
    /**
     * ctime and ctimes are stored separately and setting one never updates the other, so a caller
     * that changes the application time must set both to keep them in step.
     */
    private String ctimes;
    private String reason;
    private String advantages;
    private String cause;
    private String understand;
    private String work;
    /**
     * store_status accepts any string, including null, with no check against the review codes in
     * the table above, so compare it as a string or parse it first.
     */
    private String store_status;
    private String status;
    /**
     * nickname, mobile, path and iwillerid have no row in the column table above, yet they are set
     * and read the same way as the table columns.
     */
    private String nickname;
    private String mobile;
    private String path;
    private String iwillerid;

    public String getIwillerid() {
        return iwillerid;
    }

    public void setIwillerid(String iwillerid) {
        this.iwillerid = iwillerid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecruitid() {
        return recruitid;
    }

    public void setRecruitid(String recruitid) {
        this.recruitid = recruitid;
    }

    public String getGpid() {
        return gpid;
    }

    public void setGpid(String gpid) {
        this.gpid = gpid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getAdvantages() {
        return advantages;
    }

    public void setAdvantages(String advantages) {
        this.advantages = advantages;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getUnderstand() {
        return understand;
    }

    public void setUnderstand(String understand) {
        this.understand = understand;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getStore_status() {
        return store_status;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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
}
