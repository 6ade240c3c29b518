/*
 * Declares the platform services the game calls. Each ad show takes its own one-method callback
 * with a success flag, so an implementation may answer at once, as DesktopServices does, or only
 * after the ad closes.
 */
package ads;

/**
 * What the game asks of its platform: ads, remote config values, tracking and store links.
 */
public interface AdCallbacks {
    interface AppOpenCallback {
        void OnEvent(boolean success);
    }

    interface FullscreenCallback {
        void OnEvent(boolean success);
    }

    interface VideoRewardCallback {
        void OnEvent(boolean success);
    }

    interface InterRewardCallback {
        void OnEvent(boolean success);
    }

    void TrackCustomEvent(String message);

    int GetConfigIntValue(String key, int defaultVal);

    double GetConfigValue(String key, double defaultVal);

    String GetConfigString(String key, String defaultVal);

    void OpenUrl(String appId);

    void Rate();

    void ShowVideoReward(VideoRewardCallback callback);

    void ShowAnchoredBanner(boolean visible);

    /**
     * DesktopServices reports success here without showing anything, while its video and
     * fullscreen calls report failure.
     */
    void ShowAppOpen(AppOpenCallback callback);

    boolean isOpenAdsLoaded();

    void ShowFullscreen(FullscreenCallback callback);
}
