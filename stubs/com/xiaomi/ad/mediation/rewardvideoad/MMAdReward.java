package com.xiaomi.ad.mediation.rewardvideoad;

/** Stand-in for the ad SDK's reward, handed over when a reward video plays through. */
public class MMAdReward {
}
