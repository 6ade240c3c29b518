/*
 * Builds a Stage whose root holds four empty child groups, added in a fixed order so each later
 * group draws above the earlier ones and is hit-tested first. Callers fetch a group through its
 * getter and add actors to it to choose their layer.
 */
package app.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

public class GameStage extends Stage {
    private Group viewGr, gameObjGr, dialogGr, adFlyGr;

    public GameStage() {
        super();
        setUpStage();
    }

    public GameStage(Viewport vp) {
        super(vp);
        setUpStage();
    }

    public GameStage(Viewport vp, Batch batch) {
        super(vp, batch);
        setUpStage();
    }


    /**
     * Each constructor runs this right after the Stage super call, so the groups exist before any
     * getter is used.
     */
    private void setUpStage() {
        viewGr = new Group();
        gameObjGr = new Group();
        dialogGr = new Group();
        adFlyGr = new Group();
        addActor(viewGr);
        addActor(gameObjGr);
        addActor(dialogGr);
        // Added last, adFlyGr draws on top of dialogs, game objects and the view.
        addActor(adFlyGr);
    }

    public Group getAdFlyGr() {
        return adFlyGr;
    }

    public Group getDialogGr() {
        return dialogGr;
    }

    public Group getGameObjGr() {
        return gameObjGr;
    }

    public Group getViewGr() {
        return viewGr;
    }


}
