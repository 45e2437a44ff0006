/*
 * Runs a scripted four-player card-game tutorial as a state machine that moves from init to
 * distribute to playing to complete. The constructor enters init, which builds the players, a
 * fixed deck, the building piles and the end-turn button, then switches straight to distribute.
 * update() is polled each frame: during distribute it waits for every player to reach the playing
 * state, and during play it lets bots act after a 500 ms pause. Turn changes and pile handling are
 * staggered through delayed scene2d actions on the screen layers, while the static isWaitingOnTurn
 * flag stops bots from acting mid-transition and screen events mark the tutorial's steps.
 */
package com.game.classes.tutorialgroups;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.BaseHandler;
import com.game.classes.Card;
import com.game.classes.MainPlayer;
import com.game.classes.Player;
import com.game.classes.PlayingData;
import com.game.classes.playinggroups.BuildingPilesManager;
import com.game.data.BotData;
import com.game.data.GameData;
import com.game.data.UserData;
import com.game.screens.TutorialScreen;

import core.classes.GUI;

import java.util.Collections;
import java.util.List;

public class TutorialHandler extends BaseHandler {
	
	public TutorialScreen screen;
	/**
	 * Static, so shared across instances; while true, updateBotsPlaying starts no move.
	 */
	public static Boolean isWaitingOnTurn;
	/**
	 * Millisecond timestamp; a bot acts only once 500 ms have passed since it.
	 */
	public Long botThinkingStartAt;
	
	public Image btnEndTurn;
	public Group groupBtnEndTurn;
	
	/**
	 * Holds one of the Config.STATE_* values and is assigned before the entry action runs, so
	 * update() sees the new state.
	 */
	public Integer state;
	public Integer targetNextTurn;

	public TutorialHandler(TutorialScreen _screen) {
		this.screen = _screen;
		// Set before init because findNextTurn wraps the turn using this count.
		PlayingData.setNumOfPlayer(4);
		changeState(Config.STATE_INIT);
	}
	
	/**
	 * init ends by calling changeState(STATE_DISTRIBUTE), so the constructor returns with cards
	 * already dealt; values outside the four cases are stored but run nothing.
	 */
	public void changeState(int newState) {
		this.state = newState;
		switch (newState) {
			case Config.STATE_INIT:
				this.init();
				break;
				
			case Config.STATE_DISTRIBUTE:
				this.startDistribute();
				break;
				
			case Config.STATE_PLAYING:
				this.startPlaying();
				break;
				
			case Config.STATE_COMPLETE:
				this.completeGame();
				break;
		}
	}
	
	public void update() {
		switch (this.state) {
			case Config.STATE_DISTRIBUTE:
				this.updateDistribute();
				break;
				
			case Config.STATE_PLAYING:
				this.updatePlaying();
				break;
		}
		
		for (Player player : TutorialHandler.players) player.update();
	}
	
	@Override
	public void init() {
		super.init();
		
		this.targetNextTurn = -1;
		isWaitingOnTurn = isMainPlayerDiscardCard = false;
		
		// Players must exist before initGroupBtnEndTurn, which reads the main player's position.
		this.initPlayers();
		this.initCards();
		this.initGroupBuildingPiles();
		this.initGroupBtnEndTurn();
		
		this.changeState(Config.STATE_DISTRIBUTE);
	}
	
	public void initPlayers() {
		Vector2[] playersPosition = PlayingData.getPlayersPosition();
		List<BotData> botsData = PlayingData.getBotsToPlay();

		UserData userData = GameData.getInstance().userData;
		// The main player always takes slot 0 with index 0, and startPlaying begins the turn order
		// at slot 0.
		TutorialHandler.players[0] = new MainPlayer(
				userData.ID,
				userData.name,
				GameData.getInstance().userItemsData.avatarEquipped,
				GameData.getInstance().userItemsData.frameEquipped,
				userData.wallet,
				playersPosition[0],
				0);
		this.screen.middleLayer.addActor(TutorialHandler.players[0]);
		
		// Bot i goes to slot i + 1 at position i + 1, so the players array and position array need
		// botsData.size() + 1 entries.
		for (int i = 0; i < botsData.size(); i++) {
			TutorialHandler.players[i + 1] = new Player(
					botsData.get(i).ID,
					botsData.get(i).name,
					botsData.get(i).avatar,
					botsData.get(i).frame,
					botsData.get(i).wallet,
					playersPosition[i + 1],
					i + 1);
			
			this.screen.middleLayer.addActor(TutorialHandler.players[i + 1]);
		}
	}
	
	public void initCards () {
		// Fixed deck order for the tutorial; reversed so dealing takes from the end
		Integer[] arr = new Integer[] {
				1, 10, 3, 2, 12, 8, 9 ,11, 9, 12,
				7, 13, 5, 4, 8, 9, 10, 11, 11, 11,
				11, 11, 11, 11, 7, 8, 9, 10, 11, 3,
				10, 10, 10, 10, 10, 7, 8, 9, 10, 11,
				2, 12, 12, 12, 12, 12, 2, 8, 9, 3
				};	

		for (int i = 0; i < arr.length; i++) {
			Card card = new Card(arr[i]);
			this.drawPile.addCard(card);
			this.screen.middleLayer.addActor(card);
		}
		
		// After reversal the first card dealt is arr[0] = 1, then 10, then 3, which makes every
		// tutorial deal identical.
		Collections.reverse(this.drawPile.getCards());
	}
	
	public void initGroupBuildingPiles() {
		this.buildingPilesManager = new BuildingPilesManager();
		this.screen.backLayer.addActor(this.buildingPilesManager);
	}

	public void initGroupBtnEndTurn() {
		this.groupBtnEndTurn = new Group();
		this.groupBtnEndTurn.setPosition(
				TutorialHandler.players[PlayingData.mainPlayerIndex].position.x,
				TutorialHandler.players[PlayingData.mainPlayerIndex].position.y,
				Align.center);
		this.groupBtnEndTurn.setVisible(false);
		this.screen.middleLayer.addActor(this.groupBtnEndTurn);
		
		this.btnEndTurn = GUI.createImage(Assets.common.findRegion("btnSkipTurn"), 80, 80);
		this.groupBtnEndTurn.addActor(this.btnEndTurn);
		
		this.disableUndo();
		
		// The group stays hidden until showBtnEndTurn, and a touch on it ends the current turn.
		Events.touch(this.groupBtnEndTurn, new RunnableAction() {
			@Override
			public void run() {
				endTurn();
			}
		});
	}
	
	/**
	 * Players are dealt in slot order: CARD_SET_COUNTER hand cards (face-up only for the main
	 * player), then stock cards, 3 for the main player and 1 for each bot. Since emptying the
	 * stock wins, a bot can win after placing one stock card.
	 */
	public void startDistribute() {
		for (Player player : TutorialHandler.players) {
			for (int i = 0; i < Config.CARD_SET_COUNTER; i++) {
				Card card = this.drawPile.removeLastCard();
				player.addCard(card, false);
				card.distribute(player.cardSetPos.x, player.cardSetPos.y, player.index == PlayingData.mainPlayerIndex);
			}
			
			if (player.index == PlayingData.mainPlayerIndex) {
				for (int i = 0; i < 3; i++) {
					Card card = this.drawPile.removeLastCard();
					player.addCard(card, true);
					card.distribute(player.stockPilePos.x, player.stockPilePos.y);
				}
			} else {
				Card card = this.drawPile.removeLastCard();
				player.addCard(card, true);
				card.distribute(player.stockPilePos.x, player.stockPilePos.y);
			}
		}
		
		for (Player player : TutorialHandler.players) player.startDistribute();
	}
	
	/**
	 * Returns while any player is still distributing and switches to playing only once every
	 * player reports PLAYER_STATE_PLAYING.
	 */
	public void updateDistribute() {
		for (Player player : TutorialHandler.players) {
			if (player.state != Config.PLAYER_STATE_PLAYING) return;
		}
		
		this.changeState(Config.STATE_PLAYING);
	}
	
	public void startPlaying() {
		currentTurn = 0;
		this.botThinkingStartAt = System.currentTimeMillis();
		TutorialHandler.players[currentTurn].showImgTurnEffect();
		TutorialHandler.players[currentTurn].resetUIAndDraggableOfCards();
		
		this.screen.fireStartTutorialEvent();
	}
	
	public void showBtnEndTurn() {
		this.groupBtnEndTurn.setVisible(true);
	}
	
	public void updatePlaying() {
		if (currentTurn == PlayingData.mainPlayerIndex) {
			this.updateMainPlayerPlaying();
		} else {
			this.updateBotsPlaying();
		}
	}
	
	/**
	 * Nothing is polled for the main player; its turn advances only through calls such as endTurn
	 * from the button.
	 */
	public void updateMainPlayerPlaying() {

	}
	
	public void updateBotsPlaying() {
		// Example: with botThinkingStartAt at 1000, the bot acts at 1500 or later.
		if (System.currentTimeMillis() < this.botThinkingStartAt + 500) return;
		
		// The flag is set before acting so the bot makes one move per wait; it is cleared only by
		// prepareOnNewTurn's delayed action or after a placement is handled.
		if (!isWaitingOnTurn) {
			isWaitingOnTurn = true;
			
			// A null result means the bot has no playable card, so it ends its turn.
			Card card = TutorialHandler.players[currentTurn].findCardToPlaceInTheBuildingPiles();

			if (card != null) {
				this.placeCardToBuildingPile(card);
			} else {
				this.endTurn();
			}
		}
	}
	
	public boolean isCardSetOfPlayerEmpty() {
		return TutorialHandler.players[currentTurn].cardSet.getSize() == 0;
	}
	
	public void distributeMoreCardsToPlayer() {
		// Draws enough to fill the hand back to the counter, for example 3 cards when the counter
		// is 5 and 2 remain; when the hand is already full the count is zero or less and nothing
		// is drawn.
		int numOfMoreCards = Config.CARD_SET_COUNTER - TutorialHandler.players[currentTurn].cardSet.getSize();
		for (int i = 0; i < numOfMoreCards; i++) {
			Card card = this.drawPile.removeLastCard();
			
			if (currentTurn == PlayingData.mainPlayerIndex) card.show();
			TutorialHandler.players[currentTurn].addCard(card, false);
		}
		TutorialHandler.players[currentTurn].sortCardSetUI();
	}

	@Override
	public void endTurn () {
		if (currentTurn == PlayingData.mainPlayerIndex) {
			this.groupBtnEndTurn.setVisible(false);
			this.screen.fireCardPlacedToDiscardPileEvent();
		}
		
		TutorialHandler.players[currentTurn].hideImgTurnEffect();
		// The turn effect is hidden on the old player before currentTurn moves on.
		currentTurn = this.findNextTurn();
		this.prepareOnNewTurn();
	}

	public int findNextTurn () {
		// Wraps around: with 4 players, turn 3 gives 4, which exceeds 3 and becomes 0.
		this.targetNextTurn = (currentTurn + 1);
		if (this.targetNextTurn > PlayingData.numOfPlayer - 1) this.targetNextTurn = 0;
		
		return this.targetNextTurn;
	}
	
	public void prepareOnNewTurn() {
		TutorialHandler.players[currentTurn].showImgTurnEffect();
		
		// Blocks bots for 0.3 s; the delayed action then clears the flag and restarts the timer,
		// so a bot acts about 0.8 s after the turn changes.
		isWaitingOnTurn = true;
		this.screen.frontLayer.addAction(Actions.sequence(Actions.delay(0.3f), Actions.run(new Runnable() {
			public void run() {
				isWaitingOnTurn = false;
				botThinkingStartAt = System.currentTimeMillis();
				
				checkCardSetCounterOfPlayer();
			}
		})));
	}
	
	public void checkCardSetCounterOfPlayer() {
		float delay = 0;
		// A short hand is refilled first, and the 0.2 s delay lets the new cards land before the
		// stock pile is reset and the main player's event fires.
		if (TutorialHandler.players[currentTurn].cardSet.getSize() < Config.CARD_SET_COUNTER) {
			delay = 0.2f;
			this.distributeMoreCardsToPlayer();
		}
		
		this.screen.frontLayer.addAction(Actions.sequence(Actions.delay(delay), Actions.run(new Runnable() {
			public void run() {
				if (currentTurn == PlayingData.mainPlayerIndex) {
					screen.fireMainPlayerStartNewTurnEvent();
				}
				TutorialHandler.players[currentTurn].resetUIAndDraggableOfStockPile();
			}
		})));
	}
	
	@Override
	public void handleAfterCardPlacedToBuildingPile() {
		// The event is skipped when the active pile's top card is 2 or 4.
		if (this.buildingPilesManager.getActivePile().buildingPile.getLastCardValue() != 2 && this.buildingPilesManager.getActivePile().buildingPile.getLastCardValue() != 4) {
			this.screen.fireCardPlacedToBuildingPileEvent();
		}
		
		// An empty stock pile means the current player has won, so play ends here instead of
		// continuing the turn.
		if (TutorialHandler.players[currentTurn].stockPile.getSize() == 0) {
			this.handleWhenPlayerPlaceAllCardOnStockPile();
		} else {
			float delay = 0;
			// When the active pile is full, its cards go back into the draw pile, which is then
			// shuffled, and the rest of the turn waits 1.5 s.
			if (this.buildingPilesManager.isFullStack()) {
				this.screen.frontLayer.setTouchable(Touchable.enabled);
				delay = 1.5f;
				
				List<Card> cards = this.buildingPilesManager.freeingActivePile();
				// Raised to the front so the returning cards draw above other actors while they
				// animate.
				for (Card card : cards) card.toFront();
				for (int i = cards.size() - 1; i >= 0; i--) {
					this.drawPile.addCard(cards.get(i));
					// Durations are staggered: with 12 cards, index 11 gets 0 s and index 0 gets
					// 1.1 s.
					float duration = (cards.size() - 1 - i) * 0.1f; 
					cards.get(i).animationToDrawPile(duration);
				}
				this.drawPile.shuffle();
			}

			this.screen.frontLayer.addAction(Actions.sequence(Actions.delay(delay), Actions.run(new Runnable() {
				public void run() {
					float delay = 0;
					if (isCardSetOfPlayerEmpty()) {
						delay = 0.2f;
						distributeMoreCardsToPlayer();
					}
					
					// After any refill, a bot keeps its turn (timer restarted, flag cleared) so it
					// can place again, while the main player gets its hand's dragging re-enabled.
					screen.middleLayer.addAction(Actions.sequence(Actions.delay(delay), Actions.run(new Runnable() {
						public void run() {
							if (currentTurn != PlayingData.mainPlayerIndex) {
								botThinkingStartAt = System.currentTimeMillis();
								isWaitingOnTurn = false;
							} else {
								TutorialHandler.players[currentTurn].cardSet.enableDragOfAllCard();
							}
						}
					})));
				}
			})));
		}
	}
	
	public void handleWhenPlayerPlaceAllCardOnStockPile() {
		TutorialHandler.players[currentTurn].isWin = true;
		this.changeState(Config.STATE_COMPLETE);
	}
	
	public void completeGame() {
		this.screen.frontLayer.setTouchable(Touchable.enabled);
		// In this handler the only path here sets isWin on whoever emptied their stock, so the
		// lose sound means a bot finished first.
		if (TutorialHandler.players[PlayingData.mainPlayerIndex].isWin) {
			Events.playSound(Assets.winSound);
		} else {
			Events.playSound(Assets.loseSound);
		}
		
		this.showLabelsResult();
		
		// The completion panel event fires 0.5 s after the sound and result labels.
		this.screen.frontLayer.addAction(Actions.sequence(Actions.delay(0.5f), new RunnableAction() {
			@Override
			public void run() {
				screen.fireShowGroupCompleteTutorialEvent();
			}
        }));
	}
	
	public void showLabelsResult() {
		for(Player player : TutorialHandler.players) player.showLabelResult(false);
	}
}
