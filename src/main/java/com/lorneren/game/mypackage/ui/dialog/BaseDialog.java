/*
 * Builds a dialog from five layer groups (background, elements, labels, overlay, particles) and
 * attaches it to the stage's dialog group at construction, with every layer hidden until
 * setVisible(true). addActor sorts actors into the layers. showDialog and hideDialog hand the
 * motion to a DialogAnim when a subclass has set one, then fire the onShowDialog and onHideDialog
 * hooks. Subclasses supply setUp and getDialogIndex.
 */
package com.lorneren.game.mypackage.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.lorneren.game.mypackage.elements.ClickableButton;
import com.lorneren.game.mypackage.elements.LabelElement;
import com.lorneren.game.mypackage.elements.ParticleEffectWidget;
import com.lorneren.game.mypackage.ui.dialogAnim.DialogAnim;
import app.game.AlphaBlendGroup;
import util.Callback;
import app.game.GameStage;

public abstract class BaseDialog {
	boolean isActive;

	protected DialogAnim dialogAnim;
	protected AlphaBlendGroup particleGr;
	protected Group dialogGr, backgroundGr, elementGr, labelGr,
			overlay;

	public BaseDialog(GameStage stage) {

		this.isActive = false;

		this.dialogGr = new Group();

		this.backgroundGr = new Group();
		this.elementGr = new Group();
		this.labelGr = new Group();
		this.overlay = new Group();
		this.particleGr = new AlphaBlendGroup();

		// With transform off, each layer skips its own rotation and scale when drawing, and its
		// children are drawn with the parent's transform only.
		this.backgroundGr.setTransform(false);
		this.elementGr.setTransform(false);
		this.labelGr.setTransform(false);
		this.overlay.setTransform(false);
		this.particleGr.setTransform(false);

		this.backgroundGr.setVisible(false);
		this.elementGr.setVisible(false);
		this.labelGr.setVisible(false);
		this.overlay.setVisible(false);
		this.particleGr.setVisible(false);

		backgroundGr.setTouchable(Touchable.enabled);

		// Add order is draw order, so particles draw on top and background at the bottom. Hit
		// testing walks the children in reverse, so the overlay and particles see touches first.
		this.dialogGr.addActor(backgroundGr);
		this.dialogGr.addActor(elementGr);
		this.dialogGr.addActor(labelGr);
		this.dialogGr.addActor(overlay);
		this.dialogGr.addActor(particleGr);

		// Every constructed dialog sits in the stage's dialog group from this point on, even while
		// its layers are hidden.
		stage.getDialogGr().addActor(this.dialogGr);
	}

	/**
	 * Labels go to labelGr, particle widgets to particleGr and any other actor to elementGr,
	 * because the element flag is checked first.
	 */
	public void addActor(Actor actor) {
		addActor(
				actor,
				!(actor instanceof LabelElement || actor instanceof ParticleEffectWidget),
				!(actor instanceof ClickableButton || actor instanceof LabelElement || actor instanceof ParticleEffectWidget),
				actor instanceof ParticleEffectWidget
		);
	}

	public Group getBackgroundGr() {
		return backgroundGr;
	}

	public Group getElementGr() {
		return elementGr;
	}

	public Group getLabelGr() {
		return labelGr;
	}

	public Group getOverlay() {
		return overlay;
	}

	public AlphaBlendGroup getParticleGr() {
		return particleGr;
	}

	public abstract DialogConfig getDialogIndex();

	/**
	 * The hook fires as soon as hiding starts, not when the animation ends. With an animation the
	 * callback waits for it; without one the callback runs right away, before onHideDialog.
	 */
	public void hideDialog(Callback callback) {
		if (dialogAnim != null) {
			dialogAnim.hide(callback);
			onHideDialog();
		} else {
			callback.invoke();
			onHideDialog();
		}
	}

	/**
	 * Only the layers are toggled. dialogGr itself stays visible.
	 */
	public void setVisible(boolean isVisible) {
		this.backgroundGr.setVisible(isVisible);
		this.elementGr.setVisible(isVisible);
		this.labelGr.setVisible(isVisible);
		this.overlay.setVisible(isVisible);
		this.particleGr.setVisible(isVisible);

		// isActive follows the last setVisible call, and nothing else in this class changes it
		// after construction.
		this.isActive = isVisible;
	}

	public abstract void setUp(DialogParam param);

	public void showDialog() {
		if (dialogAnim != null) {
			dialogAnim.show();
			onShowDialog();
		} else {
			onShowDialog();
		}
	}

	/**
	 * The flags are checked in the order element, background, particle, so isElement wins when
	 * several are true. With all three false the actor goes to labelGr.
	 */
	public void addActor(Actor actor, boolean isElement, boolean isBackground, boolean isParticle) {
		if (isElement) {
			this.elementGr.addActor(actor);
		} else if (isBackground) {
			this.backgroundGr.addActor(actor);
		} else if(isParticle) {
			this.particleGr.addActor(actor);
		} 
		else {
			this.labelGr.addActor(actor);
		}
	}

	public void onShowDialog() {

	}

	public void onHideDialog() {

	}

}
