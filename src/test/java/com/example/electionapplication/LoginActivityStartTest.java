/*
 * Launches LoginActivity under Robolectric through create, start and resume and checks the version
 * label it shows.
 */
package com.example.electionapplication;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityStartTest {
    @Test
    public void launcherShowsLoginScreenWithVersion() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView version = activity.findViewById(R.id.version);
        // Expects the version string resource followed directly by the literal 1.2, so a new
        // version number means updating this literal.
        assertEquals(activity.getString(R.string.version) + "1.2", version.getText().toString());
    }
}
