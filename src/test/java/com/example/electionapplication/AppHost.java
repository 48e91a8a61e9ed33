package com.example.electionapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import com.example.electionapplication.database.AppDatabase;
import com.example.electionapplication.network.VolleySingleton;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import electionserver.ElectionServer;

/**
 * Does the host's part for the tests and the start: runs the election server's replacement on
 * this machine, points the app's serverIP setting at it, starts Firebase the way the manifest's
 * provider would, and waits on the main looper for background work (Volley, AsyncTask, Room).
 */
public class AppHost {
    /** Sample pass codes of stubs/server/election-data.json. */
    public static final String PASS_CODE = "4827150936281104";
    public static final String OTP_PASS_CODE = "7391862045517312";

    public final ElectionServer server = new ElectionServer();
    /**
     * Static like next() and started(), so the list outlives one host. stop() empties it.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    public AppHost() {
        try {
            // each test is a fresh start of the app on a new device: no database or request queue
            // kept from the one before
            closeDatabase();
            clearStatic(VolleySingleton.class, "instance");
            // The app finds the server only through the serverIP setting written next, using the
            // port returned here.
            int port = server.start(0);
            // commit writes synchronously, so the setting is stored before the first screen is
            // built. The file name and key have to match the ones the app reads.
            context().getSharedPreferences("election_preference_file", Context.MODE_PRIVATE)
                    .edit().putString("serverIP", "localhost:" + port).commit();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void closeDatabase() throws Exception {
        // The database is closed before its file is deleted, so no open connection keeps using the
        // removed file.
        AppDatabase database = (AppDatabase) clearStatic(AppDatabase.class, "INSTANCE");
        if (database != null) {
            database.close();
        }
        context().deleteDatabase("election_database");
    }

    /** Sets a static field to null and returns what it held. */
    private static Object clearStatic(Class<?> type, String field) throws Exception {
        Field instance = type.getDeclaredField(field);
        instance.setAccessible(true);
        Object held = instance.get(null);
        instance.set(null, null);
        return held;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static void startFirebase() {
        // The authority is the application id followed by .firebaseinitprovider, as the provider
        // is declared in the merged manifest.
        Robolectric.setupContentProvider(FirebaseInitProvider.class,
                "com.example.electionapplication.firebaseinitprovider");
    }

    /** Runs the main looper until the condition holds, for at most 20 s. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (true) {
                // Idling runs posted main-thread work such as Volley deliveries and LiveData
                // updates. The sleep below gives background threads time between checks.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity started from the given one, created and resumed. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each start is taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // If no activity was started, or a different one was, this fails at once rather than
        // building the wrong screen.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return started(Robolectric.buildActivity(type, intent).setup());
    }

    /** Keeps the controller, so stop() ends the activity as the system would. */
    public static <T extends Activity> ActivityController<T> started(ActivityController<T> controller) {
        STARTED.add(controller);
        return controller;
    }

    /** Types the pass code on the login screen and presses login, as a user does. */
    public static void typeAndLogin(LoginActivity activity, String passCode) {
        ((EditText) activity.findViewById(R.id.pass_code)).setText(passCode);
        activity.findViewById(R.id.login).performClick();
    }

    /** Logs in with a pass code that needs no one-time code and opens the main screen. */
    public ActivityController<MainActivity> login(String passCode) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        typeAndLogin(login, passCode);
        // peek leaves the intent in place for next() to take.
        waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        ActivityController<MainActivity> main = next(login, MainActivity.class);
        // the login screen finished itself: the system stops and destroys it
        end(controller);
        return main;
    }

    /** Ends the activities that next() and started() kept, then the server. */
    public void stop() {
        // Also ends the main screen that login() kept through next().
        for (ActivityController<?> controller : STARTED) {
            end(controller);
        }
        // Can run twice in one test, as in LoginTest when the server is stopped early. The list is
        // then already empty.
        STARTED.clear();
        server.stop();
        try {
            closeDatabase();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Takes the activity down from the state it is in, as the system does. */
    public static void end(ActivityController<?> controller) {
        // The state is read once, before any step, so every check below uses the starting state.
        // For example, an activity that is only CREATED is just destroyed.
        Lifecycle.State state = ((ComponentActivity) controller.get()).getLifecycle().getCurrentState();
        if (state.isAtLeast(Lifecycle.State.RESUMED)) {
            controller.pause();
        }
        if (state.isAtLeast(Lifecycle.State.STARTED)) {
            controller.stop();
        }
        // An activity that is already destroyed is left alone.
        if (state != Lifecycle.State.DESTROYED) {
            controller.destroy();
        }
    }
}
