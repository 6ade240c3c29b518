package app.sound;

import app.asset.AudioAssets;
import com.badlogic.gdx.audio.Music;

/**
 * Plays the loaded sounds and music. The settings dialog flips musicSetting and soundSetting and
 * sets the volumes; a sound plays at the volume last given to setAllSoundVolume.
 */
public class SoundManager {
    private static SoundManager instance;
    public static boolean musicSetting = true;
    public static boolean soundSetting = true;
    private static float soundVolume = 1f;

    public static SoundManager getInstance() {
        if (instance == null)
            instance = new SoundManager();
        return instance;
    }

    /**
     * Runs once the audio in AudioAssets is loaded. Sounds and music are looked up there as they
     * play, so there is nothing to prepare.
     */
    public void setUp() {
    }

    public static Music getMusic(String path) {
        return AudioAssets.getMusic(path);
    }

    public static void playMusic(String path) {
        Music music = AudioAssets.getMusic(path);
        music.setLooping(true);
        music.play();
    }

    public static void playSound(String path) {
        AudioAssets.getSound(path).play(soundVolume);
    }

    public static void setAllSoundVolume(float volume) {
        soundVolume = volume;
    }

    public static void setMusicVolume(String path, float volume) {
        AudioAssets.getMusic(path).setVolume(volume);
    }
}
