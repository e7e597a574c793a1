/*
 * Holds one message row as strings; click is a string too, so a caller needing a count must parse
 * it.
 */
package lanvifen.com.aiweier.entity;

public class MsgItem {
    private String id;
    private String title;
    private String ctimes;
    private String descr;
    private String click;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCtimes() {
        return ctimes;
    }

    public String getDescr() {
        return descr;
    }

    public String getClick() {
        return click;
    }
}
