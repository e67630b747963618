// Plain stand-in for AdMob's rewarded-ad show callback.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
    public abstract void onRewardedAdOpened();

    public abstract void onRewardedAdClosed();

    public abstract void onUserEarnedReward(RewardItem rewardItem);

    public abstract void onRewardedAdFailedToShow(int errorCode);
}
