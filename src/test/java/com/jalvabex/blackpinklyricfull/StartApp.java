package com.jalvabex.blackpinklyricfull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Starts the app from its launcher activity and prints the screen that follows the splash: mvn test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity splash = SplashScreenTest.launchApp();
        // Waits out the 6 s splash delay that SplashScreenTest pins.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // Robolectric only records the started intent, so the next activity is launched here by
        // hand.
        Activity next = SplashScreenTest.launch(shadowOf(splash).getNextStartedActivity());
        System.out.println(next.getClass().getSimpleName());
        for (String title : MainActivity2Test.titles(next)) {
            System.out.println("  " + title);
        }
    }
}
