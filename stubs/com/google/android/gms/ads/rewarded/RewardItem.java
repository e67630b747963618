// Plain stand-in for AdMob's reward: the app reads nothing from it.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
