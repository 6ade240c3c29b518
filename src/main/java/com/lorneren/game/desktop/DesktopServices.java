package com.lorneren.game.desktop;

import ads.AdCallbacks;

/**
 * The platform of a machine with no ads and no remote config: config values are the defaults
 * given, no ad ever loads, and tracking, banners and links do nothing.
 */
public class DesktopServices implements AdCallbacks {
    @Override
    public void TrackCustomEvent(String message) {}

    @Override
    public int GetConfigIntValue(String key, int defaultVal) {
        return defaultVal;
    }

    @Override
    public double GetConfigValue(String key, double defaultVal) {
        return defaultVal;
    }

    @Override
    public String GetConfigString(String key, String defaultVal) {
        return defaultVal;
    }

    @Override
    public void OpenUrl(String appId) {}

    @Override
    public void Rate() {}

    @Override
    public void ShowVideoReward(VideoRewardCallback callback) {
        callback.OnEvent(false);
    }

    @Override
    public void ShowAnchoredBanner(boolean visible) {}

    @Override
    public void ShowAppOpen(AppOpenCallback callback) {
        callback.OnEvent(true);
    }

    @Override
    public boolean isOpenAdsLoaded() {
        return false;
    }

    @Override
    public void ShowFullscreen(FullscreenCallback callback) {
        callback.OnEvent(false);
    }
}
