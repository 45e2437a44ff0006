/*
 * Holds the game's layout metrics, colours, card counts and the integer codes for pile, game,
 * player and card states as static fields. Layout values start from a 720 by 1280 design size.
 * updateSizeBaseOnScreen keeps the width at 720, stretches HEIGHT to match the device's aspect
 * ratio, and rebuilds every position that depends on it. Code that uses CENTER, PLAYING_CENTER,
 * DRAW_PILE_POS or the building-pile positions must read them after that call. It must also read
 * the fields again instead of keeping old Vector2 or List references, because the method replaces
 * them with new objects.
 */
package com.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Config {
    public static float WIDTH = 720;
    public static float HEIGHT = 1280;

    /**
     * Static initializers run in textual order when the class loads, so these are computed once
     * from HEIGHT 1280, giving (360, 640). They do not follow later changes to HEIGHT unless
     * updateSizeBaseOnScreen reassigns them.
     */
    public static Vector2 CENTER =  new Vector2(WIDTH / 2, HEIGHT / 2);
    public static Vector2 PLAYING_CENTER =  new Vector2(WIDTH / 2, HEIGHT / 2);
    // starts off screen to the left
    public static Vector2 DRAW_PILE_POS = new Vector2(-150, HEIGHT * 0.25f);
    public static final Vector2 BTN_ICON_SIZE = new Vector2(90, 85);
    public static final Vector2 BTN_FEATURE_SIZE = new Vector2(115, 120);
    public static final Vector2 BTN_SIZE = new Vector2(205, 85);
    public static final Vector2 BOX_SIZE = new Vector2(260, 130);
    public static final Vector2 PLAYER_AVATAR_SIZE = new Vector2(80, 80);
    public static final Integer PLAYER_AVATAR_ID_MIN = 1;
    public static final Integer PLAYER_AVATAR_ID_MAX = 15;

    /**
     * Each int packs red, green, blue and alpha as RGBA8888, so the trailing ff makes every colour
     * fully opaque.
     */
    public static final Color COLOR_BLUE = new Color(0x5db6e6ff);
    public static final Color COLOR_RED = new Color(0x8e0d0dff);
    public static final Color COLOR_YELLOW = new Color(0xffeb00ff);
    public static final Color COLOR_WHITE = new Color(0xffffffff);
    public static final Color COLOR_GREY = new Color(0xeedeb5ff);
    public static final Color COLOR_GREEN = new Color(0x25dd12ff);

    /**
     * There is one x entry per building pile, matching BUILDING_PILE_COUNTER's 5. All five x
     * values are zero until updateSizeBaseOnScreen fills them.
     */
    public static float BUILDING_PILE_POS_Y = HEIGHT * 0.45f;
    public static List<Float> BUILDING_PILES_POS_X = new ArrayList<Float>(Arrays.asList(0f, 0f, 0f, 0f, 0f));
    public static final Vector2 CARD_SIZE = new Vector2(110, 160);

    public static final float CARD_SCALE_SMALL = 0.3f;
    public static final float CARD_SCALE_MEDIUM = 0.5f;
    public static final float CARD_SCALE_NORMAL = 1f;

    public static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.skip10.cardgame";

    // variable about game play
    public static final int SHOW_INTERSTITIALADS_COUNTDOWN = 90000;

    // card config
    public static final int SKIPBO_VALUE = 13;
    public static final int CARD_MIN_VALUE = 1;
    public static final int CARD_MAX_VALUE = 12;
    public static final int CARD_SET_COUNTER = 10;
    public static final int BUILDING_PILE_COUNTER = 5;
    public static final int TOTAL_CARD_NUMBER = CARD_MAX_VALUE * 4 * 6;    // 144 * 2
    public static final int TOTAL_CARD_SKIPBO = 4 * 9;
    /**
     * 288 numbered cards plus 36 from TOTAL_CARD_SKIPBO gives 324.
     */
    public static final int TOTAL_CARD = TOTAL_CARD_NUMBER + TOTAL_CARD_SKIPBO;

    public static final List<Integer> ARR_STOCK_PILE_SIZE = new ArrayList<>(Arrays.asList(5, 10, 15, 20));
    public static final List<Double> ARR_BET_MONEY = new ArrayList<>(Arrays.asList(50d, 100d, 500d, 5000d, 25000d, 100000d, 500000d, 1000000d, 5000000d, 10000000d));

    public static final int PILE_TYPE_STOCK = 0;
    public static final int PILE_TYPE_DISCARD = 1;
    public static final int PILE_TYPE_BUILDING = 2;
    public static final int PILE_TYPE_CARD_SET = 3;
    /**
     * The value -1 lies outside the 0 to 3 range used by the real pile types, so it can never
     * match one of them.
     */
    public static final int PILE_TYPE_NONE = -1;

    public static final int STATE_INIT = 0;
    public static final int STATE_DISTRIBUTE  = 1;
    public static final int STATE_PREPARE_PLAYING  = 2;
    public static final int STATE_PLAYING  = 3;
    public static final int STATE_COMPLETE  = 4;
    public static final int STATE_TIME_UP = 5;
    public static final int STATE_SUMMARY = 6;

    public static final int PLAYER_STATE_INIT = 0;
    public static final int PLAYER_STATE_DISTRIBUTE  = 1;
    public static final int PLAYER_STATE_DISTRIBUTE_COMPLETE  = 2;
    public static final int PLAYER_STATE_PLAYING  = 3;

    public static final int CARD_STATE_INIT = 0;
    public static final int CARD_STATE_DISTRIBUTE  = 1;
    public static final int CARD_STATE_DISTRIBUTE_COMPLETE  = 2;
    public static final int CARD_STATE_PLAYING  = 3;
    public static final int CARD_STATE_DRAGGING  = 4;
    public static final int CARD_STATE_HAS_BEEN_HIT  = 5;
    public static final int CARD_STATE_READY_TO_HIT = 4;

    /**
     * The entries "1" to "15" cover PLAYER_AVATAR_ID_MIN to PLAYER_AVATAR_ID_MAX in order, so
     * avatar id n sits at index n - 1.
     */
    public static final List<String> LIST_AVATAR = new ArrayList<>(Arrays.asList(
        "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "10",
            "11",
            "12",
            "13",
            "14",
            "15"
    ));

    public static final List<String> LIST_FRAME = new ArrayList<>(Arrays.asList(
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "10"
    ));

    public static final String CURRENCY_COIN = "COIN";
    public static final String CURRENCY_DIAMOND = "DIAMOND";
    public static final String CURRENCY_TICKET = "TICKET";

    public static final int X2_DAILY_GIFT = 2;

    /**
     * Example: a 1080 by 2340 screen gives a ratio of about 2.1667, so HEIGHT becomes 1560. That
     * makes CENTER (360, 780), PLAYING_CENTER (360, 702), DRAW_PILE_POS (-150, 468) and
     * BUILDING_PILE_POS_Y 702.
     */
    public static void updateSizeBaseOnScreen() {
        // Both casts are needed, because integer division would truncate the ratio; for example,
        // 2340 / 1080 would give 2.
        float ratio = (float) Gdx.graphics.getHeight() / (float) Gdx.graphics.getWidth();
        HEIGHT = Config.WIDTH * ratio;

        CENTER =  new Vector2(WIDTH / 2, HEIGHT / 2);
        PLAYING_CENTER =  new Vector2(CENTER.x, HEIGHT * 0.45f);
        // Before this call the draw pile sits at 0.25 of HEIGHT. After it, the pile sits at 0.3.
        DRAW_PILE_POS = new Vector2(-150, HEIGHT * 0.3f);

        BUILDING_PILE_POS_Y = HEIGHT * 0.45f;
        // The five piles sit at 12, 31, 50, 69 and 88 percent of the width, 19 percent apart and
        // symmetric about the centre. With a width of 720 that gives 86.4, 223.2, 360, 496.8 and
        // 633.6.
        BUILDING_PILES_POS_X = new ArrayList<Float>(Arrays.asList(WIDTH * 0.12f, WIDTH * 0.31f, WIDTH * 0.5f, WIDTH * 0.69f, WIDTH * 0.88f));
    }
}
