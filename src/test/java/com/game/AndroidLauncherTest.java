/*
 * Starts AndroidLauncher under Robolectric and checks how it wires up the game. The libGDX view
 * must be the first child of the FrameLayout set as content, and the listener must be the shared
 * BauCuaGame. BauCuaGame.sdk must be the launcher's platformServices, and the audio must be
 * asynchronous. It then checks that gaining focus applies the immersive full-screen flags, and
 * that pause, resume, configuration change, activity result and destroy each reach
 * platformServices.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AsynchronousAndroidAudio;
import com.lorneren.game.BauCuaGame;
import com.lorneren.game.PlatformServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    @Test
    public void startsTheGameInAFrameLayoutAndPassesItsLifecycleOn() {
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        AndroidLauncher launcher = controller.get();
        FrameLayout root = (FrameLayout) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(((AndroidGraphics) launcher.getGraphics()).getView(), root.getChildAt(0));
        assertSame(BauCuaGame.getInstance(), launcher.getApplicationListener());
        assertSame(launcher.platformServices, BauCuaGame.sdk);
        assertTrue(launcher.getAudio() instanceof AsynchronousAndroidAudio);

        View decor = launcher.getWindow().getDecorView();
        // Clearing the flags first means the assertion can pass only if gaining focus set them
        // again.
        decor.setSystemUiVisibility(0);
        controller.windowFocusChanged(true);
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN, decor.getSystemUiVisibility());

        // The spy must replace the field before the lifecycle calls below, so that those calls
        // reach an object verify can check.
        PlatformServices services = spy(launcher.platformServices);
        launcher.platformServices = services;
        controller.pause();
        verify(services).onPause();
        controller.resume();
        verify(services).onResume();
        Configuration portrait = new Configuration(launcher.getResources().getConfiguration());
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(portrait);
        verify(services).onConfigurationChanged(any());
        // onActivityResult is called directly, and the test checks that 781, RESULT_OK and the
        // null data are passed on unchanged.
        launcher.onActivityResult(781, Activity.RESULT_OK, null);
        verify(services).onActivityResult(781, Activity.RESULT_OK, null);
        // Destroy has to follow pause and stop, so the chain drives the activity through the
        // lifecycle in order.
        controller.pause().stop().destroy();
        verify(services).onDestroy();
    }
}
