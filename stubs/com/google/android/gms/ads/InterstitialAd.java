// Plain stand-in for AdMob's interstitial, with no network: a load succeeds a second later and a shown
// ad closes three seconds later, each callback on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.d("InterstitialAd", "load " + adUnitId);
        // Always loads; the real ad may fail and call onAdFailedToLoad instead.
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onAdLoaded();
            }
        }, 1000);
    }

    public void show() {
        if (!loaded) {
            Log.d("InterstitialAd", "not loaded " + adUnitId);
            return;
        }
        Log.d("InterstitialAd", "show " + adUnitId);
        loaded = false;
        listener.onAdOpened();
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        }, 3000);
    }
}
