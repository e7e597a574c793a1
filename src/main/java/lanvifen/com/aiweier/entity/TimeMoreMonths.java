/*
 * Wraps a list of lists of TimeManagerMonth.DayListBean, returned by reference and null until set.
 */
package lanvifen.com.aiweier.entity;

import java.util.List;

public class TimeMoreMonths {
    List<List<TimeManagerMonth.DayListBean>> list;

    public List<List<TimeManagerMonth.DayListBean>> getList() {
        return list;
    }

    public void setList(List<List<TimeManagerMonth.DayListBean>> list) {
        this.list = list;
    }
}
