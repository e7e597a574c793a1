/*
 * Wraps a list reply of tasks: each row has strings for id, title, nickname, allName, the time and
 * two type fields. It also holds two people lists, husername and rusername, both typed as
 * TaskDetailEntity.RusernameBean. The rows therefore reuse the detail entity's person type rather
 * than defining their own.
 */
package lanvifen.com.aiweier.entity;

import java.util.List;

public class MarkerTaskEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String title;
        private String nickname;
        private String allName;
        private String ctimes;
        /**
         * type and types are separate strings, each with its own getter.
         */
        private String type;
        private String types;
        /**
         * Shares its element type with rusername below.
         */
        private List<TaskDetailEntity.RusernameBean> husername;
        private List<TaskDetailEntity.RusernameBean> rusername;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAllName() {
            return allName;
        }

        public String getCtimes() {
            return ctimes;
        }

        public String getType() {
            return type;
        }

        public String getTypes() {
            return types;
        }

        public List<TaskDetailEntity.RusernameBean> getHusername() {
            return husername;
        }

        public List<TaskDetailEntity.RusernameBean> getRusername() {
            return rusername;
        }
    }
}
