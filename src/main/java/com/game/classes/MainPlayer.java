/*
 * Lays out the local player's hand face up in up to two centred rows and gives control over
 * dragging and highlights for the hand and stock pile. Every hand card can be made draggable but
 * only the top stock card. sortCardSetUI computes each card's slot and stagger delay, and
 * Card.mainPlayerSortUI then flips and animates it.
 */
package com.game.classes;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.Assets;
import com.game.Config;

import core.classes.GUI;

public class MainPlayer extends Player {
    public MainPlayer(String id, String name, String avatar, String frame, Double wallet, Vector2 position, Integer index) {
        super(id, name, avatar, frame, wallet, position, index);

        // Cards sit 0.55 card widths apart, so neighbours overlap.
        this.spaceBetweenCards = Config.CARD_SIZE.x * 1f * 0.55f;
        this.deltaCardPosY = 5f;
        this.cardScale = 1f;
    }

    @Override
    public void initContentPosition() {
        playerInfoPos = new Vector2(-Config.CENTER.x + 100, 0);
        // The hand row sits 0.8 card heights above the player's position.
        cardSetPos = new Vector2(position.x, position.y + Config.CARD_SIZE.y * 0.8f);
        stockPilePos = new Vector2(position.x + Config.CENTER.x - 100, position.y);
    }

    @Override
    public void initUI() {
        initImgPlayerBox("mainPlayerBox");
        initGroupUserInfo(100f, 120f, "mainPlayerNameBox");
        initGroupStockPile(1f);
    }

    @Override
    public void sortCardSetUI() {
        // số lá còn ở draw pile hoặc đang chia, dùng để tính độ trễ cho từng lá
        int total = 0;
        for(Card card : cardSet.getCards()) {
            if(card.state == Config.CARD_STATE_DISTRIBUTE || card.state == Config.CARD_STATE_INIT) {
                total++;
            }
        }

        // The first row holds at most 10 cards; indices from 10 on go to the second row.
        int cardSetSize = Math.min(cardSet.getSize(), 10);

        float deltaTime = 0f;
        // sort at CARD_SET_POS
        for(int i = cardSetSize - 1; i >= 0; i--) {
            // Centres the row on cardSetPos.x: with 4 cards the slots fall at -1.5, -0.5, 0.5 and
            // 1.5 spacings.
            float posX = cardSetPos.x + ((i - cardSetSize / 2f) + 0.5f) * spaceBetweenCards;
            float posY = cardSetPos.y;

            if(cardSet.getCard(i).state == Config.CARD_STATE_INIT) {
                deltaTime = total * 0.1f;
                total--;
            } else if(cardSet.getCard(i).state == Config.CARD_STATE_DISTRIBUTE) {
                deltaTime = total * 0.07f;
                total--;
            }

            cardSet.getCard(i).mainPlayerSortUI(
                    posX, posY, 0f,
                    deltaTime
            );
        }

        // hàng thứ hai, cho các lá từ lá thứ 11 trở đi
        if(cardSet.getSize() > cardSetSize) {
            // The second row is centred on its own count and raised 0.6 scaled card heights: with
            // 13 cards it holds indices 10 to 12 at -1, 0 and 1 spacings.
            int secondRowSize = cardSet.getSize() - cardSetSize;

            for(int i = cardSet.getSize() - 1; i >= cardSetSize; i--) {
                float posX = cardSetPos.x + ((i - cardSetSize - secondRowSize / 2f) + 0.5f) * spaceBetweenCards;
                float posY = cardSetPos.y + Config.CARD_SIZE.y * cardScale * 0.6f;

                if(cardSet.getCard(i).state == Config.CARD_STATE_INIT) {
                    deltaTime = total * 0.1f;
                    total--;
                } else if(cardSet.getCard(i).state == Config.CARD_STATE_DISTRIBUTE) {
                    deltaTime = total * 0.07f;
                    total--;
                }

                cardSet.getCard(i).mainPlayerSortUI(
                        posX, posY, 0f,
                        deltaTime
                );
            }
        }
    }

    @Override
    public void setCardScale(Boolean isMainPlayer) {
        // Ignores the argument; the main player's cards are always full size.
        cardScale = 1f;
    }

    @Override
    public void disableDragOfAllCards() {
        cardSet.disableDragOfAllCard();
        stockPile.disableDragOfAllCard();
    }

    @Override
    public void resetUIAndDraggableOfCardSet() {
        super.resetUIAndDraggableOfCardSet();
        cardSet.enableDragOfAllCard();
    }

    @Override
    public void resetUIAndDraggableOfStockPile() {
        // Unlike the hand, only the top stock card is revealed and made draggable.
        super.resetUIAndDraggableOfStockPile();
        stockPile.enableDragOfTopCard();
    }

    @Override
    public void highlightStockPile() {
        // Appends the border as the last child of groupStockPile, which removeHighLightStockPile
        // relies on; it is 38% wider and 31% taller than the card.
        Image imgBorder = GUI.createImage(
                Assets.card.findRegion("border2"),
                Config.CARD_SIZE.x * cardScale * 1.38f, Config.CARD_SIZE.y * cardScale * 1.31f);
        groupStockPile.addActor(imgBorder);
    }

    @Override
    public void removeHighLightStockPile() {
        // Removes whatever child is last, so it must follow highlightStockPile with nothing added
        // in between; an empty group throws.
        int childNum = groupStockPile.getChildren().size;
        groupStockPile.getChild(childNum - 1).remove();
    }

    @Override
    public void showBorderOfCard(int pileType, int cardValue) {
        // Pile types other than the hand and stock are ignored, here and in hideBorderOfCard.
        if(pileType == Config.PILE_TYPE_CARD_SET)
            cardSet.highlight(cardValue);
        else if(pileType == Config.PILE_TYPE_STOCK)
            stockPile.highlight(cardValue);
    }

    @Override
    public void hideBorderOfCard(int pileType, int cardValue) {
        if(pileType == Config.PILE_TYPE_CARD_SET)
            cardSet.removeHighlight(cardValue);
        else if(pileType == Config.PILE_TYPE_STOCK)
            stockPile.removeHighlight(cardValue);
    }
}
