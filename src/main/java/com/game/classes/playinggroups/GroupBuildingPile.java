/*
 * One building pile on the table. It holds a background image, a pulsing border used as a drop
 * highlight, and the BuildingPile model that keeps its cards and current value. The manager uses
 * its index, hit test and border methods to route drops. Once isHighlight is set, hideBorder
 * leaves the border visible.
 */
package com.game.classes.playinggroups;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.BuildingPile;
import com.game.classes.Card;

import core.classes.GUI;

import java.util.List;

public class GroupBuildingPile extends Group {
    public Vector2 position;
    public Image imgBackground, imgBorder;
    public BuildingPile buildingPile;
    public Integer index;
    public Boolean enableDrop = true;
    public Boolean isHighlight = false;

    public GroupBuildingPile(Vector2 pos, int index) {
        position = pos;
        this.index = index;
        buildingPile = new BuildingPile();

        imgBackground = GUI.createImage(Assets.common.findRegion("buildingPileBackground"), Config.CARD_SIZE.x * 1.1f, Config.CARD_SIZE.y * 1.07f);
        addActor(imgBackground);
        imgBorder = GUI.createImage(Assets.card.findRegion("border2"), Config.CARD_SIZE.x * 1.33f, Config.CARD_SIZE.y * 1.23f);
        // The border pulses forever, fading between 0.8 and full alpha over 1 second each way. It
        // stays hidden until showBorder is called.
        imgBorder.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.8f, 1f), Actions.alpha(1f, 1f))));
        addActor(imgBorder);
        imgBorder.setVisible(false);
    }

    public boolean isFullStack() {
        // The pile counts as full when its card count equals CARD_MAX_VALUE.
        return buildingPile.getSize() == Config.CARD_MAX_VALUE;
    }

    public boolean isOnArea(float x, float y) {
        // The hit box is ±40 across and ±50 up and down around the stored center. For example, a
        // pile at (300, 200) accepts (330, 240). It always misses while drops are disabled.
        return Math.abs(position.x - x) <= 40 && Math.abs(position.y - y) <= 50 && enableDrop;
    }

    public void showBorder() {
        imgBorder.setVisible(true);
    }

    public void hideBorder() {
        if (!isHighlight)
            imgBorder.setVisible(false);
    }

    public Integer getCurrentValue() {
        return buildingPile.currentValue;
    }

    public boolean cardJustPlacedIsSkipBo(){
        return buildingPile.getLastCardValue() == Config.SKIPBO_VALUE;
    }
    
    public void changeSkipBoCardToNumberCard(Runnable callback){
        Events.playSound(Assets.cardsChangeSound);
        buildingPile.getLastCard().phepThuatWinx(getCurrentValue());
        // The callback runs 0.49 s later, through an action on this group, instead of immediately
        // after the card change starts.
        addAction(Actions.sequence(Actions.delay(0.49f),Actions.run(callback)));
    }

    public List<Card> freeingPile(){
        return buildingPile.freeing();
    }

    public void disableDrop() {
        enableDrop = false;
    }

    public void enableDrop(){
        enableDrop = true;
    }

    public Card removeLastCard() {
        // currentValue is lowered before the last card is removed, so the pile's value again
        // matches its new top card.
        buildingPile.currentValue--;
        return buildingPile.removeLastCard();
    }
}
