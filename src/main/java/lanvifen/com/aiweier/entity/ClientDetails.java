/*
 * Holds a client's profile: contact strings, the province, city and county names, an address, a
 * picture path and the children as ChildDetail. The two iwiller names are the only fields without
 * getters.
 */
package lanvifen.com.aiweier.entity;

import java.util.List;

/**
 * @package lanvifen.com.aiweier.entity
 * <p>
 * @description 客户详情
 */


public class ClientDetails {
    /**
     * These two are public and have no getters, so callers read the fields directly.
     */
    public String f_iwiller_name;
    public String y_iwiller_name;
    private String nickname;
    private String mobile;
    private String birthday;
    private String wechat;
    private String email;
    private String provincename;
    /**
     * The getter names follow the field names exactly: getCitycename and getCountycename.
     */
    private String citycename;
    private String countycename;
    private String address;
    private String path;
    /**
     * The same ChildDetail type that MyClient.getSon returns.
     */
    private List<ChildDetail> son;

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getWechat() {
        return wechat;
    }

    public String getEmail() {
        return email;
    }

    public String getProvincename() {
        return provincename;
    }

    public String getCitycename() {
        return citycename;
    }

    public String getCountycename() {
        return countycename;
    }

    public String getAddress() {
        return address;
    }

    public String getPath() {
        return path;
    }

    public List<ChildDetail> getSon() {
        return son;
    }
}
