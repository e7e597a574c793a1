/*
 * Serializable record of a colleague, holding ids, store, group name and number, nickname, mobile,
 * path, a flag string and a service type name. Equality and hashing depend only on `id`. Two
 * objects with the same id therefore count as one entry in a `HashSet` or as one key in a
 * `HashMap`, even when every other field differs.
 */
package lanvifen.com.aiweier.entity;

import java.io.Serializable;

/**
 * @package lanvifen.com.aiweier.entity
 * <p>
 * @description 同事model
 */


public class Colleague implements Serializable {

    private String id;
    private String iwillerid;
    private String storeid;
    private String gpname;
    private String gpnum;
    private String nickname;
    private String mobile;
    private String path;
    private String isad;
    /**
     * Public with no accessors, unlike the other fields. It is still included when the object is
     * serialized.
     */
    public  String service_type_name;

    public String getIwillerid() {
        return iwillerid;
    }

    public void setIwillerid(String iwillerid) {
        this.iwillerid = iwillerid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreid() {
        return storeid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public String getGpname() {
        return gpname;
    }

    public void setGpname(String gpname) {
        this.gpname = gpname;
    }

    public String getGpnum() {
        return gpnum;
    }

    public void setGpnum(String gpnum) {
        this.gpnum = gpnum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getIsad() {
        return isad;
    }

    public void setIsad(String isad) {
        this.isad = isad;
    }

    /**
     * The `getClass()` comparison means a subclass instance never equals a plain `Colleague`. Two
     * objects whose ids are both null are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Colleague colleague = (Colleague) o;

        if (id != null) {
            return id.equals(colleague.id);
        }

        return colleague.id == null;
    }

    /**
     * A null id hashes to 0, matching `equals` treating two null ids as equal, so equal objects
     * always share a hash.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
