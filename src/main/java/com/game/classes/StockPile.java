package com.game.classes;

/**
 * pileType 0 marks the stock pile. Only its last card is shown or played.
 */
public class StockPile extends CardPile{
    public StockPile() {
        this.pileType = 0;
    }

    public void showLastCard() {
        // Callers check getSize() > 0 first, because an empty pile has no last card.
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
