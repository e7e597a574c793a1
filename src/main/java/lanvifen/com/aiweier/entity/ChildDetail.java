/*
 * Holds sex and birthday as strings, unparsed. ClientDetails.getSon and MyClient.getSon both
 * return lists of this type.
 */
package lanvifen.com.aiweier.entity;

/**
 * @package lanvifen.com.aiweier.entity
 * <p>
 * @description 学生（子女）信息
 */


public class ChildDetail {
    private String id;
    private String name;
    private String path;
    private String sex;
    private String birthday;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }
}
