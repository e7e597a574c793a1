/*
 * Holds a single title string, read through getTitle.
 */
package lanvifen.com.aiweier.entity;

public class HelpDetail {
    private String title;

    public String getTitle() {
        return title;
    }
}
