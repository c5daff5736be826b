/*
 * Taps the main menu's buttons in a freshly started app. TA-TE-TI and MEMO open their screens,
 * RATE and MORE start a view intent for the store page, EXIT finishes the activity, and each tap
 * of CONFIG flips the stored sound-effects setting.
 */
package com.lorvavo.sss.tateti.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.graphics.Texture;
import com.lorvavo.sss.tateti.GameMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Player player = new Player();

    @Test
    public void tatetiAndMemoOpenTheirScreens() {
        // Counted before the game screen opens, so that the count can be compared after it is
        // left.
        int textures = Texture.getNumManagedTextures();
        player.tap("TA-TE-TI");
        assertTrue(player.screen() instanceof GameScreen);
        player.phone.back();
        player.tap("EXIT");
        assertTrue(player.screen() instanceof MainScreen);
        // each screen shown loads a skin of its own, and leaving it releases that skin
        assertEquals(textures, Texture.getNumManagedTextures());
        player.tap("MEMO");
        assertTrue(player.screen() instanceof MemoScreen);
    }

    @Test
    public void rateAndMoreOpenTheStoreAddress() {
        for (String button : new String[] {"RATE", "MORE"}) {
            player.tap(button);
            // Taking the next started intent removes it, so each pass of the loop checks only its
            // own button's intent.
            Intent intent = shadowOf(player.phone.activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", intent.getDataString());
        }
    }

    @Test
    public void exitClosesTheApp() {
        player.tap("EXIT");
        // The extra frame lets Phone notice that the activity is finishing and close it.
        player.phone.frames(1);
        assertTrue(player.phone.activity.isDestroyed());
    }

    @Test
    public void configSwitchesTheStoredSoundEffects() {
        player.tap("CONFIG");
        // One tap turns the effects off, and a second tap turns them back on.
        assertFalse(GameMain.db.isSoundEffectsEnabled());
        player.tap("CONFIG");
        assertTrue(GameMain.db.isSoundEffectsEnabled());
    }
}
