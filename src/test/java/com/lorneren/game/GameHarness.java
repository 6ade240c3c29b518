package com.lorneren.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorneren.game.mypackage.elements.TexturedImage;
import com.lorneren.game.desktop.DesktopServices;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Paths;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

/**
 * Boots the game once per test run on libGDX's headless backend, with a GL that does nothing but
 * accept shaders, and drives it frame by frame as a 540x960 window would.
 */
public final class GameHarness {
    public static final float FRAME = 1 / 30f;
    private static BauCuaGame game;
    /** The background music and the click sound, as the audio backend made them. */
    public static Music music = mock(Music.class);
    public static Sound click = mock(Sound.class);

    /**
     * libGDX's headless backend, a GL that accepts shaders and a 540x960 window. Preferences are
     * kept under target/, not in the home directory where the desktop start keeps its save.
     */
    public static void headless() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.preferencesDirectory = Paths.get(System.getProperty("user.home"))
                .relativize(Paths.get("target", "prefs").toAbsolutePath()).toString();
        new HeadlessApplication(new ApplicationAdapter() {}, config);
        Gdx.app.setLogLevel(0);
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("glCreateShader") || name.equals("glCreateProgram"))
                return 1;
            if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                    && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS))
                ((IntBuffer) args[2]).put(0, 1);
            if (name.equals("glGetShaderInfoLog") || name.equals("glGetProgramInfoLog") || name.equals("glGetString"))
                return "";
            Class<?> type = method.getReturnType();
            return type == int.class ? 0 : type == boolean.class ? false : type == float.class ? 0f : null;
        });
        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(540);
        when(graphics.getHeight()).thenReturn(960);
        when(graphics.getDeltaTime()).thenReturn(FRAME);
        Gdx.graphics = graphics;
    }

    public static BauCuaGame boot(ads.AdCallbacks platform) {
        if (game != null)
            return game;
        headless();
        boolean[] playing = {false};
        doAnswer(call -> playing[0] = true).when(music).play();
        when(music.isPlaying()).thenAnswer(call -> playing[0]);
        Gdx.audio = mock(Audio.class);
        when(Gdx.audio.newMusic(any())).thenReturn(music);
        when(Gdx.audio.newSound(any())).thenAnswer(call -> call.getArgument(0).toString().endsWith("sfx_click.mp3") ? click : mock(Sound.class));
        Gdx.app.getPreferences(BauCuaGame.PREFERENCES_NAME).clear();
        Gdx.app.getPreferences(BauCuaGame.PREFERENCES_NAME).flush();
        game = BauCuaGame.getInstance().setPlatform(platform);
        game.create();
        return game;
    }

    public static BauCuaGame boot() {
        return boot(new DesktopServices());
    }

    /** Renders frames for the given seconds. */
    public static void run(float seconds) {
        for (float t = 0; t < seconds; t += FRAME)
            game.render();
    }

    /** Taps the centre of the actor through the stage, as a finger would. */
    public static void tap(Actor actor) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        BauCuaGame.viewStage.stageToScreenCoordinates(point);
        BauCuaGame.viewStage.touchDown((int) point.x, (int) point.y, 0, 0);
        BauCuaGame.viewStage.touchUp((int) point.x, (int) point.y, 0, 0);
    }

    /** Taps the shown image or button with this image name, then renders the given seconds. */
    public static void tapAndWait(String imgName, float seconds) {
        TexturedImage button = shown(imgName);
        org.junit.Assert.assertNotNull(imgName + " is shown", button);
        tap(button);
        run(seconds);
    }

    /** The shown image or button with this image name, or null. */
    public static TexturedImage shown(String imgName) {
        return (TexturedImage) find(BauCuaGame.viewStage.getRoot(), a -> a instanceof TexturedImage && imgName.equals(((TexturedImage) a).getImgName()));
    }

    /** The shown label with this text, or null. */
    public static Label label(String text) {
        return (Label) find(BauCuaGame.viewStage.getRoot(), a -> a instanceof Label && ((Label) a).getText().toString().equals(text));
    }

    private static Actor find(Group group, java.util.function.Predicate<Actor> test) {
        if (!group.isVisible())
            return null;
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Group) {
                Actor found = find((Group) actor, test);
                if (found != null)
                    return found;
            } else if (actor.isVisible() && test.test(actor)) {
                return actor;
            }
        }
        return null;
    }
}
