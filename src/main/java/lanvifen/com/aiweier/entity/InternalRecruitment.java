package lanvifen.com.aiweier.entity;

public class InternalRecruitment {
//SKF689	招聘名称	title	否		varchar	256
//SKF688	招聘类型	victorytype_text	否		varchar	256
//SKF693	招聘截止日期	deadline	否		datatime
//SKF694	发布时间	ctime	否		datatime
//SKF699	职位状态	status	否		int(1)
    private String SKF689;
    /**
     * The table above lists the two times as date-time columns and status as int(1), yet all five
     * fields are held as Strings. Recruitdetail uses these same SKF codes.
     */
    private String SKF688;
    private String SKF693;
    private String SKF694;
    private String SKF699;

    public String getSKF688() {
        return SKF688;
    }

    public void setSKF688(String SKF688) {
        this.SKF688 = SKF688;
    }

    public String getSKF689() {
        return SKF689;
    }

    public void setSKF689(String SKF689) {
        this.SKF689 = SKF689;
    }

    public String getSKF693() {
        return SKF693;
    }

    public void setSKF693(String SKF693) {
        this.SKF693 = SKF693;
    }

    public String getSKF694() {
        return SKF694;
    }

    public void setSKF694(String SKF694) {
        this.SKF694 = SKF694;
    }

    public String getSKF699() {
        return SKF699;
    }

    public void setSKF699(String SKF699) {
        this.SKF699 = SKF699;
    }
}
