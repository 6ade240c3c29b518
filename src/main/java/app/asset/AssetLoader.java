/*
 * Sets up one shared libGDX AssetManager at startup. It installs the texture loader that decodes
 * marked image files and marks image and font files on desktop. It then queues every asset group
 * and blocks in finishLoading until all are loaded. Finally, each group picks out its loaded
 * objects.
 */
package app.asset;

import app.texture.TextureDecrypter;
import app.texture.TextureLoader;

import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;

public class AssetLoader {
    public static final AssetManager assetManager = new AssetManager();

    public static void setUp() {
        // Installed before any Texture is queued, so every texture load goes through
        // TextureLoader.
        assetManager.setLoader(Texture.class, new TextureLoader(new InternalFileHandleResolver()));
        TextureDecrypter.processDirectories(true, new String[]{ImageAssets.IMG_PATH, FontAssets.FONT_PATH});
        ImageAssets.loadImage(assetManager);
        FontAssets.loadFont(assetManager);
        ParticleAssets.loadParticle(assetManager);
        AudioAssets.loadAudio(assetManager);
        assetManager.finishLoading();
        // setUpAfterLoad looks up loaded assets by name, so it must follow finishLoading().
        setUpAfterLoad();
    }

    public static void setUpAfterLoad() {
        ImageAssets.setUpAfterLoad();
        FontAssets.setUpAfterLoad();
        ParticleAssets.setUpAfterLoad();
        AudioAssets.setUpAfterLoad();
        System.out.println("--> ASSET LOADING COMPLETE <--");
    }

}
