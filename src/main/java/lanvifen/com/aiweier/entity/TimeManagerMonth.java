/*
 * The status of each day of one month as a list; each DayListBean can be written to a Parcel and
 * rebuilt, so the days can travel between Android components.
 */
package lanvifen.com.aiweier.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @package lanvifen.com.aiweier.entity
 * <p>
 * @description 一个月每天的状态
 */


public class TimeManagerMonth {
    private List<DayListBean> dayList;

    public List<DayListBean> getDayList() {
        return dayList;
    }

    /**
     * Parcelable, because a month's days are passed to TimeMangerDetailsActivity as the
     * "choose_data" extra. status 1 shows green (red when isfull is 1), status 2 grey.
     */
    public static class DayListBean implements Parcelable {
        private int status;
        /**
         * isfull is public and has no getter, unlike status.
         */
        public int isfull;

        public int getStatus() {
            return status;
        }

        /**
         * Reads status then isfull, the order writeToParcel writes them; changing one order
         * without the other swaps the two values.
         */
        protected DayListBean(Parcel in) {
            status = in.readInt();
            isfull = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(status);
            dest.writeInt(isfull);
        }

        @Override
        public int describeContents() {
            // 0 says the parcel holds no file descriptors.
            return 0;
        }

        /**
         * Android's Parcelable contract needs this static CREATOR to rebuild instances; newArray
         * only allocates an empty array of that size.
         */
        public static final Creator<DayListBean> CREATOR = new Creator<DayListBean>() {
            @Override
            public DayListBean createFromParcel(Parcel in) {
                return new DayListBean(in);
            }

            @Override
            public DayListBean[] newArray(int size) {
                return new DayListBean[size];
            }
        };
    }
}
