/*
 * Holds the deck; shuffle reorders its list in place with Collections.shuffle.
 */
package com.game.classes;

import java.util.Collections;

public class DrawPile extends CardPile {
    public void shuffle() {
        Collections.shuffle(cards);
    }
}
