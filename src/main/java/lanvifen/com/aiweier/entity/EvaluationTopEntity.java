/*
 * Holds a starts value with a list of label and count pairs, all strings.
 */
package lanvifen.com.aiweier.entity;

import java.util.List;

public class EvaluationTopEntity {
    private String starts;
    private List<ListBean> list;

    public String getStarts() {
        return starts;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * num is a string, so a caller that needs a count parses it.
     */
    public static class ListBean {
        private String label;
        private String num;

        public String getLabel() {
            return label;
        }

        public String getNum() {
            return num;
        }
    }
}
