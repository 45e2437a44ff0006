/*
 * A card pile tagged with the stock type; showLastCard flips its top card, and
 * findCardToPlaceToBuildingPiles offers that card only if the building piles accept it.
 */
package com.game.classes;

import com.game.Config;

/**
 * Only its last card is shown or played.
 */
public class StockPile extends CardPile{
    public StockPile() {
        this.pileType = Config.PILE_TYPE_STOCK;
    }

    public void showLastCard() {
        this.cards.get(this.getSize() - 1).animationShowWithFlip();
    }

    public Card findCardToPlaceToBuildingPiles() {
        Card lastCard = this.getLastCard();
        if (Handler.buildingPilesManager.canAddCardToPiles(lastCard))
            return lastCard;
        else
            return null;
    }
}
