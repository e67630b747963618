/*
 * Extends the game's MainActivity to show ads from two networks on top of it: an AdMob
 * interstitial and rewarded video, plus Unity Ads placements. onCreate starts both SDKs, begins
 * the first AdMob loads and posts a first ad after 10 seconds. onResume starts a self-repeating
 * timer through scheduleNextAd, and onPause clears the shared handler, so that timer runs only
 * between resume and pause. isInterLoaded and isVideoLoaded are set by the load callbacks and
 * cleared once an ad opens, closes or fails. Before an AdMob ad is shown, showDia puts up a
 * DialogLoading, and hideDia takes it down.
 */
package com.dravador.buildinggame.minicraft21;

import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.mojang.minecraftpe.MainActivity;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Random;

public class MiniCraft21 extends MainActivity {
    DialogLoading diLoading;
    /**
     * Created once in onCreate and reloaded after every close, so the same instance serves for the
     * activity's whole life.
     */
    private InterstitialAd popup = null;
    private RewardedAd videoAd;
    /**
     * Set true only by the load callback in createAndLoadRewardedAd. vidA reads it to choose
     * between showing the ad and starting a new load.
     */
    private boolean isVideoLoaded = false;
    private boolean isInterLoaded = false;
    /**
     * Ad slot selector. scheduleNextAd steps it through 1, 2, 3 and back to 1, and it is not reset
     * on resume.
     */
    int count = 0;
    /**
     * Shared by onCreate, scheduleNextAd and onPause. Only callbacks posted on this handler are
     * removed on pause.
     */
    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            handler = new Handler();
            MobileAds.initialize(this);
            if (popup == null) {
                popup = new InterstitialAd(this);
                popup.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");
                popup.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Clears the flag and requests a new ad right after the close, so a later
                        // popA finds a fresh ad once onAdLoaded fires.
                        isInterLoaded = false;
                        popup.loadAd(new AdRequest.Builder().build());
                        hideDia();
                        super.onAdClosed();
                    }
                    @Override
                    public void onAdFailedToLoad(int i) {
                        isInterLoaded = false;
                        super.onAdFailedToLoad(i);
                    }
                    @Override
                    public void onAdLeftApplication() {
                        isInterLoaded = false;
                        super.onAdLeftApplication();
                    }
                    @Override
                    public void onAdOpened() {
                        // Clears the flag as soon as the ad opens, so a second popA during display
                        // takes the reload branch instead of showing it again.
                        isInterLoaded = false;
                        super.onAdOpened();
                    }
                    @Override
                    public void onAdLoaded() {
                        isInterLoaded = true;
                        super.onAdLoaded();
                    }
                });
            }
            popup.loadAd(new AdRequest.Builder().build());
            // Starts the rewarded load; its outcome arrives through isVideoLoaded.
            videoAd = createAndLoadRewardedAd("YOUR_ADMOB_REWARDED_ID");

            // The third argument false turns off Unity's test mode.
            UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", false);
            // Every event here is ignored. Unity readiness is checked with isReady only at the
            // moment of showing.
            UnityAds.addListener(new IUnityAdsListener() {
                @Override
                public void onUnityAdsStart(String placementId) {
                }

                @Override
                public void onUnityAdsReady(String placementId) {
                }

                @Override
                public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                }

                @Override
                public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                }
            });
            // Runs 10000 ms after creation and shows the Unity "video" placement if it is ready,
            // otherwise the interstitial path. onPause cancels it if it has not run yet.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (UnityAds.isReady("video"))
                        UnityAds.show(MiniCraft21.this, "video");
                    else
                        popA();
                }
            }, 10000);
        } catch (Exception ignored) {
        }
    }

    // Schedules the next ad after 90-120 seconds, cycling through three ad slots.
    private void scheduleNextAd() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Advances before the wait, so 0 becomes 1, 1 becomes 2, 2 becomes 3 and 3
                    // becomes 1. After a pause, the cycle continues from where it stopped.
                    count = count % 3 + 1;
                    int minDelay = 90000;
                    // nextInt(30000) returns 0 to 29999, so the delay falls between 90000 and
                    // 119999 ms.
                    int extraDelay = new Random().nextInt(30000);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (count == 1) {
                                // Slot 1 picks one of the two Unity placements at random and falls
                                // back to the interstitial when that placement is not ready.
                                if (new Random().nextBoolean()) {
                                    if (UnityAds.isReady("rewardedVideo"))
                                        UnityAds.show(MiniCraft21.this, "rewardedVideo");
                                    else
                                        popA();
                                } else {
                                    if (UnityAds.isReady("video"))
                                        UnityAds.show(MiniCraft21.this, "video");
                                    else
                                        popA();
                                }
                            }
                            if (count == 2) {
                                // Slot 2 uses only AdMob: a coin flip between the interstitial and
                                // the rewarded video.
                                if (new Random().nextBoolean())
                                    popA();
                                else
                                    vidA();
                            }
                            if (count == 3) {
                                if (UnityAds.isReady("video"))
                                    UnityAds.show(MiniCraft21.this, "video");
                                else
                                    popA();
                            }
                            // Re-arms the timer after each ad, so ads repeat until onPause clears
                            // the handler.
                            scheduleNextAd();
                        }
                    }, minDelay + extraDelay);
                }
            });
        } catch (Exception ignored) {
        }
    }

    private void popA() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // When loaded, the dialog goes up first and the ad shows 1200 ms later. The
                    // 5000 ms call adds hideDia's own 400 ms, so the dialog is dismissed about 5.4
                    // s after this point even if onAdClosed never fires. These separate Handlers
                    // are not cleared by onPause.
                    if (isInterLoaded) {
                        showDia();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popup.show();
                            }
                        }, 1200);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideDia();
                            }
                        }, 5000);
                    } else {
                        // Unity is shown only if it is ready. Either way a new interstitial load
                        // starts, so a later call may find one ready.
                        if (UnityAds.isReady("video"))
                            UnityAds.show(MiniCraft21.this, "video");
                        popup.loadAd(new AdRequest.Builder().build());
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    private void vidA() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Same pattern as popA for the rewarded ad, but the fallback dismiss is posted
                    // at 6000 ms instead of 5000.
                    if (isVideoLoaded) {
                        showDia();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Every callback clears isVideoLoaded so the ad already shown is
                                // not shown again. Only the close callback loads a replacement and
                                // hides the dialog.
                                RewardedAdCallback adCallback = new RewardedAdCallback() {
                                    @Override
                                    public void onRewardedAdOpened() {
                                        isVideoLoaded = false;
                                    }

                                    @Override
                                    public void onRewardedAdClosed() {
                                        isVideoLoaded = false;
                                        videoAd = createAndLoadRewardedAd("YOUR_ADMOB_REWARDED_ID");
                                        hideDia();
                                    }

                                    // The reward item is not read; earning it only clears the
                                    // flag.
                                    @Override
                                    public void onUserEarnedReward(RewardItem rewardItem) {
                                        isVideoLoaded = false;
                                    }

                                    @Override
                                    public void onRewardedAdFailedToShow(int i) {
                                        isVideoLoaded = false;
                                    }
                                };
                                videoAd.show(MiniCraft21.this, adCallback);
                            }
                        }, 1200);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideDia();
                            }
                        }, 6000);
                    } else {
                        if (UnityAds.isReady("video"))
                            UnityAds.show(MiniCraft21.this, "video");
                        // Replaces videoAd with a new instance whose load callback will set
                        // isVideoLoaded.
                        videoAd = createAndLoadRewardedAd("YOUR_ADMOB_REWARDED_ID");
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Creates a rewarded ad for the given unit id and starts its load at once. It returns before
     * loading finishes. The callbacks write the single shared isVideoLoaded field, not
     * per-instance state.
     */
    public RewardedAd createAndLoadRewardedAd(String id) {
        RewardedAd rewardedAd = new RewardedAd(this, id);
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                isVideoLoaded = true;
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                isVideoLoaded = false;
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return rewardedAd;
    }

    /**
     * Creates a new DialogLoading on each call and keeps it in diLoading for hideDia. The
     * transparent window background leaves only the spinner and text visible, and
     * setCancelable(false) stops the back key from closing it.
     */
    private void showDia() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    diLoading = new DialogLoading(MiniCraft21.this);
                    diLoading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    diLoading.setCancelable(false);
                    diLoading.show();
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Dismisses whatever diLoading holds 400 ms after the call, with the delay posted from the
     * main thread.
     */
    private void hideDia() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            diLoading.dismiss();
                        }
                    }, 400);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Creates the handler if none exists, then starts the ad cycle. Each resume calls
     * scheduleNextAd once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (handler == null)
                handler = new Handler();
            scheduleNextAd();
        } catch (Exception ignored) {
        }
    }

    /**
     * Passing null removes every callback and message on the shared handler, which stops the first
     * 10-second ad and the repeating timer. Runnables posted on the separate Handlers in popA,
     * vidA and hideDia still run.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (handler != null)
                handler.removeCallbacksAndMessages(null);
        } catch (Exception ignored) {
        }
    }
}
