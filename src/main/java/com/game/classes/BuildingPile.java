package com.game.classes;

import java.util.List;

/**
 * Pile type 2. It counts the cards placed, and the twelfth card sets isMaximum.
 */
public class BuildingPile extends CardPile {
    public Integer currentValue;
    public Boolean isMaximum;

    public BuildingPile() {
        this.pileType = 2;
        this.currentValue = 0;
        this.isMaximum = false;
    }

    @Override
    public void addCard(Card card) {
        super.addCard(card);
        if((this.currentValue += 1) == 12){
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
