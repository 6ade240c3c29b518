/*
 * Robolectric tests of PlatformServices on a launched AndroidLauncher: remote-config reads and
 * their defaults, analytics and crash reports read back from the log under the tags FA and
 * FirebaseCrashlytics, the in-app update and review flows, store and page links, and the network
 * check. Each test starts its own activity with Launch.start. The update tests set
 * UpdateComponentProvider.storeVersionCode before starting, and @After puts it back to 0 for the
 * next test.
 */
package com.lorneren.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.badlogic.gdx.utils.JsonReader;
import com.game.AndroidLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.update.UpdateComponentProvider;
import app.update.UpdateInfo;

@RunWith(RobolectricTestRunner.class)
public class PlatformServicesTest {
    private static List<String> logged(String tag) {
        // Messages logged under the tag, in the order they were logged.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @After
    public void storeOffersTheInstalledVersion() {
        // A store version of 0 offers no update, which noUpdateOfferedStartsNothing relies on.
        UpdateComponentProvider.storeVersionCode = 0;
    }

    @Test
    public void remoteConfigServesTheXmlDefaults() {
        PlatformServices platform = Launch.start().platformServices;
        assertEquals(2000000, platform.GetConfigIntValue("totalMoney", 0));
        assertEquals(1.0, platform.GetConfigValue("showAppOpenResume", 0), 0);
        assertEquals(100000.0, platform.GetConfigValue("fullscreenTime", 0), 0);
        // ADMOB_VIDEO_IDS has a stored value, so the caller's "ids" is not used.
        assertEquals("default", platform.GetConfigString("ADMOB_VIDEO_IDS", "ids"));
    }

    @Test
    public void remoteConfigGivesTheCallersDefaultOnAMissingOrBadValue() {
        PlatformServices platform = Launch.start().platformServices;
        assertEquals(7, platform.GetConfigIntValue("noSuchKey", 7));
        assertEquals(0.5, platform.GetConfigValue("noSuchKey", 0.5), 0);
        assertEquals("none", platform.GetConfigString("noSuchKey", "none"));
        // A key that exists but doesn't read as the asked type also gives the caller's default:
        // showAppOpenResume reads as 1.0, yet as an int gives 3, and ADMOB_BANNER_IDS as a double
        // gives 0.25.
        assertEquals(3, platform.GetConfigIntValue("showAppOpenResume", 3));
        assertEquals(0.25, platform.GetConfigValue("ADMOB_BANNER_IDS", 0.25), 0);
    }

    @Test
    public void analyticsAndCrashLogKeepWhatTheyAreGiven() {
        PlatformServices platform = Launch.start().platformServices;
        // The nested-object event and the null-parameter event log nothing, while flat values are
        // logged sorted by key, with 2.5 as 2.
        platform.TrackCustomEvent("bet", new JsonReader().parse("{\"cell\":2.5,\"animal\":\"bau\"}"));
        platform.TrackCustomEvent("nested", new JsonReader().parse("{\"o\":{\"x\":1}}"));
        platform.TrackCustomEvent("none", null);
        platform.TrackCustomEvent("opened");
        // Level events become event names with the level number appended and no parameters.
        platform.TrackLevelStart(12);
        platform.TrackLevelFailed(3);
        platform.TrackLevelCompleted(4);
        platform.SetProperties("vip", "1");
        assertEquals(List.of("logEvent bet {animal=bau, cell=2}", "logEvent opened {}", "logEvent level_start_12 {}",
                "logEvent level_failed_3 {}", "logEvent level_completed_4 {}", "setUserProperty vip=1"), logged("FA"));

        platform.CrashLog("boot");
        platform.CrashKey("screen", "home");
        platform.NonFatalCrash(new IllegalStateException("lost"));
        assertEquals(List.of("log boot", "setCustomKey screen=home", "recordException"), logged("FirebaseCrashlytics"));
        // The third Crashlytics entry carries the exception itself.
        assertEquals("lost", ShadowLog.getLogsForTag("FirebaseCrashlytics").get(2).throwable.getMessage());
    }

    @Test
    public void anOfferedUpdateStartsTheFlowWithRequestCode781() {
        // With a store version code of 2 an update is offered, the flow starts with request code
        // 781, and sending it opens the store page for game.baucua.
        UpdateComponentProvider.storeVersionCode = 2;
        AndroidLauncher launcher = Launch.start();
        InAppUpdateManager.instance.checkAppUpdate();
        ShadowActivity.IntentSenderRequest request = shadowOf(launcher).getLastIntentSenderRequest();
        assertEquals(781, request.requestCode);
        request.send();
        Intent store = shadowOf(launcher.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=game.baucua", store.getDataString());

        // an offer of the immediate flow (type 1) alone
        PendingIntent immediate = PendingIntent.getActivity(launcher, 0, store, PendingIntent.FLAG_IMMUTABLE);
        // Built with only the immediate-flow intent, the info allows type 1 (immediate) and not
        // type 0 (flexible).
        UpdateInfo info = UpdateInfo.create("game.baucua", 2, 2, 0, null, 0, 0, 0, 0, 0, null, immediate, null, null, Map.of());
        assertTrue(info.isUpdateTypeAllowed(1));
        assertFalse(info.isUpdateTypeAllowed(0));
    }

    @Test
    public void noUpdateOfferedStartsNothing() {
        AndroidLauncher launcher = Launch.start();
        InAppUpdateManager.instance.checkAppUpdate();
        // With storeVersionCode at 0, nothing is launched.
        assertNull(shadowOf(launcher).getLastIntentSenderRequest());
    }

    @Test
    public void rateInAppRunsTheReviewFlow() {
        Launch.start().platformServices.RateInApp();
        // RateInApp requests the review flow and then launches it, in that order.
        assertEquals(List.of("requestReviewFlow game.baucua", "launchReviewFlow game.baucua"), logged("ReviewManager"));
    }

    @Test
    public void linksOpenTheirPagesAndTheNetworkIsChecked() {
        AndroidLauncher launcher = Launch.start();
        PlatformServices platform = launcher.platformServices;
        platform.Rate();
        platform.OpenUrl("com.other.game");
        platform.Like();
        // the last started comes first
        for (String url : List.of("https://www.studio-page.example/", "market://details?id=com.other.game", "market://details?id=game.baucua")) {
            Intent intent = shadowOf(launcher).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(url, intent.getDataString());
        }

        assertTrue(platform.IsNetworkConnected());
        ConnectivityManager cm = (ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A network that is still connecting counts as disconnected, and so does having no active
        // network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertFalse(platform.IsNetworkConnected());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(platform.IsNetworkConnected());
    }
}
