/*
 * Touchable TexturedImage that runs a callback when clicked, with a centered origin. Its enable
 * flag is read at click time, so disabling the button needs no listener changes.
 */
package com.lorneren.game.mypackage.elements;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import util.Callback;

public class ClickableButton extends TexturedImage {
    private EventListener onClickListener;
    private boolean isButtonEnable = true;

    public ClickableButton( String imgPath ) {
        super( imgPath );
        this.setOrigin( Align.center );
        // This is needed because the TexturedImage constructors make the actor non-touchable.
        this.setTouchable( Touchable.enabled );
    }

    public ClickableButton( TextureRegion img ) {
        super( img );
        this.setOrigin( Align.center );
        this.setTouchable( Touchable.enabled );
    }

    public void RemoveOnClick()
    {
        if( onClickListener != null )
          this.removeListener( onClickListener );

        // Clearing the field lets the next setOnClick build a fresh listener.
        onClickListener = null;
    }

    public void setButtonEnable( boolean isButtonEnable ) {
        this.isButtonEnable = isButtonEnable;
    }

    public void setOnClick( Callback callbackClick )
    {
        // The listener is built only when none exists, so it keeps the first callback it captured;
        // call RemoveOnClick before setOnClick to switch callbacks.
        if( onClickListener == null ) {
            onClickListener = new ClickListener()
            {
                @Override
                public void clicked(InputEvent event, float x, float y)
                {
                    if( !isButtonEnable )
                        return;

                    if( callbackClick != null )
                        callbackClick.invoke();
                }
            };
        }

        this.addListener( onClickListener );
    }
}
