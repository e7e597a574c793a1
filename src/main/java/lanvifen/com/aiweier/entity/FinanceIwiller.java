/*
 * Holds a month label, three month_money figures and a year figure as text. Each setter stores its
 * value unchanged and each getter returns it, with no parsing, arithmetic or checks, so unset
 * fields read back as null.
 */
package lanvifen.com.aiweier.entity;

public class FinanceIwiller {
    /**
     * month_money_up and month_money_low are set apart from month_money, and nothing here keeps
     * low below up or either of them near month_money.
     */
    private String month;
    private String month_money;
    private String month_money_up;
    private String month_money_low;
    private String year_money;

    public String getYear_money() {
        return year_money;
    }

    public void setYear_money(String year_money) {
        this.year_money = year_money;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMonth_money() {
        return month_money;
    }

    public void setMonth_money(String month_money) {
        this.month_money = month_money;
    }

    public String getMonth_money_up() {
        return month_money_up;
    }

    public void setMonth_money_up(String month_money_up) {
        this.month_money_up = month_money_up;
    }

    public String getMonth_money_low() {
        return month_money_low;
    }

    public void setMonth_money_low(String month_money_low) {
        this.month_money_low = month_money_low;
    }
}
