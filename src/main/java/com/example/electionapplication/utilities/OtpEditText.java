/*
 * An AppCompatEditText that adds nothing of its own; each constructor only passes its arguments to
 * the matching super constructor.
 */
package com.example.electionapplication.utilities;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The field for the 4-digit verification code in activity_otp.
 */
public class OtpEditText extends AppCompatEditText {

    public OtpEditText(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument form for a view declared in XML.
     */
    public OtpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OtpEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
