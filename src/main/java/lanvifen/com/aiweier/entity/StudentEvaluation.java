/*
 * One student's evaluation: photo path, name, sex and birthday, then a list of dated entries.
 */
package lanvifen.com.aiweier.entity;

import java.util.List;

public class StudentEvaluation {
    private String path;
    private String name;
    private String sex;
    private String birthday;
    private List<ListBean> list;

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One entry: its time text, written content and an album of images, each a PathEntity; album
     * is null when nothing fills it.
     */
    public static class ListBean {
        private String ctimes;
        private String content;
        private List<PathEntity> album;

        public String getCtimes() {
            return ctimes;
        }

        public String getContent() {
            return content;
        }

        public List<PathEntity> getAlbum() {
            return album;
        }
    }
}
