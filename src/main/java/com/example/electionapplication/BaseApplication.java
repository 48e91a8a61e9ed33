/*
 * Application class that records an analytics instance and pins the app's locale to Arabic, both
 * at startup and after every configuration change. wrap builds an Arabic-configured context for
 * activities to attach, while makeToast shows one centered, styled toast at a time, replacing any
 * toast still on screen.
 */
package com.example.electionapplication;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.view.Gravity;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import es.dmoral.toasty.Toasty;

import java.util.Locale;

public class BaseApplication extends Application {
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Toast styles picked by makeToast; only these four values create a new toast there.
     */
    public final static int TOAST_ERROR = 0;
    public final static int TOAST_SUCCESS = 1;
    public final static int TOAST_WARNING = 2;
    public final static int TOAST_INFO = 3;

    @Override
    public void onCreate() {
        super.onCreate();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setLanguage();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplied so the Arabic locale is written into resources again after the system delivers
        // a new configuration.
        setLanguage();
    }

    public static ContextWrapper wrap(Context context, String langCode) {
        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();
        Context newContext;
        Locale mLocale = new Locale(langCode);
        // On API 24 and up the locale is also set as a one-entry LocaleList, which is made the
        // default for the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(mLocale);

            LocaleList localeList = new LocaleList(mLocale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);

            newContext = context.createConfigurationContext(configuration);

        } else {
            configuration.setLocale(mLocale);
            newContext = context.createConfigurationContext(configuration);
        }
        return new ContextWrapper(newContext);
    }

    public void setLanguage() {
        String currentLanguage = "ar";
        Locale locale = new Locale(currentLanguage);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        // Only the locale is set; every other field of this fresh Configuration keeps its default
        // before it is applied to the base resources.
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    public static Toast toasty;

    public static void makeToast(Context context, String msg, int type) {
        // Cancels a toast that is still visible so the new one appears at once instead of queuing
        // behind it.
        if (toasty != null && toasty.getView() != null && toasty.getView().isShown()) {
            toasty.cancel();
        }
        switch (type) {
            case TOAST_ERROR:
                toasty = Toasty.error(context, msg, Toast.LENGTH_SHORT);
                break;
            case TOAST_SUCCESS:
                toasty = Toasty.success(context, msg, Toast.LENGTH_SHORT);
                break;
            case TOAST_WARNING:
                toasty = Toasty.warning(context, msg, Toast.LENGTH_SHORT);
                break;
            case TOAST_INFO:
                toasty = Toasty.info(context, msg, Toast.LENGTH_SHORT);
                break;
        }

        toasty.setGravity(Gravity.CENTER, 0, 0);
        toasty.show();
    }

}
