/*
 * Drives the app for the screen tests as a person would. Each Player starts its own Phone and
 * draws frames until the main menu shows. The finders walk the shown screen's stage depth first,
 * and taps go to an actor's centre in stage coordinates, which Phone turns into touches on the
 * surface.
 */
package com.lorvavo.sss.tateti.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.lorvavo.sss.tateti.GameMain;
import com.lorvavo.sss.tateti.actors.BlockActor;
import com.lorvavo.sss.tateti.android.Phone;

import org.robolectric.util.ReflectionHelpers;

/** Plays the app from its start as a person would: taps what the shown screen draws. */
class Player {
    final Phone phone = new Phone();

    Player() {
        phone.until(MainScreen.class);
    }

    AbstractScreen screen() {
        return (AbstractScreen) phone.screen();
    }

    /** Taps the centre of the actor as the last frame drew it. */
    void tap(Actor actor) {
        // A frame first lets layout run, so the actor's size and position are the ones just drawn.
        phone.frames(1);
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        phone.tap(centre.x, centre.y);
    }

    void tap(String button) {
        TextButton found = find(TextButton.class, button);
        // Fails with the missing button's text rather than with a null pointer.
        if (found == null) throw new AssertionError(button + " is not shown");
        tap(found);
    }

    /** The shown actor of the given type whose text is the given text, or null. */
    <T extends Actor> T find(Class<T> type, String text) {
        for (T actor : all(type)) {
            // Only Label and TextButton can be read; any other type fails this cast.
            CharSequence shown = actor instanceof Label ? ((Label) actor).getText() : ((TextButton) actor).getText();
            if (shown.toString().equals(text)) return actor;
        }
        return null;
    }

    /** The shown actors of the given type, in the order they were added. */
    <T extends Actor> Array<T> all(Class<T> type) {
        Array<T> found = new Array<>();
        collect(screen().stage.getRoot(), type, found);
        return found;
    }

    private static <T extends Actor> void collect(Group group, Class<T> type, Array<T> found) {
        for (Actor actor : group.getChildren()) {
            // A TextButton is a Group, so a search for Label also reaches the label inside each
            // button.
            if (type.isInstance(actor)) found.add(type.cast(actor));
            else if (actor instanceof Group) collect((Group) actor, type, found);
        }
    }

    Array<BlockActor> blocks() {
        return all(BlockActor.class);
    }

    /** How many times the sound at the given path has played since it was loaded, up to 8. */
    static int plays(String sound) {
        // Each play adds one id to the Sound's private streamIds list, read here by reflection;
        // the list's size is the count.
        IntArray streams = ReflectionHelpers.getField(GameMain.MANAGER.get(sound, Sound.class), "streamIds");
        return streams.size;
    }
}
