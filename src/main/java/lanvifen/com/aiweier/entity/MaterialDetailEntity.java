/*
 * A greenDAO entity: the fields without @Transient are the stored columns, and the rest only carry
 * a server reply in the same object. Only the stored fields have setters; the reply fields can be
 * read but not set here. The full constructor takes exactly the stored fields, and the empty one
 * builds an object to fill with setters.
 */
package lanvifen.com.aiweier.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.util.List;

/**
 * A material's detail from the server, and the local draft of a new material: one row per
 * type ("photo" or "link"), with the picked image paths as JSON in localalbum.
 */
@Entity
public class MaterialDetailEntity {

    /**
     * A null id makes greenDAO assign a new key when the row is inserted; a set id refers to that
     * existing row.
     */
    @Id
    private Long id;
    private String type;
    private String title;
    private String links;
    private String descr;
    private String path;
    /**
     * All picked paths are kept in this one string, so reading them back means parsing it; no list
     * of them is stored.
     */
    private String localalbum;

    /**
     * Sent by the server with a material's detail, not stored.
     */
    @Transient
    private String b_path;
    @Transient
    private String nickname;
    @Transient
    private String mobile;
    /**
     * When unset, ismodify and issue stay 0 and isopen stays null.
     */
    @Transient
    private int ismodify;
    @Transient
    private int issue;
    @Transient
    private String isopen;
    @Transient
    private List<PathEntity> task_album;

    public MaterialDetailEntity(Long id, String type, String title, String links, String descr, String path, String localalbum) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.links = links;
        this.descr = descr;
        this.path = path;
        this.localalbum = localalbum;
    }

    public MaterialDetailEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinks() {
        return this.links;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public String getDescr() {
        return this.descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLocalalbum() {
        return this.localalbum;
    }

    public void setLocalalbum(String localalbum) {
        this.localalbum = localalbum;
    }

    public String getB_path() {
        return b_path;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public int getIsmodify() {
        return ismodify;
    }

    public int getIssue() {
        return issue;
    }

    public String getIsopen() {
        return isopen;
    }

    public List<PathEntity> getTask_album() {
        return task_album;
    }
}
