/*
 * Holds the leaderboard's shared settings as mutable statics: leaderboard identifiers, the service
 * endpoint, layout sizes and positions derived from the game's screen size, the skin and fonts
 * taken from the game's assets, and tag labels. Each initializer runs once, when the class is
 * first used, so Config and Assets must already be set up by then.
 */
package core.sdk.leaderboard;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.game.Assets;
import com.game.Config;

public class LeaderboardConfig {


    public static float FONT_SCALE = 0.4f;
    public static String GAME_ID = "YOUR_GAME_ID";
    public static String GAME_LEADERBOARD_COINS = "game_raltebex_skip10_coins";
    public static String GAME_LEADERBOARD_COINS_WEEK = "game_leaderboard_score_week_";
    public static String GAME_LEADERBOARD_DIAMONDS = "game_raltebex_skip10_diamond";
    public static String GAME_LEADERBOARD_OFFLINE = "game_raltebex_skip10_offline";
    public static String SERVICE_URL = "http://api.leaderboard.example/api/v1/gamesdk";
    public static Vector2 LOGO_SIZE = new Vector2(200f, 200f);
    public static Vector2 LOGO_POSITION = new Vector2(Config.WIDTH / 2f, Config.HEIGHT - 275f);
    public static Vector2 TABLE_SIZE = new Vector2(Config.WIDTH - 100, 1000f);
    public static Vector2 TABLE_POSITION = new Vector2(Config.WIDTH / 2f, Config.CENTER.y);
    /**
     * Row width copies the table width at initialization, so assigning TABLE_SIZE later does not
     * resize rows.
     */
    public static Vector2 TABLE_ROW_SIZE = new Vector2(TABLE_SIZE.x, 80f);
    public static Skin skin = Assets.skin;
    public static BitmapFont FONT_TEXT = Assets.font;
    public static BitmapFont FONT_NUMBER = Assets.font;
    public static String TAG_TEXT_COINS = "Coins";
    public static String TAG_TEXT_DIAMONDS = "Diamonds";
    public static String TAG_TEXT_CHILD_WEEK = "Week";
    public static String TAG_TEXT_CHILD_ALLTIME = "All Time";


}
