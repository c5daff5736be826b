/*
 * Shows a loading background while GameMain's shared asset manager loads its queue, one step per
 * frame, then replaces itself with MainScreen once the queue is done. show must run before render,
 * resize or dispose, because only show creates the stage they use.
 */
package com.lorvavo.sss.tateti.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.lorvavo.sss.tateti.GameMain;

/**
 * Loads every file GameMain queued, a little on each frame, then shows MainScreen.
 */
public class LoadingScreen extends AbstractScreen{

	/**
	 * Null until the background texture has loaded, so the null check in render adds it to the
	 * stage exactly once.
	 */
	private Image bg;

	public LoadingScreen(GameMain game) {
		super(game);
	}

	@Override
	public void show() {
		// FitViewport keeps the whole 480x800 stage visible and letterboxes it on screens of other
		// shapes.
		stage = new Stage(new FitViewport(480, 800), GameMain.sb);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// update returns true once every queued file is loaded.
		if (GameMain.MANAGER.update()) {
			game.setScreen(new MainScreen(game));
			// Returning here skips acting and drawing a stage that is no longer shown.
			return;
		}
		// MANAGER.get throws until the file is loaded, so the background waits for it.
		if (bg == null && GameMain.MANAGER.isLoaded("Images/bgload.png")) {
			bg = new Image(GameMain.MANAGER.get("Images/bgload.png", Texture.class));
			bg.setBounds(0, 0, 480, 800);
			stage.addActor(bg);
		}
		stage.act();
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
