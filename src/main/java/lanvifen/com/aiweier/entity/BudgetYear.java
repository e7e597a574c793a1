/*
 * Holds one year as a string, read through getYear.
 */
package lanvifen.com.aiweier.entity;

public class BudgetYear {
    private String year;

    public String getYear() {
        return year;
    }
}
