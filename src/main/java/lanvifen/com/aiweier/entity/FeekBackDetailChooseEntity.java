/*
 * Holds two lists of strings, department and types, read through getters only.
 */
package lanvifen.com.aiweier.entity;

import java.util.List;

public class FeekBackDetailChooseEntity {
    private List<String> department;
    private List<String> types;

    public List<String> getDepartment() {
        return department;
    }

    public List<String> getTypes() {
        return types;
    }
}
