package com.example.electionapplication;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): Robolectric stands in for the device. Starts the election server's
 * replacement, launches the manifest's launcher activity and prints what the screen shows;
 * with -DpassCode=... it then logs in with that code and prints the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        AppHost host = new AppHost();
        AppHost.startFirebase();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        print(login);
        String passCode = System.getProperty("passCode");
        // Without the property, only the login screen is printed.
        if (passCode != null && !passCode.isEmpty()) {
            System.out.println("> pass code " + passCode + ", login");
            print(host.login(passCode).get());
        }
        // Stops the server and deletes the database, so the next run starts from nothing.
        host.stop();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped together with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text prints the hint in parentheses, or nothing if there is no hint.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "(" + text.getHint() + ")" : "";
            System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
