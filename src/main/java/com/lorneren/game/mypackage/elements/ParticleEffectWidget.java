/*
 * Scene2d actor that draws its own copy of a particle effect loaded by path, and applies tint,
 * size scale and continuous emission to every emitter. draw moves the effect to the actor's
 * position and advances it by the delta that act stored. It draws only while running and stops
 * once the effect completes. setRender hides the drawing while the simulation keeps advancing.
 */
package com.lorneren.game.mypackage.elements;

import app.asset.ParticleAssets;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.ui.ParticleEffectActor;
import com.badlogic.gdx.utils.Array;

public class ParticleEffectWidget extends ParticleEffectActor
{
    private boolean isRender = true;

    public ParticleEffectWidget( String pathParticle )
    {
        // The ParticleEffect copy constructor gives this widget its own emitters, and true makes
        // the actor reset the effect on start.
        super(new ParticleEffect(ParticleAssets.getParticle(pathParticle)), true);

        getEffect().setEmittersCleanUpBlendFunction(false);
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        ParticleEffect particleEffect = getEffect();

        particleEffect.setPosition(getX(), getY());

        float dt = lastDelta;
        if ( dt > 0 ) {
            particleEffect.update(dt);
            // Zeroing the delta after use keeps the same delta from being applied twice.
            lastDelta = 0;
        }
        if ( !isRender ) {
            return;
        }
        if ( isRunning ) {
            particleEffect.draw( batch );
            // Once particleEffect.isComplete() returns true, drawing stops until isRunning is set again.
            isRunning = !particleEffect.isComplete();
        }
    }

    public void reStart() {
        getEffect().reset();
        start();
    }

    @Override
    public void setColor( Color color )
    {
        Array<ParticleEmitter> parList = getEffect().getEmitters();

        // Only red, green and blue are copied; the color's alpha is ignored.
        float[] tintColor = new float[]{ color.r, color.g, color.b };

        for ( ParticleEmitter particleEmitter : parList ) {

            particleEmitter.getTint().setColors( tintColor );
        }
    }

    public void setContinuous( boolean value )
    {
        Array<ParticleEmitter> parList = getEffect().getEmitters();

        for ( ParticleEmitter particleEmitter : parList ) {
            particleEmitter.setContinuous(value);
        }
    }

    public void setRender(boolean isRender) {
        this.isRender = isRender;
    }

    @Override
    public void setScale( float scale )
    {
        Array<ParticleEmitter> parList = getEffect().getEmitters();

        for ( ParticleEmitter particleEmitter : parList ) {
            // scaleSize multiplies the current sizes, so scaling by 2 twice gives 4 times the
            // original.
            particleEmitter.scaleSize(scale);
        }
    }

    @Override
    public void start()
    {
        this.setVisible(true);
        super.start();
    }

    public void stop() {
        this.setVisible(false);
        this.isRunning = false;
    }
}
