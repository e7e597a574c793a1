/*
 * Holds a title and descr, both strings, read only through getters.
 */
package lanvifen.com.aiweier.entity;

public class HelpItem {
    private String title;
    private String descr;

    public String getTitle() {
        return title;
    }

    public String getDescr() {
        return descr;
    }
}
