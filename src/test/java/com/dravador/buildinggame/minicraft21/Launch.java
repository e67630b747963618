/*
 * Launches the app's launcher activity under Robolectric and prints each ad-SDK log line with the
 * second it appeared, over six simulated minutes. start, ads and pass are also the helpers
 * MiniCraft21Test drives the app with.
 */
package com.dravador.buildinggame.minicraft21;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

// Starts the app as a phone's launcher does, under Robolectric, and prints the stand-in ads as they come.
@RunWith(RobolectricTestRunner.class)
public class Launch {
    static final List<String> STAND_INS = Arrays.asList("MobileAds", "InterstitialAd", "RewardedAd", "UnityAds");

    /**
     * Resolves the activity declared for MAIN with the LAUNCHER category in the app's own package
     * and builds it with that same intent; setup takes it through create, start and resume as a
     * device launch would.
     */
    static ActivityController<? extends Activity> start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ActivityInfo info = context.getPackageManager().resolveActivity(intent, 0).activityInfo;
        return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
    }

    // The stand-ins' log lines since the last call, as "Tag: message".
    static List<String> ads() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            if (STAND_INS.contains(item.tag))
                lines.add(item.tag + ": " + item.msg);
        ShadowLog.clear();
        return lines;
    }

    static void pass(double seconds) {
        // Rounds to whole milliseconds, so 9.9 becomes 9900 ms; tasks posted to the main looper
        // that fall due within that span run.
        ShadowLooper.idleMainLooper(Math.round(seconds * 1000), TimeUnit.MILLISECONDS);
    }

    @Test
    public void run() throws Exception {
        start();
        // Runs 361 times; second 0 prints the lines from launch before any time passes.
        for (int second = 0; second <= 360; second++) {
            for (String line : ads())
                System.out.println(second + "s " + line);
            pass(1);
        }
    }
}
