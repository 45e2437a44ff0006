/*
 * End-to-end tests that drive the game's real screens through Device taps and timed runs, with
 * Table playing the user's cards. Saved user and settings JSON is stored before home() or
 * Device.launch() starts the game. table() goes from home through the offline mode screen to
 * Start, then waits until the user's hand is playable; most tests begin from there. Assertions
 * read static game state in BaseHandler, PlayingData and GameData directly, alongside the text
 * shown on screen.
 */
package com.game.classes;

import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.classes.commongroups.GroupBtnBack;
import com.game.classes.playinggroups.GroupBuildingPile;
import com.game.classes.playinggroups.GroupSettings;
import com.game.data.GameData;
import com.game.screens.HomeScreen;
import com.game.screens.PlayingScreen;
import com.game.screens.SelectModeScreen;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import core.DataStorage;
import core.sdk.achievements.ui.groups.GroupAchievementsItem;
import device.Device;
import device.Returning;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Fixes the emulated device at 360x640 dp, portrait, xhdpi, so the layout the taps hit does not
 * depend on the host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class TableTest {

    /** Home for a returning player with these user data, with bots that think at once. */
    static Device home(String userData) {
        // Both files are stored before Returning.home is called. The settings mark the tutorial
        // complete and turn fast mode on.
        Device.saved("com.game.data.UserData", userData);
        Device.saved("com.game.data.SettingsData", "{\"isCompleteTutorial\":true,\"isFastMode\":true}");
        Map<String, Object> remote = new HashMap<>();
        // The remote key value_reward carries a JSON string that sets BOT_THINKING_MODE_FAST to 0,
        // which is what the comment above means by bots that think at once.
        remote.put("value_reward", "{\"BOT_THINKING_MODE_FAST\":0}");
        return Returning.home(remote);
    }

    /**
     * Returns the first hand card whose state is not 3, or null when every card has state 3. A
     * test below uses it to catch a newly dealt card before it settles.
     */
    static Card landing(Player player) {
        for (Card card : player.cardSet.getCards()) if (card.state != 3) return card;
        return null;
    }

    /**
     * Uses 5 as the stock size.
     */
    static Table table(String userData) {
        return table(userData, 5);
    }

    static Table table(String userData, int stockSize) {
        Device.saved("com.game.data.SettingsData", "{\"isCompleteTutorial\":true,\"isFastMode\":true,\"stockPileSize\":" + stockSize + "}");
        Device d = home(userData);
        // Goes home, taps the offline button, then Start on the mode screen. It fails the calling
        // test if the user's hand is not playable within 10 seconds.
        d.tap(Device.field(d.screen(), "btnOffline"));
        d.tapText("Start").run(1);
        Table t = new Table(d);
        assertTrue(d.runUntil(10, t::isMyTurnToPlay));
        return t;
    }

    @Test
    public void selectModeChecksTheWalletAgainstTheBetAndStartsTheTable() {
        // A wallet of 600 covers a 50 bet but not the next coin, which needs 2.5K, as the message
        // checked below shows.
        Device d = home("{\"wallet\":600}");
        d.tap(Device.field(d.screen(), "btnOffline"));
        assertTrue(d.screen() instanceof SelectModeScreen);
        List<Group> coins = Device.field(Device.field(d.screen(), "groupSelectBetMoney"), "listGroupSelectCoin");
        List<Group> stocks = Device.field(Device.field(d.screen(), "groupSelectStockSize"), "groupStocks");
        // Index 1 is the 100 bet and the 10-card stock, as the later asserts show. Back drops
        // these picks, so the saved 50 and 5 are still in play on return.
        d.tap(coins.get(1));
        d.tap(stocks.get(1));
        d.tap(d.all(GroupBtnBack.class, b -> true).get(0));
        d.tap(Device.field(d.screen(), "btnOffline"));
        assertEquals("after Back, the saved 50 and 5 are highlighted and played", 50, PlayingData.betMoney, 0);
        assertEquals(5, (int) PlayingData.stockPileSize);
        // The lists are read again from the screen that the second offline tap opened.
        coins = Device.field(Device.field(d.screen(), "groupSelectBetMoney"), "listGroupSelectCoin");
        stocks = Device.field(Device.field(d.screen(), "groupSelectStockSize"), "groupStocks");
        d.tap(coins.get(2));
        // A bet the wallet cannot cover shows the amount needed and leaves the bet at 50.
        assertTrue(d.shows("You need at least: 2.5K"));
        assertEquals(50, PlayingData.betMoney, 0);
        d.tap(coins.get(1));
        assertEquals(100, PlayingData.betMoney, 0);
        d.tap(stocks.get(1));
        assertEquals(10, (int) PlayingData.stockPileSize);
        d.tapText("Start").run(1);
        assertTrue(d.screen() instanceof PlayingScreen);
        // Start must write the chosen bet into the saved settings, which are checked as raw JSON
        // text.
        assertTrue(DataStorage.loadFile("com.game.data.SettingsData").contains("\"betMoney\":100"));
        assertTrue(d.runUntil(10, new Table(d)::isMyTurnToPlay));
        assertEquals(10, new Table(d).me().stockPile.getSize());

        // After updateWallet(100) and a relaunch, Start is refused for lack of coins. The video
        // button must leave the wallet at exactly 1000, and Back then returns home.
        GameData.getInstance().userData.updateWallet(100);
        d = Device.launch().run(1);
        d.tap(Device.field(d.screen(), "btnOffline"));
        d.tapText("Start");
        assertTrue(d.shows("Not enough coins!"));
        d.tapText("Video x3").run(3);
        assertEquals(1000, GameData.getInstance().userData.wallet, 0);
        d.tap(d.all(GroupBtnBack.class, b -> true).get(0));
        assertTrue(d.screen() instanceof HomeScreen);
    }

    @Test
    public void aGameIsDealtPlayedInTurnsAndWonByEmptyingTheStock() {
        // With gamePlayed 0 the table has two players, each with 10 cards in hand and a 5-card
        // stock, as asserted.
        Table t = table("{\"gamePlayed\":0}");
        assertEquals(2, (int) PlayingData.numOfPlayer);
        assertEquals(10, t.me().cardSet.getSize());
        assertEquals(5, t.me().stockPile.getSize());
        assertEquals(5, BaseHandler.players[1].stockPile.getSize());

        Card misfit = null;
        // Picks the last hand card that is neither a 1 nor a wild, so it cannot go on pile 0,
        // which stays empty.
        for (Card card : t.me().cardSet.getCards()) if (card.value != 1 && !card.isSkipBo) misfit = card;
        t.drop(misfit, t.pile(0));
        assertTrue("a card that does not fit goes back", t.me().cardSet.getCards().contains(misfit));
        assertEquals(0, t.pile(0).buildingPile.getSize());

        // playOne must find a card that fits before the turn is ended.
        assertTrue(t.playOne());
        t.endTurn();
        // a bot with nothing to play may hand the turn back within the tap, so check that mine ended
        assertEquals(1, (int) t.me().numOfTurnSkipped);

        // the card dealt as my turn comes back glows as it lands, and still takes a touch
        Card[] dealt = {null};
        // dealt is a one-element array so the lambda can keep the card it finds. The wait ends
        // when the turn is back at player 0 and a hand card has a state other than 3.
        assertTrue(t.d.runUntil(30, () -> BaseHandler.currentTurn == 0 && (dealt[0] = landing(t.me())) != null));
        // That card must then become draggable with no running actions while its state is still
        // not 3, and reached() must show that a touch lands on its face.
        assertTrue(t.d.runUntil(3, () -> dealt[0].draggable && !dealt[0].hasActions() && dealt[0].state != 3));
        assertTrue(t.reached(dealt[0]));

        t.playToTheEnd();
        assertTrue(t.d.runUntil(5, () -> t.d.shows("Victory") || t.d.shows("Defeat")));
        // The winner is whichever of the two players has isWin set, and its stock must be empty.
        Player winner = BaseHandler.players[0].isWin ? BaseHandler.players[0] : BaseHandler.players[1];
        assertEquals(0, winner.stockPile.getSize());
    }

    @Test
    public void eachNewBoardSeatsThreeDistinctBotsThatCanPayItsBet() {
        Device.launch();
        // Runs on PlayingData alone, with no table. The result of the first getBotsToPlay call at
        // a bet of 100 is not checked.
        PlayingData.setNumOfPlayer(2);
        PlayingData.setBetMoney(100);
        PlayingData.getBotsToPlay();
        // no bot holds this bet five times over, so guests take the three seats
        PlayingData.setBetMoney(1e9);
        List<com.game.data.BotData> bots = PlayingData.getBotsToPlay();
        // Distinctness is checked by ID, so the same bot seated twice fails the test.
        assertEquals(3, bots.stream().map(b -> b.ID).distinct().count());
        for (com.game.data.BotData bot : bots) assertTrue(bot.wallet >= 1e9);
    }

    @Test
    public void fourPlayersClearFullPilesRefillHandsAndSettleTheWallets() {
        // With gamePlayed 5 the table has four players, as asserted, each starting with a 20-card
        // stock.
        Table t = table("{\"gamePlayed\":5,\"wallet\":5000,\"priorityRate\":0}", 20);
        assertEquals(4, (int) PlayingData.numOfPlayer);
        double[] before = new double[4];
        // Wallets are read after the deal, so the check below sees only the settlement.
        for (int i = 0; i < 4; i++) before[i] = BaseHandler.players[i].wallet;
        t.playToTheEnd();
        assertTrue(t.d.runUntil(5, () -> t.d.shows("Victory") || t.d.shows("Defeat")));

        // clearedPiles, turns and shortHands are counted by Table while playToTheEnd runs.
        assertTrue("a pile of 12 went back to the draw pile", t.clearedPiles > 0);
        assertTrue("every turn began with at least 10 cards in hand", t.shortHands == 0 && t.turns > 1);
        double bet = PlayingData.betMoney;
        for (int i = 0; i < 4; i++) {
            Player p = BaseHandler.players[i];
            // Example with a bet of 100: the winner gains 3 x 100 = 300, one bet from each of the
            // three losers, and each loser pays 100.
            assertEquals(before[i] + (p.isWin ? 3 * bet : -bet), p.wallet, 0);
        }
        // Player 0 is the user, so its wallet must match the saved one, and gamePlayed must go
        // from 5 to 6.
        assertEquals(BaseHandler.players[0].wallet, GameData.getInstance().userData.wallet, 0);
        assertEquals(6, (int) GameData.getInstance().userData.gamePlayed);
    }

    @Test
    public void shuffleAndUndoEachAskThenPlayAVideo() {
        Table t = table("{\"gamePlayed\":5}", 20);
        Handler h = t.handler();
        // A copy of the hand, so the check after the redeal compares against the old cards rather
        // than the live list.
        List<Card> hand = new java.util.ArrayList<>(t.me().cardSet.getCards());
        t.d.tap(h.groupBtnRedistribute);
        assertTrue(t.d.shows("Watch a video to deal your hand again?"));
        // UnityAds.getShownCount must rise by exactly one when the video is watched.
        int shown = UnityAds.getShownCount();
        t.d.tapText("Video").run(4);
        assertEquals(shown + 1, UnityAds.getShownCount());
        assertEquals(10, t.me().cardSet.getSize());
        assertNotEquals(hand, t.me().cardSet.getCards());

        t.endTurn();
        Card card = null;
        // Ends turns until a hand card fits a pile holding fewer than 11 cards. That way the drop
        // cannot complete a pile of 12 and clear it, which would upset the size checks that
        // follow.
        while (card == null) {
            assertTrue(t.d.runUntil(30, t::isMyTurnToPlay));
            for (Card c : t.me().cardSet.getCards()) if (!c.isSkipBo && !t.pilesFor(c).isEmpty() && t.pilesFor(c).get(0).buildingPile.getSize() < 11) card = c;
            if (card == null) t.endTurn();
        }
        // At least one more turn has passed by now, so the redeal button must be gone.
        assertFalse("shuffling is for the first turn", h.groupBtnRedistribute.hasParent());
        GroupBuildingPile pile = t.pilesFor(card).get(0);
        int size = pile.buildingPile.getSize();
        t.drop(card, pile);
        assertEquals(size + 1, pile.buildingPile.getSize());
        // a card that does not fit, dragged over another pile, goes back; undo still takes back the placed card
        GroupBuildingPile other = t.pile((pile.index + 1) % 5);
        int otherSize = other.buildingPile.getSize();
        Card misfit = null;
        for (Card c : t.me().cardSet.getCards()) if (!c.isSkipBo && !t.pilesFor(c).contains(other)) misfit = c;
        t.drop(misfit, other);
        t.d.tap(h.groupBtnUndo);
        assertTrue(t.d.shows("Watch a video to take back your last card?"));
        t.d.tapText("Video").run(2);
        // Undo takes back the placed card, not the misfit that bounced: the pile returns to its
        // old size, other is unchanged, and the card is back in hand.
        assertEquals(size, pile.buildingPile.getSize());
        assertEquals(otherSize, other.buildingPile.getSize());
        assertTrue(t.me().cardSet.getCards().contains(card));
    }

    @Test
    public void afterTwoSkippedTurnsTheDrawFitsAPileReadingAWildAsItsValueOrTheStockBringsAFitToItsTop() {
        Table t = table("{\"gamePlayed\":5}");
        // Sets the skipped-turn count to 2 directly, so getCardFromDrawPile takes the path this
        // test names.
        t.me().numOfTurnSkipped = 2;
        List<Card> draw = BaseHandler.drawPile.cards;
        // a 1 and a wild on the last pile make it a 2, so the first card drawn is a 3
        for (int value : new int[] {1, 13}) {
            Card card = draw.stream().filter(c -> c.value == value).findFirst().get();
            draw.remove(card);
            t.pile(4).buildingPile.addCard(card);
        }
        // With the other wilds removed, the draw can only return a 3 by picking an actual 3.
        draw.removeIf(c -> c.value == 13);
        assertEquals(3, (int) t.handler().getCardFromDrawPile(0).value);

        // no drawn card fits: a 1 low in the stock comes to its top, the drawn card is handed on
        draw.removeIf(c -> c.value == 1 || c.value == 3);
        CardPile stock = t.me().stockPile;
        for (Card card : stock.getCards()) card.updateValue(7);
        stock.getCard(0).updateValue(1);
        Card last = draw.get(draw.size() - 1);
        int left = draw.size(), size = stock.getSize();
        assertSame(last, t.handler().getCardFromDrawPile(0));
        assertEquals(left - 1, draw.size());
        assertEquals(size, stock.getSize());
        assertFalse(stock.getCards().contains(last));
        assertEquals(1, (int) stock.getLastCardValue());
        assertEquals(7, stock.getCardValue(0));
    }

    @Test
    public void pauseShowsSettingsAndBackQuitsThroughAnInterstitial() {
        Table t = table("{\"gamePlayed\":5}");
        PlayingScreen screen = (PlayingScreen) t.d.screen();
        // The settings button pauses the game. Speed turns fast mode off, since it was saved on,
        // and the effect button turns effect sound off.
        t.d.tap(screen.groupTop.btnSetting);
        assertTrue(PlayingData.isPause);
        GroupSettings settings = screen.groupSettings;
        t.d.tap(settings.btnSpeed);
        assertFalse(GameData.getInstance().settingsData.isFastMode);
        t.d.tap(settings.btnEffectOn);
        assertFalse(GameData.getInstance().settingsData.isEffectSoundOn);
        t.d.tap(settings.btnContinue);
        assertFalse(PlayingData.isPause);

        t.d.tap(screen.groupTop.btnSetting);
        int shown = UnityAds.getShownCount();
        // The ad count is read before quitting, so exactly one interstitial must follow the quit.
        t.d.tap(settings.btnQuit);
        assertTrue(t.d.shows("Do you want to quit this game?"));
        // The quit dialog must show -100, and confirming must charge exactly that amount.
        assertTrue(t.d.shows("-100"));
        double wallet = GameData.getInstance().userData.wallet;
        t.d.tap(screen.groupBackToMenu.btnQuit).run(1);
        assertEquals("quitting charges what the dialog shows", wallet - 100, GameData.getInstance().userData.wallet, 0);
        assertTrue(t.d.screen() instanceof HomeScreen);
        assertEquals("the interstitial after the game", shown + 1, UnityAds.getShownCount());
    }

    @Test
    public void theSummarySettlesPaysTheVideoBonusAndLeadsOn() {
        // One earlier win is on record, so a win here is the second one, which the rating check
        // below expects.
        Table t = table("{\"gamePlayed\":1,\"gameWon\":1,\"wallet\":1000}");
        t.playToTheEnd();
        assertTrue(t.d.runUntil(5, () -> t.d.shows("Victory") || t.d.shows("Defeat")));
        t.d.run(2);
        boolean won = BaseHandler.players[0].isWin;
        double wallet = GameData.getInstance().userData.wallet;
        // From a wallet of 1000, a win must leave 1100 and a loss 950, matching the +100 or -50
        // shown.
        assertEquals(won ? 1100 : 950, wallet, 0);
        assertTrue(t.d.shows(won ? "+100" : "-50"));
        assertFalse("players around the user", t.d.all(core.sdk.leaderboard.ui.groups.GroupLeaderboardAround.class, g -> g.hasChildren()).isEmpty());
        assertFalse("an achievement popup", t.d.all(GroupAchievementsItem.class, g -> true).isEmpty());
        if (won) {
            assertTrue("the rating dialog after the second win", t.d.waitUntil(3000, () -> t.d.shows("Do you enjoy the game? Rate it!")));
            Object rating = t.d.all(com.game.classes.playinggroups.GroupSuggestRating.class, g -> true).get(0);
            // Tapping the fifth star must start an activity for Config.STORE_URL.
            t.d.tap(Device.<List<com.badlogic.gdx.scenes.scene2d.ui.Image>>field(rating, "stars").get(4));
            assertTrue(org.robolectric.Shadows.shadowOf(t.d.activity).getNextStartedActivity().getDataString().equals(com.game.Config.STORE_URL));
        }

        // btnRed pays the video bonus on top of the settled wallet: 100 after a win, 25 after a
        // loss.
        t.d.tap(t.d.image("btnRed")).run(3);
        assertEquals(wallet + (won ? 100 : 25), GameData.getInstance().userData.wallet, 0);
        t.d.tap(t.d.image("btnShop"));
        assertTrue("the shop over the table", t.d.shows("Frame"));
        // The shop is closed through its own back button, and its "Frame" text must then be gone.
        t.d.tap(t.d.all(com.game.classes.shopgroups.GroupShop.class, g -> true).get(0).groupTop.btnBack);
        assertFalse(t.d.shows("Frame"));
        t.d.tap(t.d.image("btnSelectMode")).run(1);
        assertTrue(t.d.screen() instanceof SelectModeScreen);
    }

    @Test
    public void botsShowEmojiAndTheNextGameKeepsThem() {
        Table t = table("{\"gamePlayed\":5}");
        t.playToTheEnd();
        // An emoji actor must appear within 3 seconds of the end. Player 1's id is kept to compare
        // with the next game.
        assertTrue(t.d.runUntil(3, () -> !t.d.all(core.sdk.emoji.ActorEmoji.class, e -> true).isEmpty()));
        String bot = BaseHandler.players[1].id;
        t.d.run(4);
        t.d.tap(t.d.image("btnNextGame")).run(1);
        assertTrue(t.d.screen() instanceof PlayingScreen);
        // isNewBoard false marks the next game on the same board, which must seat the same bot as
        // player 1.
        assertFalse(PlayingData.isNewBoard);
        assertTrue(t.d.runUntil(10, new Table(t.d)::isMyTurnToPlay));
        assertEquals("the same bots", bot, BaseHandler.players[1].id);
    }
}
