/*
 * Queues the single bitmap font on the shared AssetManager and, after loading, builds the white
 * DEFAULT_STYLE label style from it.
 */
package app.asset;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import com.badlogic.gdx.assets.AssetManager;

public class FontAssets {
    public final static String FONT_PATH = "font/";
    public final static String FONT_EXT = ".fnt";
    public final static String FONT_NORMAL = FONT_PATH + "monserat_normal"+FONT_EXT;
    public static AssetManager assetManager;
    /**
     * Null until setUpAfterLoad runs after finishLoading.
     */
    public static Label.LabelStyle DEFAULT_STYLE;

    public static BitmapFont getFont(String path) {
        // path must be a loaded font path such as FONT_NORMAL.
        return assetManager.get(path);
    }

    public static void loadFont(AssetManager manager) {
        assetManager = manager;
        assetManager.load(FONT_NORMAL, BitmapFont.class);
    }

    public static void setUpAfterLoad() {
        DEFAULT_STYLE = new Label.LabelStyle(FontAssets.getFont(FontAssets.FONT_NORMAL), Color.WHITE);
        System.out.println("---> LOADED FONT <---");
    }

}
