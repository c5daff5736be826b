/*
 * A 160 by 160 board cell drawn from regions of the object and colors sheets: a base block, an
 * optional overlay and an optional line, all tinted by the actor's colour. setCross marks the cell
 * for one of two sides and records it in circle, and setLine adds one of four line images.
 * brigColor switches the cell to memo mode, where a coloured overlay flashes and act clears it
 * once the flash actions end.
 */
package com.lorvavo.sss.tateti.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lorvavo.sss.tateti.GameMain;

public class BlockActor extends Actor{
    /**
     * block is always drawn, cross holds either the player mark or the memo colour, and line stays
     * null until setLine gets 1 to 4.
     */
    private TextureRegion block,cross,line;
    private  boolean memo=false;
    /**
     * circle is 0 for an empty cell, 1 after setCross(true) and 2 after setCross(false), while
     * number keeps the constructor argument.
     */
    public int circle,number;



    public BlockActor(int pic){
        // The filters are set on the shared textures, so every other user of these sheets is drawn
        // with linear filtering too.
        GameMain.MANAGER.get("Images/object.png",Texture.class).setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        GameMain.MANAGER.get("Images/colors.png",Texture.class).setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        block=new TextureRegion(GameMain.MANAGER.get("Images/object.png",Texture.class),0,0,163,163);
        setSize(160,160);
        circle=0;
        this.number=pic;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // in memo mode the colour overlay is removed once its flash has finished
        if(memo){
            // memo is never reset, so from then on the overlay is cleared on any frame with no
            // running action, including a mark set later by setCross.
            if(getActions().size==0){
                cross=null;
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // The tint applies to every layer drawn below, including the base block, and the colour
        // left by a flash stays on the actor after the overlay is removed.
        batch.setColor(color.r, color.g, color.b,color.a * parentAlpha);
        batch.draw(block,getX(),getY(),getOriginX(),getOriginY(),getWidth(),
                getHeight(),getScaleX(),getScaleY(),getRotation());
        if(cross!=null) {
            batch.draw(cross, getX(), getY(), getOriginX(), getOriginY(), getWidth(),
                    getHeight(), getScaleX(), getScaleY(), getRotation());
        }
        if(line!=null) {
            batch.draw(line, getX(), getY(), getOriginX(), getOriginY(), getWidth(),
                    getHeight(), getScaleX(), getScaleY(), getRotation());
        }
        super.draw(batch, parentAlpha);
    }

    public void setCross(boolean c){
        // The sound plays before the mark is set, and only if sound effects are enabled in the
        // preferences.
        GameMain.sn.Glup();
        if(c==true){
            circle=1;
        }else{
            circle=2;
        }
        if(c){
            // Both marks sit in the top row of object.png, at x 164 and 328, each 163 pixels wide.
            cross=new TextureRegion(GameMain.MANAGER.get("Images/object.png",Texture.class),164,0,163,163);
        }else{
            cross=new TextureRegion(GameMain.MANAGER.get("Images/object.png",Texture.class),328,0,163,163);
        }
    }

    public void setLine(int line){
        // Values other than 1 to 4 leave any existing line unchanged.
        switch (line){
            case 1:
                this.line=new TextureRegion(GameMain.MANAGER.get("Images/object.png",Texture.class),0,163,163,163);
                break;
            case 2:
                this.line=new TextureRegion(GameMain.MANAGER.get("Images/object.png",Texture.class),0,326,163,163);
                break;
            case 3:
                this.line=new TextureRegion(GameMain.MANAGER.get("Images/object.png",Texture.class),326,163,163,163);
                break;
            case 4:
                this.line=new TextureRegion(GameMain.MANAGER.get("Images/object.png",Texture.class),163,163,163,163);
                break;
        }
    }

    public void brigColor(int pic){
        memo=true;
        switch (pic){
            // Each case takes one cell of the 3 by 3 grid in colors.png, at column pic mod 3 and
            // row pic div 3, so pic 4 gives x 163, y 163. Even values snap the colour to red and
            // hold it for 0.6 seconds. Odd values snap to a transparent green and fade alpha from
            // 0 to 1 over 0.6 seconds. Values outside 0 to 8 only set memo.
            case 0:
                cross=new TextureRegion(GameMain.MANAGER.get("Images/colors.png",Texture.class),0,0,163,163);
                addAction(Actions.sequence(Actions.color(new Color(1, 0, 0, 1)),
                        Actions.color(new Color(1, 0, 0, 1), 0.6f)));
                break;
            case 1:
                cross=new TextureRegion(GameMain.MANAGER.get("Images/colors.png",Texture.class),163,0,163,163);
                addAction(Actions.sequence(Actions.color(new Color(0, 2, 0, 0)),
                        Actions.color(new Color(0, 2, 0, 1), 0.6f)));
                break;
            case 2:
                cross=new TextureRegion(GameMain.MANAGER.get("Images/colors.png",Texture.class),326,0,163,163);
                addAction(Actions.sequence(Actions.color(new Color(1, 0, 0, 1)),
                        Actions.color(new Color(1, 0, 0, 1), 0.6f)));
                break;
            case 3:
                cross=new TextureRegion(GameMain.MANAGER.get("Images/colors.png",Texture.class),0,163,163,163);
                addAction(Actions.sequence(Actions.color(new Color(0, 2, 0, 0)),
                        Actions.color(new Color(0, 2, 0, 1), 0.6f)));
                break;
            case 4:
                cross=new TextureRegion(GameMain.MANAGER.get("Images/colors.png",Texture.class),163,163,163,163);
                addAction(Actions.sequence(Actions.color(new Color(1, 0, 0, 1)),
                        Actions.color(new Color(1, 0, 0, 1), 0.6f)));
                break;
            case 5:
                cross=new TextureRegion(GameMain.MANAGER.get("Images/colors.png",Texture.class),326,163,163,163);
                addAction(Actions.sequence(Actions.color(new Color(0, 2, 0, 0)),
                        Actions.color(new Color(0, 2, 0, 1), 0.6f)));
                break;
            case 6:
                cross=new TextureRegion(GameMain.MANAGER.get("Images/colors.png",Texture.class),0,326,163,163);
                addAction(Actions.sequence(Actions.color(new Color(1, 0, 0, 1)),
                        Actions.color(new Color(1, 0, 0, 1), 0.6f)));
                break;
            case 7:
                cross=new TextureRegion(GameMain.MANAGER.get("Images/colors.png",Texture.class),163,326,163,163);
                addAction(Actions.sequence(Actions.color(new Color(0, 2, 0, 0)),
                        Actions.color(new Color(0, 2, 0, 1), 0.6f)));
                break;
            case 8:
                cross=new TextureRegion(GameMain.MANAGER.get("Images/colors.png",Texture.class),326,326,163,163);
                addAction(Actions.sequence(Actions.color(new Color(1, 0, 0, 1)),
                        Actions.color(new Color(1, 0, 0, 1), 0.6f)));
                break;
        }
    }
}
