/*
 * Runs the leaderboard client against the LeaderboardServer that Device provides. One test expects
 * the start-up sync to register the device's player, then sends a new name and score and reads a
 * board back best first with the player's rank. The other points the client at a port with nothing
 * listening and expects only the failure callbacks to run. The client answers asynchronously, so
 * every check waits with waitUntil up to five seconds.
 */
package core.sdk.leaderboard;

import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import core.sdk.leaderboard.data.LeaderboardItem;
import device.Device;
import device.LeaderboardServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class LeaderboardServiceTest {

    /**
     * Builds a RunnableAction that only sets ran[0]. The one-element array lets the callback flag
     * a local variable the test reads afterwards.
     */
    static RunnableAction action(boolean[] ran) {
        return new RunnableAction() {
            @Override
            public void run() {
                ran[0] = true;
            }
        };
    }

    @Test
    public void theClientSyncsThePlayerAndReadsABoardBestFirst() {
        Device d = Device.launch();
        LeaderboardServer server = Device.server();
        String device = "123456789ABCXYZ";
        // The start-up sync is expected to store the name You and a score of 500 on the coins
        // board for this device.
        assertTrue(d.waitUntil(5000, () -> "You".equals(server.nameOfDevice("YOUR_GAME_ID", device))
                && Double.valueOf(500).equals(server.scoreOfDevice("YOUR_GAME_ID", device, LeaderboardConfig.GAME_LEADERBOARD_COINS))));

        String board = "test_board_order";
        // Low at 10 and High at 30 sit either side of the player's 20. The expected order High,
        // Me, Low therefore shows the board sorted highest score first.
        server.addPlayer("Low", board, 10);
        server.addPlayer("High", board, 30);
        LeaderboardService.updateCurrentUserName("Me");
        LeaderboardService.updateCurrentUserScore(20, board);
        assertTrue(d.waitUntil(5000, () -> Double.valueOf(20).equals(server.scoreOfDevice("YOUR_GAME_ID", device, board))));
        assertEquals("Me", server.nameOfDevice("YOUR_GAME_ID", device));

        boolean[] ok = {false};
        LeaderboardService.getLeaderboardUser(action(ok), null, board);
        assertTrue(d.waitUntil(5000, () -> ok[0]));
        List<String> names = new ArrayList<>();
        for (LeaderboardItem item : LeaderboardData.dataLeaderboard.leaderboard) names.add(item.user.name);
        assertEquals(List.of("High", "Me", "Low"), names);
        // The player is second in the list yet has rank 1, so the expected rank counts from 0.
        assertEquals(1, (int) LeaderboardData.dataLeaderboard.user.rank);
        // Only the player's own entry, at index 1, should carry a token. Other players' entries
        // come without one.
        assertNotNull(LeaderboardData.dataLeaderboard.leaderboard.get(1).user.token);
        assertNull(LeaderboardData.dataLeaderboard.leaderboard.get(0).user.token);
        assertEquals(board, LeaderboardData.requestTagName);
    }

    @Test
    public void anUnreachableServerRunsTheFailActionsAndNothingElse() throws Exception {
        // Clearing the board first lets the wait below notice the board that the start-up read
        // stores.
        LeaderboardData.dataLeaderboard = null;
        Device d = Device.launch();
        // the start-up sync ends with reading the coins board
        assertTrue(d.waitUntil(5000, () -> LeaderboardData.dataLeaderboard != null));
        Object board = LeaderboardData.dataLeaderboard;
        // Port 0 binds a free port, and the try block closes it at once, so the URL points at a
        // port where nothing listens.
        try (ServerSocket closed = new ServerSocket(0)) {
            LeaderboardConfig.SERVICE_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/api";
        }
        boolean[] ok = {false}, fail = {false}, userFail = {false};
        LeaderboardService.getLeaderboardUser(action(ok), action(fail), LeaderboardConfig.GAME_LEADERBOARD_COINS);
        LeaderboardService.getUserOfDevice(null, action(userFail));
        LeaderboardService.updateCurrentUserScore(1, LeaderboardConfig.GAME_LEADERBOARD_COINS);
        assertTrue(d.waitUntil(5000, () -> fail[0] && userFail[0]));
        assertFalse(ok[0]);
        // The failed read must leave the stored board as the very same object.
        assertSame(board, LeaderboardData.dataLeaderboard);
        Device.server();
    }
}
