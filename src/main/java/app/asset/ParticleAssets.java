/*
 * Queues the victory particle effect on the shared AssetManager and hands out copies of loaded
 * effects.
 */
package app.asset;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;

import com.badlogic.gdx.assets.AssetManager;

public class ParticleAssets {
    public final static String PARTICLE = "particles/";
    private static AssetManager manager;

    public static ParticleEffect getParticle(String particle) {
        // Each call builds a new ParticleEffect from the loaded one, so callers can run and
        // dispose theirs independently.
        return new ParticleEffect(manager.get(particle));
    }

    public static void loadParticle(AssetManager assetManager) {
        manager = assetManager;
        assetManager.load(PARTICLE + "victory.p", ParticleEffect.class);
    }

    public static void setUp() {
    }

    public static void setUpAfterLoad() {

        System.out.println("---> LOADED PARTICLE <---");
    }
}
