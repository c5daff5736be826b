/*
 * Plays tic-tac-toe boards against the computer by tapping the real screens, then checks the
 * marks, struck lines, menus, sounds and stored totals. The helpers wait on frames rather than on
 * time: awaitMarks and awaitMenu poll the board or the menu for up to 300 frames. The computer's
 * replies vary between boards, so the tests that need one particular reply reopen boards until it
 * comes.
 */
package com.lorvavo.sss.tateti.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.lorvavo.sss.tateti.GameMain;
import com.lorvavo.sss.tateti.actors.BlockActor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Cells are numbered 1 2 3 / 4 5 6 / 7 8 9; the computer's marks read 1, the player's 2. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    /**
     * A new Player per test starts the app from scratch and waits for the main menu, so each test
     * begins there.
     */
    private final Player player = new Player();

    /** Opens a board from the main menu with the given side stored as the next opener. */
    private void openBoard(boolean pcFirst) {
        // Set just before TA-TE-TI so that the board about to open reads it; a finished game
        // changes which side opens next.
        GameMain.db.putPCFirst(pcFirst);
        player.tap("TA-TE-TI");
    }

    private void leave() {
        // Back opens the in-game menu, and EXIT on it returns to MainScreen.
        player.phone.back();
        player.tap("EXIT");
    }

    private BlockActor cell(int number) {
        // Cell 1 is the first BlockActor found, so this numbering holds only while the blocks are
        // added row by row, left to right.
        return player.blocks().get(number - 1);
    }

    private int marks() {
        int marks = 0;
        // A circle of 0 marks an empty cell.
        for (BlockActor block : player.blocks()) if (block.circle != 0) marks++;
        return marks;
    }

    private boolean menuShown() {
        return player.find(TextButton.class, "CONTINUAR") != null;
    }

    /** Draws frames until the board holds the given number of marks or the menu shows. */
    private void awaitMarks(int count) {
        // The menu check ends the wait early when a board finishes before the expected count, as
        // when the last move fills the board.
        for (int i = 0; i < 300 && marks() < count && !menuShown(); i++) player.phone.frames(1);
    }

    private void awaitMenu() {
        for (int i = 0; i < 300 && !menuShown(); i++) player.phone.frames(1);
        assertTrue(menuShown());
    }

    /** Marks each cell for the player and lets the computer answer. */
    private void play(int... cells) {
        for (int number : cells) {
            int before = marks();
            player.tap(cell(number));
            assertEquals(2, cell(number).circle);
            // Waits for two new marks, the player's and the computer's answer; if the move ends
            // the game, the menu stops the wait instead.
            awaitMarks(before + 2);
        }
    }

    /** Opens boards, the player marking the given cell first, until the computer's answer stands on the given corner. */
    private void openUntilComputerTakes(boolean pcFirst, int playersFirst, int corner) {
        // Each board that misses is closed with leave, so the next one opens from MainScreen.
        for (int game = 0; game < 40; game++) {
            openBoard(pcFirst);
            if (pcFirst) awaitMarks(1);
            play(playersFirst);
            if (cell(corner).circle == 1) return;
            leave();
        }
        fail("the computer never took corner " + corner);
    }

    private void assertStruck(int... cells) {
        // line is set only on the cells of a struck winning line.
        for (int number : cells) assertNotNull(ReflectionHelpers.getField(cell(number), "line"));
    }

    @Test
    public void gameIsPlayedToAWinAndTheTotalsAreKept() {
        openBoard(false);
        play(1, 9);
        assertEquals(1, cell(5).circle);
        assertEquals(1, cell(3).circle);
        // Cell 5 already holds the computer's mark, so this tap must change nothing, even over 30
        // frames in which the computer could answer.
        player.tap(cell(5));
        player.phone.frames(30);
        assertEquals(1, cell(5).circle);
        assertEquals(4, marks());

        // Holding 1, 9 and 7, the player threatens both 4 and 8; the computer can stop only one,
        // and 8 wins on 7-8-9.
        play(7, 8);
        awaitMenu();
        assertStruck(7, 8, 9);
        assertEquals(1, GameMain.db.getTaWin());
        assertEquals(0, GameMain.db.getTaLost());
        assertEquals(0, GameMain.db.getTaDraw());

        player.tap("EXIT");
        assertTrue(player.screen() instanceof MainScreen);
        player.tap("TA-TE-TI");
        assertNotNull(player.find(Label.class, "  Win: 1"));
        // No opener is set here, yet the computer opens on 5 because the player opened the last
        // board.
        awaitMarks(1);
        assertEquals(1, cell(5).circle);
    }

    @Test
    public void continuarAfterADrawOpensANewBoardForTheOtherSide() {
        openBoard(false);
        // The ninth mark is the player's 9 and no answer follows it, so that last wait ends on the
        // menu.
        play(1, 2, 7, 6, 9);
        awaitMenu();
        assertEquals(9, marks());
        assertEquals(1, GameMain.db.getTaDraw());

        player.tap("CONTINUAR");
        // The menu is gone, and the totals label already counts the draw.
        assertNull(player.find(TextButton.class, "CONTINUAR"));
        assertNotNull(player.find(Label.class, "  Draw: 1"));
        awaitMarks(1);
        assertEquals(1, marks());
        assertEquals(1, cell(5).circle);
    }

    @Test
    public void backOpensAndClosesTheMenu() {
        openBoard(false);
        player.phone.back();
        assertTrue(menuShown());
        player.phone.back();
        assertFalse(menuShown());
        // After the menu closes, taps still reach the board and the computer still answers.
        play(1);
        assertEquals(2, marks());
    }

    @Test
    public void marksPlayGlupOnlyWhileEffectsAreOnAndTheMenuPlaysMusic() {
        Music music = GameMain.MANAGER.get("sounds/music_00.ogg", Music.class);
        assertTrue(music.isPlaying());
        openBoard(false);
        play(1);
        // Two plays: one for the player's mark and one for the computer's.
        assertEquals(2, Player.plays("sounds/glup.ogg"));
        leave();
        assertTrue(music.isPlaying());

        // CONFIG switches the effects off; plays counts from loading across the whole test, so a
        // count that stays at 2 means neither new mark played glup.
        player.tap("CONFIG");
        openBoard(false);
        play(1);
        assertEquals(2, Player.plays("sounds/glup.ogg"));
    }

    @Test
    public void computerNeverWritesOverThePlayersMarkOnItsSecondMove() {
        for (int game = 0; game < 30; game++) {
            // Three marks after play mean the computer's second mark went to a cell other than the
            // player's 3.
            openBoard(true);
            awaitMarks(1);
            play(3);
            assertEquals(3, marks());
            leave();
        }
    }

    @Test
    public void computerAnswersWhenNoRuleOfItsFifthMoveApplies() {
        openUntilComputerTakes(false, 5, 1);
        play(2);
        // The computer blocks 2-5-8.
        assertEquals(1, cell(8).circle);
        // Playing 9 gives the player no new line of two, and the computer has no line open, so
        // neither a block nor a win applies; six marks show it still answered.
        play(9);
        assertEquals(6, marks());
    }

    @Test
    public void computerBlocksOrForksOnItsThirdMove() {
        openUntilComputerTakes(true, 3, 7);
        play(9);
        // The player holds 3 and 9, so the computer blocks 6 on 3-6-9.
        assertEquals(1, cell(6).circle);
        leave();

        openUntilComputerTakes(true, 7, 9);
        play(1);
        // The player holds 7 and 1, so the computer blocks 4 on 1-4-7.
        assertEquals(1, cell(4).circle);
        leave();

        openUntilComputerTakes(true, 1, 9);
        play(8);
        // The computer holds 5 and 9 with nothing to block, so it takes 3 and opens two lines at
        // once, 3-5-7 and 3-6-9, leaving the player's 1 untouched.
        assertEquals(2, cell(1).circle);
        assertEquals(1, cell(3).circle);
    }

    @Test
    public void computerOpensTheBoardAfterItWins() {
        openBoard(false);
        play(2, 4, 3);
        awaitMenu();
        // The computer's three marks are 1, 5 and 9.
        assertStruck(1, 5, 9);
        assertEquals(1, GameMain.db.getTaLost());

        player.tap("CONTINUAR");
        // After its own win the computer opens the next board, again on 5.
        awaitMarks(1);
        assertEquals(1, cell(5).circle);
    }
}
