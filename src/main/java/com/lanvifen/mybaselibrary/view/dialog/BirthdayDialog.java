package com.lanvifen.mybaselibrary.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.bridefen.NumberWheelAdapter;
import com.bridefen.WheelView;
import com.lanvifen.mybaselibrary.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Year, month and day wheels; the confirm button gives the date as "yyyy-MM-dd". Each wheel's
 * number is read from its item's digits, so a caller may give the year wheel its own
 * NumberWheelAdapter. The day wheel follows the length of the chosen month.
 */
public class BirthdayDialog extends BaseDialog {

    private WheelView year;
    private WheelView month;
    private WheelView day;
    private int minYear;
    private OnTimeChooseListener onTimeChooseListener;

    public BirthdayDialog(Context context, OnTimeChooseListener onTimeChooseListener) {
        super(context);
        this.onTimeChooseListener = onTimeChooseListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.base_dialog_birthday;
    }

    @Override
    protected void startInit() {
        year = getView(R.id.year);
        month = getView(R.id.month);
        day = getView(R.id.day);
        Calendar today = Calendar.getInstance();
        minYear = today.get(Calendar.YEAR) - 80;
        year.setAdapter(new NumberWheelAdapter(minYear, today.get(Calendar.YEAR) + 20, "%s年"));
        month.setAdapter(new NumberWheelAdapter(1, 12, "%02d月"));
        WheelView.OnWheelChangedListener monthLength = new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int newItem) {
                initDays();
            }
        };
        year.setOnWheelChangedListener(monthLength);
        month.setOnWheelChangedListener(monthLength);
        setDate(today);
        getView(R.id.base_cancel).setOnClickListener(this);
        getView(R.id.base_confirm).setOnClickListener(this);
        getWindow().setGravity(Gravity.BOTTOM);
        setWindowNoPadding();
    }

    /**
     * Starts the wheels at a "yyyy-MM-dd" date; a null or unreadable one leaves them as they are.
     */
    public BirthdayDialog setDefaultDate(String yyyyMMdd) {
        if (yyyyMMdd != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format.setLenient(false);
            try {
                Calendar date = Calendar.getInstance();
                date.setTime(format.parse(yyyyMMdd));
                setDate(date);
            } catch (ParseException e) {
                // the wheels keep their date
            }
        }
        return this;
    }

    private void setDate(Calendar date) {
        year.setCurrentItem(date.get(Calendar.YEAR) - minYear);
        month.setCurrentItem(date.get(Calendar.MONTH));
        initDays();
        day.setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
    }

    private void initDays() {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(valueOf(year), valueOf(month) - 1, 1);
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        int current = day.getCurrentItem();
        day.setAdapter(new NumberWheelAdapter(1, days, "%02d日"));
        day.setCurrentItem(Math.min(current, days - 1));
    }

    private static int valueOf(WheelView wheel) {
        return Integer.parseInt(wheel.getAdapter().getItem(wheel.getCurrentItem()).replaceAll("\\D", ""));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.base_confirm) {
            onTimeChooseListener.setOnTimeChooseListener(String.format(Locale.US, "%04d-%02d-%02d",
                    valueOf(year), valueOf(month), valueOf(day)));
        }
        dismiss();
    }

    public interface OnTimeChooseListener {
        void setOnTimeChooseListener(String time);
    }
}
