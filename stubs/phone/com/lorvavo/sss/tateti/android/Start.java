// The start of the app here: Robolectric is the phone. Runs AndroidLauncher on the Phone stand-in
// and draws frames until the main menu shows, printing each screen it reaches.
package com.lorvavo.sss.tateti.android;

import com.lorvavo.sss.tateti.screen.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        new Phone().until(MainScreen.class);
    }
}
