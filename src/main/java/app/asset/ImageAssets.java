/*
 * Queues two background textures and two atlases, then registers each loaded atlas under a
 * folder-like key. getImage resolves a path either to a region of the atlas whose key occurs in it
 * or to a whole loaded texture.
 */
package app.asset;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Hashtable;

import com.badlogic.gdx.assets.AssetManager;

public class ImageAssets {

    public final static String IMG_PATH = "texture/";
    public final static String IMG_EXT = ".png";
    public final static String BG_EXT = ".jpg";
    public final static String BG_MENU = IMG_PATH + "bgMenu" + BG_EXT;
    public final static String IMG_PATH_MENU = "menuAtlas/";
    public final static String IMG_PATH_GAME = "gameAtlas/";
    /**
     * Maps a key such as IMG_PATH_MENU to its atlas; Hashtable methods are synchronized.
     */
    private static Hashtable<String, TextureAtlas> loadedAtlas = new Hashtable<>();
    public static AssetManager assetManager;

    /**
     * Keys are tried in Hashtable order and the first one contained in the path wins.
     */
    public static TextureRegion getImage(String path) {
        for (String keyAtlas : loadedAtlas.keySet()) {
            if (path.contains(keyAtlas)) {
                // For "menuAtlas/button" the key "menuAtlas/" matches and region "button" is
                // looked up; findRegion returns null when no region has that name.
                String imageName = path.replace(keyAtlas, "");
                return loadedAtlas.get(keyAtlas).findRegion(imageName);
            }
        }
        // For a path such as BG_MENU no key occurs, so the whole texture is taken from the
        // manager, which throws if it is not loaded.
        return new TextureRegion((Texture) assetManager.get(path));
    }

    public static void loadImage(AssetManager manager) {
        assetManager = manager;
        manager.load(BG_MENU, Texture.class);
        manager.load(IMG_PATH + "bgGame.jpg", Texture.class);
        manager.load(IMG_PATH + "menu.atlas", TextureAtlas.class);
        manager.load(IMG_PATH + "game.atlas", TextureAtlas.class);
    }


    public static void registerAtlas(String keyAtlas, TextureAtlas texture2DAtlas) {
        loadedAtlas.put(keyAtlas, texture2DAtlas);
    }

    /**
     * Must run after finishLoading, since get needs both atlases loaded.
     */
    public static void setUpAfterLoad() {
        registerAtlas(IMG_PATH_MENU, assetManager.get(IMG_PATH + "menu.atlas"));
        registerAtlas(IMG_PATH_GAME, assetManager.get(IMG_PATH + "game.atlas"));

        System.out.println("---> LOADED TEXTURE <---");

    }

    public static void unRegisterAtlas(String atlasName) {
        loadedAtlas.remove(atlasName);
    }

}
