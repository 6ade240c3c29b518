package app.asset;

import app.texture.TextureDecrypter;
import app.texture.TextureLoader;

import com.badlogic.gdx.graphics.Texture;

import l0.d_2;

public class AssetLoader {
    public static final d_2 assetManger = new d_2();

    public static void setUp() {
        d_2 assetManger = AssetLoader.assetManger;
        // Textures go through TextureLoader, which accepts image files both with and without the
        // "." marker.
        assetManger.W(Texture.class, new TextureLoader(new n0.a_2()));
        // On desktop this shifts and marks the image files in both folders before anything is
        // queued.
        TextureDecrypter.processDirectories(true, new String[]{ImageAssets.IMG_PATH, FontAssets.FONT_PATH});
        ImageAssets.loadImage(assetManger);
        FontAssets.loadFont(assetManger);
        ParticleAssets.loadParticle(assetManger);
        AudioAssets.loadAudio(assetManger);
        assetManger.x();
        // setUpAfterLoad looks up loaded assets by name, so it must follow x().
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
