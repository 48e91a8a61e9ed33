package com.example.electionapplication.utilities;

import android.content.Context;
import android.util.DisplayMetrics;

public class Utility {

    /**
     * Height in px of a grid of itemCount square cells of cellSizeDp, as many per row as
     * calculateNoOfColumns gives, capped at maxHeightDp (beyond that the list scrolls).
     */
    public static int calculateRecycleViewHeight(Context context, int itemCount, int maxHeightDp, int cellSizeDp) {
        int columns = calculateNoOfColumns(context, cellSizeDp);
        // Ceiling division: 7 items in 3 columns give 3 rows.
        int rows = (itemCount + columns - 1) / columns;
        int heightDp = Math.min(rows * cellSizeDp, maxHeightDp);
        // dp to px: 240 dp at density 2.0 gives 480 px.
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Number of columns of columnWidthDp that fit across the screen, at least one.
     */
    public static int calculateNoOfColumns(Context context, int columnWidthDp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
        // Truncates, so a partly fitting column is dropped: 411 dp over 100 dp gives 4 columns.
        return Math.max(1, (int) (screenWidthDp / columnWidthDp));
    }

    /**
     * Null, empty text, spaces and values outside the int range give false. A leading "+" or "-"
     * is accepted.
     */
    public static boolean isInteger(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
