/*
 * Plays the guided tutorial through its steps and checks the later tutorial opened from settings.
 * The helpers read the screen's tutorialStep, find the main player through BaseHandler and
 * PlayingData, and play cards by dragging them onto building pile index 2. Steps move on either
 * through taps on the front layer or through accepted plays. The test asserts the step number at
 * the points where it must have changed.
 */
package com.game.screens;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.Assets;
import com.game.classes.BaseHandler;
import com.game.classes.Card;
import com.game.classes.Player;
import com.game.classes.PlayingData;
import com.game.classes.playinggroups.GroupBuildingPile;
import com.game.data.GameData;
import com.unity3d.ads.UnityAds;

import device.Device;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class TutorialTest {

    static int step(Device d) {
        return Device.<Integer>field(d.screen(), "tutorialStep");
    }

    static Player me() {
        return BaseHandler.players[PlayingData.mainPlayerIndex];
    }

    /**
     * Drags the card's front image to building pile index 2 and checks the pile grew by one, so a
     * rejected drop fails here. The position is copied so the drag cannot change the pile's own
     * vector.
     */
    static void play(Device d, Card card) {
        GroupBuildingPile pile = BaseHandler.buildingPilesManager.groupBuildingPiles.get(2);
        int size = pile.buildingPile.getSize();
        d.drag(card.imgFront, new Vector2(pile.position)).run(2);
        assertEquals(size + 1, pile.buildingPile.getSize());
    }

    /**
     * Returns the first card of that value in the main player's hand, or fails the test if there
     * is none.
     */
    static Card inHand(int value) {
        for (Card card : me().cardSet.getCards()) if (card.value == value) return card;
        throw new AssertionError("no " + value + " in hand");
    }

    @Test
    public void firstRunTutorialIsPlayedStepByStepThenTheFirstGameStarts() {
        Device d = Device.launch();
        // Closing the language picker on a first run leads to the tutorial, whose first step
        // arrives within a few runs.
        d.tapText("Close").run(1);
        assertTrue(d.screen() instanceof TutorialScreen);
        assertTrue(d.runUntil(10, () -> step(d) == 1));
        assertTrue(d.shows("Welcome! The first player to empty the stock pile wins."));
        Group front = Device.field(d.screen(), "frontLayer");
        // Three taps on the front layer move the text steps from 1 to 4.
        d.tap(front);
        assertTrue(d.shows("This is your stock pile. Its top card can be played."));
        d.tap(front);
        d.tap(front);
        assertEquals(4, step(d));
        assertTrue(d.shows("Drag the 1 onto the highlighted pile."));

        // Playing 1, 2 and 3 from hand brings the step to 6.
        play(d, inHand(1));
        assertTrue(d.shows("Now play the 2, then the 3."));
        play(d, inHand(2));
        play(d, inHand(3));
        assertEquals(6, step(d));
        d.tap(front);
        assertTrue(d.shows("Tap End to end your turn."));
        Object handler = Device.field(d.screen(), "tutorialHandler");
        d.tap(Device.field(handler, "groupBtnEndTurn"));
        // After End, the wait is in real time, up to 15 seconds, for step 8.
        assertTrue(d.waitUntil(15000, () -> step(d) == 8));
        assertTrue(d.shows("Your hand is filled up again. Play the 5 from your stock pile."));
        // The stock's top card becomes playable only after some runs, so the test waits for its
        // draggable flag.
        assertTrue(d.runUntil(5, () -> me().stockPile.getLastCard().draggable));

        // Three stock cards are played in turn, which empties the stock pile and wins the tutorial
        // game.
        play(d, me().stockPile.getLastCard());
        assertEquals(9, step(d));
        play(d, me().stockPile.getLastCard());
        play(d, me().stockPile.getLastCard());
        assertEquals(0, me().stockPile.getSize());
        assertTrue(d.runUntil(10, () -> d.shows("Well done! You emptied your stock pile and won.")));

        d.tapText("Play now").run(1);
        assertTrue(d.screen() instanceof PlayingScreen);
        // Play now opens a real game, and the tutorial is saved as complete.
        assertTrue(GameData.getInstance().settingsData.isCompleteTutorial);
    }

    @Test
    public void laterTutorialHasItsSettingsAndSkipGoesHome() {
        Device d = Home.launch();
        d.tap(Home.get(d, "btnSetting"));
        d.tapText("How to play");
        assertTrue(d.screen() instanceof TutorialScreen);
        // Settings opened from inside the tutorial turn the music off, and Continue must lift the
        // pause.
        d.tap(Device.field(d.screen(), "btnSetting"));
        d.tapText("Music");
        assertFalse(Assets.backgroundSound.isPlaying());
        assertFalse(GameData.getInstance().settingsData.isBackgroundSoundOn);
        d.tapText("Continue");
        assertFalse(PlayingData.isPause);

        int shown = UnityAds.getShownCount();
        d.tapText("Skip").run(1);
        assertTrue(d.screen() instanceof HomeScreen);
        // Skipping shows exactly one ad on the way home.
        assertEquals(shown + 1, UnityAds.getShownCount());
    }
}
