/*
 * Holds a single title string, read through getTitle.
 */
package lanvifen.com.aiweier.entity;

public class MsgDetail {
    private String title;

    public String getTitle() {
        return title;
    }
}
