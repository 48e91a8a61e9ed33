// Stands in for NotificationBanner (com.shasin.notificationbanner), which is not served here: a
// small working replacement with the calls MainActivity makes. make() inflates the banner layout,
// show() adds it at the top of the given root view (the activity's content frame) with a slide-in
// from above, and dismissBanner() removes it. One banner at a time: a new make() removes the one
// still shown.
package com.shasin.notificationbanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

public class Banner {
    public static final int TOP = android.view.Gravity.TOP;

    private static Banner instance;

    private final ViewGroup rootView;
    private final int position;
    private final View bannerView;

    private Banner(View rootView, Context context, int position, int layoutRes) {
        this.rootView = (ViewGroup) rootView;
        this.position = position;
        this.bannerView = LayoutInflater.from(context).inflate(layoutRes, this.rootView, false);
    }

    public static Banner make(View rootView, Context context, int position, int layoutRes) {
        if (instance != null) {
            instance.dismissBanner();
        }
        instance = new Banner(rootView, context, position, layoutRes);
        return instance;
    }

    public static Banner getInstance() {
        return instance;
    }

    public View getBannerView() {
        return bannerView;
    }

    public void show() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, position);
        rootView.addView(bannerView, params);
        TranslateAnimation slideIn = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        slideIn.setDuration(300);
        bannerView.startAnimation(slideIn);
    }

    public void dismissBanner() {
        bannerView.clearAnimation();
        rootView.removeView(bannerView);
    }
}
