/*
 * Holds per-type caps on how many loaded ads of each kind AdMobManager may keep stored at once,
 * with every cap starting at 5.
 */
package com.seldalia.unitysdk.Admob;

public class AdMaxNum {
    /**
     * Starting value that the constructor copies into all three caps.
     */
    private int defaultNum = 5;
    private int interstitialAdMaxNum;
    private int rewardedAdMaxNum;
    private int adViewMaxNum;

    public AdMaxNum(){
        interstitialAdMaxNum = defaultNum;
        rewardedAdMaxNum = defaultNum;
        adViewMaxNum = defaultNum;
    }

    public void setInterstitialAdMaxNum(int interstitialAdMaxNum) {
        // Zero or negative values are ignored and the cap keeps its prior value, so
        // setInterstitialAdMaxNum(0) leaves it at 5.
        if (interstitialAdMaxNum > 0){
            this.interstitialAdMaxNum = interstitialAdMaxNum;
        }
    }

    public int getInterstitialAdMaxNum() {
        return interstitialAdMaxNum;
    }

    public void setRewardedAdMaxNum(int rewardedAdMaxNum) {
        if (rewardedAdMaxNum > 0) {
            this.rewardedAdMaxNum = rewardedAdMaxNum;
        }
    }

    public int getRewardedAdMaxNum() {
        return rewardedAdMaxNum;
    }

    public void setAdViewMaxNum(int adViewMaxNum) {
        if (adViewMaxNum > 0) {
            this.adViewMaxNum = adViewMaxNum;
        }
    }

    public int getAdViewMaxNum() {
        return adViewMaxNum;
    }
}
