/*
 * Shared turn state and card-placement flow, kept in static fields so any code can reach the
 * current players, piles and last placed card. init sizes the player array, creates the draw pile
 * and wires four Runnables to this instance's overridable hooks. buildingPilesManager and
 * currentTurn are not set here and must be assigned before a card is placed.
 * placeCardToBuildingPile moves a card onto the active building pile, runs the decision hook and
 * starts the drop animation, whose completion runs the after-placement hook.
 */
package com.game.classes;

import com.game.Config;
import com.game.classes.playinggroups.BuildingPilesManager;

public class BaseHandler {

    public static Player[] players;

    public static Integer currentTurn;

    public static DrawPile drawPile;

    public static BuildingPilesManager buildingPilesManager;

    public static Integer pileTypeOfCardJustPlaced;

    public static Card cardJustPlaced;

    public static Boolean isMainPlayerDiscardCard;

    public static Runnable callbackWhenCardPlacedToBuildingPile;

    public static Runnable callbackWhenCardPlacedToDiscardPile;

    public static Runnable handleWhenPlaceCardToDiscardPile;

    public static Runnable handleWhenPlaceCardToBuildingPile;

    public static CardState oldStateOfCardJustPlaced;

    public void init(){
        players = new Player[PlayingData.numOfPlayer];

        drawPile = new DrawPile();

        isMainPlayerDiscardCard = false;

        // Both branches end in handleAfterCardPlacedToBuildingPile; for a SKIPBO card it waits
        // until the conversion callback fires.
        callbackWhenCardPlacedToBuildingPile = new Runnable() {
            @Override
            public void run() {
                //Check if card just placed to building pile is SKIPBO
                if(buildingPilesManager.getActivePile().cardJustPlacedIsSkipBo()){
                    // then change to other value
                    buildingPilesManager.getActivePile().changeSkipBoCardToNumberCard(new Runnable() {
                        @Override
                        public void run() {
                            handleAfterCardPlacedToBuildingPile();
                        }
                    });
                }else{
                    handleAfterCardPlacedToBuildingPile();
                }
            }
        };

        callbackWhenCardPlacedToDiscardPile = new Runnable() {
            @Override
            public void run() {
                endTurn();
            }
        };

        handleWhenPlaceCardToBuildingPile = new Runnable() {
            @Override
            public void run() {
                handleWhenPlayerDecideToPlaceCardToBuildingPile();
            }
        };

        handleWhenPlaceCardToDiscardPile = new Runnable() {
            @Override
            public void run() {
                handleWhenPlayerDecideToPlaceCardToDiscardPile();
            }
        };
    }

    /**
     * Empty defaults. The Runnables built in init call them on the instance that ran init, so the
     * subclass instance that last called init decides the behaviour.
     */
    public void handleAfterCardPlacedToBuildingPile(){};

    public void handleWhenPlayerDecideToPlaceCardToDiscardPile(){};

    public void handleWhenPlayerDecideToPlaceCardToBuildingPile(){};

    public void endTurn(){};

    public static void placeCardToBuildingPile(Card targetCard) {
        // The snapshot and the old parent are taken before selfRemove, so the card's prior state
        // and source pile are still known after it leaves that pile.
        oldStateOfCardJustPlaced = new CardState(targetCard);

        CardPile oldParent = targetCard.parent;

        targetCard.selfRemove();

        targetCard.disableDrag();

        cardJustPlaced = targetCard;

        buildingPilesManager.addCardToActivePile(targetCard);

        // Only card-set and stock sources update pileTypeOfCardJustPlaced; a card from any other
        // pile leaves the previous value in place.
        if(oldParent.pileType.intValue() == Config.PILE_TYPE_CARD_SET) {
            pileTypeOfCardJustPlaced = Config.PILE_TYPE_CARD_SET;
            players[currentTurn].sortCardSetUI();

        }else if(oldParent.pileType.intValue() == Config.PILE_TYPE_STOCK){
            pileTypeOfCardJustPlaced = Config.PILE_TYPE_STOCK;
            players[currentTurn].resetUIAndDraggableOfStockPile();
        }

        // The decision hook runs before the drop animation starts; the after-placement hook runs
        // only through the animation's callback.
        handleWhenPlaceCardToBuildingPile.run();

        targetCard.animationDropCardToBuildingPile(
            buildingPilesManager.getActivePile().position.x,
            buildingPilesManager.getActivePile().position.y,
            1,
            callbackWhenCardPlacedToBuildingPile
        );
    }

    public void disableUndo () {

    };
    
}
