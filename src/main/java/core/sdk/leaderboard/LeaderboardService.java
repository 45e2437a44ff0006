/*
 * Sends each call as a JSON POST to a path under LeaderboardConfig.SERVICE_URL through post, which
 * hands results back on the render thread. getUserOfDevice must succeed first, because it stores
 * the server's user, whose token every later request carries. Until then, name and score updates
 * return without sending and getLeaderboardUser fails at once. Boards that are read land in
 * LeaderboardData for the screens to use.
 */
package core.sdk.leaderboard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.game.data.GameData;

import core.classes.Util;
import core.sdk.leaderboard.data.DataLeaderboard;
import core.sdk.leaderboard.data.User;

/**
 * Client of the game's leaderboard server: JSON posted to LeaderboardConfig.SERVICE_URL through
 * Gdx.net. The player is known by the device id (UserData.ID); the server's token for it is kept
 * once getUserOfDevice has succeeded, and updates made before that are dropped. Success and fail
 * actions run on the render thread; null actions are skipped.
 */
public class LeaderboardService {
    /**
     * Null until getUserOfDevice parses a reply; a later successful call replaces it.
     */
    private static User currentUser;

    /**
     * The fields a request may carry.
     */
    static class Request {
        String gameId = LeaderboardConfig.GAME_ID;
        String deviceId;
        String token;
        String name;
        String leaderboard;
        Double score;
    }

    interface ResponseHandler {
        void handle(String body);
    }

    public static void getUserOfDevice(RunnableAction onSuccess, RunnableAction onFail) {
        Request request = new Request();
        // Only the device id is sent here. The reply is parsed as a User, which supplies the token
        // later requests need.
        request.deviceId = GameData.getInstance().userData.ID;
        post("user", request, body -> {
            currentUser = Util.getJsonConfig().fromJson(User.class, body);
            run(onSuccess);
        }, onFail);
    }

    public static void updateCurrentUserName(String name) {
        // No handlers are passed, so a failed update is never reported. Before a user exists,
        // nothing is sent at all.
        if (currentUser == null) return;
        Request request = new Request();
        request.token = currentUser.token;
        request.name = name;
        post("name", request, null, null);
    }

    public static void updateCurrentUserScore(double score, String leaderboardName) {
        if (currentUser == null) return;
        Request request = new Request();
        request.token = currentUser.token;
        request.leaderboard = leaderboardName;
        request.score = score;
        post("score", request, null, null);
    }

    /**
     * Reads a board into LeaderboardData.dataLeaderboard, a new object on every read.
     */
    public static void getLeaderboardUser(RunnableAction onSuccess, RunnableAction onFail, String leaderboardName) {
        // Without a user, the fail action runs synchronously inside this call rather than later on
        // the render thread.
        if (currentUser == null) {
            run(onFail);
            return;
        }
        Request request = new Request();
        request.token = currentUser.token;
        request.leaderboard = leaderboardName;
        post("leaderboard", request, body -> {
            LeaderboardData.dataLeaderboard = Util.getJsonConfig().fromJson(DataLeaderboard.class, body);
            // The tag changes only on success, so after a failed read it still names the board
            // last read.
            LeaderboardData.requestTagName = leaderboardName;
            run(onSuccess);
        }, onFail);
    }

    static void post(String path, Request request, ResponseHandler onResponse, RunnableAction onFail) {
        // For example, path "score" posts to SERVICE_URL + "/score". A request that gets no answer
        // within 5000 ms ends in the fail action.
        Net.HttpRequest httpRequest = new HttpRequestBuilder().newRequest()
                .method(Net.HttpMethods.POST)
                .url(LeaderboardConfig.SERVICE_URL + "/" + path)
                .header("Content-Type", "application/json")
                .content(Util.getJsonConfig().toJson(request))
                .timeout(5000)
                .build();
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                int status = httpResponse.getStatus().getStatusCode();
                // Status and body are read before posting, so the code on the render thread works
                // only with plain values.
                String body = httpResponse.getResultAsString();
                Gdx.app.postRunnable(() -> {
                    if (status != 200) {
                        run(onFail);
                        return;
                    }
                    try {
                        if (onResponse != null) onResponse.handle(body);
                    } catch (RuntimeException e) {
                        run(onFail);
                    }
                });
            }

            @Override
            public void failed(Throwable t) {
                Gdx.app.postRunnable(() -> run(onFail));
            }

            @Override
            public void cancelled() {
                Gdx.app.postRunnable(() -> run(onFail));
            }
        });
    }

    /**
     * Lets callers pass null for either action.
     */
    static void run(RunnableAction action) {
        if (action != null) action.run();
    }
}
