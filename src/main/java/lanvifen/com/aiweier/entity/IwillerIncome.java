/*
 * Holds one income record as strings. statusname is public and has no getter.
 */
package lanvifen.com.aiweier.entity;

public class IwillerIncome {
    private String ctimes;
    private String descr;
    private String dotype;
    private String money;
    /**
     * Public, with no getter; callers read it directly.
     */
    public String statusname;

    public String getCtimes() {
        return ctimes;
    }

    public String getDescr() {
        return descr;
    }

    public String getDotype() {
        return dotype;
    }

    public String getMoney() {
        return money;
    }
}
