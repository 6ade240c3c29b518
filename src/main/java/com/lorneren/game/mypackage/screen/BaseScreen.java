/*
 * A libGDX Screen base that does nothing each frame, keeps the GameStage it was given, creates an
 * orthographic camera and tracks visibility in isShowed, which show sets and hide clears. The
 * constructor runs init, which ends by calling the onInit hook.
 */
package com.lorneren.game.mypackage.screen;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.Screen;
import app.game.GameStage;

public class BaseScreen implements Screen {

	protected GameStage viewStage;

	OrthographicCamera camera;

	public boolean isShowed;
	protected boolean isSetupCamera;

	public BaseScreen(GameStage viewStage) {
		this.viewStage = viewStage;
		init();
	}

	@Override
	public void render(float delta) {

	}

	private void init() {
		isSetupCamera = false;
		camera = new OrthographicCamera();
		isShowed = false;
		// onInit runs during the superclass constructor, so a subclass override runs before that
		// subclass's own field initializers.
		onInit();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	public void dispose() {
	}

	@Override
	public void hide() {
		isShowed = false;
	}

	@Override
	public void show() {
		isShowed = true;
	}

	public void onInit() {

	}
}
