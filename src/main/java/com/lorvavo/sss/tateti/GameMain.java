/*
 * Boots the game: creates one shared sprite batch, asset manager, preference store and sound
 * helper as static fields, queues every image and audio file, then hands control to the loading
 * screen. Other classes reach these through the static fields, so they are valid only after create
 * has run. Asset lookups, such as those in BlockActor and SoundBox, work only once the queued
 * loads have finished.
 */
package com.lorvavo.sss.tateti;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lorvavo.sss.tateti.other.DataBox;
import com.lorvavo.sss.tateti.other.SoundBox;
import com.lorvavo.sss.tateti.screen.LoadingScreen;

public class GameMain extends Game {
    public static SpriteBatch sb;
    public static AssetManager MANAGER;
    public static DataBox db;
    public static SoundBox sn;


    @Override
    public void create () {
        sb=new SpriteBatch();
        MANAGER=new AssetManager();
        db=new DataBox();
        sn=new SoundBox();
        // Loads are only queued here, and MANAGER.get on any of these paths throws until the
        // manager has finished loading that file.
        setUpAssetManager();
        setScreen(new LoadingScreen(this));
    }

    @Override
    public void dispose() {
        // Disposing the manager releases every texture, music and sound it loaded.
        MANAGER.dispose();
        sb.dispose();
        super.dispose();
    }

    private void setUpAssetManager() {
        MANAGER.load("Images/bgload.png", Texture.class);
        MANAGER.load("Images/mainbg.jpg",Texture.class);
        MANAGER.load("Images/bg.png",Texture.class);
        MANAGER.load("Images/object.png",Texture.class);
        MANAGER.load("Images/fade.png",Texture.class);
        MANAGER.load("Images/tittle.png",Texture.class);
        MANAGER.load("Images/memobg.jpg",Texture.class);
        MANAGER.load("Images/colors.png",Texture.class);

        MANAGER.load("sounds/music_00.ogg", Music.class);

        MANAGER.load("sounds/glup.ogg", Sound.class);
        MANAGER.load("sounds/sound0.ogg", Sound.class);
        MANAGER.load("sounds/sound1.ogg", Sound.class);
        MANAGER.load("sounds/sound2.ogg", Sound.class);
        MANAGER.load("sounds/sound3.ogg", Sound.class);
        MANAGER.load("sounds/sound4.ogg", Sound.class);
        MANAGER.load("sounds/sound5.ogg", Sound.class);
        MANAGER.load("sounds/sound6.ogg", Sound.class);
        MANAGER.load("sounds/sound7.ogg", Sound.class);
        MANAGER.load("sounds/sound8.ogg", Sound.class);
        MANAGER.load("sounds/sound9.ogg", Sound.class);
        MANAGER.load("sounds/error.ogg", Sound.class);
    }
}
