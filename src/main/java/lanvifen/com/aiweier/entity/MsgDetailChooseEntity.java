/*
 * Holds four lists of strings, one per choice field, read through getters only.
 */
package lanvifen.com.aiweier.entity;

import java.util.List;

public class MsgDetailChooseEntity {
    private List<String> marriage;
    private List<String> computer;
    private List<String> english;
    private List<String> driving;

    public List<String> getMarriage() {
        return marriage;
    }

    public List<String> getComputer() {
        return computer;
    }

    public List<String> getEnglish() {
        return english;
    }

    public List<String> getDriving() {
        return driving;
    }
}
