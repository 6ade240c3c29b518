/*
 * Image actor built from a texture region that is looked up by name or passed in. It remembers
 * that region and its own width and height scale factors, so it can be resized from the region's
 * pixel size. changeImage swaps the region and resizes by the stored factors, while
 * changeImageFixSize swaps it but keeps the current size. Every size setter clamps negatives to
 * zero, and each draw calls the onUpdate hook with the frame delta. Instances start non-touchable.
 */
package com.lorneren.game.mypackage.elements;

import app.asset.ImageAssets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class TexturedImage extends Image
{
    private TextureRegion texBase;
    private String imgName = "";
    /**
     * These are factors relative to the region size; the scale methods set them and changeImage
     * reuses them.
     */
    private float scaleImgX  = 1f, scaleImgY = 1f;
    private float alpha = 1f;
    private int texWidth, texHeight, texX, texY;

    public TexturedImage( String _imgName )
    {
        super( ImageAssets.getImage(_imgName) );
        this.imgName = _imgName;
        this.texBase = ImageAssets.getImage( _imgName );

        texWidth = this.texBase.getRegionWidth();
        texHeight = this.texBase.getRegionHeight();
        texX = this.texBase.getRegionX();
        texY = this.texBase.getRegionY();

        this.setTouchable( Touchable.disabled );
    }

    public void changeImage( String _imgName )
    {
        this.imgName = _imgName;
        this.changeImage( ImageAssets.getImage( _imgName ) );
    }

    public void changeImage( TextureRegion Tex )
    {
        TextureRegionDrawable Drawable = new TextureRegionDrawable( Tex );

        // Size follows the new region times the stored factors; for example, an 80-pixel-wide
        // region at scaleImgX 1.5 gives width 120.
        this.setWidth( Tex.getRegionWidth() * scaleImgX );
        this.setHeight( Tex.getRegionHeight() * scaleImgY );

        texBase = Tex;
        texWidth = this.texBase.getRegionWidth();
        texHeight = this.texBase.getRegionHeight();
        texX = this.texBase.getRegionX();
        texY = this.texBase.getRegionY();

        this.setDrawable( Drawable );
    }

    public void changeImageFixSize( String _imgName )
    {
        this.changeImageFixSize( ImageAssets.getImage( _imgName ) );
    }

    /**
     * The actor's width and height are left as they are, so the new region is drawn at the old
     * size.
     */
    public void changeImageFixSize( TextureRegion Tex )
    {
        TextureRegionDrawable Drawable = new TextureRegionDrawable(Tex);

        texBase = Tex;
        texWidth = this.texBase.getRegionWidth();
        texHeight = this.texBase.getRegionHeight();
        texX = this.texBase.getRegionX();
        texY = this.texBase.getRegionY();

        this.setDrawable( Drawable );
    }

    /**
     * imgName keeps its empty default when the image is built from a region.
     */
    public TexturedImage( TextureRegion Texbase )
    {
        super( Texbase );

        this.texBase = Texbase;

        texWidth = this.texBase.getRegionWidth();
        texHeight = this.texBase.getRegionHeight();
        texX = this.texBase.getRegionX();
        texY = this.texBase.getRegionY();

        this.setTouchable(Touchable.disabled);
    }

    /**
     * Empty per-frame hook for subclasses, called from draw after the image is drawn.
     */
    public void onUpdate(float delta)
    {

    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        // Exceptions while drawing are printed with their trace and swallowed, and onUpdate below
        // still runs every frame.
        try {
            super.draw(batch, parentAlpha);
        } catch (Exception e) {
            System.out.println( this );
            e.printStackTrace();
        }
        // This uses the global frame delta rather than the act delta, and it runs only when the
        // actor is drawn.
        this.onUpdate( Gdx.graphics.getDeltaTime() );
    }

    public float getHalfHeight() {
        return this.getHeight() * 0.5f;
    }

    public float getHalfWidth() {
        return this.getWidth() * 0.5f;
    }

    public String getImgName() {
        return imgName;
    }

    public TextureRegion getTexBase() {
        return texBase;
    }

    public void setColorAlpha(float alpha) {
        // Only alpha changes, in place on the actor's own Color, so the tint is left untouched.
        Color col = this.getColor();
        col.a = alpha;
        this.setColor( col );
    }

    public void setContainer(Actor container) {
        // Centers this actor on the container's bounds, using the container's position in its
        // parent's coordinates. For example, a 200x100 container at (100, 50) and a 40x20 image
        // give (180, 90).
        this.setPosition( container.getX() + container.getWidth() * 0.5f - this.getWidth() * 0.5f, container.getY() + container.getHeight() * 0.5f - this.getHeight() * 0.5f);
    }

    @Override
    public void setHeight(float height) {
        // All size setters pass through MathUtils.clamp with bounds 0 and Float.MAX_VALUE.
        height = MathUtils.clamp(height, 0, Float.MAX_VALUE);
        super.setHeight(height);
    }

    /**
     * Sized from texBase times the factor, e.g. a region width of 100 at scale 2 gives width 200; Actor scale
     * is untouched.
     */
    public void setImgScale(float scale) {
        this.scaleImgX = scale;
        this.scaleImgY = scale;
        this.setWidth( texBase.getRegionWidth() * scaleImgX );
        this.setHeight( texBase.getRegionHeight() * scaleImgY );
    }

    /**
     * Only the width changes; the height and scaleImgY stay as they were.
     */
    public void setScaleImgX(float scale) {
        this.scaleImgX = scale;
        this.setWidth( texBase.getRegionWidth() * scale );
    }

    public void setScaleImgY(float scale) {
        this.scaleImgY = scale;
        this.setHeight( texBase.getRegionHeight() * scale );
    }

    @Override
    public void setSize(float width, float height)
    {
        width = MathUtils.clamp(width, 0, Float.MAX_VALUE);
        height = MathUtils.clamp(height, 0, Float.MAX_VALUE);
        super.setSize( width, height );
    }

    /**
     * Both sides are set equal, whatever the region's aspect ratio.
     */
    public void setSquareSize( float size ) {
        this.setWidth( size );
        this.setHeight( size );
    }

    @Override
    public void setWidth(float width) {
        // A negative width such as -5 becomes 0.
        width = MathUtils.clamp(width, 0, Float.MAX_VALUE);
        super.setWidth(width);
    }
}
