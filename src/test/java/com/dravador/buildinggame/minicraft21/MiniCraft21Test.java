/*
 * Checks MiniCraft21's ad timing by launching it, moving the main looper's clock with Launch.pass
 * and comparing the ad log lines Launch.ads returns. The delays below rely on the ad SDK classes'
 * fixed timings: an AdMob load finishes 1 s after the request and a shown ad closes 3 s later.
 */
package com.dravador.buildinggame.minicraft21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiniCraft21Test {
    private static final String INTERSTITIAL = "InterstitialAd: load YOUR_ADMOB_INTERSTITIAL_ID";
    private static final String REWARDED = "RewardedAd: load YOUR_ADMOB_REWARDED_ID";
    private static final String UNITY_VIDEO = "UnityAds: show video";

    /**
     * Keeps only lines containing ": show ", so a line like "UnityAds: show video" stays while
     * load, initialize and "not loaded" lines drop out.
     */
    private static List<String> shows(List<String> lines) {
        List<String> shows = new ArrayList<>();
        for (String line : lines)
            if (line.contains(": show "))
                shows.add(line);
        return shows;
    }

    /**
     * getDeclaredMethod finds only methods declared on MiniCraft21 itself; setAccessible lets
     * private ones be invoked on the launched activity.
     */
    private static void call(Activity app, String method) throws Exception {
        Method m = MiniCraft21.class.getDeclaredMethod(method);
        m.setAccessible(true);
        m.invoke(app);
    }

    @Test
    public void launchSetsUpAdMobAndUnityAds() throws Exception {
        Launch.start();
        assertEquals(Arrays.asList("MobileAds: initialize", INTERSTITIAL, REWARDED,
                "UnityAds: initialize YOUR_UNITY_GAME_ID", "UnityAds: addListener"), Launch.ads());
    }

    @Test
    public void firstAdIsUnityVideoTenSecondsAfterLaunch() throws Exception {
        Launch.start();
        // Discards the launch lines; 9.9 s then 0.1 s brackets the 10 s mark, so the video must
        // appear at 10000 ms and not earlier.
        Launch.ads();
        Launch.pass(9.9);
        assertEquals(Collections.emptyList(), Launch.ads());
        Launch.pass(0.1);
        assertEquals(Arrays.asList(UNITY_VIDEO), Launch.ads());
    }

    @Test
    public void firstAdIsTheInterstitialWhenUnityIsNotReady() throws Exception {
        Launch.start();
        // Clears UnityAds' private static flag, so isReady answers false and the first slot falls
        // back to AdMob; 11.2 s is the 10 s slot plus the 1.2 s an AdMob show waits behind the
        // loading dialog.
        Field initialized = UnityAds.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        Launch.pass(11.2);
        assertEquals(Arrays.asList("InterstitialAd: show YOUR_ADMOB_INTERSTITIAL_ID"), shows(Launch.ads()));
    }

    @Test
    public void rotationShowsOneAdEvery90To120SecondsThroughThreeSlots() throws Exception {
        Launch.start();
        List<Integer> at = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        for (int second = 1; second <= 359; second++) {
            Launch.pass(1);
            for (String line : shows(Launch.ads())) {
                at.add(second);
                shown.add(line);
            }
        }
        assertEquals(4, shown.size());
        assertEquals(UNITY_VIDEO, shown.get(0));
        assertEquals(10, (int) at.get(0));
        assertTrue(shown.get(1), shown.get(1).matches("UnityAds: show (rewardedVideo|video)"));
        assertTrue(shown.get(2), shown.get(2).matches("(InterstitialAd|RewardedAd): show .*"));
        assertEquals(UNITY_VIDEO, shown.get(3));
        // The second show is timed from launch, not from the first one; shows at 10, 100, 195 and
        // 290, for example, give gaps of 95 and 95 and pass.
        assertTrue(at.toString(), at.get(1) >= 90 && at.get(1) <= 120);
        for (int slot = 2; slot <= 3; slot++) {
            int gap = at.get(slot) - at.get(slot - 1);
            assertTrue(at.toString(), gap >= 88 && gap <= 122);
        }
    }

    private void adBehindTheLoadingDialog(String method, String shown, String reload) throws Exception {
        Activity app = Launch.start().get();
        // Lets the load requested at launch finish after its 1000 ms, so call finds a loaded AdMob
        // ad instead of the fallback tested below.
        Launch.pass(1);
        Launch.ads();
        call(app, method);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogLoading && dialog.isShowing());
        Launch.pass(1.1);
        assertEquals(Collections.emptyList(), Launch.ads());
        Launch.pass(0.1);
        assertEquals(Arrays.asList(shown), Launch.ads());
        Launch.pass(3.4);
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(reload), Launch.ads());
    }

    @Test
    public void interstitialShowsBehindTheLoadingDialogAndLoadsAgain() throws Exception {
        adBehindTheLoadingDialog("popA", "InterstitialAd: show YOUR_ADMOB_INTERSTITIAL_ID", INTERSTITIAL);
    }

    @Test
    public void rewardedAdShowsBehindTheLoadingDialogAndANewOneLoads() throws Exception {
        adBehindTheLoadingDialog("vidA", "RewardedAd: show YOUR_ADMOB_REWARDED_ID", REWARDED);
    }

    @Test
    public void adMobAdsNotYetLoadedFallBackToUnityAndLoadAgain() throws Exception {
        // No time has passed, so neither AdMob ad has loaded: each call shows the Unity video,
        // requests a fresh load and opens no dialog.
        Activity app = Launch.start().get();
        Launch.ads();
        call(app, "popA");
        assertEquals(Arrays.asList(UNITY_VIDEO, INTERSTITIAL), Launch.ads());
        call(app, "vidA");
        assertEquals(Arrays.asList(UNITY_VIDEO, REWARDED), Launch.ads());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void pauseStopsTheAdTimersAndResumeStartsThemAgain() throws Exception {
        // While paused for 400 s no ad may appear; after resume one show falls within 122 s, the
        // largest gap allowed above, and a second pause and resume must not add another timer.
        ActivityController<? extends Activity> app = Launch.start();
        app.pause();
        Launch.ads();
        Launch.pass(400);
        assertEquals(Collections.emptyList(), Launch.ads());
        app.resume();
        Launch.pass(122);
        assertEquals(1, shows(Launch.ads()).size());
        app.pause();
        app.resume();
        Launch.pass(122);
        assertEquals(1, shows(Launch.ads()).size());
    }
}
