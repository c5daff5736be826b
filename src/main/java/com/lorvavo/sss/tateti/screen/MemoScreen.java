/*
 * Runs a sequence-memory game on a 3 by 3 grid: the game plays a growing sequence of blocks with
 * light and sound, then the player taps them back in order. The field block selects the phase;
 * while it is true render calls playSec each frame to replay the sequence, and once it ends block
 * turns false and the touch listeners judge each tap. lista, user and total carry the round state
 * between both phases. The back key toggles a pause overlay that freezes playback and input.
 */
package com.lorvavo.sss.tateti.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.lorvavo.sss.tateti.GameMain;
import com.lorvavo.sss.tateti.actors.BlockActor;

public class MemoScreen extends AbstractScreen {

	private Table table, tpause;
	/**
	 * Block lighting up during playback; while it is non-null playSec waits for its actions to
	 * finish before playing the next step.
	 */
	private BlockActor baux;
	private boolean pause, block;
	private Image image, fade;
	private Skin skin;
	/**
	 * Sequence slots, 200 in all; -1 marks a step not drawn yet, so chosen steps persist across
	 * rounds until cleanLista resets them.
	 */
	private int[] lista = new int[200];
	/**
	 * user is the index of the step being played or expected, total the length of the current
	 * round, starting at 1.
	 */
	private int user, total, cantidad;
	private BlockActor sec1, sec2, sec3, sec4, sec5, sec6, sec7, sec8, sec9;
	private Label label, label2;

	public MemoScreen(GameMain game) {
		super(game);
	}

	@Override
	public void show() {

		GameMain.sn.setVolume(0.3f);

		stage = new Stage(new FitViewport(480, 800), GameMain.sb);
		Gdx.input.setInputProcessor(stage);

		GameMain.MANAGER.get("Images/memobg.jpg", Texture.class)
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		image = new Image(GameMain.MANAGER.get("Images/memobg.jpg",
				Texture.class));
		image.setBounds(0, 0, 480, 800);

		image.addAction(Actions.forever(Actions.sequence(
				Actions.color(new Color(1, 1, .5f, 1), 2),
				Actions.color(new Color(1, 1, 1, 1), 2))));

		stage.addActor(image);

		table = new Table();
		table.setFillParent(true);
		table.center();

		pause = false;
		block = true;
		cantidad = 0;
		user = 0;
		total = 1;

		skin = new Skin(Gdx.files.internal("skin/uiskin.json"));
		skin.getFont("default-font").getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		label = new Label("MAX: " +  GameMain.db.getMemoTop(), skin);

		loadBlocks();
		cleanLista();

		// Keeps the Android back key from leaving the app so it can toggle the pause overlay
		// instead.
		Gdx.input.setCatchBackKey(true);

		stage.addListener(new InputListener() {
			@Override
			public boolean keyUp(InputEvent event, int keycode) {
				if (keycode == Keys.BACK) {
					if (!pause) {
						pause = true;
						pauseme();
					} else {
						pause = false;
						fade.remove();
						fade = null;
						tpause.remove();
					}
				}

				return super.keyUp(event, keycode);
			}
		});

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Playback stops while paused, but the stage still acts, so running animations keep going.
		if (!pause) {
			if (block) {
				playSec(total);
			}
		}
		stage.act(delta);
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
		skin.dispose();
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	/**
	 * Covers the stage with a fade image and a resume/exit table; both are added after the grid,
	 * so they draw on top.
	 */
	private void pauseme() {
		GameMain.MANAGER.get("Images/fade.png", Texture.class)
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		fade = new Image(GameMain.MANAGER.get("Images/fade.png", Texture.class));
		fade.setBounds(0, 0, 480, 800);

		stage.addActor(fade);

		tpause = new Table();
		tpause.setFillParent(true);

		TextButton continuar = new TextButton("CONTINUAR", skin);
		continuar.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				pause = false;
				fade.remove();
				tpause.remove();
			}
		});
		tpause.add(continuar).width(300).height(60).space(20).row();

		TextButton salir = new TextButton("SALIR", skin);
		salir.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.setScreen(new MainScreen(game));
			}
		});
		tpause.add(salir).width(300).height(60).space(20).row();

		stage.addActor(tpause);

	}

	private void loadBlocks() {
		sec1 = new BlockActor(0);
		sec1.addListener(getListener());

		sec2 = new BlockActor(1);
		sec2.addListener(getListener());

		sec3 = new BlockActor(2);
		sec3.addListener(getListener());

		sec4 = new BlockActor(3);
		sec4.addListener(getListener());

		sec5 = new BlockActor(4);
		sec5.addListener(getListener());

		sec6 = new BlockActor(5);
		sec6.addListener(getListener());

		sec7 = new BlockActor(6);
		sec7.addListener(getListener());

		sec8 = new BlockActor(7);
		sec8.addListener(getListener());

		sec9 = new BlockActor(8);
		sec9.addListener(getListener());

		label.setFontScale(1.5f);
		label.setColor(new Color(1, 1, .4f, 1));

		table.add(label).left().row();

		table.add(sec1);
		table.add(sec2);
		table.add(sec3);
		table.row();
		table.add(sec4);
		table.add(sec5);
		table.add(sec6);
		table.row();
		table.add(sec7);
		table.add(sec8);
		table.add(sec9);
		table.row();

		label2 = new Label("LISTEN..", skin);
		label2.setFontScale(1.3f);
		label2.setColor(1, .4f, .5f, 1);
		table.add(label2).colspan(3).row();

		stage.addActor(table);
	}

	/**
	 * Maps 0 to 8 onto the nine blocks in row order, lights the block, plays the matching sound
	 * and records it in baux; any other number does nothing.
	 */
	private void playNumber(int number) {

		switch (number) {
		case 0:
			sec1.brigColor(number);
			baux = sec1;
			GameMain.sn.Sound(number);
			break;

		case 1:
			sec2.brigColor(number);
			baux = sec2;
			GameMain.sn.Sound(number);
			break;

		case 2:
			sec3.brigColor(number);
			baux = sec3;
			GameMain.sn.Sound(number);
			break;

		case 3:
			sec4.brigColor(number);
			baux = sec4;
			GameMain.sn.Sound(number);
			break;

		case 4:
			sec5.brigColor(number);
			baux = sec5;
			GameMain.sn.Sound(number);
			break;

		case 5:
			sec6.brigColor(number);
			baux = sec6;
			GameMain.sn.Sound(number);
			break;

		case 6:
			sec7.brigColor(number);
			baux = sec7;
			GameMain.sn.Sound(number);
			break;

		case 7:
			sec8.brigColor(number);
			baux = sec8;
			GameMain.sn.Sound(number);
			break;

		case 8:
			sec9.brigColor(number);
			baux = sec9;
			GameMain.sn.Sound(number);
			break;

		}

	}

	/**
	 * Trace for total 2: the first frame plays step 0 and sets user to 1; later frames draw step 1
	 * if needed and wait while block 0 still has actions; once they end baux is cleared, the next
	 * frame plays step 1, user reaches 2 and input opens with NOW!.
	 */
	private void playSec(int cant) {

		if (lista[user] == -1) {
			// Math.random() is below 1, so the cast yields 0 to 8 inclusive.
			lista[user] = (int) (Math.random() * 9);
		}
		
		if (baux == null) {
			playNumber(lista[user]);
			user++;
		}
		
		// Reached right after the last step is played, so baux is cleared without waiting for that
		// block's animation and taps are accepted at once.
		if (user == total) {
			user = 0;
			baux = null;
			block = false;
			label2.setText("NOW!");
		}
		
		if (baux != null)
			if (baux.getActions().size == 0) {
				baux = null;
			}

	}

	private void cleanLista() {
		for (int i = 0; i < lista.length; i++) {
			lista[i] = -1;
		}
	}

	/**
	 * Each block gets its own listener; touchDown must return true or scene2d will not deliver the
	 * matching touchUp.
	 */
	private InputListener getListener() {
		return new InputListener() {
			float x, y;
			boolean lock = false;

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				System.out.println("TOUCH UP!");

				if(!pause)
				if (!block) {
						baux = (BlockActor) event.getTarget();
						playNumber(baux.number);
						if (lista[user] == baux.number) {
							
							user++;
							if (user >= GameMain.db.getMemoTop()) {
								GameMain.db.setMemoTop(user);
								label.setText("MAX: " + user);
							}

							// Whole sequence repeated: back to listening with one more step; the
							// old steps stay in lista, so only the new last one is drawn at
							// random.
							if (user == total) {
								block = true;
								user = 0;
								total++;
								label2.setText("LISTEN..");
							}
						} else {
							// Wrong tap: back to a one-step round with every slot cleared, so the
							// next sequence starts fresh.
							block = true;
							user = 0;
							total = 1;
							cleanLista();
							label2.setText("LISTEN..");
							GameMain.sn.Error();
						}
					}
				}

		};
	}

}
