package com.example.electionapplication.utilities;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only when the whole resulting text is an integer in [min, max], or empty.
 * setText runs through it too, so a value set at once is checked like typed digits. With max
 * below min only the empty text passes.
 */
public class InputFilterMinMax implements InputFilter {
    private final int min;
    private final int max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text as it would read after the edit. For example, dest "12" with "5" inserted at 1
        // gives "152".
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        try {
            // A lone "-", non-digits and numbers too large for an int all fail to parse and are
            // refused.
            int value = Integer.parseInt(result);
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException e) {
        }
        // The empty string drops the edit and keeps the old text. Null accepts it as typed.
        return "";
    }
}
