/*
 * Holds two lists of the same bean type, totur and clean, so one row view can show either list.
 */
package lanvifen.com.aiweier.entity;

import java.util.List;

public class FinancialDetailType {
    private List<ToturOrCleanBean> totur;
    private List<ToturOrCleanBean> clean;

    public List<ToturOrCleanBean> getTotur() {
        return totur;
    }

    public List<ToturOrCleanBean> getClean() {
        return clean;
    }

    /**
     * Each entry carries an id, a name and a type, all strings.
     */
    public static class ToturOrCleanBean {
        private String id;
        private String name;
        private String type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
