// Stand-in for the phone's GPU, GL thread and touch screen under Robolectric. It starts
// AndroidLauncher, hands libGDX a GL that draws nothing (shaders compile, programs link, ids are
// handed out), plays the GL thread through AndroidGraphics' own renderer callbacks, sends taps
// and keys to the game view, and pauses and destroys the activity once it finishes.
package com.lorvavo.sss.tateti.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class Phone {
    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    private final AndroidGraphics graphics;
    private Screen shown;
    private int lastId;

    public Phone() {
        // Robolectric's MediaPlayer takes only sources it has media info for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1600, 0));
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        Object gl = Proxy.newProxyInstance(GL20.class.getClassLoader(),
                new Class<?>[] {GL20.class, GL10.class}, (proxy, method, args) -> gl(method, args));
        graphics.setGL20((GL20) gl);
        graphics.onSurfaceCreated((GL10) gl, null);
        graphics.onSurfaceChanged((GL10) gl, 480, 800);
    }

    private Object gl(Method method, Object[] args) {
        String name = method.getName();
        // Any parameter other than compile or link status reads 0, whatever the real value would
        // be.
        if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
            int pname = (Integer) args[1];
            ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
        }
        Class<?> type = method.getReturnType();
        // Every string query, whether version, vendor or extensions, gets this same text, where a
        // real GL gives each its own.
        if (type == String.class) return "OpenGL ES 2.0";
        // glGen and glCreate calls share one counter that counts up from 1, and deleted ids are
        // never handed out again.
        if (type == int.class) return name.startsWith("glGen") || name.startsWith("glCreate") ? ++lastId : 0;
        // Boolean queries such as glIsEnabled always read false, whatever was enabled.
        if (type == boolean.class) return false;
        if (type == float.class) return 0f;
        return null;
    }

    public Screen screen() {
        return ((Game) activity.getApplicationListener()).getScreen();
    }

    /** Draws frames about 1/60 s apart, each after the main thread has run what was posted to it. */
    public void frames(int count) {
        for (int i = 0; i < count && !activity.isDestroyed(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (activity.isFinishing()) {
                close();
                return;
            }
            graphics.onDrawFrame(null);
            if (screen() != shown) {
                shown = screen();
                System.out.println("Screen: " + shown.getClass().getSimpleName());
            }
            sleepFrame();
        }
    }

    /** Draws frames until a screen of the given type shows, for ten seconds at most. */
    public void until(Class<? extends Screen> type) {
        for (int i = 0; i < 600 && !type.isInstance(screen()); i++) {
            frames(1);
        }
        if (!type.isInstance(screen())) throw new AssertionError(type.getSimpleName() + " never showed");
    }

    /** Taps the point (x, y) of the 480x800 stage, which fills the 480x800 surface. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, 800 - y);
        touch(MotionEvent.ACTION_UP, x, 800 - y);
        frames(1);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        graphics.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    public void back() {
        View view = graphics.getView();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(1);
    }

    private static void sleepFrame() {
        try {
            Thread.sleep(16);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** As the system does with a finishing activity; AndroidGraphics waits for a frame on pause and on destroy. */
    private void close() {
        AtomicBoolean closing = new AtomicBoolean(true);
        Thread glThread = new Thread(() -> {
            while (closing.get()) {
                graphics.onDrawFrame(null);
                sleepFrame();
            }
        });
        glThread.start();
        controller.pause().stop().destroy();
        closing.set(false);
        try {
            glThread.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
