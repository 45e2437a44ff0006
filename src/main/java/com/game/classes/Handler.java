/*
 * Runs one round of a card game on a libGDX stage: it builds the players, the deck and the
 * buttons, deals the cards, runs turns for the human player and the bots, and settles the result.
 * changeState stores the new state and then calls init, startDistribute, startPlaying,
 * completeGame or summaryGame. update, called each frame, checks either dealing progress or the
 * current turn. Timing depends on delayed actions on the screen layers, and the static
 * isWaitingOnTurn flag with botThinkingStartAt lets each bot act once per wait. Cards move between
 * the shared drawPile, the players' stock piles and card sets, and the building piles, and several
 * draw helpers bias which card the main player gets.
 */
package com.game.classes;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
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
import com.game.classes.playinggroups.BuildingPilesManager;
import com.game.classes.playinggroups.GroupBuildingPile;
import com.game.classes.playinggroups.GroupEmoji;
import com.game.data.BotData;
import com.game.data.GameData;
import com.game.data.UserData;
import com.game.screens.PlayingScreen;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.platform.PlatformProxy;

import java.util.Collections;
import java.util.List;

/**
 * players, drawPile, buildingPilesManager, currentTurn and the fields about the card just placed
 * are used here without being declared in this class, so they come from BaseHandler.
 */
public class Handler extends BaseHandler {

	//flow game
	public PlayingScreen screen;
	/**
	 * Holds the last value passed to changeState; update reads it every frame to choose what to
	 * check.
	 */
	public Integer state;
	public Group groupBtnRedistribute;
	public Group groupBtnUndo;
	public Image btnUndo;
	public Group groupBtnEndTurn;
	public Image btnEndTurn;
	public boolean isFirstTurn;
	/**
	 * Time in milliseconds at which the current bot began its wait; it is reset whenever a bot
	 * should start thinking again.
	 */
	public Long botThinkingStartAt;
	/**
	 * -1 until findNextTurn first runs, then the index of the seat that gets the next turn.
	 */
	public Integer targetNextTurn;
	/**
	 * Static, so all Handler instances share it; init resets it to false. While it is true,
	 * updateBotsPlaying does nothing.
	 */
	public static Boolean isWaitingOnTurn;
	public Integer currentPlayerToDistribute;
	/**
	 * Copied from user data in init; isMainPlayerPriority compares a random roll against it.
	 */
	public Integer mainPlayerPriorityRate;
	/**
	 * Set when a placement empties the card set, and used to deny undo for that placement.
	 */
	public boolean playerPlacedAllCardsFromCardSet;
	/**
	 * Set when the last placement filled a building pile and it was recycled, and used to deny
	 * undo.
	 */
	public boolean buildingPileIsFullStack;

	//UI
	public boolean canUndo;	
	public Image btnRedistribute;
	public boolean canEndTurn;

	/**
	 * Created in initEmoji, which init calls after the players exist, because its methods take
	 * player indices.
	 */
	GroupEmoji groupEmoji;

	public void changeState(int state) {
		// The state is stored before dispatching, so a transition started inside a handler leaves
		// the later state in place: init itself switches to STATE_DISTRIBUTE.
		this.state = state;
		switch (state) {
			case Config.STATE_INIT:
				init();			
				break;
			case Config.STATE_DISTRIBUTE:
				startDistribute();
				break;
			case Config.STATE_PLAYING:
				startPlaying();
				break;
			case Config.STATE_COMPLETE:				
				completeGame();
				break;	
			case Config.STATE_SUMMARY:
				summaryGame();
				break;
			default:
				break;
		}
	}

	public Handler(PlayingScreen screen) {
		this.screen = screen;

		// Player count follows games played: 0 gives 2 players, 1 gives 3, and any other count
		// (for example 5) gives 4. It is set before init, which sizes the player loops from it.
		PlayingData.setNumOfPlayer(GameData.getInstance().userData.gamePlayed == 0 ? 2 : GameData.getInstance().userData.gamePlayed == 1 ? 3 : 4);
		changeState(Config.STATE_INIT);
	}

	public void update() {		
		switch (state) {			
			case Config.STATE_DISTRIBUTE:
				updateDistribute();
				break;
			case Config.STATE_PLAYING:
				updatePlaying();
				break;
			default:
				break;
		}

		// Players are updated on every frame whatever the state, so their own animations and
		// distribution progress keep running.
		for (Player player : players) {
			player.update();
		}

	}

	@Override
	public void init() {
		super.init();
		
		// Resets all turn and UI flags before any actors are built. This matters because
		// isWaitingOnTurn is static and may keep a value from an earlier round.
		targetNextTurn = -1;
		currentPlayerToDistribute = 0;
		mainPlayerPriorityRate = GameData.getInstance().userData.priorityRate;
		isWaitingOnTurn = false;
		isMainPlayerDiscardCard = false;
		playerPlacedAllCardsFromCardSet = false;
		canUndo = false;
		canEndTurn = true; 
		isFirstTurn = true;

		// Order matters: the button groups read the main player's position, so the players must
		// exist first, and cards must be in drawPile before dealing.
		initPlayers();
		initCards();
		initGroupBuildingPiles();
		initGroupBtnRedistribute();
		initGroupBtnUndo();
		initGroupBtnEndTurn();
		initEmoji();

		changeState(Config.STATE_DISTRIBUTE);
	}

	public void initEmoji() {
		groupEmoji = new GroupEmoji(this, screen.frontLayer);
	}

	public void initPlayers() {
		Vector2[] positions = PlayingData.getPlayersPosition();	
		List<BotData> botDatas = PlayingData.getBotsToPlay();	
		UserData userData = GameData.getInstance().userData;

		// Index 0 is always the human player. The bot loops in startDistribute and
		// savePlayersInformation treat the other indices as bots.
		players[0] = new MainPlayer(userData.ID, Util.getShortStringByLength(userData.name, 6), GameData.getInstance().userItemsData.avatarEquipped, GameData.getInstance().userItemsData.frameEquipped, userData.wallet, positions[0], 0);
		screen.middleLayer.addActor(players[0]);

		for (int i=0; i<PlayingData.numOfPlayer-1; i++) {
			// Bots take seats 1 to numOfPlayer-1 and read bot data in list order, so botDatas must
			// hold at least numOfPlayer-1 entries.
			players[i+1] = new Player(botDatas.get(i).ID, botDatas.get(i).name, botDatas.get(i).avatar, botDatas.get(i).frame, botDatas.get(i).wallet, positions[i+1], i+1);
			screen.middleLayer.addActor(players[i+1]);
		}
	}

	public void initCards() {		
		// init card set
		int NUM_OF_SETS = 2 * 3 * 2 * 2;
		// 2*3*2*2 gives 24 copies of every value from CARD_MIN_VALUE to CARD_MAX_VALUE.
		for (int i=0; i<NUM_OF_SETS; i++) {
			for (int v=Config.CARD_MIN_VALUE; v<=Config.CARD_MAX_VALUE; v++) {
				Card card = new Card(v);		
				drawPile.addCard(card);
			}		
		}

		//add 4*9 = 36 Kings
		for (int i=0; i<Config.TOTAL_CARD_SKIPBO; i++) {
			Card card = new Card(Config.SKIPBO_VALUE);		
			drawPile.addCard(card);
		}
	
		// Shuffled before the cards are added as actors, so the stage gets them in their shuffled
		// order.
		drawPile.shuffle();

		for (Card card : drawPile.getCards()) {
			screen.middleLayer.addActor(card);
		}
	}

	public void initGroupBuildingPiles() {
		buildingPilesManager = new BuildingPilesManager();
		screen.backLayer.addActor(buildingPilesManager);
	}

	public void initGroupBtnRedistribute() {
		groupBtnRedistribute = new Group();
		//move to the left side of the main player
		groupBtnRedistribute.setPosition(players[PlayingData.mainPlayerIndex].position.x - 100, players[PlayingData.mainPlayerIndex].position.y, Align.center);
		groupBtnRedistribute.setVisible(false);
		screen.middleLayer.addActor(groupBtnRedistribute);

		btnRedistribute = GUI.createImage(Assets.common.findRegion("btnShuffle"));
		
		groupBtnRedistribute.addActor(btnRedistribute);

		// The touch only asks the screen to show a confirmation. The actual redistribution runs
		// later through acceptViewVideoToRedistribute after a rewarded ad.
		Events.touch(groupBtnRedistribute, new RunnableAction() {
			@Override
			public void run() {
				PlatformProxy.getInstance().analyticsController.trackCustomEvent("btn_shuffle");
				screen.fireShowGroupConfirmRedistributeEvent();				
			}
		});
	
	}

	public void acceptViewVideoToRedistribute() {
		// The success callback redistributes, the failure callback shows adFailMessage, and an
		// exception thrown by the call itself shows adCanNotLoadMessage instead.
		try {
			PlatformProxy.getInstance().adsController.showRewardedAds(
				new Runnable() {
					@Override
					public void run() {
						redistributeCardsForMainPlayer();
					}
				}, 
				new Runnable() {
					@Override
					public void run() {					
						screen.alert(Util.locale.get("adFailMessage"));
					}
				});
		}
		catch (Exception e) {
			screen.alert(Util.locale.get("adCanNotLoadMessage"));
		}
		
	}

	public void initGroupBtnUndo() {
		groupBtnUndo = new Group();
		//move to the left side of the main player
		groupBtnUndo.setPosition(players[PlayingData.mainPlayerIndex].position.x -100, players[PlayingData.mainPlayerIndex].position.y, Align.center);
		groupBtnUndo.setVisible(false);
		screen.middleLayer.addActor(groupBtnUndo);

		btnUndo = GUI.createImage(Assets.common.findRegion("btnUndo"));
		groupBtnUndo.addActor(btnUndo);
		// Starts greyed out with canUndo false; enableUndo is called only after an eligible
		// placement by the main player.
		disableUndo();

		Events.touch(groupBtnUndo, new RunnableAction() {
			@Override
			public void run() {
				// The greyed button still receives touches, so this flag is what makes it inert.
				if (canUndo) {
					PlatformProxy.getInstance().analyticsController.trackCustomEvent("btn_undo");
					screen.fireShowGroupConfirmUndoEvent();				
				}									
			}
		});		
	}

	public void acceptViewVideoToUndo() {
		try {
			PlatformProxy.getInstance().adsController.showRewardedAds(
				new Runnable() {
					@Override
					public void run() {
						undoCardPlaced();
					}
				}, 
				new Runnable() {
					@Override
					public void run() {					
						screen.alert(Util.locale.get("adFailMessage"));
					}
				});
		}
		catch (Exception e) {
			screen.alert(Util.locale.get("adCanNotLoadMessage"));
		}
		
	}

	public void initGroupBtnEndTurn() {
		groupBtnEndTurn = new Group();
		//move to the right side of the main player
		groupBtnEndTurn.setPosition(players[PlayingData.mainPlayerIndex].position.x + 50, players[PlayingData.mainPlayerIndex].position.y, Align.center);
		groupBtnEndTurn.setVisible(false);
		screen.middleLayer.addActor(groupBtnEndTurn);

		btnEndTurn = GUI.createImage(Assets.common.findRegion("btnSkipTurn"), 80, 80);
		groupBtnEndTurn.addActor(btnEndTurn);

		Events.touch(groupBtnEndTurn, new RunnableAction() {
			@Override
			public void run() {							
				// canEndTurn is false from the moment the main player ends a turn until 0.3 s
				// after the turn comes back, which stops a double end.
				if (canEndTurn) {

					endTurn();
					
				}
						
			}
		});
	}	

	public void startDistribute() {
		// distribute the stock pile to the main player
		for (int i=0; i<PlayingData.stockPileSize; i++) {	
			Card card;
			if (i == PlayingData.stockPileSize - 2) {			// pick a value between 5 and 8
				// Integer.valueOf makes Java pick the getCardFromDrawPile(Integer) overload, which
				// searches for that value and falls back to the last card if none is found.
				card = getCardFromDrawPile(Integer.valueOf(Util.getRandomNumberInRange(5, 8)));	
			}	
			else if (i == PlayingData.stockPileSize - 1) {		// pick a value between 1 and 4
				card = getCardFromDrawPile(Integer.valueOf(Util.getRandomNumberInRange(1, 4)));	
			}
			else {
				card = drawPile.removeLastCard();
			}

			// Only the main player's stock pile is steered this way. Bots get plain cards from the
			// end of the draw pile.
			players[PlayingData.mainPlayerIndex].addCard(card, true);			
			card.distribute(players[PlayingData.mainPlayerIndex].stockPilePos.x, players[PlayingData.mainPlayerIndex].stockPilePos.y);
		}

		for (int i=1; i<PlayingData.numOfPlayer; i++) {
			for (int j=0; j<PlayingData.stockPileSize; j++) {
				Card card = drawPile.removeLastCard();			

				players[i].addCard(card, true);
				card.distribute(players[i].stockPilePos.x, players[i].stockPilePos.y);
			}
		}

		// Stays -1 after three games, which turns off the King-or-Ace help. Otherwise a random
		// slot is picked, and it has an effect only if that slot is below CARD_SET_COUNTER.
		int indexKingOrAce = -1;
		if (GameData.getInstance().userData.gamePlayed < 3) {
			indexKingOrAce = Util.getRandomNumberInRange(0, 9);
		}

		//distribute to user
		for (int i=0; i<Config.CARD_SET_COUNTER; i++) {
			if (indexKingOrAce > -1 && indexKingOrAce == i) {
				for (int j=0; j<drawPile.getSize(); j++) {
					if (drawPile.getCardValue(j) == Config.SKIPBO_VALUE || drawPile.getCardValue(j) == Config.CARD_MIN_VALUE) {
						//we find a King or Ace
						Collections.swap(drawPile.getCards(), drawPile.getSize() - 1, j);
						break;
					}
				}
			}

			Card card = drawPile.removeLastCard();					
			players[PlayingData.mainPlayerIndex].addCard(card, false);
			card.distribute(players[PlayingData.mainPlayerIndex].cardSetPos.x, players[PlayingData.mainPlayerIndex].cardSetPos.y, true);
		}

		//distribute to other bots
		for (int i=1; i<PlayingData.numOfPlayer; i++) {
			for (int j=0; j<Config.CARD_SET_COUNTER; j++) {				
				Card card = drawPile.removeLastCard();			
				players[i].addCard(card, false);
				card.distribute(players[i].cardSetPos.x, players[i].cardSetPos.y);
			}
		}
		
		// Each player runs its own dealing animation; updateDistribute waits until every one of
		// them reports PLAYER_STATE_PLAYING.
		for (Player player : players) {
			player.startDistribute();
		}
	}

	public void updateDistribute() {
		boolean isEndDistribute = true;
		for (Player player : players) {
			// A single player still dealing is enough to keep the whole game in STATE_DISTRIBUTE
			// for this frame.
			if (player.state != Config.PLAYER_STATE_PLAYING) {
				isEndDistribute = false;
				break;
			}
		}
		if (isEndDistribute) changeState(Config.STATE_PLAYING);
	}

	public void redistributeCardsForMainPlayer() {
		// Removing the group from its parent means this help can be used only once per game.
		groupBtnRedistribute.remove();
		screen.frontLayer.setTouchable(Touchable.enabled);	
		List<Card> collectedCards = players[PlayingData.mainPlayerIndex].cardSet.freeing();

		// Cards go back in reverse with a growing delay. With 5 cards, index 4 starts at 0 s and
		// index 0 starts at 0.4 s, so they stream back one by one.
		for (int i=collectedCards.size() - 1; i>=0; i--) {
			Card card = collectedCards.get(i);	

			card.disableDrag();
			drawPile.addCard(card);

			float duration = (float)(collectedCards.size() - 1 - i) * 0.1f;
			card.animationToDrawPile(duration);
		}

		//shuffle again
		drawPile.shuffle();

		//distribute back to main player
		screen.frontLayer.addAction(sequence(
			Actions.delay(1), 
			Actions.run(new Runnable() {
				@Override
				public void run() {	
					// Unlike the first deal, this always steers one slot, and it accepts any card
					// of value 3 or less, not only the minimum value.
					int kingOrAceIndex = Util.getRandomNumberInRange(0, 9);

					for (int i=0; i<Config.CARD_SET_COUNTER; i++) {
						if (kingOrAceIndex > -1 && kingOrAceIndex == i) {
							//try to find a King or a low card
							for (int j=0; j<drawPile.getSize(); j++) {
								if (drawPile.getCardValue(j) == Config.SKIPBO_VALUE || drawPile.getCardValue(j) <= 3) {
									//we find a King or a low card
									Collections.swap(drawPile.getCards(), drawPile.getSize() - 1, j);
									break;
								}
							}
						}
						
						// get the last card from draw pile
						Card card = drawPile.removeLastCard();					
						// No distribute animation here; sortCardSetUI is called once afterwards to
						// lay out all the new cards together.
						players[PlayingData.mainPlayerIndex].addCard(card, false);		
					}		
					players[PlayingData.mainPlayerIndex].sortCardSetUI();
				
					screen.frontLayer.addAction(
						Actions.sequence(
							Actions.delay(2.5f),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									// Input is given back 2.5 s after the new cards are dealt, and
									// the current player's cards are made draggable again.
									screen.frontLayer.setTouchable(Touchable.childrenOnly);	
									players[currentTurn].resetUIAndDraggableOfCards();
								}
							})
					));													
				}			
			})
		));	
	}	

	public void startPlaying() {	
		// Seat 0, the human player, always starts.
		currentTurn = 0;
		botThinkingStartAt = System.currentTimeMillis();
		players[currentTurn].showImgTurnEffect();
		players[currentTurn].resetUIAndDraggableOfCards();

		// The redistribute button is set up only once play begins, after the deal animations.
		GUI.updateGroupAdsRewardStatus(groupBtnRedistribute);
		
		groupBtnEndTurn.setVisible(true);
	}

	public void updatePlaying() {
		if (currentTurn == PlayingData.mainPlayerIndex) {
			updateMainPlayerPlaying();
		}
		else {
			updateBotsPlaying();
		}
	}

	public void updateBotsPlaying() {		
		// The delay is recomputed every frame. In slow mode it adds 0 to 499 ms of fresh
		// randomness, so the exact moment a bot moves varies.
		long delay = GameData.getInstance().settingsData.isFastMode ? 
			GameData.getInstance().remoteConfigData.BOT_THINKING_MODE_FAST 
			: (long) GameData.getInstance().remoteConfigData.BOT_THINKING_MODE_SLOW + (long)(Math.random() * 500);

		if (System.currentTimeMillis() >= botThinkingStartAt + delay && ! isWaitingOnTurn) {			
			// Set before acting so the bot makes only one move per wait. It is cleared by the
			// follow-up of handleAfterCardPlacedToBuildingPile or by endTurn's delayed action.
			isWaitingOnTurn = true;

			Card card = players[currentTurn].findCardToPlaceInTheBuildingPiles();
			if (card != null) {
				placeCardToBuildingPile(card);
			}
			else {
				// A bot with no placeable card ends its turn and never discards through this path.
				endTurn();
			}
		}
	}

	public void updateMainPlayerPlaying() {
	}
	
	public boolean isCardSetOfPlayerEmpty() {		
		return players[currentTurn].cardSet.getSize() == 0;
	}

	public void distributeMoreCardsToPlayer(int number) {
		// Caps how many Kings the priority path gives on purpose. For example, number 5 gives
		// ceil(5/3)=2, and after the second King isAcceptedNumber turns false.
		int quantityOfMaxNumberAllowed = (int) Math.ceil(number / 3.0);
		boolean isAcceptedNumber = true;
		int currentNumber = 0;

		for (int i=0; i<number; i++) {
			// get one card from draw pile
			Card card;
			// Priority is rolled again for each card, so in one top-up some cards can be steered
			// and others drawn plainly.
			if (currentTurn == PlayingData.mainPlayerIndex && isMainPlayerPriority()) {
				card = getCardForMainPlayerFromDrawPile(isAcceptedNumber);
				if (card.value == Config.SKIPBO_VALUE) {
					currentNumber++;
					if (currentNumber == quantityOfMaxNumberAllowed) isAcceptedNumber = false;
				}
			}
			else {
				// i is an int, so this calls the int overload. Only the first card of the batch (i
				// == 0) can trigger its rescue search.
				card = getCardFromDrawPile(i);
			}			

			if (currentTurn == PlayingData.mainPlayerIndex) card.show();
			players[currentTurn].addCard(card, false);
		
		}
		
		players[currentTurn].sortCardSetUI();
	}

	public Card getCardFromDrawPile(int index) {
		// Building piles are read from last to first. With values [3, 7], it first looks for an 8
		// or a King, then for a 4 or a King.
		if (players[currentTurn].numOfTurnSkipped >= 2 && index == 0) {						// descending to try to find suitable card that bring the player out of skip turn loop
			List<Integer> currentValuesOnBuildingPile = buildingPilesManager.getCurrentValueOfBuildingPiles();			
			for (int i=currentValuesOnBuildingPile.size()-1; i>=0; i--) {
				Integer cardValue = currentValuesOnBuildingPile.get(i);
				for (Card cardFromDrawPile: drawPile.getCards()) {
					if (cardFromDrawPile.value == cardValue + 1 || cardFromDrawPile.value == Config.SKIPBO_VALUE) {
						// The list is changed only right before returning, so the for-each never
						// goes on after a removal.
						drawPile.removeCard(cardFromDrawPile);
						return cardFromDrawPile;
					}
				}
			}
		
			// if still cannot find matched card, try to find valid card in its stock pile
			if (players[currentTurn].stockPile.getSize() >= 2) {
				// The stock-pile search looks only at cards below the top two (j < size-2). The
				// found card swaps its value with the stock's top card, and the draw pile's last card
				// is handed on.
				for (int i=currentValuesOnBuildingPile.size()-1; i>=0; i--) {
					Integer cardValue = currentValuesOnBuildingPile.get(i);
					for (int j=0; j<players[currentTurn].stockPile.getSize()-2; j++) {
						Card card = players[currentTurn].stockPile.getCard(j);
						if (card.value == cardValue + 1 || card.value == Config.SKIPBO_VALUE) {
							Integer temp = card.value;
							// After the swap the player's stock top holds a value that fits a
							// building pile or a King, while the card handed out is an ordinary
							// draw.
							card.updateValue(players[currentTurn].stockPile.getLastCardValue());
							players[currentTurn].stockPile.getLastCard().updateValue(temp);
							return drawPile.removeLastCard();
						}
					}
				}
			}
		}

		return drawPile.removeLastCard();
	}

	public Card getCardForMainPlayerFromDrawPile(boolean isAcceptedNumber) {		
		// The stock top is the target the main player needs to reach; only building piles below it
		// are considered.
		Integer smallestValue = players[currentTurn].stockPile.getLastCardValue();
		List<Integer> currentValueOfBuildingPiles = buildingPilesManager.getCurrentValueOfBuildingPileLessThanStockPile(smallestValue);
		if (currentValueOfBuildingPiles.size() == 0) return drawPile.removeLastCard();		

		for (Integer currentValue: currentValueOfBuildingPiles) {	
			// This pile already accepts the stock top, so there is no gap to fill.
			if (currentValue + 1 == smallestValue) continue;
			
			List<Integer> valuesCanBePlaced = players[currentTurn].findCardValuesBetweenTwoPoints(currentValue, smallestValue);			
			// The gap needs smallestValue - currentValue - 1 cards. If the player already holds
			// that many values between the two points, this pile is skipped.
			if (valuesCanBePlaced.size() >= smallestValue - currentValue - 1) continue;
			
			for (Card card: drawPile.getCards()) {
				// Example: pile at 2 and stock top 6 need 3, 4 and 5. If the player holds 3 and 5,
				// then 2 and lower, 6 and higher, 3 and 5 are all skipped, and the first 4 found
				// is returned.
				if (card.value <= currentValue || card.value >= smallestValue || valuesCanBePlaced.contains(card.value)) {
					// A King is outside the wanted range but is still handed out while the
					// priority King budget allows it.
					if (card.value == Config.SKIPBO_VALUE && isAcceptedNumber) {
						drawPile.removeCard(card);
						return card;	
					}
					
					continue;
				}				
			
				drawPile.removeCard(card);
				return card;
			}
		}
		
		// Falls back to a plain draw when no pile has an unfilled gap or the draw pile has no
		// fitting card.
		return drawPile.removeLastCard();
	}

	public Card getCardFromDrawPile(Integer number) {
		for (Card card : drawPile.getCards()) {
			if (card.value == number) {
				drawPile.removeCard(card);
				return card;
			}
		}
		return drawPile.removeLastCard();
	}
		
	@Override
	public void endTurn() {			
		// The emoji is shown for the player whose turn is ending, before currentTurn moves on.
		groupEmoji.showPlayerEmojiOnEndTurn(currentTurn);
		
		if (currentTurn == PlayingData.mainPlayerIndex) {			
			// Leaving the turn gives up the redistribute offer for the rest of the game.
			groupBtnRedistribute.remove();
			players[PlayingData.mainPlayerIndex].disableDragOfAllCards();

			GUI.updateGroupAdsRewardStatus(groupBtnUndo);
			disableUndo();	
			disableEndTurn();							
		}

		// The first round ends when the last seat finishes. After that,
		// checkCardSetCounterOfPlayer may give one extra card per turn.
		if (currentTurn == PlayingData.numOfPlayer - 1) {
			isFirstTurn = false;
		}

		players[currentTurn].endTurn();								
		players[currentTurn].hideImgTurnEffect();

		currentTurn = findNextTurn();
		players[currentTurn].showImgTurnEffect();

		// Blocks bot logic for 0.3 s so the new player does not act before the turn change is
		// handled. The delayed action then refills the hand and restarts the bot timer.
		isWaitingOnTurn = true;
		screen.frontLayer.addAction(
			sequence(
				Actions.delay(0.3f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						isWaitingOnTurn = false;
						botThinkingStartAt = System.currentTimeMillis();
						checkCardSetCounterOfPlayer();	
						
						if (currentTurn == PlayingData.mainPlayerIndex) {
							enableEndTurn();
						}
					}
				})
		));
	}

	public int findNextTurn() {
		targetNextTurn = currentTurn + 1;
		// Wraps around. With 4 players, seat 3 passes to seat 0.
		if (targetNextTurn > PlayingData.numOfPlayer - 1) {
			targetNextTurn = 0;
		}

		return targetNextTurn;
	}

	public void disableEndTurn() {
		// Tints the button with a fixed colour; enableEndTurn restores WHITE.
		btnEndTurn.setColor(new Color(0x555555FF));
		canEndTurn = false;
	}
	

	public void enableEndTurn() {
		btnEndTurn.setColor(Color.WHITE);
		canEndTurn = true;
	}
			
	public void checkCardSetCounterOfPlayer() {		
		float delay = 0;

		if (players[currentTurn].cardSet.getSize() < Config.CARD_SET_COUNTER) {
			// Each missing card adds 0.25 s of delay, so 2 missing cards mean 0.5 s before
			// dragging is enabled.
			delay = 0.25f * (Config.CARD_SET_COUNTER - players[currentTurn].cardSet.getSize());
			distributeMoreCardsToPlayer(Config.CARD_SET_COUNTER - players[currentTurn].cardSet.getSize());		
		}
		else if (players[currentTurn].cardSet.getSize() < 20 && !isFirstTurn) {
			delay = 0.25f;
			distributeMoreCardsToPlayer(1);
		}

		screen.frontLayer.addAction(
			sequence(
				Actions.delay(delay),
				Actions.run(new Runnable() {
					@Override
					public void run() {	
						// Bots never need drag; for the main player both the card set and the
						// stock top card become draggable only after the new cards arrive.
						if (currentTurn == PlayingData.mainPlayerIndex) {
							//enable dragable if main player
							players[currentTurn].cardSet.enableDragOfAllCard();
							players[currentTurn].stockPile.enableDragOfTopCard();													
						}						
					}
				})
		));
	}	

	@Override
	public void handleWhenPlayerDecideToPlaceCardToDiscardPile() {
		// Any discard gives up redistribution for good and hides undo for the main player.
		if (groupBtnRedistribute.hasParent()) groupBtnRedistribute.remove();
		if (currentTurn == PlayingData.mainPlayerIndex) groupBtnUndo.setVisible(false);
	}

	@Override
	public void handleWhenPlayerDecideToPlaceCardToBuildingPile() {
		screen.frontLayer.setTouchable(Touchable.enabled);
		if (groupBtnRedistribute.hasParent()) groupBtnRedistribute.remove();				
		disableUndo();
	}

	@Override
	public void handleAfterCardPlacedToBuildingPile() {		
		//check if player place all the cards from stock pile
		groupEmoji.showPlayerEmojiOnBuildingPile(currentTurn);

		// Emptying the stock pile wins at once; no refill or undo handling follows.
		if (players[currentTurn].stockPile.getSize() == 0) {
			handleWhenPlayerPlaceAllCardOnStockPile();
		}
		else {
			// Any successful placement breaks the skipped-turn streak that getCardFromDrawPile
			// uses to rescue a stuck player.
			players[currentTurn].resetNumOfTurnSkipped();

			float delay = 0f;
			//if building pile is full stack
			if (buildingPilesManager.isFullStack()) {
				buildingPileIsFullStack = true;	
				screen.frontLayer.setTouchable(Touchable.enabled);			
			
				List<Card> discardCards = buildingPilesManager.freeingActivePile();
				for (Card card : discardCards) {
					// Brought to the front first so the recycled cards draw above the others while
					// they fly back.
					card.toFront();
				}
				for (int i=discardCards.size() - 1; i>=0; i--) {
					drawPile.addCard(discardCards.get(i));

					float duration = (float)(discardCards.size() - 1 - i) * 0.1f;
					discardCards.get(i).animationToDrawPile(duration);
				}

				//shuffle again
				drawPile.shuffle();
				// Gives the return animations time to finish before hands are refilled; the last
				// card starts after (n-1)*0.1 s.
				delay = 1.5f;
			}
			else {
				buildingPileIsFullStack = false;
			}

			screen.frontLayer.addAction(
				sequence(
					Actions.delay(delay), 
					Actions.run(new Runnable() {
						@Override
						public void run() {						
							//if card set of player is empty then distribute some card to player
							float delay = 0;
							if (isCardSetOfPlayerEmpty()) {											
								playerPlacedAllCardsFromCardSet = true;
								delay = 2.5f;
								// An emptied card set is refilled with a full CARD_SET_COUNTER
								// cards, with 2.5 s allowed for them to arrive.
								distributeMoreCardsToPlayer(Config.CARD_SET_COUNTER);
							}
							else {
								playerPlacedAllCardsFromCardSet = false;
							}

							//update status: botWaiting = false to allow bots to play and enable dragable to main player
							screen.middleLayer.addAction(sequence(
								Actions.delay(delay), 
								Actions.run(new Runnable() {
									@Override
									public void run() {
										if (currentTurn != PlayingData.mainPlayerIndex) {
											// A bot's thinking timer restarts only now, so it
											// plans its next move after any recycling and refill.
											botThinkingStartAt = System.currentTimeMillis();													
											isWaitingOnTurn = false;
										}
										else {													
											// Undo is offered only if the pile was not recycled,
											// and only if the card came from the discard pile or
											// from the card set without emptying it. Stock pile
											// placements are never undoable.
											if (!buildingPileIsFullStack && ((pileTypeOfCardJustPlaced == Config.PILE_TYPE_CARD_SET && !playerPlacedAllCardsFromCardSet) || pileTypeOfCardJustPlaced == Config.PILE_TYPE_DISCARD)) {
												enableUndo();												
											}															
											players[currentTurn].cardSet.enableDragOfAllCard();											
										}
										screen.frontLayer.setTouchable(Touchable.childrenOnly);
									} 
								})
							));															
						} 
					})
			));
		}
	}	

	/**
	 * Runs only after the rewarded ad succeeds, and relies on cardJustPlaced and
	 * oldStateOfCardJustPlaced set by the last placement.
	 */
	public void undoCardPlaced() {			
		disableUndo();
		screen.frontLayer.setTouchable(Touchable.enabled);
		Card card;			
		// The card just placed is still the top of the pile it was placed on.
		// oldStateOfCardJustPlaced must come from that same placement.
		for (GroupBuildingPile pile : buildingPilesManager.groupBuildingPiles) if (pile.buildingPile == cardJustPlaced.parent) buildingPilesManager.activePile = pile.index;
		// The active pile is switched first because removal goes through getActivePile.
		card = buildingPilesManager.getActivePile().removeLastCard();										
		oldStateOfCardJustPlaced.parent.addCard(card);
		card.restoreFromState(oldStateOfCardJustPlaced);		
		players[currentTurn].resetUIAndDraggableOfCards();

		screen.middleLayer.addAction(sequence(
			Actions.delay(0.25f), 
			Actions.run(new Runnable() {
				@Override
				public void run() {
					// Input returns after 0.25 s, once the card has been restored and the player's
					// cards made draggable again.
					screen.frontLayer.setTouchable(Touchable.childrenOnly);
				}
			})
		));			
	}

	@Override
	public void disableUndo() {
		btnUndo.setColor(new Color(0x555555FF));
		canUndo = false;
	}	
		
	public void enableUndo() {
		GUI.updateGroupAdsRewardStatus(btnUndo);
		btnUndo.setColor(Color.WHITE);
		canUndo = true;
	}

	//win and loose
	public void handleWhenPlayerPlaceAllCardOnStockPile() {
		// Setting isWin before changing state lets completeGame choose the sound and reward from
		// it.
		players[currentTurn].isWin = true;						
		changeState(Config.STATE_COMPLETE);
	} 

	public void completeGame() {
		screen.frontLayer.setTouchable(Touchable.enabled);

		if (players[PlayingData.mainPlayerIndex].isWin) {
			Events.playSound(Assets.winSound);
		}
		else {
			Events.playSound(Assets.loseSound);
		}
		
		// Rewards are applied before labels and saving, so both of them see the updated wallets.
		calculatePlayersReward();		
		showLabelsResult();
		savePlayersInformation();		
		
		screen.frontLayer.addAction(
			sequence(
				Actions.delay(2.5f), 
				new RunnableAction() {
					@Override
					public void run() {
						// The summary opens 2.5 s after the result labels appear.
						changeState(Config.STATE_SUMMARY);
					}
				}
			)
		);	

		groupEmoji.showPlayersEmojiOnFinish();	
	}	

	public void showLabelsResult() {
		for (Player player : players) {
			player.showLabelResult(true);			
		}
	}

	public void calculatePlayersReward() {
		for (Player player : players) {
			if (player.isWin) {
				// With one winner this sums to zero. For example, 4 players and a bet of 100 give
				// +300 to the winner and -100 to each other player.
				player.walletChange = PlayingData.betMoney * (PlayingData.numOfPlayer - 1);
			} else {
				player.walletChange = -PlayingData.betMoney;
			}
			player.wallet += player.walletChange;
		}
	}

	public void savePlayersInformation() { 
		// Read before winTheGame or loseTheGame run, so the analytics event name uses the count as
		// it was when the method started.
		int tracking = GameData.getInstance().userData.gamePlayed;

		for (Player player : players) {
			if (player.index != PlayingData.mainPlayerIndex) {
				// Bot wallets are changed in memory for each bot and written once by saveToFile
				// after the loop.
				GameData.getInstance().arrBotData.updateBotWallet(player.id, player.wallet);
			}
			else {
				GameData.getInstance().userData.updateWallet(player.wallet);
				if (player.isWin) {
					GameData.getInstance().userData.winTheGame();
					PlayingData.saveGameStatisticInSession(true);
					PlatformProxy.getInstance().analyticsController.trackCustomEvent("game_win_at_" + tracking);
				} else {
					GameData.getInstance().userData.loseTheGame();	
					PlayingData.saveGameStatisticInSession(false);
					PlatformProxy.getInstance().analyticsController.trackCustomEvent("game_lose_at_" + tracking);				
				}

			}
		}

		//save bots information
		GameData.getInstance().arrBotData.saveToFile();
	}
	
	//summary
	public void summaryGame() {						
		screen.fireShowGroupSummaryEvent();
	}		

	public void fakeComplete() {
		//get random index
		int randomIndex = Util.getRandomNumberInRange(0, PlayingData.numOfPlayer - 1);

		for (Player player : players) {	
			if (player.index == randomIndex) {
				player.isWin = true;
			}
		}

		changeState(Config.STATE_COMPLETE);
	}

	public boolean isMainPlayerPriority() {
		// A fresh roll on each call; the higher mainPlayerPriorityRate is, the more often steered
		// draws happen.
		return Util.getRandomNumberInRange(0, 100) <= mainPlayerPriorityRate; 
	}
}
