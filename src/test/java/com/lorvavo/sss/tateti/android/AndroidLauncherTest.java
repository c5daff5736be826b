/*
 * Starts the app on a Robolectric phone and checks its first layout and its loading path. The game
 * surface comes first in a RelativeLayout, and the ad banner is pinned to the bottom right above
 * it. GameMain's shared objects exist once start-up returns, and the first screen is
 * LoadingScreen. By the time MainScreen shows, the asset manager has finished.
 */
package com.lorvavo.sss.tateti.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.lorvavo.sss.tateti.GameMain;
import com.lorvavo.sss.tateti.screen.LoadingScreen;
import com.lorvavo.sss.tateti.screen.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    @Test
    public void startLaysOutGameAndBannerThenLoadsEveryAssetBeforeTheMainMenu() {
        Phone phone = new Phone();
        ViewGroup content = phone.activity.findViewById(android.R.id.content);
        // The launcher's content view holds a single RelativeLayout.
        RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
        assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
        AdView banner = (AdView) layout.getChildAt(1);
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);

        assertNotNull(GameMain.sb);
        assertNotNull(GameMain.db);
        assertNotNull(GameMain.sn);
        assertTrue(phone.screen() instanceof LoadingScreen);

        phone.until(MainScreen.class);
        assertTrue(GameMain.MANAGER.isFinished());
        // Counts every asset the manager holds, so queuing or dropping one changes this number.
        assertEquals(21, GameMain.MANAGER.getLoadedAssets());
    }
}
