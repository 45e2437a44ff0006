package com.game.classes;

import com.badlogic.gdx.math.Vector2;
import com.game.classes.playinggroups.GroupBuildingPile;
import com.game.screens.PlayingScreen;

import java.util.ArrayList;
import java.util.List;

import device.Device;

/** Plays the player's part at the table: drags playable cards onto piles, ends the turn. */
final class Table {
    final Device d;
    /** Piles seen going from 12 cards back to none, my turns, and my turns begun with under 10 cards. */
    int clearedPiles, turns, shortHands;
    /**
     * Pile sizes from the last watch() call; a clear counts only when a pile goes from 12 straight
     * to 0 between two calls.
     */
    private final int[] lastSizes = new int[5];

    Table(Device d) {
        this.d = d;
    }

    Handler handler() {
        return ((PlayingScreen) d.screen()).handler;
    }

    Player me() {
        return BaseHandler.players[PlayingData.mainPlayerIndex];
    }

    GroupBuildingPile pile(int index) {
        return BaseHandler.buildingPilesManager.groupBuildingPiles.get(index);
    }

    /** The piles a card may go on: the one whose value is one below, or any for the wild 13. */
    List<GroupBuildingPile> pilesFor(Card card) {
        List<GroupBuildingPile> piles = new ArrayList<>();
        for (GroupBuildingPile pile : BaseHandler.buildingPilesManager.groupBuildingPiles) {
            // A pile showing 4 takes a 5. A wild fits every pile, so it gets the whole list.
            if (pile.getCurrentValue() + 1 == card.value || card.isSkipBo) piles.add(pile);
        }
        return piles;
    }

    void drop(Card card, GroupBuildingPile pile) {
        d.drag(card.imgFront, new Vector2(pile.position)).run(0.5f);
        // watch() only samples pile sizes while waiting; the wait ends when my hand is playable
        // again or the state reaches 4.
        d.runUntil(5, () -> watch() || isMyTurnToPlay() || handler().state >= 4);
    }

    /**
     * My turn, and my hand can be played: its cards are dealt, draggable and reached by a touch, no
     * card is landing.
     */
    boolean isMyTurnToPlay() {
        if (handler().state != 3 || BaseHandler.currentTurn != PlayingData.mainPlayerIndex || !handler().canEndTurn) return false;
        // while a placed card lands, the front layer takes the touches
        if (((PlayingScreen) d.screen()).frontLayer.getTouchable() != com.badlogic.gdx.scenes.scene2d.Touchable.childrenOnly) return false;
        // One card still moving or covered makes the whole hand count as not playable.
        for (Card card : me().cardSet.getCards()) if (!card.draggable || !reached(card)) return false;
        return true;
    }

    /** A touch at the card, where it shows, reaches its face, which is what takes drags; a face still turning up is not. */
    boolean reached(Card card) {
        // A face with no stage is not on screen, and it has no coordinates to touch.
        if (card.imgFront.getStage() == null) return false;
        Vector2 point = card.getStage().screenToStageCoordinates(d.screenPoint(card.imgFront));
        // hit() with touchable true returns the topmost touchable actor, so anything covering the
        // face makes this false.
        return card.getStage().hit(point.x, point.y, true) == card.imgFront;
    }

    /** Plays one card that fits (stock top first, then the hand); false when none fits. */
    boolean playOne() {
        List<Card> cards = new ArrayList<>();
        // The stock top is tried before the hand.
        if (me().stockPile.getSize() > 0) cards.add(me().stockPile.getLastCard());
        cards.addAll(me().cardSet.getCards());
        for (Card card : cards) {
            // The first pass leaves wilds alone, so one is used only when nothing else fits.
            if (!card.draggable || card.isSkipBo) continue;
            List<GroupBuildingPile> piles = pilesFor(card);
            if (!piles.isEmpty()) {
                drop(card, piles.get(0));
                return true;
            }
        }
        for (Card card : cards) {
            if (card.draggable && card.isSkipBo) {
                // pilesFor() returns every pile for a wild, so get(0) holds as long as there is a
                // pile.
                drop(card, pilesFor(card).get(0));
                return true;
            }
        }
        return false;
    }

    void endTurn() {
        d.tap(handler().groupBtnEndTurn);
    }

    private boolean watch() {
        for (int i = 0; i < 5; i++) {
            int size = pile(i).buildingPile.getSize();
            if (lastSizes[i] == 12 && size == 0) clearedPiles++;
            lastSizes[i] = size;
        }
        // Always false, so it can sit inside runUntil() conditions without ending the wait.
        return false;
    }

    /** Plays turns (the bots play theirs) until the game is over. */
    void playToTheEnd() {
        // 400 turns is a cap, so a game that never ends fails the test instead of hanging it.
        for (int turn = 0; turn < 400 && handler().state < 4; turn++) {
            // three bots that chain plays, clear full piles and refill their hands can take more
            // than 30 s of game time between two of my turns
            if (!d.runUntil(120, () -> watch() || isMyTurnToPlay() || handler().state >= 4)) throw new AssertionError("no turn came");
            if (handler().state >= 4) break;
            turns++;
            // Counted before any card is played, so it records the hand dealt for the turn.
            if (me().cardSet.getSize() < 10) shortHands++;
            // Play until nothing fits, stopping at once if a play ends the game.
            while (handler().state == 3 && playOne()) {
                if (handler().state >= 4) break;
            }
            // The turn is ended only while the state is still 3.
            if (handler().state == 3) endTurn();
        }
    }
}
