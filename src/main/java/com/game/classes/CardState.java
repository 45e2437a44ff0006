/*
 * Snapshot of a Card's fields for Card.restoreFromState. position is copied into a new vector so
 * later moves of the card leave the snapshot intact, while parent is shared with the card.
 */
package com.game.classes;

import com.badlogic.gdx.math.Vector2;

public class CardState {
    public Integer value;
    public Integer color;
    public Boolean isSkipBo;
    public Boolean draggable;
    public Integer state; // 0 ở draw pile, 1 đang chia bài, 3 đã xếp xong, 4 đang kéo
    public Float rotate;
    public Float scale;
    public Vector2 position;
    public CardPile parent;
    public String ID;

    public CardState(Card card) {
        this.value = card.value;
        this.color = card.color;
        this.isSkipBo = card.isSkipBo;
        this.draggable = card.draggable;
        this.state = card.state;
        this.rotate = card.rotate;
        this.scale = card.scale;
        this.ID = card.ID;
        this.position = new Vector2(card.position.x, card.position.y);
        this.parent = card.parent;
    }
}
