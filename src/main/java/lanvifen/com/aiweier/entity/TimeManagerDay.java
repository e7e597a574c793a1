/*
 * The time slots of one day: list holds a single ListBean, whose buytime list holds the slots,
 * each with a status, timestamp, hours text and description.
 */
package lanvifen.com.aiweier.entity;

import java.util.List;

/**
 * @package lanvifen.com.aiweier.entity
 * <p>
 * @description 某一天的时间段（list 是对象，不是数组）
 */


public class TimeManagerDay {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<BuytimeBean> buytime;

        public List<BuytimeBean> getBuytime() {
            return buytime;
        }

        /**
         * status 1 is busy or taken; timestamp is in seconds.
         */
        public static class BuytimeBean {
            private int status;
            /**
             * The seconds are kept as text; Java's Date works in milliseconds, so a value such as
             * "60" becomes 60000 after parsing and multiplying by 1000.
             */
            private String timestamp;
            private String hours;
            private String desrc;

            public int getStatus() {
                return status;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getHours() {
                return hours;
            }

            public String getDesrc() {
                return desrc;
            }
        }
    }
}
