/*
 * Converts between int and String for two-way data binding, and formats timestamps given in
 * seconds as 12-hour clock text.
 */
package com.example.electionapplication.utilities;

import android.text.TextUtils;

import androidx.databinding.InverseMethod;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Converter {
    /**
     * Data binding uses toInt to write edits back, so 0 shows as an empty field and an empty field
     * reads back as 0.
     */
    @InverseMethod("toInt")
    public static String toString(int value) {
        if (value == 0)
            return "";
        return Integer.toString(value);
    }

    public static int toInt(String value) {
        int num = 0;
        try {
            if (TextUtils.isEmpty(value))
                return 0;
            num = Integer.parseInt(value);
        } catch (Exception e) {
        }
        return num;
    }

    // timestamp is given in seconds
    public static String getDateCurrentTimeZone(long timestamp) {
        try {
            Calendar calendar = Calendar.getInstance();
            // Seconds are scaled to milliseconds, e.g. 3600 becomes 3600000, and the time is shown
            // in the device's default time zone.
            calendar.setTimeInMillis(timestamp * 1000);
            SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm:ss aa");
            Date date = calendar.getTime();
            return dateFormat.format(date);
        } catch (Exception e) {
        }
        return "00:00:00";
    }
}
