/*
 * Slides a dialog's element, label and overlay layers up from one screen height below into place
 * while fading its background in, and reverses this on hide. Both motions are built once in the
 * constructor as SequenceActions of delayed callback steps. show and hide restart the matching
 * sequence and attach it to the element group, which runs it. The callback passed to hide is
 * stored in a field and called from the last hide step, so only the most recent one is invoked.
 */
package com.lorneren.game.mypackage.ui.dialogAnim;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.lorneren.game.mypackage.actions.DelayedCallbackAction;
import com.lorneren.game.mypackage.ui.dialog.BaseDialog;
import util.Callback;
import app.game.ScreenMetrics;

public class SlideDialogAnim extends DialogAnim {
	private Callback callback;
	private BaseDialog baseDialog;
	SequenceAction showAction, hideAction;

	public SlideDialogAnim(final BaseDialog baseDialog) {
		this.baseDialog = baseDialog;
		this.showAction = new SequenceAction();
		// The background starts at alpha 0 so it is not seen before the first show.
		this.baseDialog.getBackgroundGr().addAction(
				Actions.fadeOut(0.0f));

		//Hide all element and show Background
		showAction.addAction(new DelayedCallbackAction(
				new Callback() {
					@Override
					public void invoke() {
						// Parks the three layers at y = -height (for example -1280 on a
						// 1280-pixel-tall screen) and blocks their touches so nothing can be
						// tapped mid-slide.
						baseDialog.getElementGr().setY(
								ScreenMetrics.getHeight() * -1);
						baseDialog.getOverlay().setY(
								ScreenMetrics.getHeight() * -1);
						baseDialog.getLabelGr().setY(
								ScreenMetrics.getHeight() * -1);

						baseDialog.getElementGr().setTouchable(
								Touchable.disabled);
						baseDialog.getOverlay().setTouchable(
								Touchable.disabled);
						baseDialog.getLabelGr().setTouchable(
								Touchable.disabled);

						// Snapping to alpha 0 first makes the 0.3 s fade start from fully
						// transparent, even if the background was left visible.
						baseDialog.getBackgroundGr().addAction(
								Actions.fadeOut(0.0f));
						baseDialog.getBackgroundGr().addAction(
								Actions.fadeIn(0.3f));
					}
				}, 0.2f));
		//Show parent group of element
		showAction.addAction(new DelayedCallbackAction(
				new Callback() {
					@Override
					public void invoke() {
						// Each moveTo runs on its own group, so the sequence does not wait for the
						// 0.4 s slide. swingOut overshoots (0,0) slightly before it settles.
						baseDialog.getElementGr().addAction(
								Actions.moveTo(0, 0, 0.4f,
										Interpolation.swingOut));
						baseDialog.getLabelGr().addAction(
								Actions.moveTo(0, 0, 0.4f,
										Interpolation.swingOut));
						baseDialog.getOverlay().addAction(
								Actions.moveTo(0, 0, 0.4f,
										Interpolation.swingOut));
					}
				}, 0.4f));
		showAction.addAction(new DelayedCallbackAction(
				new Callback() {
					@Override
					public void invoke() {
						baseDialog.getElementGr().setTouchable(
								Touchable.enabled);
						baseDialog.getLabelGr().setTouchable(
								Touchable.enabled);
						baseDialog.getOverlay().setTouchable(
								Touchable.enabled);
					}
				}, 0));

		this.hideAction = new SequenceAction();
		// Hide mirrors show: touch is disabled first so a tap during the slide-out cannot reach a
		// button, then the layers swing back down to -height.
		hideAction.addAction(new DelayedCallbackAction(
				new Callback() {
					@Override
					public void invoke() {
						baseDialog.getElementGr().setTouchable(
								Touchable.disabled);
						baseDialog.getLabelGr().setTouchable(
								Touchable.disabled);
						baseDialog.getOverlay().setTouchable(
								Touchable.disabled);
						baseDialog.getElementGr().addAction(
								Actions.moveTo(
										0,
										ScreenMetrics.getHeight() * -1,
										0.4f,
										Interpolation.swingIn));
						baseDialog
								.getLabelGr()
								.addAction(
										Actions.moveTo(
												0,
												ScreenMetrics
														.getHeight() * -1,
												0.4f,
												Interpolation.swingIn));
						baseDialog
								.getOverlay()
								.addAction(
										Actions.moveTo(
												0,
												ScreenMetrics
														.getHeight() * -1,
												0.4f,
												Interpolation.swingIn));
					}
				}, 0.3f));
		hideAction.addAction(new DelayedCallbackAction(
				new Callback() {
					@Override
					public void invoke() {
						baseDialog.getBackgroundGr().addAction(
								Actions.fadeOut(0.2f));
					}
				}, 0.2f));
		hideAction.addAction(new DelayedCallbackAction(
				new Callback() {
					@Override
					public void invoke() {
						// The null check lets hide be called without a callback.
						if (callback != null) {
							callback.invoke();
						}
					}
				}, 0));
	}

	@Override
	public void hide(Callback callback) {
		this.callback = callback;
		// restart sets the sequence back to its first step. Without it, a sequence that has
		// already finished would end at once when added again, so nothing would move.
		hideAction.restart();
		this.baseDialog.getElementGr().addAction(hideAction);
	}

	@Override
	public void show() {
		showAction.restart();
		this.baseDialog.getElementGr().addAction(showAction);
	}

}
