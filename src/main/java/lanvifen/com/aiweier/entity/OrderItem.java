/*
 * Holds an order list row, all as strings, plus the list of people who refused it.
 * getOrderNumAndRefuseString is the only computed value: it joins the two counts and the refusers'
 * number into one line. RejectPerson's toString supplies the text shown for each refuser.
 */
package lanvifen.com.aiweier.entity;

import java.util.List;

/**
 * @package lanvifen.com.aiweier.entity
 * <p>
 * @description 订单列表项
 */


public class OrderItem {
    private String orderid;
    private String uid;
    private String sid;
    private String status;
    private String statusname;
    private String ordertype;
    private String servicename;
    private String servicepath;
    private String totalprice;
    private String number;
    private String address;
    private String ctimes;
    private String mark_times;
    private String buttonlist;
    private String iwiller_number;
    private String iwiller_number_y;
    /**
     * Null or empty means no one refused, and getOrderNumAndRefuseString then leaves out the
     * refusal part.
     */
    private List<RejectPerson> iwiller_sends;

    public String getOrderid() {
        return orderid;
    }

    public String getUid() {
        return uid;
    }

    public String getSid() {
        return sid;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusname() {
        return statusname;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public String getServicename() {
        return servicename;
    }

    public String getServicepath() {
        return servicepath;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public String getNumber() {
        return number;
    }

    public String getAddress() {
        return address;
    }

    public String getCtimes() {
        return ctimes;
    }

    public String getMark_times() {
        return mark_times;
    }

    public String getButtonlist() {
        return buttonlist;
    }

    public String getIwiller_number() {
        return iwiller_number;
    }

    public String getIwiller_number_y() {
        return iwiller_number_y;
    }

    public List<RejectPerson> getIwiller_sends() {
        return iwiller_sends;
    }

    /**
     * The manager's row under an order: people needed, people allotted and, when someone refused,
     * how many refused (tapping it lists them).
     */
    public String getOrderNumAndRefuseString() {
        // With iwiller_number "3" and iwiller_number_y "2" this gives 需要3人，已分配2人; a null count is
        // concatenated as the text null.
        String s = "需要" + iwiller_number + "人，已分配" + iwiller_number_y + "人";
        if (iwiller_sends != null && iwiller_sends.size() > 0) {
            // With two refusers this appends ，拒单2人, so the line becomes 需要3人，已分配2人，拒单2人.
            s += "，拒单" + iwiller_sends.size() + "人";
        }
        return s;
    }

    /**
     * A person who refused the order. The refusers' dialog shows toString, the nickname.
     */
    public static class RejectPerson {
        private String nickname;
        private String reason;

        public String getReason() {
            return reason;
        }

        /**
         * Returns null when the nickname is missing; the reason is reached only through getReason.
         */
        @Override
        public String toString() {
            return nickname;
        }
    }
}
