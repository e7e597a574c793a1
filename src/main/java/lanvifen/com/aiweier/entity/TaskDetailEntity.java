/*
 * The details of one task as read from a response: text fields, an album of images and two lists
 * of people, all through getters only. RusernameBean defines equality on iwillerid alone, so a
 * person from one list can be matched in the other with contains or a set.
 */
package lanvifen.com.aiweier.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * @package lanvifen.com.aiweier.entity
 * <p>
 * @description 任务详情
 */


public class TaskDetailEntity {
    private String title;
    private String descr;
    private String links;
    /**
     * "1" is a perpetual task.
     */
    private String lasting;
    private String b_path;
    private String nickname;
    private String path;
    private String type;
    /**
     * ismodify is an int, unlike the String values around it, so it is 0 when nothing fills it.
     */
    private int ismodify;
    private List<PathEntity> task_album;
    /**
     * rusername holds every executor and husername the ones who have done the task.
     */
    private List<RusernameBean> rusername;
    private List<RusernameBean> husername;

    public String getTitle() {
        return title;
    }

    public String getDescr() {
        return descr;
    }

    public String getLinks() {
        return links;
    }

    /**
     * lasting is text, so compare it as a string, e.g. "1".equals(getLasting()), which also gives
     * false on null.
     */
    public String getLasting() {
        return lasting;
    }

    public String getB_path() {
        return b_path;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPath() {
        return path;
    }

    public String getType() {
        return type;
    }

    public int getIsmodify() {
        return ismodify;
    }

    public List<PathEntity> getTask_album() {
        return task_album;
    }

    public List<RusernameBean> getRusername() {
        return rusername;
    }

    public List<RusernameBean> getHusername() {
        return husername;
    }

    /**
     * Equal by iwillerid, so a person of husername is found in rusername although the two lists
     * are parsed separately.
     */
    public static class RusernameBean {
        private String iwillerid;
        private String nickname;
        private String path;

        public String getNickname() {
            return nickname;
        }

        public String getPath() {
            return path;
        }

        /**
         * TextUtils.equals treats two nulls as equal, so two beans with no iwillerid match each
         * other; nickname and path take no part.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof RusernameBean && TextUtils.equals(iwillerid, ((RusernameBean) o).iwillerid);
        }

        /**
         * Matches equals: equal ids give equal codes, and a null id gives 0, just as two null ids
         * count as equal.
         */
        @Override
        public int hashCode() {
            return iwillerid == null ? 0 : iwillerid.hashCode();
        }
    }
}
