/*
 * Keeps settings and results in the libGDX preferences store named ssstateti: win, loss and draw
 * counts, whether the computer moves first, whether sound effects are on, and a memo top value.
 * Each setter writes one key and flushes at once, so the value is saved to storage immediately.
 * Each getter reads straight from the store, with a fixed default for a missing key.
 */
package com.lorvavo.sss.tateti.other;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class DataBox {
    private Preferences prefs;
    private static final String PREFS_NAME = "ssstateti";
    private static final String PREF_TATETI_WIN="tatetiwin";
    private static final String PREF_TATETI_LOST="tatetilost";
    private static final String PREF_TATETI_DRAW="tatetidraw";
    private static final String PREF_TATETI_PCFIRST="pcfirst";
    private static final String PREF_TATETI_SOUND="tatetisound";
    private static final String PREF_MEMO_TOP="memotop";


    public DataBox(){
        // This needs Gdx.app, which already exists when GameMain.create builds this object.
        prefs=Gdx.app.getPreferences(PREFS_NAME);
    }

    /**
     * Re-fetches the same named store, and can be called only from this package or from
     * subclasses.
     */
    protected void getPrefs(){
        prefs = Gdx.app.getPreferences(PREFS_NAME);
    }

    public int getTaWin(){
        return prefs.getInteger(PREF_TATETI_WIN,0);
    }

    public int getTaLost(){
        return prefs.getInteger(PREF_TATETI_LOST,0);
    }

    public int getTaDraw(){
        return prefs.getInteger(PREF_TATETI_DRAW,0);
    }

    public void putTaWin(int points){
        prefs.putInteger(PREF_TATETI_WIN,points);
        prefs.flush();
    }

    public void putTaLost(int points){
        prefs.putInteger(PREF_TATETI_LOST,points);
        prefs.flush();
    }

    public void putTaDraw(int points){
        prefs.putInteger(PREF_TATETI_DRAW,points);
        prefs.flush();
    }

    public boolean getPCFirst(){
        return prefs.getBoolean(PREF_TATETI_PCFIRST,false);
    }

    public void putPCFirst(boolean pcfirst){
        prefs.putBoolean(PREF_TATETI_PCFIRST,pcfirst);
        prefs.flush();
    }

    public boolean isSoundEffectsEnabled() {
        // Sound effects default to on and memo top to 1 until a value is saved, while the counts
        // default to 0 and pcfirst to false.
        return prefs.getBoolean(PREF_TATETI_SOUND, true);
    }

    public void setSoundEffect(boolean enabled) {
        prefs.putBoolean(PREF_TATETI_SOUND, enabled);
        prefs.flush();
    }

    public int getMemoTop() {
        return prefs.getInteger(PREF_MEMO_TOP, 1);
    }

    public void setMemoTop(int top) {
        prefs.putInteger(PREF_MEMO_TOP, top);
        prefs.flush();
    }

}
