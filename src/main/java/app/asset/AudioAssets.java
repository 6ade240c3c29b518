package app.asset;

import app.sound.SoundManager;

import l0.d_2;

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
     * Set only by loadAudio; getMusic and getSound throw NullPointerException before then.
     */
    private static d_2 manager;

    /**
     * filename must be a path queued in loadAudio, such as BACKGROUND_MUSIC.
     */
    public static o0.a_2 getMusic(String filename) {
        return manager.y(filename);
    }

    public static o0.b_2 getSound(String filename) {
        return manager.y(filename);
    }

    static public void loadAudio (d_2 assetManager){
        manager = assetManager;
        assetManager.S(BACKGROUND_MUSIC, o0.a_2.class);
        assetManager.S(CLICK, o0.b_2.class);
        assetManager.S(DICE_SHAKE, o0.b_2.class);
        assetManager.S(MONEY, o0.b_2.class);
        assetManager.S(MONEY_1, o0.b_2.class);
        assetManager.S(MONEY_2, o0.b_2.class);
        assetManager.S(WIN, o0.b_2.class);
    }

    static public void setUpAfterLoad() {

        // Called from AssetLoader.setUpAfterLoad, after AssetLoader.setUp has queued the audio and
        // called x().
        SoundManager.getInstance().setUp();
        System.out.println("---> LOADED AUDIO <---");
    }


}
