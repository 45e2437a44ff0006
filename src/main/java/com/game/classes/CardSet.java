/*
 * A player's hand: a CardPile typed as PILE_TYPE_CARD_SET that can keep its cards sorted by value
 * and pick the first card the building piles accept.
 */
package com.game.classes;

import com.game.Config;

import java.util.Collections;
import java.util.Comparator;

public class CardSet extends CardPile {
    public CardSet() {
        this.pileType = Config.PILE_TYPE_CARD_SET;
    }

    /**
     * With needToSort the whole hand is re-sorted after the add, so the new card's index is not
     * its insertion position.
     */
    public void addCard(Card card, boolean needToSort) {
        super.addCard(card);

        // sort card
        if(needToSort) {
            sortCardsASC();
        }
    }

    /**
     * Scans in list order, so in a sorted hand it returns the lowest playable card; null when none
     * fit.
     */
    public Card findCardToPlaceToBuildingPiles() {
        for(Card card : cards) {
            if(Handler.buildingPilesManager.canAddCardToPiles(card)) {
                return card;
            }
        }
        return null;
    }

    /**
     * Collections.sort is stable, so equal values keep their order; intValue compares numbers
     * where == on two Integers would compare objects.
     */
    public void sortCardsASC() {
        Collections.sort(cards, new Comparator<Card>() {
            @Override
            public int compare(Card c1, Card c2) {
                if (c1.value > c2.value) {
                    return 1;
                } else if (c1.value.intValue() == c2.value.intValue()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
    }
}
