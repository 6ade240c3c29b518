/*
 * Bridges game-side calls to Android services: Firebase Analytics events and user properties,
 * Firebase Remote Config lookups, Crashlytics logging, store and web intents, and ads through a
 * single AdManager. OnCreate must run first. It builds the root FrameLayout that AdManager draws
 * into, and it creates the analytics, Remote Config, in-app update and in-app review objects that
 * later calls read. Remote Config values are read through the GetConfig methods, which fall back
 * to a caller default. Those values gate the update check and the app-open ad pacing in
 * ShowAppOpen, which also keeps a launch counter in the game's preferences.
 */
package com.lorneren.game;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.Timer;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import game.baucua.R;

import ads.AdCallbacks;
import com.game.AndroidLauncher;

/*
 * Platform Services (PlatformServices.java)
 * ----------------
 * Firebase Analytics, Remote Config, Crashlytics
 * Ads
 */

public class PlatformServices implements AdCallbacks{
        /**
         * Connects the game's AdCallbacks calls to Firebase and AdManager. Most methods swallow
         * exceptions, so a missing or failing service never throws into the game.
         */
        private static final int RC_SIGN_IN = 9001;


        private static final int RC_UNUSED = 5001;
        private static final int RC_LEADERBOARD_UI = 9004;
        /**
         * Starting value of currentOrientation, and so the orientation handed to AdManager in
         * OnCreate.
         */
        public static final int GAME_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        private int currentOrientation = GAME_ORIENTATION;

        private static final String TAG = "AndroidLauncher";
        private AndroidLauncher androidLauncher;
        /**
         * Created together with this object, so it exists before OnCreate; OnCreate's InitAd call
         * is what sets it up with the launcher and root view.
         */
        AdManager zenAds = new AdManager();
        /**
         * Wall-clock millis of the last app-open decision in ShowAppOpen. Starting at 0 means the
         * first call always passes the time-gap check.
         */
        long lastAppOpenTime = 0;

        private FirebaseAnalytics mFirebaseAnalytics ;
        private FirebaseRemoteConfig mFirebaseRemoteConfig;

        private static final String LEADERBOARD_ID = "";
        private static final String ANALYTICS_SCREENNAME = "";

        GoogleSignInAccount mSignedInAccount = null;

        private InAppUpdateManager inAppUpdateManager;
        private InAppReviewManager inAppReviewManager;
        /**
         * Only stores the launcher. Until OnCreate runs, rootView, analytics, Remote Config and
         * the update and review managers are null.
         */
        public PlatformServices(AndroidLauncher androidLauncher){this.androidLauncher =androidLauncher;}

        FrameLayout rootView;
        /**
         * The game view is wrapped in a FrameLayout before setContentView so AdManager can add
         * its views to the same root. Remote Config is initialised before the hasNewVersion check.
         */
        public void OnCreate(View view){

                rootView = new FrameLayout(androidLauncher);
                rootView.addView(view);
                androidLauncher.setContentView(rootView);
                // currentOrientation still holds GAME_ORIENTATION here. Later orientation changes
                // are not passed on to AdManager by this class.
                zenAds.InitAd(androidLauncher,this,rootView,currentOrientation);

                InitGA();
                InitOldGA();
                InitRemoteConfig();
                InitLeaderboard();

                // The update check runs only when hasNewVersion reads as 1. An empty or unparsable
                // value falls back to the default 0, which skips the check. The fetch started in
                // InitRemoteConfig may not have finished yet, so the value seen here can be the
                // one that was active before it.
                inAppUpdateManager = new InAppUpdateManager(androidLauncher);
                if(GetConfigIntValue("hasNewVersion",0)==1)
                inAppUpdateManager.checkAppUpdate();

                inAppReviewManager = new InAppReviewManager(androidLauncher);


        }
        /**
         * If anything here throws, mFirebaseRemoteConfig may stay null, and every GetConfig call
         * then returns its caller's default through the caught exception.
         */
        public void InitRemoteConfig(){
                try {
                        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
                        // With a 3600-second minimum interval, Remote Config serves its cached
                        // values instead of contacting the server when the last fetch is less than
                        // an hour old.
                        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                                .setMinimumFetchIntervalInSeconds(3600)
                                .build();

// set in-app defaults
                        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

                        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
                        // fetchAndActivate completes asynchronously, and the listener only logs
                        // the outcome. Nothing here re-reads values when it finishes, so callers
                        // simply see the new values on their next lookup.
                        mFirebaseRemoteConfig.fetchAndActivate()
                                .addOnCompleteListener(androidLauncher, new OnCompleteListener<Boolean>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Boolean> task) {
                                                if (task.isSuccessful()) {
                                                        Log.i("remoteconfig", "ok");
                                                } else {
                                                        Log.i("remoteconfig", "false");

                                                }
                                        }
                                });
                }
                catch (Exception ex){

                }


        }
        void InitOldGA(){


        }
        void InitLeaderboard(){

        }
        void InitGA()
        {
                try {
                        // If this throws, mFirebaseAnalytics stays null, and every analytics call
                        // below drops its event through its caught exception instead of failing.
                        mFirebaseAnalytics = FirebaseAnalytics.getInstance(androidLauncher);
                }
                catch (Exception ex){

                }

        }
        public void SetProperties(String propertyName,String propertyValue){
                try {
                        mFirebaseAnalytics.setUserProperty(propertyName, propertyValue);
                }
                catch (Exception ex){

                }
        }
        /**
         * The Crashlytics calls have no try block, so unlike the analytics calls, a failure here
         * reaches the caller.
         */
        public void NonFatalCrash(Throwable ex){
                FirebaseCrashlytics.getInstance().recordException(ex);
        }
        public void CrashLog(String cmd){
                FirebaseCrashlytics.getInstance().log(cmd);
        }
        public void CrashKey(String key,String value){
                FirebaseCrashlytics.getInstance().setCustomKey(key,value);
        }
        public void TrackLevelStart(int level){
                try {
                Bundle params = new Bundle();

                // The level number is part of the event name, so level 3 logs "level_start_3" with
                // an empty parameter bundle. Each level is a separate event name, not a parameter.
                mFirebaseAnalytics.logEvent("level_start_" + level, params);
                Gdx.app.log(ANALYTICS_SCREENNAME,"level_start_" + level );
                }
                catch (Exception ex){

                }

        }
        public void TrackLevelFailed(int level){

                try {
                        Bundle params = new Bundle();

                        mFirebaseAnalytics.logEvent("level_failed_" + level, params);
                        Gdx.app.log(ANALYTICS_SCREENNAME,"level_failed_" + level );
                }
                catch (Exception ex){

                }
        }
        public void TrackLevelCompleted(int level){
                try {
                Bundle params = new Bundle();

                mFirebaseAnalytics.logEvent("level_completed_" + level, params);
                Gdx.app.log(ANALYTICS_SCREENNAME,"level_completed_" + level );

                }
                catch (Exception ex){

                }
        }

        @Override
        public void TrackCustomEvent(String message){
                try {
                Bundle params = new Bundle();


                // The message is used as the event name itself, with no parameters.
                mFirebaseAnalytics.logEvent(message, params);

                }
                catch (Exception ex){

                }
        }

        public void TrackCustomEvent(String eventName, JsonValue jsonValue){
                try {
                        Bundle params = new Bundle();

                        // Each child of the JSON object becomes one bundle entry keyed by its
                        // name. For example, {"coins":5,"mode":"easy"} gives an int coins=5 and a
                        // string mode="easy". Numbers are stored as int, so a fractional value
                        // loses its fraction.
                        for (JsonValue items : jsonValue){

                               if (items.isNumber()){
                                       params.putInt(items.name,items.asInt());
                               }
                               else
                               {
                                       params.putString(items.name,items.asString());
                               }
                        }


                        // The event is logged only after the loop. An exception on any child, or a
                        // null jsonValue, drops the whole event.
                        mFirebaseAnalytics.logEvent(eventName, params);

                }
                catch (Exception ex){

                }
        }

        @Override
        public int GetConfigIntValue(String key,int defaultVal){
                int rst = defaultVal;
                try {
                        // An empty string, a value that is not an integer (for example "2.5" or
                        // "abc"), or a null Remote Config instance all yield defaultVal. A value
                        // of "3" yields 3.
                        String str = mFirebaseRemoteConfig.getString(key);
                        if(str.equals("")){
                                return defaultVal;
                        }
                        rst = Integer.parseInt(str);
                        Log.i("test",key+"="+rst+" str:"+str);
                }
                catch (Exception ex){
                        return defaultVal;
                }
                return rst;
        }
        @Override
        public double GetConfigValue(String key,double defaultVal){
                double rst = defaultVal;
                try {
                        // Same rules as GetConfigIntValue, except that the value is parsed as a
                        // double, so "2.5" gives 2.5 and an empty or unparsable string gives
                        // defaultVal.
                        String str = mFirebaseRemoteConfig.getString(key);
                        if(str.equals("")){
                                return defaultVal;
                        }
                        rst = Double.parseDouble(str);
                        Log.i("test",key+"="+rst+" str:"+str);
                }
                catch (Exception ex){
                        return defaultVal;
                }
                return rst;
        }
        @Override
        public String GetConfigString(String key,String defaultVal){
                String rst = defaultVal;
                try {
                        // An empty string counts as unset and returns defaultVal, so a key
                        // deliberately set to "" can never be returned.
                        rst = mFirebaseRemoteConfig.getString(key);
                        if(rst.equals("")){
                                return defaultVal;
                        }
                }
                catch (Exception ex){
                        return defaultVal;
                }
                return rst;
        }
        public void log(String message) {

        }

        @Override
        public void OpenUrl(String appId) {
                try {
                        // appId is placed in a market details URI as a package id. If no app can
                        // handle the intent, the exception is caught and nothing happens.
                        androidLauncher.startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
                }
                catch (Exception ex){

                }
        }

        @Override
        public void Rate() {
                try {
                        // Same store intent as OpenUrl, but built from this app's own package
                        // name.
                        String packageName = androidLauncher.getApplicationContext().getPackageName();
                        androidLauncher.startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                }
                catch (Exception ex){

                }
        }

        public void Like() {
                try {

                        // Opens a fixed web page through an ACTION_VIEW intent, and swallows
                        // failures the same way.
                        androidLauncher.startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.studio-page.example/")));
                }
                catch (Exception ex){

                }
        }
        @Override
        public void ShowVideoReward(VideoRewardCallback callback){
                // The success flag passes through unchanged on whatever thread AdManager calls
                // back on. Unlike ShowAppOpen, it is not posted to the libGDX thread.
                zenAds.ShowVideoReward(new AdManager.VideoRewardCallback() {
                        @Override
                        public void OnEvent(boolean success) {
                                callback.OnEvent(success);
                        }
                });
        }

        public void ShowInterReward(InterRewardCallback callback) {

        }


        public boolean isShowBanner() {
                return false;
        }

        @Override
        public void ShowAnchoredBanner(boolean visible) {
                // Visibility is passed straight to AdManager with no guard.
                zenAds.ShowAnchoredBanner(visible);
        }

        public void ShowInlineBanner(boolean visible) {
                zenAds.ShowInlineBanner(visible);
        }

        @Override
        public void ShowAppOpen(AppOpenCallback callback){
                // Minimum gap between app-open ads in milliseconds, read from Remote Config each
                // call, 10000 by default. The int result widens to long for the subtraction below.
                long time = GetConfigIntValue("appOpenTime",10000);
                // Launch counter kept in the game's preferences. It is read fresh on every call
                // and written back only in the no-ad branch.
                int appOpenCount = BauCuaGame.preferences.getInteger("appOpenCount",0);
                boolean canShowAppOpen = false;

                // If the gap has not passed, the callback gets true at once and nothing else
                // changes. If it has passed, an ad is shown only when the stored count is above
                // the appOpenCount threshold and isShowAppOpen is 1. With the default threshold of
                // 1, eligible calls see counts 0 and 1 and show nothing, while raising the count
                // to 2. From the third eligible call onward an ad is shown, provided isShowAppOpen
                // is 1. Once ads start, the count no longer grows.
                if(System.currentTimeMillis()-lastAppOpenTime>time){
                        if(appOpenCount>GetConfigIntValue("appOpenCount",1) && GetConfigIntValue("isShowAppOpen",0)==1)
                        canShowAppOpen = true;

                        if(canShowAppOpen){
                                zenAds.ShowAppOpen(new AdManager.AppOpenCallback() {
                                        @Override
                                        public void OnEvent(boolean success) {
                                                // The result is posted to the libGDX thread, because
                                                // the ad SDK can call back on another thread.
                                                Gdx.app.postRunnable(()-> callback.OnEvent(success));
                                        }
                                });

                        }
                        else
                        {
                                // With no ad, the caller is told to continue immediately. The
                                // count is flushed so it survives restarts.
                                callback.OnEvent(true);
                                BauCuaGame.preferences.putInteger("appOpenCount",appOpenCount+1);
                                BauCuaGame.preferences.flush();
                        }


                        // The timestamp is reset whether or not an ad was shown, so a skipped ad
                        // also starts a new gap.
                        lastAppOpenTime = System.currentTimeMillis();
                }
                else callback.OnEvent(true);




        }
        @Override
        public boolean isOpenAdsLoaded() {
                return zenAds.mediation.IsOpenAdLoaded();
        }
        @Override
        public void ShowFullscreen(FullscreenCallback callback){
                // Same pass-through wrapping as ShowVideoReward, with the result delivered on
                // AdManager's callback thread.
                zenAds.ShowInterstitial(new AdManager.InterstitialCallback() {
                        @Override
                        public void OnEvent(boolean success) {
                                callback.OnEvent(success);
                        }
                });
        }
        public boolean IsVideoRewardReady(){
                return zenAds.IsVideoRewardReady();
        }


        public void onPause(){
                try {
                        // Lifecycle calls are forwarded to AdManager, and any exception it throws
                        // is swallowed so the activity lifecycle continues.
                        if(zenAds!=null){
                                zenAds.onPause();
                        }
                }
                catch (Exception ex){

                }

        }
        public void onResume(){
                try {
                        if(zenAds!=null){
                                zenAds.onResume();
                        }
                }
                catch (Exception ex){

                }



        }
        public void onConfigurationChanged(Configuration newConfig) {

                //Tracks the orientation of the screen
                currentOrientation  = newConfig.orientation;
        }
        public void onDestroy() {
                try {
                        if(zenAds!=null){
                                zenAds.onDestroy();
                        }
                }
                catch (Exception ex){

                }
        }



        public void ReportScore(String songName ,long score){
                try {

                }
                catch (Exception ex){

                }

        }
        public void RateInApp(){
                // inAppReviewManager is created in OnCreate and this call has no try block, so
                // OnCreate must have run first.
                inAppReviewManager.checkAppReview();
        }

        public void ShowLeaderBoard(){
                try {

                        // Exceptions from ShowGameLeaderBoard are swallowed here.
                        ShowGameLeaderBoard();

                }
                catch (Exception ex){

                }

        }
        public void ReportGameScore(String songName ,long score){

        }
        public void ShowGameLeaderBoard(){

        }
        public boolean IsNetworkConnected(){
                try {
                        ConnectivityManager cm = (ConnectivityManager) androidLauncher.getSystemService(Context.CONNECTIVITY_SERVICE);
                        // A null active network, or any exception such as a null
                        // ConnectivityManager, reports false.
                        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
                }
                catch (Exception ex){
                        return false;
                }

        }
        public void switchMediation(String adName){

        }
        /**
         * Nothing in this class assigns it, so it stays false unless outside code sets the public
         * field.
         */
        public boolean isOpenAppFirstTime = false;
        public boolean isOpenAppFirstTime(){
                return isOpenAppFirstTime;
        }


        /**
         * Timer.schedule takes its delay in seconds, so a duration of 1.5f runs the runnable about
         * one and a half seconds later.
         */
        public static void DelayRunnable(Runnable runnable,float duration){
                Timer.schedule(new Timer.Task() {
                        @Override
                        public void run() {
                                runnable.run();
                        }
                }, duration);
        }

        public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        }
        private void onConnected(GoogleSignInAccount googleSignInAccount) {

                Log.d(TAG, "onConnected(): connected to Google APIs");

                // The accounts are compared by reference, so an equal but distinct account object
                // still replaces the stored one.
                if (mSignedInAccount != googleSignInAccount) {

                        mSignedInAccount = googleSignInAccount;

                }
        }
}
