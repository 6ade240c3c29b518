package app.asset;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;

import l0.d_2;

public class ParticleAssets {
    public final static String PARTICLE = "particles/";
    private static d_2 manager;

    public static ParticleEffect getParticle(String particle) {
        // Returns a new copy on every call, so each caller can start and free its own effect
        // without touching the loaded one.
        return new ParticleEffect((ParticleEffect) manager.y(particle));
    }

    public static void loadParticle(d_2 assetManager) {
        manager = assetManager;
        assetManager.S(PARTICLE + "victory.p", ParticleEffect.class);
    }

    public static void setUp() {
    }

    public static void setUpAfterLoad() {

        System.out.println("---> LOADED PARTICLE <---");
    }
}
