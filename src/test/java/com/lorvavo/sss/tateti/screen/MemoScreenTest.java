/*
 * Plays the memory game through taps. The screen plays a sequence of blocks, each with its own
 * sound and a coloured flash, then shows NOW! when taps count and checks them against the
 * sequence. A right round grows the sequence by one and raises the stored maximum. A wrong tap
 * plays the error sound and starts over at one step.
 */
package com.lorvavo.sss.tateti.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.lorvavo.sss.tateti.GameMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Blocks are numbered 0 to 8 as the sequence names them. */
@RunWith(RobolectricTestRunner.class)
public class MemoScreenTest {
    private final Player player = new Player();

    private int[] sequence() {
        // lista holds the sequence's block numbers, with -1 in the slots after its current end.
        return ReflectionHelpers.getField(player.screen(), "lista");
    }

    private void tapBlock(int number) {
        player.tap(player.blocks().get(number));
    }

    /** Draws frames until the sequence has played and taps count. */
    private void awaitNow() {
        // Waits up to 300 frames, about five seconds at Phone's pace.
        for (int i = 0; i < 300 && player.find(Label.class, "NOW!") == null; i++) player.phone.frames(1);
        assertNotNull(player.find(Label.class, "NOW!"));
    }

    private static int soundPlays(int number) {
        return Player.plays("sounds/sound" + number + ".ogg");
    }

    @Test
    public void rightRoundGrowsTheSequenceAndKeepsMax() {
        Array<Color> flashTints = new Array<>();
        // Set before MEMO is tapped so the memo screen draws with this batch; it records the tint
        // of every region cut from colors.png.
        GameMain.sb = new SpriteBatch() {
            @Override
            public void draw(TextureRegion region, float x, float y, float originX, float originY,
                    float width, float height, float scaleX, float scaleY, float rotation) {
                if (region.getTexture() == GameMain.MANAGER.get("Images/colors.png", Texture.class)) flashTints.add(getColor().cpy());
                super.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
            }
        };
        player.tap("MEMO");
        awaitNow();
        int first = sequence()[0];
        assertEquals(1, soundPlays(first));
        // When NOW! shows, the first block's tint is not yet back to white.
        assertNotEquals(Color.WHITE, player.blocks().get(first).getColor());
        // the flash is drawn red or green, not in the colour of the background drawn before it
        assertTrue(flashTints.notEmpty());
        for (Color tint : flashTints) assertEquals(0, tint.b, 0);

        tapBlock(first);
        // One right tap completes the one-step round: the maximum shows 1 and the next round
        // starts with LISTEN..
        assertNotNull(player.find(Label.class, "MAX: 1"));
        assertNotNull(player.find(Label.class, "LISTEN.."));
        // Taps during LISTEN.. do not count, so this wrong block plays no error.
        tapBlock((first + 1) % 9);
        assertEquals(0, Player.plays("sounds/error.ogg"));

        awaitNow();
        int[] steps = sequence();
        assertEquals(first, steps[0]);
        // Round two keeps the first step and adds one, so slot 2 is still -1.
        assertEquals(-1, steps[2]);
        tapBlock(steps[0]);
        tapBlock(steps[1]);
        assertNotNull(player.find(Label.class, "MAX: 2"));
        // The new maximum is stored as soon as the round is right.
        assertEquals(2, GameMain.db.getMemoTop());

        player.phone.back();
        player.tap("SALIR");
        player.tap("MEMO");
        // Reopened from the main menu, the screen shows the stored maximum.
        assertNotNull(player.find(Label.class, "MAX: 2"));
    }

    @Test
    public void wrongTapPlaysTheErrorAndStartsAgainAtOneStep() {
        player.tap("MEMO");
        awaitNow();
        tapBlock(sequence()[0]);
        awaitNow();
        // A wrong block in the second round.
        tapBlock((sequence()[0] + 1) % 9);
        assertEquals(1, Player.plays("sounds/error.ogg"));
        assertNotNull(player.find(Label.class, "LISTEN.."));
        awaitNow();
        // The new sequence has only one step.
        assertEquals(-1, sequence()[1]);
    }

    @Test
    public void backOpensThePauseMenu() {
        player.tap("MEMO");
        // Back toggles the pause menu that holds SALIR.
        player.phone.back();
        assertNotNull(player.find(TextButton.class, "SALIR"));
        player.phone.back();
        assertNull(player.find(TextButton.class, "SALIR"));

        player.phone.back();
        player.tap("CONTINUAR");
        assertNull(player.find(TextButton.class, "SALIR"));
        // After CONTINUAR the round carries on to NOW!.
        awaitNow();

        player.phone.back();
        player.tap("SALIR");
        assertTrue(player.screen() instanceof MainScreen);
    }
}
