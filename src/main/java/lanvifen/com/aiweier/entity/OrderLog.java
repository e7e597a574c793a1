/*
 * One order log entry: its time text and description, with getters only and no setters.
 */
package lanvifen.com.aiweier.entity;

public class OrderLog {
    private String ctimes;
    private String descr;

    public String getCtimes() {
        return ctimes;
    }

    public String getDescr() {
        return descr;
    }
}
