package com.example.electionapplication.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off. While disabled it ignores touches, so the page
 * only changes through setCurrentItem (the tabs).
 */
public class CustomViewPager extends ViewPager {
    private boolean disabled = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void disableScroll(boolean disable) {
        this.disabled = disable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (disabled) {
            // Not consuming the touch means no drag starts, so the page cannot be swiped.
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disabled) {
            // Not intercepting lets the page's own views still get taps while swiping is off.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
