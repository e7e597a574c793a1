/*
 * A list of share records, each pairing a target with a time text ctimess; both are Strings read
 * through getters only.
 */
package lanvifen.com.aiweier.entity;

import java.util.List;

public class ShareRecordEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String target;
        private String ctimess;

        public String getTarget() {
            return target;
        }

        public String getCtimess() {
            return ctimess;
        }
    }
}
