/*
 * A day entry with two time texts, ctime and ctimes, and a week label, read through getters only.
 */
package lanvifen.com.aiweier.entity;

public class TimeDay {
    private String ctime;
    private String ctimes;
    private String week;

    public String getCtime() {
        return ctime;
    }

    public String getCtimes() {
        return ctimes;
    }

    public String getWeek() {
        return week;
    }
}
