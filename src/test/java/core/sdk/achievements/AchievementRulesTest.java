/*
 * Checks the achievement levels and diamond payouts for the games-completed key. One test covers
 * the level and next target worked out from a counter. Another covers levels that are paid once,
 * whether they are reached by listing the items or by finishing a game. A third confirms the paid
 * levels are saved. Each test calls Device.launch() before it uses AchievementsService or
 * GameData.
 */
package core.sdk.achievements;

import static org.junit.Assert.*;

import com.game.data.GameData;

import java.util.List;

import core.sdk.achievements.data.AchievementsItemData;
import device.Device;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class AchievementRulesTest {
    /**
     * Key of the achievement that counts completed games. Every test here reads its targets and
     * payouts.
     */
    static final String GAMES = "achievementsKeyCompleteGame";

    @Test
    public void theLevelFollowsTheCounterUpToTheLastTarget() {
        Device.launch();
        List<Double> targets = AchievementsService.getListTargetByKey(GAMES);
        // At 10 games the test expects level 4 and a next target of 20. At 99, past the end, it
        // expects level 5 and a next target of 30, so the level stops at the last target and
        // nextTarget stays there.
        AchievementsItemData data = AchievementsService.checkProcessData(GAMES, targets, 10d);
        assertEquals(4, data.currentUserLevel);
        assertEquals(20, data.nextTarget, 0);
        data = AchievementsService.checkProcessData(GAMES, targets, 99d);
        assertEquals(5, data.currentUserLevel);
        assertEquals(30, data.nextTarget, 0);
        // checkProcessData only computes, so the test expects the diamond count to stay at 0.
        assertEquals(0, (int) GameData.getInstance().userData.diamonds);
    }

    @Test
    public void reachedLevelsPayOnceWhetherListedOrClimbedAfterAGame() {
        Device.launch();
        GameData.getInstance().userData.gamePlayed = 3;
        // With 3 games played, the first call must return a newly reached item and pay 10. A
        // second call finds nothing new and pays nothing more.
        assertNotNull("the game climbed from level 1", AchievementsService.processNewChAchievementsItem());
        assertEquals("level 1 of games played pays 10", 10, (int) GameData.getInstance().userData.diamonds);
        assertNull("nothing new", AchievementsService.processNewChAchievementsItem());
        assertEquals(10, (int) GameData.getInstance().userData.diamonds);

        // Listing the items pays the reached level that was still unpaid: 20 for level 2 on top of
        // the earlier 10, giving 30. Listing again adds nothing.
        assertEquals(3, AchievementsService.createListAchievementsItem(GAMES).size());
        assertEquals("level 2 (3 games) pays 20, level 1 is already paid", 30, (int) GameData.getInstance().userData.diamonds);
        AchievementsService.createListAchievementsItem(GAMES);
        assertEquals(30, (int) GameData.getInstance().userData.diamonds);
        // A fresh item loaded from storage shows levels 1 and 2 as paid and level 3 as unpaid, so
        // payment marks outlive the items.
        AchievementsItemData saved = new AchievementsItemData(GAMES);
        saved.loadData();
        assertTrue(saved.checkLevelReceiveDiamonds(1) && saved.checkLevelReceiveDiamonds(2));
        assertFalse(saved.checkLevelReceiveDiamonds(3));
    }

    @Test
    public void theLastTargetListedIsNotPaidAgainAfterAGame() {
        Device.launch();
        GameData.getInstance().userData.gamePlayed = 30;
        AchievementsService.createListAchievementsItem(GAMES);
        // 10 + 20 + 30 + 40 + 50 = 150 for levels 1 to 5. A later game check must not pay level 5
        // a second time.
        assertEquals("levels 1 to 5 pay 10 to 50", 150, (int) GameData.getInstance().userData.diamonds);
        assertNull(AchievementsService.processNewChAchievementsItem());
        assertEquals(150, (int) GameData.getInstance().userData.diamonds);
    }
}
