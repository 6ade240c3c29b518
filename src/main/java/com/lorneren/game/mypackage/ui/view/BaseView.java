/*
 * Builds a full-screen view from four layer groups (background, elements, labels, particles)
 * inside viewGr. viewGr is attached to the stage's view group at construction, with every layer
 * hidden. addActor sorts actors into the layers and setActive toggles their visibility. showView
 * and hideView hand the motion to a BaseViewAnim when one is set and fire the onShowView and
 * onHideView hooks. release detaches the layers and calls onRelease; subclasses supply setUp and
 * getViewIndex.
 */
package com.lorneren.game.mypackage.ui.view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.lorneren.game.mypackage.elements.LabelElement;
import com.lorneren.game.mypackage.elements.ParticleEffectWidget;
import com.lorneren.game.mypackage.elements.TexturedImage;
import com.lorneren.game.mypackage.ui.viewAnim.BaseViewAnim;
import app.game.AlphaBlendGroup;
import util.Callback;
import app.game.GameStage;

public abstract class BaseView {
	protected BaseViewAnim viewAnim;

	boolean isActive;
	protected Group viewGr, backGroundGr, elementGr, labelGr;
	protected AlphaBlendGroup particleGr;

	public BaseView(GameStage stage) {
		this.isActive = false;

		this.viewGr = new Group();
		this.backGroundGr = new Group();
		this.elementGr = new Group();
		this.labelGr = new Group();
		this.particleGr = new AlphaBlendGroup();

		// With transform off, each layer skips its own rotation and scale and draws its children
		// with the parent's transform.
		this.backGroundGr.setTransform(false);
		this.elementGr.setTransform(false);
		this.labelGr.setTransform(false);
		this.particleGr.setTransform(false);

		this.backGroundGr.setVisible(false);
		this.elementGr.setVisible(false);
		this.labelGr.setVisible(false);
		this.particleGr.setVisible(false);

		// Add order is draw order: particles draw over labels, labels over elements, and elements
		// over the background.
		this.viewGr.addActor(this.backGroundGr);
		this.viewGr.addActor(this.elementGr);
		this.viewGr.addActor(this.labelGr);
		this.viewGr.addActor(this.particleGr);

		stage.getViewGr().addActor(viewGr);
	}

	/**
	 * Labels go to labelGr and particle widgets to particleGr. The background flag is checked
	 * first, so any other actor that is not a TexturedImage goes to backGroundGr.
	 */
	public void addActor(Actor actor) {
		addActor(
				actor,
				!(actor instanceof LabelElement || actor instanceof ParticleEffectWidget),
				!(actor instanceof TexturedImage || actor instanceof LabelElement || actor instanceof ParticleEffectWidget),
				actor instanceof ParticleEffectWidget
		);
	}

	public Group getBackGroundGr() {
		return backGroundGr;
	}

	public Group getElementGr() {
		return elementGr;
	}

	public Group getLabelGr() {
		return labelGr;
	}

	public AlphaBlendGroup getParticleGr() {
		return particleGr;
	}

	public abstract ViewConfig getViewIndex();

	public Group getViewGr() {
		return viewGr;
	}

	/**
	 * Unlike hideDialog, with no animation onHideView runs before the callback. With an animation
	 * the hook fires at once and the callback waits for the animation.
	 */
	public void hideView(Callback callback) {
		if (viewAnim != null) {
			viewAnim.hideAnim(callback);
			onHideView();
		} else {
			onHideView();
			callback.invoke();
		}

	}

	public void onHideView() {

	}

	public void onRelease() {

	}

	public void setActive(boolean isActive) {
		this.backGroundGr.setVisible(isActive);
		this.elementGr.setVisible(isActive);
		this.labelGr.setVisible(isActive);
		this.particleGr.setVisible(isActive);

		this.isActive = isActive;
	}

	public void addActor(Actor actor, boolean isElement, boolean isBackground, boolean isParticle) {
		// Background is checked before element, so an actor flagged as both goes to backGroundGr.
		if (isBackground) {
			this.backGroundGr.addActor(actor);
		} else if (isElement) {
			this.elementGr.addActor(actor);
		} else if(isParticle) {
			this.particleGr.addActor(actor);
		}
		else {
			this.labelGr.addActor(actor);
		}
	}

	public void onShowView() {

	}

	/**
	 * Only the layer groups are removed; viewGr itself stays, empty, under the stage's view group.
	 */
	public void release() {
		this.backGroundGr.remove();
		this.elementGr.remove();
		this.labelGr.remove();
		this.particleGr.remove();
		onRelease();
	}

	public abstract void setUp(ViewParam param);

	/**
	 * showView does not change visibility; ViewManager.showNextView calls setActive(true) right
	 * after it.
	 */
	public void showView() {
		if (viewAnim != null) {
			viewAnim.showAnim();
			onShowView();
		} else {
			onShowView();
		}
	}
}
