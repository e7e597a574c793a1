/*
 * Groups four coin totals, two int counters and a list of AibiItem rows into one result. The coin
 * totals are strings and are never summed or checked against the list. nums and page are ints that
 * read 0 when never set.
 */
package lanvifen.com.aiweier.entity;

import java.util.List;

public class IwillerAibi {
    private String iwiller_coin;
    private String iwiller_tocoin;
    private String iwiller_incoin;
    private String iwiller_paycoin;
    private int nums;
    private int page;
    /**
     * getList hands back the stored list itself, not a copy, so a caller's changes to it show
     * through every later getList. It is null until setList runs.
     */
    private List<AibiItem> list;

    public String getIwiller_coin() {
        return iwiller_coin;
    }

    public void setIwiller_coin(String iwiller_coin) {
        this.iwiller_coin = iwiller_coin;
    }

    public String getIwiller_tocoin() {
        return iwiller_tocoin;
    }

    public void setIwiller_tocoin(String iwiller_tocoin) {
        this.iwiller_tocoin = iwiller_tocoin;
    }

    public String getIwiller_incoin() {
        return iwiller_incoin;
    }

    public void setIwiller_incoin(String iwiller_incoin) {
        this.iwiller_incoin = iwiller_incoin;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<AibiItem> getList() {
        return list;
    }

    public void setList(List<AibiItem> list) {
        this.list = list;
    }

    public String getIwiller_paycoin() {
        return iwiller_paycoin;
    }

    public void setIwiller_paycoin(String iwiller_paycoin) {
        this.iwiller_paycoin = iwiller_paycoin;
    }
}
