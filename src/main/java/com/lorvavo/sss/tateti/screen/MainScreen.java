/*
 * Builds the start menu each time it is shown: a 480 by 800 stage with a background that pulses
 * toward blue, the title image and a column of buttons. The buttons either replace the screen
 * through the shared game object, flip the stored sound-effects setting, open an external page or
 * quit. The stage is only created in show, so show must run before render or resize; the skin is
 * released in hide, the stage only in dispose.
 */
package com.lorvavo.sss.tateti.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.lorvavo.sss.tateti.GameMain;

public class MainScreen extends AbstractScreen{

	private Table table;
	private Skin skin;
	private Image bg;
	private Image title;
	
	public MainScreen(GameMain game) {
		super(game);
	}

	@Override
	public void show() {

		// Draws with the game's shared batch; FitViewport scales the 480 by 800 layout to the
		// window without changing its aspect ratio.
		stage = new Stage(new FitViewport(480, 800), GameMain.sb);
		GameMain.sn.soundVolume = 0.7f;
		GameMain.sn.bgMusic(true);
		// Without this the buttons would receive no touches.
		Gdx.input.setInputProcessor(stage);

		// Linear filtering smooths the background when the viewport scales it, and it is set on
		// the texture object held by the asset manager.
		GameMain.MANAGER.get("Images/mainbg.jpg", Texture.class)
				.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		
		bg = new Image(new TextureRegion(GameMain.MANAGER.get("Images/mainbg.jpg", Texture.class)));
		bg.setBounds(0,0,480,800);
		
		// Each step takes 2 seconds, so one blue-and-back cycle lasts 4 seconds and repeats until
		// the actor is removed.
		bg.addAction(Actions.forever(Actions.sequence(
						Actions.color(new Color(.5f, .5f, 1, 1), 2),
						Actions.color(new Color(1, 1, 1, 1), 2))));
		
		stage.addActor(bg);
		
		table = new Table();
		table.setFillParent(true);
		
		GameMain.MANAGER.get("Images/tittle.png", Texture.class)
				.setFilter(TextureFilter.Linear,TextureFilter.Linear);

		title = new Image(new TextureRegion(GameMain.MANAGER.get("Images/tittle.png", Texture.class)));
		table.add(title).center();
		table.row();
		
		table.row();
		
		table.row();
		
		// A new skin is loaded on every show and disposed in hide, so it lives only while this
		// menu is on screen.
		skin = new Skin(Gdx.files.internal("skin/uiskin.json"));
		skin.getFont("default-font").getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		

		TextButton tateti = new TextButton("TA-TE-TI", skin);
		tateti.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// A new GameScreen is built on every press; setScreen calls this screen's hide,
				// which disposes the skin.
				game.setScreen(new GameScreen(game));
			}
		});
		table.add(tateti).width(300).height(60).space(20).row();
		
		TextButton memo = new TextButton("MEMO", skin);
		memo.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.setScreen(new MemoScreen(game));
			}
		});
		table.add(memo).width(300).height(60).space(20).row();

		TextButton config = new TextButton("CONFIG", skin);
		config.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Switches the stored sound-effects setting that SoundBox obeys.
				GameMain.db.setSoundEffect(!GameMain.db.isSoundEffectsEnabled());
			}
		});
		table.add(config).width(300).height(60).space(20).row();
		
		
		TextButton rate = new TextButton("RATE", skin);
		rate.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Gdx.net.openURI("https://play.google.com/store/apps/developer?id=Example+Studio");
			}
		});
		table.add(rate).width(300).height(60).space(20).row();
		
		TextButton more = new TextButton("MORE", skin);
		more.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				
				Gdx.net.openURI("https://play.google.com/store/apps/developer?id=Example+Studio");
			}
		});
		table.add(more).width(300).height(60).space(20).row();
		
		TextButton exit = new TextButton("EXIT", skin);
		exit.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Gdx.app.exit();
			}
		});
		table.add(exit).width(300).height(60).space(20).row();
		
		stage.addActor(table);
	}
	
	
	
	

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// act() without an argument uses the frame's delta time, which drives the background
		// pulse.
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
		// Only the skin is released here; the stage and its actors remain until dispose.
		skin.dispose();
	}

	@Override
	public void dispose() {
		stage.dispose();

	}
	
	
}
