/*
 * Holds six lists of Colleague entries, one under each key from SKF563 to SKF568, with no link
 * kept between them. Each list is stored and returned by reference, and a list never set reads
 * back as null rather than empty.
 */
package lanvifen.com.aiweier.entity;

import java.util.List;

public class PerAssDetail {

    /**
     * There is no SKF569 list here, so code that maps these keys onto GPPerAssItem's seven SKF
     * strings must skip SKF569.
     */
    private List<Colleague> SKF563;
    private List<Colleague> SKF564;
    private List<Colleague> SKF565;
    private List<Colleague> SKF566;
    private List<Colleague> SKF567;
    private List<Colleague> SKF568;


    public List<Colleague> getSKF563() {
        return SKF563;
    }

    public void setSKF563(List<Colleague> SKF563) {
        this.SKF563 = SKF563;
    }

    public List<Colleague> getSKF564() {
        return SKF564;
    }

    public void setSKF564(List<Colleague> SKF564) {
        this.SKF564 = SKF564;
    }

    public List<Colleague> getSKF565() {
        return SKF565;
    }

    public void setSKF565(List<Colleague> SKF565) {
        this.SKF565 = SKF565;
    }

    public List<Colleague> getSKF566() {
        return SKF566;
    }

    public void setSKF566(List<Colleague> SKF566) {
        this.SKF566 = SKF566;
    }

    public List<Colleague> getSKF567() {
        return SKF567;
    }

    public void setSKF567(List<Colleague> SKF567) {
        this.SKF567 = SKF567;
    }

    public List<Colleague> getSKF568() {
        return SKF568;
    }

    public void setSKF568(List<Colleague> SKF568) {
        this.SKF568 = SKF568;
    }
}
