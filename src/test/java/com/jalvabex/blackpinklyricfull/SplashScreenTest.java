/*
 * Checks that the app's launcher activity is SplashScreen. The splash must start MainActivity2 and
 * finish itself between 5 and 6 seconds after launch. If the user leaves before then, it must
 * start nothing. launch and launchApp start activities the way the system would, from an intent's
 * component, and StartApp reuses them.
 */
package com.jalvabex.blackpinklyricfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    /** Starts the activity that the intent names, as Android would. */
    static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class is looked up from the intent's component name. The intent is passed to
        // buildActivity so the new activity's getIntent returns it.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Activity launchApp() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Test
    public void opensTheSongListAfterSixSeconds() throws Exception {
        Activity splash = launchApp();
        assertTrue(splash instanceof SplashScreen);

        // Checking for nothing after 5 s, then something after one more second, pins the delay to
        // the range from 5 to 6 s.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void opensNothingOnceLeft() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        splash.get().onBackPressed();
        // The activity is taken through its full teardown before the clock passes the splash
        // delay. The test then checks that no start happens after the activity is gone.
        splash.pause().stop().destroy();

        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
    }
}
