/*
 * Keeps an ordered list of cards, treating the last element as the top, and keeps each card's
 * parent field pointing at the pile holding it through addCard and removeCard.
 */
package com.game.classes;

import com.game.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Untyped until a subclass sets its own pileType.
 */
public class CardPile {
    /**
     * Public and swapped for a new list by freeing, so a reference taken earlier stops tracking
     * the pile.
     */
    public List<Card> cards = new ArrayList<>();
    public Integer pileType = Config.PILE_TYPE_NONE;

    public List<Card> getCards() {
        return cards;
    }

    public Card getCard(int index) {
        return cards.get(index);
    }

    /**
     * Unboxes the value, so a card made without a value throws NullPointerException.
     */
    public int getCardValue(int index) {
        return cards.get(index).value;
    }

    public int getSize() {
        return cards.size();
    }

    /**
     * Does not detach the card from a pile that already holds it; call selfRemove or removeCard
     * first when moving a card between piles.
     */
    public void addCard(Card card) {
        card.setParent(this);
        cards.add(card);
    }

    /**
     * Removes by identity, and clears the card's parent even when it was not in this list.
     */
    public void removeCard(Card card) {
        cards.remove(card);
        card.setParent(null);
    }

    /**
     * Takes the top card; an empty pile throws IndexOutOfBoundsException here, as it does in
     * getLastCard and getLastCardValue.
     */
    public Card removeLastCard() {
        Card card = cards.get(getSize() - 1);
        removeCard(card);

        return card;
    }

    public Card getLastCard() {
        return cards.get(getSize() -1 );
    }

    public Integer getLastCardValue() {
        return cards.get(getSize() - 1).value;
    }

    /**
     * Runs the runnable once per card; the card itself is not passed in.
     */
    public void loopInPile(Runnable runnable) {
        for (Card card : cards) {
            runnable.run();
        }
    }

    public void disableDragOfAllCard() {
        for(Card card : cards) {
            card.disableDrag();
        }
    }

    public void enableDragOfAllCard() {
        for(Card card : cards) {
            card.enableDrag();
        }
    }

    /**
     * Only the top card is revealed and made draggable; an empty pile is skipped.
     */
    public void enableDragOfTopCard() {
        if(getSize() > 0) {
            Card card = getLastCard();
            card.show();
            card.enableDrag();
        }
    }

    public void highlight(int value) {
        for (Card card : cards) {
            if(card.value == value) {
                card.showBorder();
            }
        }
    }

    public void removeHighlight(int value) {
        for (Card card : cards) {
            if(card.value == value) {
                card.hideBorder();
            }
        }
    }

    /**
     * Hands over the current cards as a new list and leaves the pile empty; the cards' parent
     * fields still point at this pile.
     */
    public List<Card> freeing() {
        List<Card> clonedCards = new ArrayList<>(cards);
        cards = new ArrayList<>();

        return clonedCards;
    }
}
