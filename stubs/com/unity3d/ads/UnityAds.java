// Plain stand-in for Unity Ads 3, with no network: every placement is ready once initialize ran; a shown
// ad starts at once and finishes three seconds later on the main thread.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UnityAds {
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED }

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static boolean initialized;

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        Log.d("UnityAds", "initialize " + gameId);
        initialized = true;
    }

    public static void addListener(IUnityAdsListener listener) {
        Log.d("UnityAds", "addListener");
        listeners.add(listener);
    }

    /**
     * Ignores placementId and answers true as soon as initialize has run, unlike Unity Ads, where
     * each placement is ready only once its ad has loaded.
     */
    public static boolean isReady(String placementId) {
        return initialized;
    }

    public static void show(Activity activity, final String placementId) {
        Log.d("UnityAds", "show " + placementId);
        if (!initialized) {
            for (IUnityAdsListener listener : listeners)
                listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "show " + placementId);
            return;
        }
        for (IUnityAdsListener listener : listeners)
            listener.onUnityAdsStart(placementId);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                for (IUnityAdsListener listener : listeners)
                    listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        }, 3000);
    }
}
