/*
 * Base for the game's screens, holding the shared game object and a stage that each subclass
 * creates in show.
 */
package com.lorvavo.sss.tateti.screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.lorvavo.sss.tateti.GameMain;

public abstract class AbstractScreen implements Screen {
	
	protected Stage stage;
	protected GameMain game;
	
	public AbstractScreen(GameMain game) {
		this.game = game;
	}
}
