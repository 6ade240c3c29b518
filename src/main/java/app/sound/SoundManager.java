package app.sound;

import app.asset.AudioAssets;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;

/**
 * Plays the loaded sounds and music. The settings dialog flips musicSetting and soundSetting and
 * sets the volumes; a sound plays at the volume last given to setAllSoundVolume.
 */
public class SoundManager {
    private static SoundManager instance;
    public static boolean musicSetting = true;
    public static boolean soundSetting = true;
    private static float soundVolume = 1f;
    private static final HashMap<String, Sound> sounds = new HashMap<>();
    private static final HashMap<String, Music> musics = new HashMap<>();

    public static SoundManager getInstance() {
        if (instance == null)
            instance = new SoundManager();
        return instance;
    }

    /**
     * Runs once the audio in AudioAssets is loaded.
     */
    public void setUp() {
        for (String path : new String[]{AudioAssets.CLICK, AudioAssets.DICE_SHAKE, AudioAssets.MONEY,
                AudioAssets.MONEY_1, AudioAssets.MONEY_2, AudioAssets.WIN}) {
            sounds.put(path, AudioAssets.getSound(path));
        }
        musics.put(AudioAssets.BACKGROUND_MUSIC, AudioAssets.getMusic(AudioAssets.BACKGROUND_MUSIC));
    }

    public static Music getMusic(String path) {
        return musics.get(path);
    }

    public static void playMusic(String path) {
        Music music = musics.get(path);
        music.setLooping(true);
        music.play();
    }

    public static void playSound(String path) {
        sounds.get(path).play(soundVolume);
    }

    public static void setAllSoundVolume(float volume) {
        soundVolume = volume;
    }

    public static void setMusicVolume(String path, float volume) {
        musics.get(path).setVolume(volume);
    }
}
