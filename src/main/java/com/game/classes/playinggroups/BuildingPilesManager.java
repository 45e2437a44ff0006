/*
 * Builds a row of building piles and routes card drops to them. Several queries (isFullStack,
 * isOnArea, canAddCardToPiles) set activePile to the first pile that matches. getActivePile,
 * canAddCardToActivePile, addCardToActivePile and freeingActivePile then act on that index, so a
 * matching query must run first. While activePile is still -1, List.get throws
 * IndexOutOfBoundsException.
 */
package com.game.classes.playinggroups;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.game.Config;
import com.game.classes.Card;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BuildingPilesManager extends Group {
    public List < GroupBuildingPile > groupBuildingPiles = new ArrayList < GroupBuildingPile > ();

    public int activePile = -1;
    public BuildingPilesManager() {
        for (int i = 0; i < Config.BUILDING_PILE_COUNTER; i ++ ) {
            // Each pile gets its own x from the config list, and all piles share one y, so that
            // list needs at least BUILDING_PILE_COUNTER entries.
            Vector2 position = new Vector2(Config.BUILDING_PILES_POS_X.get(i), Config.BUILDING_PILE_POS_Y);
            GroupBuildingPile item = new GroupBuildingPile(position, i);
            item.setPosition(position.x, position.y, Align.center);
            addActor(item);
            groupBuildingPiles.add(item);
        }
    }

    public boolean isFullStack() {
        for (GroupBuildingPile item: groupBuildingPiles) {
            if (item.isFullStack()) {
                activePile = item.index;
                return true;
            }
        }
        return false;
    }

    public List < Card > freeingActivePile() {
        return getActivePile().freeingPile();
    }

    /**
     * Piles are checked in order and the loop stops at the first hit. Only the piles before it get
     * their borders hidden, and the later ones keep whatever border they showed.
     */
    public boolean isOnArea(float x, float y) {
        for (GroupBuildingPile item: groupBuildingPiles) {
            if (item.isOnArea(x, y)) {
                activePile = item.index;
                return true;
            } else {
                item.hideBorder();
            }
        }
        return false;
    }

    public GroupBuildingPile getActivePile() {
        return groupBuildingPiles.get(activePile);
    }

    public boolean canAddCardToActivePile(Card card) {
        // A card fits when its value is exactly one above the pile's top, or when it is a Skip-Bo
        // wildcard. For example, a pile at 4 accepts a 5 but not a 6.
        return getActivePile().getCurrentValue() + 1 == card.value || card.isSkipBo;
    }

    public boolean canAddCardToPiles(Card card) {
        for (GroupBuildingPile item: groupBuildingPiles) {
            // A wildcard matches the first pile checked, so canAddCardToPiles always selects index
            // 0 for it.
            if (item.getCurrentValue() + 1 == card.value || card.isSkipBo) {
                activePile = item.index;
                return true;
            }
        }
        return false;
    }

    public void addCardToActivePile(Card card) {
        getActivePile().buildingPile.addCard(card);
        getActivePile().hideBorder();
    }

    public void highlightAllOfPiles() {
        for (GroupBuildingPile item: groupBuildingPiles) {
            item.showBorder();
        }
    }

    public void highlightPile(int index, boolean hideNonRelatesPiles) {
        for (GroupBuildingPile item: groupBuildingPiles) {
            if (item.index == index) {
                item.showBorder();
                item.isHighlight = true;
            } else {
                // With the flag set, the other piles stop accepting drops, because isOnArea then
                // returns false for them.
                if(hideNonRelatesPiles)item.disableDrop();
                item.hideBorder();
            }
        }
    }

    /**
     * Returns the top values below the given one, sorted ascending. For example, piles at 2, 7 and
     * 5 with a stock value of 6 give [2, 5].
     */
    public List < Integer > getCurrentValueOfBuildingPileLessThanStockPile(Integer stockCurrentValue) {
        List < Integer > currentValues = new ArrayList < Integer > ();

        for (GroupBuildingPile item: groupBuildingPiles) {
            if (item.buildingPile.currentValue < stockCurrentValue)
                currentValues.add(item.buildingPile.currentValue);
        }

        Collections.sort(currentValues);

        System.out.print(currentValues);
        return currentValues;
    }

    public List < Integer > getCurrentValueOfBuildingPiles() {
        List < Integer > currentValues = new ArrayList < Integer > ();

        for (GroupBuildingPile item: groupBuildingPiles) {
       
            // There is one entry per pile, in index order. An empty pile is reported as 0,
            // whatever its currentValue holds.
            if (item.buildingPile.getSize() > 0) {
                currentValues.add(item.buildingPile.currentValue);
            }else{
                currentValues.add(0);
            }
        }
        return currentValues;
    }
}
