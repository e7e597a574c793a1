/*
 * Three lists of strings for a personnel assessment, list, lists and SKF, each read only through
 * its getter and null until filled.
 */
package lanvifen.com.aiweier.entity;

import java.util.List;

public class PersonnelAssessmentContent {
    private List<String> list;
    private List<String> lists;
    private List<String> SKF;

    public List<String> getList() {
        return list;
    }

    public List<String> getLists() {
        return lists;
    }

    public List<String> getSKF() {
        return SKF;
    }
}
