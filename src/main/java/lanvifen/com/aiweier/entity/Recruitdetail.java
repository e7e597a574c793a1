package lanvifen.com.aiweier.entity;

public class Recruitdetail {
//1	id	int	主键id
//2	employerid	int	雇主id
//3	title	varchar	招聘名称
//4	desc	varchar	岗位描述
//5	victorytype	int	招聘类型 1公开  2高级
//6	sex	varchar	性别  1 0女   1男
//7	education	int	学历 id
//8	work	int	工作年限 id
//9	reason	int	离职原因 id
//10	nityx	int一对一 id
//11	endtime	datetime	截止日期
//12	number	int	招聘差额
//13	ctime	datetime	添加时间
//14	ctimes	int	添加时间戳
//15	status	int	状态 0未发布 1已发布

    private String SKF688;//招聘类型
    /**
     * The SKF fields do not match the column table one for one. SKF691 has no row there, and
     * employerid, nityx and ctimes have no field here.
     */
    private String SKF689;//招聘名称
    /**
     * SKF699 is a String, so compare it with "0" and "1" rather than with ints.
     */
    private String SKF699;//状态 0未发布 1已发布
    private String SKF692;//招聘差额
    private String SKF691;//岗位要求
    /**
     * SKF690 is the only Object field. Its getter returns whatever was set, so callers must check
     * the type before casting.
     */
    private Object SKF690;//岗位描述
    private String SKF693;//截止时间
    private String SKF701;//性别
    private String SKF703;//学历
    private String SKF702;//工作年限
    private String SKF704;//离职原因
    private String SKF694;//创建时间时间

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

    public Object getSKF690() {
        return SKF690;
    }

    public void setSKF690(Object SKF690) {
        this.SKF690 = SKF690;
    }

    public String getSKF691() {
        return SKF691;
    }

    public void setSKF691(String SKF691) {
        this.SKF691 = SKF691;
    }

    public String getSKF692() {
        return SKF692;
    }

    public void setSKF692(String SKF692) {
        this.SKF692 = SKF692;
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

    public String getSKF701() {
        return SKF701;
    }

    public void setSKF701(String SKF701) {
        this.SKF701 = SKF701;
    }

    public String getSKF702() {
        return SKF702;
    }

    public void setSKF702(String SKF702) {
        this.SKF702 = SKF702;
    }

    public String getSKF703() {
        return SKF703;
    }

    public void setSKF703(String SKF703) {
        this.SKF703 = SKF703;
    }

    public String getSKF704() {
        return SKF704;
    }

    public void setSKF704(String SKF704) {
        this.SKF704 = SKF704;
    }
}
