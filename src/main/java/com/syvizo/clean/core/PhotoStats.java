/*
 * Holds the photo statistics that PhotoScanner.scanMediaStore writes into its package-private
 * fields, and turns them into display text through the context's string resources.
 */
package com.syvizo.clean.core;

import android.content.Context;

import com.syvizo.clean.R;

import org.apache.commons.lang.StringUtils;

public class PhotoStats {
    /**
     * -1 marks a value not yet computed. reset replaces the values with zero photos, month 1 and a
     * fixed earliest date.
     */
    int totalPhotos = -1;
    int topMonth = -1;
    String favoriteTimeSlot;
    String earliestDate = "";
    Context context;

    public PhotoStats(Context context){
        this.context = context;
    }

    public void reset() {

        totalPhotos = 0;
        topMonth = 1;
        earliestDate = "2015-01-01";
    }


    public int getTotalPhotos() {
        return totalPhotos;
    }

    /**
     * Months 1-12 map to jm_clean_month_1 through jm_clean_month_12. Any other value, such as the
     * initial -1, gives the literal "NONE".
     */
    public String getTopMonthName() {
        String month = "NONE";
        switch (topMonth) {

            case 1:
                month = context.getString(R.string.jm_clean_month_1);
                break;
            case 2:
                month = context.getString(R.string.jm_clean_month_2);
                break;
            case 3:
                month = context.getString(R.string.jm_clean_month_3);
                break;
            case 4:
                month = context.getString(R.string.jm_clean_month_4);
                break;
            case 5:
                month = context.getString(R.string.jm_clean_month_5);
                break;
            case 6:
                month = context.getString(R.string.jm_clean_month_6);
                break;
            case 7:
                month = context.getString(R.string.jm_clean_month_7);
                break;
            case 8:
                month = context.getString(R.string.jm_clean_month_8);
                break;
            case 9:
                month = context.getString(R.string.jm_clean_month_9);
                break;
            case 10:
                month = context.getString(R.string.jm_clean_month_10);
                break;
            case 11:
                month = context.getString(R.string.jm_clean_month_11);
                break;
            case 12:
                month = context.getString(R.string.jm_clean_month_12);
                break;

        }
        return month;
    }

    /**
     * A null or blank slot, as when no usable date was found, falls back to time_seq_1, the same
     * string scanMediaStore uses for hours 11-17.
     */
    public String getFavoriteTimeSlot() {
        return StringUtils.isBlank(favoriteTimeSlot) ? context.getString(R.string.jm_clean_time_seq_1) : favoriteTimeSlot;
    }

    public String getEarliestDate() {
        return earliestDate;
    }

    @Override
    public String toString() {
        // Debug text that shows the raw month number, not the month name.
        return "拍摄总数：" + totalPhotos +
                ",拍摄最多的月份:" + topMonth +
                ",最爱的拍摄时间段:" + favoriteTimeSlot;
    }
}
