/*
 * Contract through which the game asks the platform layer to start ads, then polls or resets three
 * flags tracking a rewarded ad.
 */
package com.obvadex.simplepuzzle;

public interface AdHandler {
    public abstract void startLaunchAds(int vcode);

    public boolean isAdViewed();

    public void setAdViewed(boolean isAdViewed);

    public boolean isPlayStarted();

    public void setPlayStarted(boolean isPlayStarted);

    public boolean isLoadFailed();

    public void setLoadFailed(boolean isLoadFailed);
}
