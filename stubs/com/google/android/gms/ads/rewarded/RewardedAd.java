// Plain stand-in for AdMob's rewarded ad, with no network: a load succeeds a second later; a shown ad
// grants its reward and closes three seconds later, each callback on the main thread.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        Log.d("RewardedAd", "load " + adUnitId);
        // Always loads; the real ad may fail and call onRewardedAdFailedToLoad instead.
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                callback.onRewardedAdLoaded();
            }
        }, 1000);
    }

    public void show(Activity activity, final RewardedAdCallback callback) {
        if (!loaded) {
            Log.d("RewardedAd", "not loaded " + adUnitId);
            return;
        }
        Log.d("RewardedAd", "show " + adUnitId);
        loaded = false;
        callback.onRewardedAdOpened();
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onUserEarnedReward(new RewardItem());
                callback.onRewardedAdClosed();
            }
        }, 3000);
    }
}
