package app.game;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

// after drawing the children, sets the blend function back to standard alpha blending
public class AlphaBlendGroup extends Group {
    @Override
    public void draw(Batch batch, float parentAlpha){
        super.draw(batch, parentAlpha);
        // Reset after the children so later siblings draw with standard alpha blending even if a
        // child changed it.
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    }


}
