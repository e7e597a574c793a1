/*
 * Wraps a list reply whose rows hold an id, title, time and type, all strings.
 */
package lanvifen.com.aiweier.entity;

import java.util.List;

public class MaterialEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A list row only; the rest of a material is in MaterialDetailEntity.
     */
    public static class ListBean {
        private String id;
        private String title;
        private String ctimes;
        private String type;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCtimes() {
            return ctimes;
        }

        public String getType() {
            return type;
        }
    }
}
