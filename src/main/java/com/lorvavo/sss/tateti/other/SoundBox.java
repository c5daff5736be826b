/*
 * Plays the game's audio from assets loaded by GameMain's manager. Background music is one looping
 * track. The glup and error effects play at soundVolume only while the sound preference is on, and
 * Sound(index) plays one of ten numbered clips at full volume without checking that preference.
 */
package com.lorvavo.sss.tateti.other;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.lorvavo.sss.tateti.GameMain;

public class SoundBox {
    /**
     * libGDX volumes run from 0 to 1, and this one starts at full.
     */
    public float soundVolume=1;
    private Music music;

    public void bgMusic(boolean on){
        if(on){
            // Both branches end the same way, but when music already exists it is stopped first,
            // so the track restarts from the beginning instead of continuing.
            if(music==null){
                music=GameMain.MANAGER.get("sounds/music_00.ogg", Music.class);
                music.setLooping(true);
                music.play();
                music.setVolume(soundVolume);
            }else{
                music.stop();
                music=GameMain.MANAGER.get("sounds/music_00.ogg", Music.class);
                music.setLooping(true);
                music.play();
                music.setVolume(soundVolume);
            }
        }else if(music!=null){
            // Turning the music off only stops the track and keeps the reference, so the next
            // bgMusic(true) stops and replays the same instance.
            music.stop();
        }
    }


    public void setVolume(float volume){
        this.soundVolume=volume;
        // The new volume is always stored, but it reaches the current track only while sound
        // effects are enabled; otherwise it takes effect on the next bgMusic(true).
        if(music!=null && GameMain.db.isSoundEffectsEnabled()){
            music.setVolume(soundVolume);
        }
    }

    public void Glup(){
        if(GameMain.db.isSoundEffectsEnabled()){
            GameMain.MANAGER.get("sounds/glup.ogg", Sound.class).play(soundVolume);
        }
    }

    public void Error(){
        if(GameMain.db.isSoundEffectsEnabled()) {
            GameMain.MANAGER.get("sounds/error.ogg", Sound.class).play(soundVolume);
        }
    }
    public void Sound(int index){
        // Index 0 plays sound0.ogg and so on up to 9, which plays sound9.ogg; any other index
        // plays nothing.
        switch (index){
            case 0:GameMain.MANAGER.get("sounds/sound0.ogg", Sound.class).play();
                break;
            case 1:GameMain.MANAGER.get("sounds/sound1.ogg", Sound.class).play();
                break;
            case 2:GameMain.MANAGER.get("sounds/sound2.ogg", Sound.class).play();
                break;
            case 3:GameMain.MANAGER.get("sounds/sound3.ogg", Sound.class).play();
                break;
            case 4:GameMain.MANAGER.get("sounds/sound4.ogg", Sound.class).play();
                break;
            case 5:GameMain.MANAGER.get("sounds/sound5.ogg", Sound.class).play();
                break;
            case 6:GameMain.MANAGER.get("sounds/sound6.ogg", Sound.class).play();
                break;
            case 7:GameMain.MANAGER.get("sounds/sound7.ogg", Sound.class).play();
                break;
            case 8:GameMain.MANAGER.get("sounds/sound8.ogg", Sound.class).play();
                break;
            case 9:GameMain.MANAGER.get("sounds/sound9.ogg", Sound.class).play();
                break;
        }
    }
}
