package com.game.classes;

import com.game.Config;

import java.util.List;

/**
 * It counts the cards placed, and the twelfth card sets isMaximum.
 */
public class BuildingPile extends CardPile {
    public Integer currentValue;
    public Boolean isMaximum;

    public BuildingPile() {
        this.pileType = Config.PILE_TYPE_BUILDING;
        this.currentValue = 0;
        this.isMaximum = false;
    }

    @Override
    public void addCard(Card card) {
        super.addCard(card);
        if((this.currentValue += 1) == Config.CARD_MAX_VALUE){
            this.isMaximum = true;
        }
    }

    @Override
    public List<Card> freeing(){
        // Resets the count and the full flag before handing the cards back.
        this.currentValue = 0;
        this.isMaximum = false;
        return super.freeing();
    };

}
