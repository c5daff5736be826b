/*
 * Runs a tic-tac-toe match between the player and a scripted computer opponent on a 480 by 800
 * scene2d stage. show() builds the stage, a score header and a 3 by 3 grid of BlockActor cells.
 * Each cell's listener records the player's move, and render() then checks for a finished line or
 * a full board and lets the computer answer through pcTurn(). The listeners and the frame loop
 * share mturn, action, end and pause: action counts moves and selects the computer's rule set, and
 * mturn says whose turn it is. Win, loss and draw counts and the opening side are read from and
 * written to GameMain.db. A pause overlay appears on the back key and after each game, and
 * continuing from it after a game starts a new board.
 */
package com.lorvavo.sss.tateti.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.lorvavo.sss.tateti.GameMain;
import com.lorvavo.sss.tateti.actors.BlockActor;

/**
 * libGDX calls show() once and then render() every frame; hide() releases the skin and dispose()
 * releases the stage.
 */
public class GameScreen extends AbstractScreen{

	private Image image;
	private Table table,tpause;
	
	private Skin skin;
	TextButton _exit,_back,_continue;
	/**
	 * Cells are numbered 1 to 9 row by row, in the order loadBlocks adds them to the table (1-3
	 * top, 4-6 middle, 7-9 bottom), and a circle value of 0 means empty. baux holds the cell the
	 * player last released.
	 */
	private BlockActor sec1,sec2,sec3,sec4,sec5,sec6,sec7,sec8,sec9,baux;
	/**
	 * itMe compares pcC against a cell's value to find the computer's cells. iWin counts a line as
	 * a player win when its value equals circle, and a line of any other nonzero value as a loss.
	 */
	private int pcC,circle;
	/**
	 * mturn is true while the player may move; the cell listener and pcSet both flip it. pcF says
	 * the computer opened the current game and picks the rule set pcTurn uses. pcSet passes pcT to
	 * setCross for every computer mark, while the player's marks pass false. end is set once
	 * checkLines reports a result and stays set until render starts the next board.
	 */
	private boolean end, mturn, pcF,pcT,pause;
	/**
	 * render treats null as "overlay not built yet", so fade must go back to null whenever the
	 * overlay is removed, or the next pause will not rebuild it.
	 */
	private Image fade;
	/**
	 * Running score, copied from GameMain.db by loadPoints and written back by savePoints; pgames
	 * is only their sum.
	 */
	int pwin,plost,pdraw,pgames;
	private Label turno;
	
	// number of moves made in the current game
	int action;

	public GameScreen(GameMain game){
		super(game);
	}
	@Override
	public void show() {
		pcT = true;
		pcF = GameMain.db.getPCFirst();
		pcC = 1;
		action = 0;
		// The player moves first exactly when the stored setting says the computer does not.
		mturn = !pcF;
		pause = false;
		fade = null;
		circle = 2;
		pdraw = 0;
		plost = 0;
		pwin = 0;
		pgames = 0;
		//load some resources
		stage = new Stage(new FitViewport(480, 800), GameMain.sb);
		Gdx.input.setInputProcessor(stage);

		GameMain.MANAGER.get("Images/bg.png",Texture.class).setFilter(
                Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		image = new Image( GameMain.MANAGER.get("Images/bg.png",Texture.class));
		image.setBounds(0, 0, 480, 800);
		stage.addActor(image);
		end = false;
		// The skin must exist before loadPoints and loadBlocks run, because their labels are built
		// from it.
		skin = new Skin(Gdx.files.internal("skin/uiskin.json"));
		skin.getFont("default-font").getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		table = new Table();
		table.setFillParent(true);
		
		// loadPoints runs before loadBlocks so the score row sits above the grid rows in the
		// table.
		loadPoints();
		loadBlocks();
		
		table.center();
		stage.addActor(table);
        // Catching the back key stops the platform from handling it, so the listener below can use
        // it to toggle pause.
        Gdx.input.setCatchBackKey(true);
        stage.addListener(new InputListener(){
        	@Override
        	public boolean keyUp(InputEvent event, int keycode) {
        		// Turning pause on only sets the flag, and render builds the overlay on the next
        		// frame. Turning it off removes the overlay here directly.
        		if (keycode ==Keys.BACK) {
        			if (!pause){
        				pause = true;
        			}else {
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

	/**
	 * One listener is built per cell, so each keeps its own x, y and lock. touchDown returns true
	 * only for the first pointer during the player's turn. scene2d delivers touchUp only to a
	 * listener that returned true from touchDown, so a touch during the computer's turn or from a
	 * second finger places nothing.
	 */
	private InputListener getListener(){
		return new InputListener(){
			float x,y;
			boolean lock = false;
			@Override 
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { 
				this.x = x;
				this.y = y;
				lock = true;
				if ((pointer == 0)&&(mturn)){
					return true;
				}
				return false;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,  int button) { 
				// The listener is attached to a cell, so the target is cast to BlockActor. An
				// occupied cell (circle not 0) is ignored and the player keeps the turn.
				baux = (BlockActor) event.getTarget();
				if (baux.circle == 0) {
					baux.setCross(false);
					// Once the turn passes to the computer, render calls pcTurn from the next
					// frame. action rises by one per mark, and pcTurn uses it to pick its rules.
					mturn = false;
					action++;
					turno.setText("CEL TURNO");
				}
			}
		};
	}
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.2f, 0.2f, 0.2f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act( delta );
		stage.draw();
		// While paused, the first frame saves the score and builds the overlay. fade is then
		// non-null, so this does not repeat on later frames.
		if (pause){
			if (fade == null){
				savePoints();
				tablePause();
			}
		}else{
			// Continue clears pause and tpause but not fade, so the leftover fade image is removed
			// here.
			if (fade != null){
	    		fade.remove();
	    		
				fade = null;
				if (tpause != null){
					tpause.remove();
				}
			}
			// checkLines runs once per frame until it finds a result. Setting pause then shows the
			// overlay and saves the updated score, and the board stays frozen until the player
			// continues.
			if (!end) {
				end = checkLines();
				if (end) pause = true;
			}else{
				// Reached on the first unpaused frame after a finished game: the move count is
				// reset and a fresh board is built. The first loadPoints call re-reads the score
				// into the table about to be removed; the second fills the header of the new
				// table.
				action = 0;
				// Alternates the opening side between games and gives it the first move, as show() does.
				pcF = !pcF;
				mturn = !pcF;
				loadPoints();
				table.remove();
				table = new Table();
				table.setFillParent(true);
				loadPoints();
				loadBlocks();
				table.center();
				stage.addActor(table);
				end = false;
				if (fade != null){
					fade.remove();
					fade = null;
				}
			}
			
			// pcTurn often does nothing on a given frame, so it is retried every frame while it is
			// the computer's turn and the board is in play.
			if (!mturn && !end){
				pcTurn();
			}
		}
	}

	@Override
	public void resize( int width, int height ) {
		// Rescales the fixed 480 by 800 view to the new window size.
		stage.getViewport().update( width, height );
	}

	@Override public void hide() {
		skin.dispose();
	}
	@Override public void pause() {}
	@Override public void resume() {}
	@Override
	public void dispose() {
		stage.dispose();
	}
	
	/**
	 * Marks cell 1 to 9 for the computer and hands the turn back to the player. Any other number
	 * marks nothing but still passes the turn and counts a move.
	 */
	private void pcSet(int number){
		switch (number) {
		case 1:
			sec1.setCross(pcT);
			break;
		case 2:
			sec2.setCross(pcT);
			break;
		case 3:
			sec3.setCross(pcT);
			break;
		case 4:
			sec4.setCross(pcT);
			break;
		case 5:
			sec5.setCross(pcT);
			break;
		case 6:
			sec6.setCross(pcT);
			break;
		case 7:
			sec7.setCross(pcT);
			break;
		case 8:
			sec8.setCross(pcT);
			break;
		case 9:
			sec9.setCross(pcT);
			break;
		default:
			break;
		}
		turno.setText("TU TURNO");
		mturn = true;
		action++;
	}
	
	/**
	 * Returns true when cell num holds the value pcC. An empty cell, a player cell or a number
	 * outside 1 to 9 gives false. Each query is also printed to standard output.
	 */
	private boolean itMe(int num){
		System.out.println("inside ITME "+num);
		switch (num) {
		case 1:
			if(pcC == sec1.circle){
				return true;
			}
			break;
		case 2:
			if(pcC == sec2.circle){
				return true;
			}
			break;
		case 3:
			if(pcC == sec3.circle){
				return true;
			}
			break;
		case 4:
			if(pcC == sec4.circle){
				return true;
			}
			break;
		case 5:
			if(pcC == sec5.circle){
				return true;
			}
			break;
		case 6:
			if(pcC == sec6.circle){
				return true;
			}
			break;
		case 7:
			if(pcC == sec7.circle){
				return true;
			}	
			break;
		case 8:
			if(pcC == sec8.circle){
				return true;
			}	
			break;
		case 9:
			if(pcC == sec9.circle){
				return true;
			}	
			break;
		}
		return false;
	}
	
	private void pcTurn(){
		// the computer only tries to move on about one frame in ten
		if( ( (int)(Math.random() *  100)+1) <= 10){
			System.out.println("Action "+action);
			// pcF is re-derived from the move count: if no move has been made the computer opened,
			// and if one has, the player did. Moves alternate, so afterwards the computer moves on
			// even counts in the first case and odd counts in the second, matching the tests
			// below.
			if (action == 0) pcF = true;
			if (action == 1) pcF = false;
			//turn is start
			if (pcF){
	
				// In both branches the tests run from the highest count down. Each pcSet raises
				// action by one, so every later equality test in the chain fails and one call
				// makes at most one move. From move eight on, the computer takes the first empty
				// cell in order 1 to 9.
				if (action >= 8){
					if(sec1.circle == 0) pcSet(1);
					else if (sec2.circle == 0) pcSet(2);
					else if (sec3.circle == 0) pcSet(3);
					else if (sec4.circle == 0) pcSet(4);
					else if (sec5.circle == 0) pcSet(5);
					else if (sec6.circle == 0) pcSet(6);
					else if (sec7.circle == 0) pcSet(7);
					else if (sec8.circle == 0) pcSet(8);
					else if (sec9.circle == 0) pcSet(9);
					else{
						
					}
				}
				if (action == 6){
	
					// Fills the middle of an edge whose two corners hold equal values. The test
					// also matches two empty corners, since 0 equals 0.
					if ((sec1.circle == sec3.circle) && (sec2.circle == 0)) {
						pcSet(2);
					} else {
						if ((sec1.circle == sec7.circle) && (sec4.circle == 0)) {
							pcSet(4);
						} else {
							if ((sec9.circle == sec3.circle) && (sec6.circle == 0)) {
								pcSet(6);
							} else {
								if ((sec9.circle == sec7.circle) && (sec8.circle == 0)) {
									pcSet(8);
								} else {
	
									// completa egl inicio
									if (((sec1.circle == 0) && (sec2.circle == 0))) {
										// With no such edge, it takes an edge middle that is free
										// together with one of its corners, checking edges 2, 4, 8
										// and 6 in turn.
										pcSet(2);
									} else {
										if ((sec2.circle == 0) && (sec3.circle == 0)) {
											pcSet(2);
										} else {
											if ((sec1.circle == 0) && (sec4.circle == 0)) {
												pcSet(4);
											} else {
												if ((sec4.circle == 0) && (sec7.circle == 0)) {
													pcSet(4);
												} else {
													if ((sec7.circle == 0) && (sec8.circle == 0)) {
														pcSet(8);
														
													} else {
														if ((sec8.circle == 0) && (sec9.circle == 0)) {
															pcSet(8);
														} else {
															if ((sec3.circle == 0) && (sec6.circle == 0)) {
																pcSet(6);
															} else {
																if ((sec6.circle == 0) && (sec9.circle == 0)) {
																	pcSet(6);
																} 
															}
														}
													}
												}
											}
										}
									}
	
								}
							}
	
						}
					}
				}
				// The computer's move 2 always went to a corner, and the itMe tests look for it in
				// order 1, 3, 7, 9. The opposite corner is tried first, because it would complete
				// the diagonal through the center taken at move 0. If that corner is taken, it
				// falls through to choices keyed on which nearby cells are occupied.
				if (action == 4){
					if (itMe(1)){
						//mine
						if(sec9.circle == 0) pcSet(9);
						else if (sec3.circle != 0) pcSet(6);
						else if (sec6.circle != 0) pcSet(3);
						else if (sec7.circle != 0) pcSet(8);
						else if (sec8.circle != 0) pcSet(7);
						else if (action == 4){
							if(sec2.circle == 0) pcSet(3);
							else pcSet(4);
						}
					}else{
						if (itMe(3)){
							if(sec7.circle == 0) pcSet(7);
							else if (sec4.circle != 0) pcSet(1);
							else if (sec1.circle != 0) pcSet(4);
							else if (sec9.circle != 0) pcSet(8);
							else if (sec8.circle != 0) pcSet(9);
							else if (action == 4){
								if(sec2.circle == 0) pcSet(1);
								else pcSet(9);
							}
						}else{
							if (itMe(7)){
								if(sec3.circle == 0) pcSet(3);
								else if (sec1.circle != 0) pcSet(2);
								else if (sec2.circle != 0) pcSet(1);
								else if (sec6.circle != 0) pcSet(9);
								else if (sec9.circle != 0) pcSet(6);
								else if (action == 4){
									if(sec4.circle == 0) pcSet(1);
									else pcSet(9);
								}
							}else{
								if (itMe(9)){
									if(sec1.circle == 0) pcSet(1);
									else if (sec7.circle != 0) pcSet(4);
									else if (sec4.circle != 0) pcSet(7);
									else if (sec2.circle != 0) pcSet(3);
									else if (sec3.circle != 0) pcSet(2);
									else if (action == 4){
										if(sec6.circle == 0) pcSet(3);
										else pcSet(7);
									}
								}
							}
						}
	
					}
				}
				if (action == 2){
					// The value 1 to 4 maps to corners 1, 3, 7 and 9. The player has only one mark
					// at this point, so when the chosen corner is taken the fallback corner is
					// free; for example, rand 2 with cell 3 taken goes to cell 7.
					int rand = (int)(Math.random() *  4)+1;
					//random
					//1 3 7 9
					switch (rand) {
					case 1:
						if(sec1.circle == 0) pcSet(1);
						else pcSet(3);
						break;
					case 2:
						if(sec3.circle == 0) pcSet(3);
						else pcSet(7);
						break;
					case 3:
						if(sec7.circle == 0) pcSet(7);
						else pcSet(9);
						break;
					case 4:
						if(sec9.circle == 0) pcSet(9);
						else pcSet(1);
						break;
					default:
						break;
					}
				}
				// As the opener, the computer always takes the center first.
				if (action == 0){
					pcSet(5);
				}
			}else{
				//player started
				if (action >= 7){
					// From move seven on, a rival pair in corners 1 and 3 or in corners 7 and 9 is
					// blocked when the middle cell is free; otherwise the first empty cell is
					// taken.
					if ((sec1.circle != 0) && (!itMe(1)) && (sec1.circle == sec3.circle) && (sec2.circle == 0)) {
			    		pcSet(2);
			    	}else if((sec7.circle != 0) && (!itMe(7)) &&(sec7.circle == sec9.circle) && (sec8.circle == 0)) {
			    		pcSet(8);
			    	}else{
			    		if(sec1.circle == 0) pcSet(1);
						else if (sec2.circle == 0) pcSet(2);
						else if (sec3.circle == 0) pcSet(3);
						else if (sec4.circle == 0) pcSet(4);
						else if (sec5.circle == 0) pcSet(5);
						else if (sec6.circle == 0) pcSet(6);
						else if (sec7.circle == 0) pcSet(7);
						else if (sec8.circle == 0) pcSet(8);
						else if (sec9.circle == 0) pcSet(9);
						else{
						//not move - draw
						}
			    	}
				}
				if (action == 5){
					// When the center is the computer's, the final fallback skips cell 5, which is
					// already taken. A cell that is nonzero and fails itMe holds the player's
					// mark.
					if (itMe(5)){
						// take the corner opposite to one of mine
						if (itMe(1) && (sec9.circle == 0)) pcSet(9);
						else if (itMe(3) && (sec7.circle == 0)) pcSet(7);
						else if (itMe(7) && (sec3.circle == 0)) pcSet(3);
						else if (itMe(9) && (sec1.circle == 0)) pcSet(1);
						// block a line the rival is about to complete
						else if ((itMe(1) == false) && (sec1.circle != 0)
								&& (sec1.circle == sec2.circle) && (sec3.circle == 0)) pcSet(3);
						else if ((itMe(2) == false) && (sec2.circle != 0)
								&& (sec2.circle == sec3.circle) && (sec1.circle == 0)) pcSet(1);
						else if ((itMe(1) == false) && (sec1.circle != 0)
								&& (sec1.circle == sec3.circle) && (sec2.circle == 0)) pcSet(2);
						else if ((itMe(1) == false) && (sec1.circle != 0)
								&& (sec1.circle == sec4.circle) && (sec7.circle == 0)) pcSet(7);
						else if ((itMe(1) == false) && (sec1.circle != 0)
								&& (sec1.circle == sec7.circle) && (sec4.circle == 0)) pcSet(4);
						else if ((itMe(4) == false) && (sec4.circle != 0)
								&& (sec4.circle == sec7.circle) && (sec1.circle == 0)) pcSet(1);
						else if ((itMe(3) == false) && (sec3.circle != 0)
								&& (sec3.circle == sec6.circle) && (sec9.circle == 0)) pcSet(9);
						else if ((itMe(3) == false) && (sec3.circle != 0)
								&& (sec3.circle == sec9.circle) && (sec6.circle == 0)) pcSet(6);
						else if ((itMe(6) == false) && (sec6.circle != 0)
								&& (sec6.circle == sec9.circle) && (sec3.circle == 0)) pcSet(3);
						else if ((itMe(7) == false) && (sec7.circle != 0)
								&& (sec7.circle == sec8.circle) && (sec9.circle == 0)) pcSet(9);
						else if ((itMe(7) == false) && (sec7.circle != 0)
								&& (sec7.circle == sec9.circle) && (sec8.circle == 0)) pcSet(8);
						else if ((itMe(8) == false) && (sec8.circle != 0)
								&& (sec8.circle == sec9.circle) && (sec7.circle == 0)) pcSet(7);
						// no help
						else if(sec1.circle == 0) pcSet(1);
						else if (sec2.circle == 0) pcSet(2);
						else if (sec3.circle == 0) pcSet(3);
						else if (sec4.circle == 0) pcSet(4);
						else if (sec6.circle == 0) pcSet(6);
						else if (sec7.circle == 0) pcSet(7);
						else if (sec8.circle == 0) pcSet(8);
						else if (sec9.circle == 0) pcSet(9);
						else{
							//not move - draw
						}
					}else{
						// complete a line between two of my corners
						if ((itMe(1) ) && (itMe(3)) && (sec2.circle == 0)) pcSet(2);
						else if ((itMe(1) ) && (itMe(7)) && ( sec4.circle == 0)) pcSet(4);
						else if ((itMe(7) ) && (itMe(9)) && ( sec8.circle == 0)) pcSet(8);
						else if ((itMe(3) ) && (itMe(9)) && ( sec6.circle == 0)) pcSet(6);
						// take the cell opposite to one of the rival's
						else if ((itMe(1)  == false) && (sec1.circle != 0)  && (sec9.circle == 0)) pcSet(9);
						else if ((itMe(2)  == false) && (sec2.circle != 0)  && (sec8.circle == 0)) pcSet(8);
						else if ((itMe(3)  == false) && (sec3.circle != 0)  && (sec7.circle == 0)) pcSet(7);
						else if ((itMe(4)  == false) && (sec4.circle != 0)  && (sec6.circle == 0)) pcSet(6);
						else if ((itMe(6)  == false) && (sec6.circle != 0)  && (sec4.circle == 0)) pcSet(4);
						else if ((itMe(7)  == false) && (sec7.circle != 0)  && (sec3.circle == 0)) pcSet(3);
						else if ((itMe(8)  == false) && (sec8.circle != 0)  && (sec2.circle == 0)) pcSet(2);
						else if ((itMe(9)  == false) && (sec9.circle != 0)  && (sec1.circle == 0)) pcSet(1);
						// no help
						else if(sec1.circle == 0) pcSet(1);
						else if (sec2.circle == 0) pcSet(2);
						else if (sec3.circle == 0) pcSet(3);
						else if (sec4.circle == 0) pcSet(4);
						else if (sec6.circle == 0) pcSet(6);
						else if (sec7.circle == 0) pcSet(7);
						else if (sec8.circle == 0) pcSet(8);
						else if (sec9.circle == 0) pcSet(9);
					}
				}
			
				if (action == 3){
					// At move 3 the computer has a single mark, so when that mark is the center
					// every nonzero equal pair found below is the player's. For example, player
					// marks in 1 and 2 send the computer to 3.
					if ((itMe(5))) {
						// block a line the rival is about to complete
						if ((sec1.circle != 0) && (sec1.circle == sec2.circle)) pcSet(3);
						else if ((sec1.circle != 0) && (sec1.circle == sec3.circle)) pcSet(2);
						else if ((sec2.circle != 0) && (sec2.circle == sec3.circle)) pcSet(1);
						else if ((sec1.circle != 0) && (sec1.circle == sec4.circle)) pcSet(7);
						else if ((sec1.circle != 0) && (sec1.circle == sec7.circle)) pcSet(4);
						else if ((sec4.circle != 0) && (sec4.circle == sec7.circle)) pcSet(1);
						else if ((sec3.circle != 0) && (sec3.circle == sec6.circle)) pcSet(9);
						else if ((sec3.circle != 0) && (sec3.circle == sec9.circle)) pcSet(6);
						else if ((sec6.circle != 0 ) && (sec6.circle == sec9.circle)) pcSet(3);
						else if ((sec7.circle != 0) && (sec7.circle == sec8.circle)) pcSet(9);
						else if ((sec7.circle != 0) && (sec7.circle == sec9.circle)) pcSet(8);
						else if ((sec8.circle != 0) && (sec8.circle == sec9.circle)) pcSet(7);
						// no help
						else if(sec1.circle == 0) pcSet(1);
						else if (sec3.circle == 0) pcSet(3);
						else if (sec7.circle == 0) pcSet(7);
						else if (sec9.circle == 0) pcSet(9);
						else{
							//not move - draw
						}
					} else {
						// take the cell opposite to one of the rival's
						if(( sec1.circle != 0) && (itMe(1) == false) && (sec9.circle == 0)) pcSet(9);
						else if(( sec2.circle != 0) && (itMe(2) == false) && (sec8.circle == 0)) pcSet(8);
						else if(( sec3.circle != 0) && (itMe(3) == false) && (sec7.circle == 0)) pcSet(7);
						else if(( sec4.circle != 0) && (itMe(4) == false) && (sec6.circle == 0)) pcSet(6);
						else if(( sec7.circle != 0) && (itMe(7) == false) && (sec3.circle == 0)) pcSet(3);
						else if(( sec6.circle != 0) && (itMe(6) == false) && (sec4.circle == 0)) pcSet(4);
						else if(( sec9.circle != 0) && (itMe(9) == false) && (sec1.circle == 0)) pcSet(1);
						else if(( sec8.circle != 0) && (itMe(8) == false) && (sec2.circle == 0)) pcSet(2);
						// no help
						else if(sec1.circle == 0) pcSet(1);
						else if (sec2.circle == 0) pcSet(2);
						else if (sec3.circle == 0) pcSet(3);
						else if (sec4.circle == 0) pcSet(4);
						else{
							//not move - draw
						}
					}
				}
				if (action == 1){
					// The computer answers the player's opening with the center when it is free.
					// Otherwise (int)(random*3)+1 gives 1 to 3, which selects corner 1, 3 or 7.
					if ((sec5.circle == 0)) {
						pcSet(5);
					}else{
						switch ( (int)(Math.random() *  3 )+ 1) {
						case 1:
							pcSet(1);
							break;
						case 2:
							pcSet(3);
							break;
						case 3:
							pcSet(7);
							break;
						default:
							pcSet(9);
							break;
						}
					}
				}
			}
		}
	}
	
	
    /**
     * Builds the pause menu over a full-screen fade image. Continue clears pause and removes only
     * its own table, leaving render to remove fade on the next frame. Exit switches to MainScreen;
     * the score was already saved when render built this overlay.
     */
    private void tablePause(){
    	GameMain.MANAGER.get("Images/fade.png",Texture.class).setFilter(
                Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    	fade =  new Image(GameMain.MANAGER.get("Images/fade.png",Texture.class));
    	fade.setBounds(0, 0, 480, 800);
    	stage.addActor(fade);
		tpause = new Table();
		tpause.setFillParent(true);
        _continue = new TextButton("CONTINUAR", skin);
		_continue.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeEvent event, Actor actor) {
				pause = false;
				tpause.remove();
				tpause = null;
			}
		});
		tpause.add(_continue).width(300).height(60).space(30).row();
		_exit = new TextButton("EXIT", skin);
		_exit.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeEvent event, Actor actor) {
				game.setScreen(new MainScreen(game));
			}
		});
		tpause.add(_exit).width(300).height(60).space(30).row();
        stage.addActor(tpause);
    }

	/**
	 * A line goes to the player when its value equals circle and to the computer otherwise.
	 * checkMatch ensures the value is nonzero.
	 */
	private void iWin(int number){
		if(number == circle){
			pwin++;
		}else{
			plost++;
		}
	}

	/**
	 * True only for three equal nonzero values, so a line of three empty cells does not count.
	 */
	private boolean checkMatch(int number1,int number2,int number3){
		if (
				(number1 != 0) &&
				(number1 == number2) && 
				(number2 == number3)
			){
			return true;
		}
		return false;
	}
	
	/**
	 * Gives all three cells of a winning line the same line type.
	 */
	private void setLine(BlockActor act1, BlockActor act2, BlockActor act3, int type){
		act1.setLine(type);
		act2.setLine(type);
		act3.setLine(type);
	}
	
	/**
	 * Rows are checked first, then columns, then diagonals, and only the first complete line found
	 * is scored, so one call adds at most one to the score. setLine types are 1 for rows, 2 for
	 * columns, 4 for the 1-5-9 diagonal and 3 for the 3-5-7 diagonal. A full board with no line
	 * counts as a draw; otherwise the call returns false and leaves the score alone.
	 */
	private boolean checkLines(){
		boolean ended = false;
		if(checkMatch(sec1.circle,sec2.circle,sec3.circle)){
			setLine(sec1, sec2, sec3, 1);
			ended = true;
			iWin(sec1.circle);
		}else{
			if(checkMatch(sec4.circle,sec5.circle,sec6.circle)){
				setLine(sec4, sec5, sec6, 1);
				ended = true;
				iWin(sec4.circle);
			}else{
				if(checkMatch(sec7.circle,sec8.circle,sec9.circle)){
					setLine(sec7, sec8, sec9, 1);
					ended = true;
					iWin(sec7.circle);
				}else{
					//Verticals
					if(checkMatch(sec1.circle,sec4.circle,sec7.circle)){
						setLine(sec1, sec4, sec7, 2);
						ended = true;
						iWin(sec1.circle);
					}else{
						if(checkMatch(sec2.circle,sec5.circle,sec8.circle)){
							setLine(sec2, sec5, sec8, 2);
							ended = true;
							iWin(sec2.circle);	
						}else{
							if(checkMatch(sec3.circle,sec6.circle,sec9.circle)){
								setLine(sec3, sec6, sec9, 2);
								ended = true;
								iWin(sec3.circle);
							}else{
								//diagonal
								if(checkMatch(sec1.circle,sec5.circle,sec9.circle)){
									setLine(sec1, sec5, sec9, 4);
									ended = true;
									iWin(sec1.circle);
								}else{
									if(checkMatch(sec3.circle,sec5.circle,sec7.circle)){
										setLine(sec3, sec5, sec7, 3);
										ended = true;
										iWin(sec3.circle);
									}else{
										if (sec1.circle != 0 && sec2.circle != 0 && sec3.circle != 0 && sec4.circle != 0 && sec5.circle != 0 && sec6.circle != 0 && sec7.circle != 0 && sec8.circle != 0 && sec9.circle != 0){
											pdraw++;
											ended = true;
										}else{
											//no ha terminado
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		return ended;
		
	}
	/**
	 * Creates nine empty cells, each with its own touch listener. They are added as three table
	 * rows under the score header, followed by a turn label spanning the three columns.
	 */
	private void loadBlocks(){
		
		
        //Blocks
		sec1 = new BlockActor(0);
		sec1.addListener(getListener());
		sec2 = new BlockActor(0);
		sec2.addListener(getListener());
		sec3 = new BlockActor(0);
		sec3.addListener(getListener());
		sec4 = new BlockActor(0);
		sec4.addListener(getListener());
		sec5 = new BlockActor(0);
		sec5.addListener(getListener());
		sec6 = new BlockActor(0);
		sec6.addListener(getListener());
		sec7 = new BlockActor(0);
		sec7.addListener(getListener());
		sec8 = new BlockActor(0);
		sec8.addListener(getListener());
		sec9 = new BlockActor(0);
		sec9.addListener(getListener());
		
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
		
		// The label starts on the opening side: the computer's-turn text when pcF is set, the
		// player's otherwise.
		if (pcF){
			turno = new Label("CEL TURNO", skin);
		}else{
			turno = new Label("TU TURNO", skin);
		}
		turno.setFontScale(2f);
		turno.setColor(1f,0.2f,0.2f,1f);
		table.add(turno).colspan(3);
	}
	
	/**
	 * Saves the score and the negated opener, so the next show() reads pcF as the opposite of this
	 * game's opener. This matches the alternation render applies between games.
	 */
	private void savePoints(){
		GameMain.db.putTaWin(pwin);
		GameMain.db.putTaLost(plost);
		GameMain.db.putTaDraw(pdraw);
		GameMain.db.putPCFirst(!pcF);
	}
	/**
	 * Reloads the three counters from GameMain.db, replacing whatever the fields held, and sets
	 * pgames to their sum. It then appends a row of three score labels to the current table; it is
	 * called on a new table before loadBlocks so the header sits above the grid.
	 */
	private void loadPoints(){
		pwin = GameMain.db.getTaWin();
		plost = GameMain.db.getTaLost();
		pdraw = GameMain.db.getTaDraw();
		
		pgames = pwin + plost + pdraw;
		Label text;
		text = new Label("  Win: "+ pwin, skin);
		text.setColor(1f,1f,0.4f,1f);
		text.setFontScale(1.5f);
		table.add(text).left();
		text = new Label("  Lost: "+ plost, skin);
		text.setColor(1f,1f,0.4f,1f);
		text.setFontScale(1.5f);
		table.add(text).left();
		text = new Label("  Draw: "+ pdraw, skin);
		text.setColor(1f,1f,0.4f,1f);
		text.setFontScale(1.5f);
		table.add(text).left();
		table.row();
	}
	
}
