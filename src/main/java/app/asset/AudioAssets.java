/*
 * Lists the audio paths, queues the music and sounds on the shared AssetManager and, after
 * loading, starts SoundManager; getMusic and getSound fetch loaded clips by path.
 */
package app.asset;

import app.sound.SoundManager;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class AudioAssets {
    public final static String SOUND_PATH = "audio/sound/";
    public final static String MUSIC_PATH = "audio/music/";
    public final static String AUDIO = "audio/";
    public final static String DICE_SHAKE = AUDIO + "sound/sfx_diceshake.mp3";
    public final static String CLICK = AUDIO + "sound/sfx_click.mp3";
    public final static String MONEY = AUDIO + "sound/sfx_money.mp3";
    public final static String MONEY_1 = AUDIO + "sound/sfx_money1.mp3";
    public final static String MONEY_2 = AUDIO + "sound/sfx_money2.mp3";
    public final static String WIN = AUDIO + "sound/sfx_win.mp3";
    public final static String BACKGROUND_MUSIC = AUDIO + "music/ms_Background.mp3";


    /**
     * Set by loadAudio; getMusic and getSound throw a NullPointerException if called before it.
     */
    private static AssetManager manager;

    /**
     * filename must be a path loaded as Music, such as BACKGROUND_MUSIC; AssetManager.get throws
     * if that asset is not loaded.
     */
    public static Music getMusic(String filename) {
        return manager.get(filename);
    }

    public static Sound getSound(String filename) {
        return manager.get(filename);
    }

    /**
     * Only queues the files; the clips can be fetched once finishLoading has run on the same
     * manager.
     */
    static public void loadAudio (AssetManager assetManager){
        manager = assetManager;
        assetManager.load(BACKGROUND_MUSIC, Music.class);
        assetManager.load(CLICK, Sound.class);
        assetManager.load(DICE_SHAKE, Sound.class);
        assetManager.load(MONEY, Sound.class);
        assetManager.load(MONEY_1, Sound.class);
        assetManager.load(MONEY_2, Sound.class);
        assetManager.load(WIN, Sound.class);
    }

    static public void setUpAfterLoad() {

        // Called from AssetLoader.setUpAfterLoad, after AssetLoader.setUp has queued the audio and
        // called finishLoading().
        SoundManager.getInstance().setUp();
        System.out.println("---> LOADED AUDIO <---");
    }


}
