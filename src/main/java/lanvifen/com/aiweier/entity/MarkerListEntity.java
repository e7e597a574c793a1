/*
 * Wraps a list reply. Each row holds an id, title, descr and type, a b_path picture, an int status
 * and task_album pictures as PathEntity.
 */
package lanvifen.com.aiweier.entity;

import java.util.List;

public class MarkerListEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String title;
        private String descr;
        private String type;
        private String b_path;
        /**
         * An int, so it stays 0 when not set, unlike the String fields, which stay null.
         */
        private int status;
        /**
         * The same PathEntity type that ClientEvaluate and MaterialDetailEntity use for their
         * pictures.
         */
        private List<PathEntity> task_album;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescr() {
            return descr;
        }

        public String getType() {
            return type;
        }

        public String getB_path() {
            return b_path;
        }

        public int getStatus() {
            return status;
        }

        public List<PathEntity> getTask_album() {
            return task_album;
        }
    }
}
