/*
 * Builds and drives one seat at the card table as a scene2d Group: a player box, a user-info group
 * with avatar, name plate and an animated turn marker, and a stock-pile group with a
 * remaining-count label, all placed around the seat's center. Cards reach the player through
 * addCard, which sends each either to the stock pile or to the hand (cardSet). sortCardSetUI then
 * lays the hand out in a centered row, and showLastCardOfStockPile flips the pile's top card.
 * startDistribute moves the state from init to distribute, and update switches it to playing once
 * every hand card reports the playing state. The constructor reads the static
 * PlayingData.mainPlayerIndex and numOfPlayer, so those must be set before any Player is built.
 */
package com.game.classes;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.commongroups.GroupUserAvatar;

import core.classes.GUI;
import core.classes.Util;

import java.util.ArrayList;
import java.util.List;

public class Player extends Group {
    public String id, name, avatar, frame;
    public Double wallet, oldWallet, walletChange;
    public GroupUserAvatar groupAvatar;
    /**
     * cardSetPos and stockPilePos are derived from position and share its coordinate space, while
     * playerInfoPos is an offset inside this group.
     */
    public Vector2 cardSetPos, position, stockPilePos, playerInfoPos;
    public Float stockPileCardScale, spaceBetweenCards, deltaCardPosY, cardScale;

    /**
     * state holds one of the Config.PLAYER_STATE_* values; numOfTurnSkipped is raised by endTurn
     * and set to 0 by resetNumOfTurnSkipped.
     */
    public Integer index, positionIndex, state, numOfTurnSkipped;
    public CardSet cardSet;
    public StockPile stockPile;

    public Image imgPlayerBox, imgPlayerNameBox, imgStockPileBackground, imgStockPileRemainBox, imgTurnEffect, imgUserInfoBackground;
    public Group groupUserInfo, groupStockPile, groupImgTurnEffect;
    public Label labelPlayerName, labelSkipTurn, labelWalletChange, labelStockPileRemain;
    public Boolean isWin;
    public String playerBoxRegion;

    public Image imgResult;

    public Player() {

    }

    public Player(String id, String name, String avatar, String frame, Double wallet, Vector2 position, Integer index) {
        this.state = Config.PLAYER_STATE_INIT;
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.frame = frame;
        this.wallet = wallet;
        this.oldWallet = wallet;
        this.walletChange = 0.0;
        this.index = index;
        this.position = position;
        this.isWin = false;
        // seat index relative to the main player, wrapped around the table
        this.positionIndex = index - PlayingData.mainPlayerIndex;
        // With 4 players and the main player at index 2, player 1 gets -1 and wraps to 3, and the
        // main player itself always gets 0.
        if (this.positionIndex < 0)
            this.positionIndex = PlayingData.numOfPlayer + this.positionIndex;


        // Starts at -1, so a first endTurn without a prior reset brings it to 0.
        this.numOfTurnSkipped = -1;
        this.spaceBetweenCards = Config.CARD_SIZE.x * 0.3f * 0.35f;
        this.deltaCardPosY = 3F;
        this.cardScale = 0.5f;
        this.cardSet = new CardSet();
        this.stockPile = new StockPile();
        this.playerBoxRegion = "playerBox";
        // The group's size is still zero here, so centering puts its origin exactly at position,
        // and every local offset below is measured from the seat's center.
        this.setPosition(position.x, position.y, Align.center);


        // initContentPosition must run first because initUI reads playerInfoPos and stockPilePos.
        this.initContentPosition();
        this.initUI();
    }

    public void initContentPosition() {
        // Local offset: when position.x is the screen center, as getPlayersPosition sets it, this
        // puts the info block 90 units right of the screen's left edge.
        this.playerInfoPos = new Vector2(-Config.CENTER.x + 90, 0);

        this.cardSetPos = new Vector2(this.position.x, this.position.y);
        // Places the pile 75 units left of the screen's right edge in the parent's coordinates;
        // initGroupStockPile turns it back into a local offset.
        this.stockPilePos = new Vector2(this.position.x + Config.CENTER.x - 75, this.position.y);
    }

    public void initUI() {
        this.initImgPlayerBox("playerBox");
        this.initGroupUserInfo(90, 115, "playerNameBox");
        this.initGroupStockPile(0.5f);
    }

    public void initImgPlayerBox(String skinName) {
        this.imgPlayerBox = GUI.createImage(Assets.common.findRegion(skinName));
        this.addActor(this.imgPlayerBox);
    }

    /**
     * avatarScale goes to GroupUserAvatar.scaleBySize, and imgTurnEffectWidth sets the turn-effect
     * width, with the height fixed at 115.
     */
    public void initGroupUserInfo(float avatarScale, float imgTurnEffectWidth, String skinName) {
        this.groupUserInfo = new Group();
        this.groupUserInfo.setPosition(this.playerInfoPos.x, this.playerInfoPos.y, Align.center);
        this.addActor(this.groupUserInfo);

        // turn effect
        this.groupImgTurnEffect = new Group();
        // The marker stays hidden until showImgTurnEffect runs, and it is added before the avatar
        // so it draws behind it.
        this.groupImgTurnEffect.setVisible(false);
        this.groupUserInfo.addActor(this.groupImgTurnEffect);
        this.imgTurnEffect = GUI.createImage(Assets.common.findRegion("turnEffect"), imgTurnEffectWidth, 115);
        // The forever loop turns the marker 50 degrees each second while its scale pulses up to
        // 1.05 and back over the same second.
        this.imgTurnEffect.addAction(Actions.forever(Actions.parallel(
                Actions.rotateBy(-50, 1),
                Actions.sequence(
                        Actions.scaleTo(1.05f, 1.05f, 0.5f, Interpolation.fastSlow),
                        Actions.scaleTo(1.0f, 1.0f, 0.5f, Interpolation.slowFast)
                )
        )));
        this.groupImgTurnEffect.addActor(this.imgTurnEffect);

        this.groupAvatar = new GroupUserAvatar(this.avatar, this.frame);
        this.groupAvatar.scaleBySize(avatarScale);
        this.groupUserInfo.addActor(this.groupAvatar);

        this.imgPlayerNameBox = GUI.createImage(Assets.common.findRegion(skinName));
        // The name box and the label share one center at the avatar's bottom edge, half of SIZE
        // below the origin; the label is added later so it draws on top.
        this.imgPlayerNameBox.setPosition(0, -this.groupAvatar.SIZE.floatValue() / 2f, Align.center);
        this.groupUserInfo.addActor(this.imgPlayerNameBox);

        this.labelPlayerName = GUI.createLabel(Assets.font, this.name, 0.3f);
        this.labelPlayerName.setPosition(0, -this.groupAvatar.SIZE.floatValue() / 2f, Align.center);
        this.groupUserInfo.addActor(this.labelPlayerName);
    }

    public void initGroupStockPile(float cardScale) {
        // Converts stockPilePos back to an offset from position; with initContentPosition's values
        // this is (Config.CENTER.x - 75, 0).
        Vector2 delta = new Vector2(this.stockPilePos.x - this.position.x, this.stockPilePos.y - this.position.y);
        this.groupStockPile = new Group();
        this.groupStockPile.setPosition(delta.x, delta.y, Align.center);
        this.addActor(this.groupStockPile);

        this.imgStockPileRemainBox = GUI.createImage(Assets.common.findRegion("stockPileRemainBox"), cardScale);
        this.groupStockPile.addActor(this.imgStockPileRemainBox);

        // The background is 1.25 by 1.2 times a card at cardScale, so it frames the pile card with
        // a margin.
        this.imgStockPileBackground = GUI.createImage(Assets.common.findRegion("stockPileBackground"), Config.CARD_SIZE.x * cardScale * 1.25F, Config.CARD_SIZE.y * cardScale * 1.2f);
        this.groupStockPile.addActor(this.imgStockPileBackground);

        // The remain box and the count label sit left of the background's left edge; the label's
        // extra offset scales with cardScale, 15 units at 0.5.
        this.imgStockPileRemainBox.setPosition(-this.imgStockPileBackground.getWidth() / 2 - 5, 0.0f, Align.center);
        this.labelStockPileRemain = GUI.createLabel(Assets.font, String.valueOf(0), cardScale * 0.6f);
        this.labelStockPileRemain.setPosition(-this.imgStockPileBackground.getWidth() / 2 - cardScale * 30, 0, Align.center);
        this.groupStockPile.addActor(this.labelStockPileRemain);
    }

    public void update() {
        // Only the distribute state needs per-frame work, so the switch to playing happens only if
        // the owner calls this each frame.
        if (this.state == Config.PLAYER_STATE_DISTRIBUTE) {
            this.updateDistribute();
        }
    }

    public void updateDistribute() {
        // Returns at the first card not yet playing, so the state changes only when every hand
        // card is playing; an empty hand switches at once.
        for (Card card : this.cardSet.cards) {
            if (card.state != Config.CARD_STATE_PLAYING) {
                return;
            }
        }
        this.state = Config.PLAYER_STATE_PLAYING;
    }

    public void startDistribute() {
        this.state = Config.PLAYER_STATE_DISTRIBUTE;
        // Runs on this group's own actions: after 0.5 s it plays a flip sound, lays out the hand
        // and flips the pile's top card, and 0.3 s later it plays a second sound.
        this.addAction(Actions.sequence(
                Actions.delay(0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        Events.playSound(Assets.cardFlipSound);
                        sortCardSetUI();
                        showLastCardOfStockPile();
                    }
                }),
                Actions.delay(0.3f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        Events.playSound(Assets.cardOpenPackage2Sound);
                    }
                })
        ));
    }

    public void showLastCardOfStockPile() {
        // The guard is needed because StockPile.showLastCard reads index size - 1, which fails on
        // an empty pile.
        if (this.stockPile.getSize() > 0) {
            this.stockPile.showLastCard();
        }
    }

    public void sortCardSetUI() {
        float spaceBetweenCard = calculateSpaceBetweenCards();
        int cardAnimationNormalIndex = 0;
        float animationNormalDelay = 0.0f;

        for (int i = 0; i < this.cardSet.getSize(); i++) {
            // Centers the row on cardSetPos; with 4 cards the factors are -1.5, -0.5, 0.5 and 1.5
            // times the spacing.
            float deltaBetweenCards = (float) i - (float) this.cardSet.getSize() / 2 + 0.5f;
            float posCardX = this.cardSetPos.x + deltaBetweenCards * spaceBetweenCard;
            float posCardY = this.cardSetPos.y;
            // Only cards still in the init state raise the delay, so each newly dealt card
            // animates 0.1 s after the previous new one, while already placed cards reuse the last
            // delay.
            if (this.cardSet.getCard(i).state == Config.CARD_STATE_INIT) {
                cardAnimationNormalIndex++;
                animationNormalDelay = cardAnimationNormalIndex * 0.1f;
            }

            float cardRotation = 0;
            this.cardSet.getCard(i).sortUI(posCardX, posCardY, cardRotation, animationNormalDelay);
        }
    }

    /**
     * Cards overlap by half their drawn width until the row would pass half the screen width, and
     * after that the spacing shrinks to fit. If CARD_SIZE.x were 100 and WIDTH 720, spacing stays
     * 25 up to 14 cards, and 20 cards get 18. An empty hand takes the first branch, so there is no
     * division by zero.
     */
    public float calculateSpaceBetweenCards() {
        float maxWidth = Config.WIDTH / 2f;
        float cardWidth = Config.CARD_SIZE.x * 0.5f;
        if (this.cardSet.getSize() * cardWidth / 2 <= maxWidth) {
            return cardWidth / 2;
        }
        return maxWidth / this.cardSet.getSize();
    }

    public void addCard(Card card, Boolean isStockPile) {
        this.setCardScale(isStockPile);
        card.scale = this.cardScale;
        // Stock cards are marked playing at once and the count label is refreshed; hand cards
        // carry a flag that tells the card set whether they belong to the main player.
        if (isStockPile) {
            card.state = Config.CARD_STATE_PLAYING;
            this.stockPile.addCard(card);
            this.updateLabelStockPileRemain();
        } else {
            this.cardSet.addCard(card, this.index == PlayingData.mainPlayerIndex);
        }
    }

    public void setCardScale(Boolean isStockPile) {
        this.cardScale = 0.5f;
    }

    public void disableDragOfAllCards() {
        return;
    }

    /**
     * The stock pile's top card is preferred, the hand is searched only when that card cannot be
     * placed, and null comes back when neither has one.
     */
    public Card findCardToPlaceInTheBuildingPiles() {
        Card card = this.stockPile.findCardToPlaceToBuildingPiles();
        if (card != null)
            return card;
        return this.cardSet.findCardToPlaceToBuildingPiles();
    }

    public void hideBorderOfCard(int typeIndex, int playerIndex) {
        return;
    }

    public void showBorderOfCard(int typeIndex, int playerIndex) {
        return;
    }

    public void highlightStockPile() {
        return;
    }

    public void removeHighLightStockPile() {
        return;
    }

    public void resetUIAndDraggableOfCardSet() {
        sortCardSetUI();
    }

    public void resetUIAndDraggableOfStockPile() {
        showLastCardOfStockPile();
        updateLabelStockPileRemain();
    }

    /**
     * Lays out the hand first, then refreshes the stock pile's top card and its count.
     */
    public void resetUIAndDraggableOfCards() {
        resetUIAndDraggableOfCardSet();
        resetUIAndDraggableOfStockPile();
    }

    public void hideImgTurnEffect() {
        // Shrinks back to scale 1 before hiding, so the next showImgTurnEffect grows it from 1 to
        // 1.3 again.
        this.groupImgTurnEffect.addAction(Actions.sequence(
                Actions.scaleTo(1, 1, 0.2f),
                Actions.visible(false)
        ));
    }

    public void showImgTurnEffect() {
        this.groupImgTurnEffect.addAction(Actions.sequence(
                Actions.visible(true),
                Actions.scaleTo(1.3f, 1.3f, 0.2f)
        ));
    }

    public void updateLabelStockPileRemain() {
        this.labelStockPileRemain.setText(this.stockPile.getSize());
    }

    public void showLabelResult(boolean isShowWalletChange) {
        // Each call adds a new result image to groupUserInfo. It starts at the avatar's center,
        // rises 70 units over 0.3 s, and after 1 s it is hidden if the wallet change will be
        // shown, or stays visible if not.
        this.imgResult = GUI.createImage(Assets.common.findRegion(this.isWin ? "victory" : "defeat"), 140, 27);
        this.imgResult.setPosition(this.groupAvatar.getX(Align.center), this.groupAvatar.getY(Align.center), Align.center);
        this.groupUserInfo.addActor(this.imgResult);
        this.imgResult.addAction(Actions.sequence(
                Actions.moveBy(0, 70, 0.3f, Interpolation.fastSlow),
                Actions.delay(1),
                Actions.visible(!isShowWalletChange),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The wallet label takes the result image's place at the same spot and
                        // repeats its rise-and-hide motion, drawn in yellow on a win.
                        if (isShowWalletChange) {
                            labelWalletChange = GUI.createLabel(Assets.font, Util.convertMoneyToShortString(walletChange), isWin ? Config.COLOR_YELLOW : Config.COLOR_WHITE, 0.7f);
                            labelWalletChange.setPosition(groupAvatar.getX(Align.center), groupAvatar.getY(Align.center), Align.center);
                            groupUserInfo.addActor(labelWalletChange);
                            labelWalletChange.addAction(Actions.sequence(
                                    Actions.moveBy(0, 70, 0.3f, Interpolation.fastSlow),
                                    Actions.delay(1),
                                    Actions.visible(false)
                            ));
                        }
                    }
                })
        ));
    }

    /**
     * Both bounds are exclusive, and each value appears once, in hand order: bounds 3 and 7 over
     * hand values 5, 4, 5, 9 give [5, 4].
     */
    public List<Integer> findCardValuesBetweenTwoPoints(Integer point1, Integer point2) {
        List<Integer> values = new ArrayList<>();
        for (Card card : this.cardSet.getCards()) {
            if (card.value > point1 && card.value < point2) {
                if (!values.contains(card.value)) {
                    values.add(card.value);
                }
            }
        }
        return values;
    }

    public void resetNumOfTurnSkipped() {
        this.numOfTurnSkipped = 0;
    }

    public void endTurn() {
        // Each skip raises the counter and replays the pass label, which is created once and
        // starts hidden.
        this.numOfTurnSkipped++;
        if (this.labelSkipTurn == null) {
            this.labelSkipTurn = GUI.createLabel(Assets.font, Util.getTextLocale("passTurn"), Config.COLOR_YELLOW, 0.5f);
            this.labelSkipTurn.setPosition(this.playerInfoPos.x, this.playerInfoPos.y, Align.center);
            this.addActor(this.labelSkipTurn);
            this.labelSkipTurn.setVisible(false);
        }

        // After rising 70 units and hiding, the label moves back down, so the next call starts
        // from the same spot.
        this.labelSkipTurn.addAction(Actions.sequence(
                Actions.visible(true),
                Actions.moveBy(0, 70, 0.3f, Interpolation.fastSlow),
                Actions.delay(0.5f),
                Actions.visible(false),
                Actions.moveBy(0, -70)
        ));
    }
}
