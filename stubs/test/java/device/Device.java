/*
 * Device stand-in (stubs/, test scope, see README): the phone the app runs on under Robolectric.
 * It launches SplashScreenActivity, follows its intent to AndroidLauncher, brings the GL surface up
 * with the FakeGl renderer and runs frames with time passing, taps and drags on the screen, and
 * presses Back. Each launch starts like a new process: the app's static state is cleared, the files
 * stay.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.SnapshotArray;
import com.game.Assets;
import com.game.Skip10;
import com.game.classes.PlayingData;
import com.game.data.GameData;
import com.game.iap.services.data.IAPDataManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.raltebex.skip10.AndroidLauncher;
import com.raltebex.skip10.SplashScreenActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import core.classes.Util;
import core.sdk.leaderboard.LeaderboardConfig;
import core.sdk.leaderboard.LeaderboardData;
import core.sdk.leaderboard.LeaderboardStatus;
import core.sdk.screens.BaseGdxScreen;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

public final class Device {
    /** The length of one frame, in seconds. */
    public static final float FRAME = 1 / 30f;
    private static LeaderboardServer server;

    public final SplashScreenActivity splash;
    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    public final AndroidGraphics graphics;
    public final View view;
    private final FakeGl gl = new FakeGl();

    /** The leaderboard server stand-in, one for the whole run, with SERVICE_URL pointed at it. */
    public static LeaderboardServer server() {
        if (server == null) {
            try {
                server = new LeaderboardServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        LeaderboardConfig.SERVICE_URL = server.url();
        return server;
    }

    /** Launches the app with these remote config values, and runs it until loading is over. */
    public static Device launch(Map<String, Object> remoteConfig) {
        Device device = open(remoteConfig).frames(3);
        // In a new process LeaderboardConfig would copy the font and skin when it is first used,
        // after the loading; here the class was set up earlier (SERVICE_URL), so copy them again.
        LeaderboardConfig.FONT_TEXT = LeaderboardConfig.FONT_NUMBER = Assets.font;
        LeaderboardConfig.skin = Assets.skin;
        return device;
    }

    /** Launches the app up to its surface: the game is created, no frame has run. */
    public static Device open(Map<String, Object> remoteConfig) {
        newProcess();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(remoteConfig);
        return new Device();
    }

    public static Device launch() {
        return launch(new HashMap<>());
    }

    private static void newProcess() {
        server();
        GameData.instance = null;
        IAPDataManager.instance = null;
        Assets.loaded = false;
        Util.initted = false;
        ReflectionHelpers.setStaticField(LeaderboardStatus.class, "instance", null);
        LeaderboardData.requestTagName = LeaderboardConfig.GAME_LEADERBOARD_COINS;
        PlayingData.gameJoinedCounter = PlayingData.gamePlayedCounter = PlayingData.gameWonCounter = 0;
        PlayingData.gameLoseCounter = PlayingData.winningStreakCounter = PlayingData.bestWinningStreakCounter = 0;
        PlayingData.isNewBoard = true;
        PlayingData.isPause = false;
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    private Device() {
        splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        controller = Robolectric.buildActivity(AndroidLauncher.class, next).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        view = graphics.getView();
        graphics.setGL20(gl.gl20);
        graphics.onSurfaceCreated(gl.gl10, null);
        graphics.onSurfaceChanged(gl.gl10, view.getWidth(), view.getHeight());
    }

    public Skip10 game() {
        return (Skip10) activity.getApplicationListener();
    }

    public BaseGdxScreen screen() {
        return (BaseGdxScreen) game().getScreen();
    }

    /** One frame FRAME seconds after the last: the UI thread's messages, runnables, input, render. */
    public Device frame() {
        shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.setField(graphics, "lastFrameTime", System.nanoTime() - (long) (FRAME * 1e9));
        graphics.onDrawFrame(gl.gl10);
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    public Device frames(int n) {
        for (int i = 0; i < n; i++) frame();
        return this;
    }

    /** Frames for this many seconds of game time. */
    public Device run(float seconds) {
        return frames((int) Math.ceil(seconds / FRAME));
    }

    /** Frames until the condition holds, for at most the given game time. */
    public boolean runUntil(float seconds, java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < seconds / FRAME; i++) {
            if (condition.getAsBoolean()) return true;
            frame();
        }
        return condition.getAsBoolean();
    }

    /** Waits in real time (network, timers) while frames run, until the condition holds. */
    public boolean waitUntil(long millis, java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) return true;
            frame();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    /** The stages of the current screen: its stage and, on the table, its overlay. */
    public List<Stage> stages() {
        List<Stage> stages = new ArrayList<>();
        stages.add(screen().stage);
        Object overlay = field(screen(), "overlayStage");
        if (overlay instanceof Stage) stages.add((Stage) overlay);
        return stages;
    }

    /** The texts of the labels that show on the current screen. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (Label label : all(Label.class, l -> true)) texts.add(label.getText().toString());
        return texts;
    }

    /** The actors of a type that show, front ones last, matching the condition. */
    public <T extends Actor> List<T> all(Class<T> type, Predicate<T> condition) {
        List<T> found = new ArrayList<>();
        for (Stage stage : stages()) collect(stage.getRoot(), type, condition, found);
        return found;
    }

    private <T extends Actor> void collect(Actor actor, Class<T> type, Predicate<T> condition, List<T> found) {
        if (!actor.isVisible() || actor.getColor().a == 0) return;
        if (type.isInstance(actor) && condition.test(type.cast(actor))) found.add(type.cast(actor));
        if (actor instanceof Group) {
            SnapshotArray<Actor> children = ((Group) actor).getChildren();
            for (Actor child : children) collect(child, type, condition, found);
        }
    }

    /** The front-most showing label with exactly this text. */
    public Label label(String text) {
        List<Label> labels = all(Label.class, l -> l.getText().toString().equals(text));
        if (labels.isEmpty()) throw new AssertionError("no label \"" + text + "\" on " + screen().getClass().getSimpleName() + ": " + texts());
        return labels.get(labels.size() - 1);
    }

    /** The atlas region an image shows; null for anything else. */
    public static String region(com.badlogic.gdx.scenes.scene2d.ui.Image image) {
        Object drawable = image.getDrawable();
        Object region = drawable instanceof com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable
                ? ((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable) drawable).getRegion() : null;
        return region instanceof com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion
                ? ((com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion) region).name : null;
    }

    /** The front-most showing image of this atlas region. */
    public com.badlogic.gdx.scenes.scene2d.ui.Image image(String region) {
        List<com.badlogic.gdx.scenes.scene2d.ui.Image> images = all(com.badlogic.gdx.scenes.scene2d.ui.Image.class, i -> region.equals(region(i)));
        if (images.isEmpty()) throw new AssertionError("no image " + region + " on " + screen().getClass().getSimpleName());
        return images.get(images.size() - 1);
    }

    public boolean shows(String text) {
        return !all(Label.class, l -> l.getText().toString().equals(text)).isEmpty();
    }

    /** Taps the button that carries this text, then lets its touch effect play. */
    public Device tapText(String text) {
        Actor actor = label(text);
        while (actor != null && !hasClickListener(actor)) actor = actor.getParent();
        if (actor == null) throw new AssertionError("\"" + text + "\" is not on a button");
        return tap(actor);
    }

    private static boolean hasClickListener(Actor actor) {
        for (Object l : actor.getListeners()) if (l instanceof ClickListener) return true;
        return false;
    }

    /** A finger tap at the actor's centre, then 0.8 s for its effect and what it starts. */
    public Device tap(Actor actor) {
        Vector2 screen = screenPoint(actor);
        touch(MotionEvent.ACTION_DOWN, screen.x, screen.y);
        touch(MotionEvent.ACTION_UP, screen.x, screen.y);
        return run(0.8f);
    }

    /**
     * A point of the screen where a touch reaches the actor: its centre, or else the first point of
     * a grid over it that nothing covers. A group without a size is touched at its first child that
     * has one.
     */
    public Vector2 screenPoint(Actor actor) {
        Actor target = sized(actor);
        if (target == null) throw new AssertionError(actor + " has nothing to touch");
        for (float[] f : GRID) {
            Vector2 stagePoint = target.localToStageCoordinates(new Vector2(target.getWidth() * f[0], target.getHeight() * f[1]));
            Actor hit = target.getStage().hit(stagePoint.x, stagePoint.y, true);
            if (hit != null && (hit == target || hit.isDescendantOf(target) || target.isDescendantOf(hit))) {
                return target.getStage().stageToScreenCoordinates(stagePoint);
            }
        }
        return target.localToScreenCoordinates(new Vector2(target.getWidth() / 2, target.getHeight() / 2));
    }

    private static final float[][] GRID = grid();

    private static float[][] grid() {
        float[][] grid = new float[26][];
        grid[0] = new float[] {0.5f, 0.5f};
        for (int i = 0; i < 25; i++) grid[i + 1] = new float[] {0.1f + 0.2f * (i % 5), 0.1f + 0.2f * (i / 5)};
        return grid;
    }

    private static Actor sized(Actor actor) {
        if (!actor.isVisible()) return null;
        if (actor.getWidth() > 0 && actor.getHeight() > 0) return actor;
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                Actor found = sized(child);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Drags the actor's centre to a point of the stage, in small steps. */
    public Device drag(Actor actor, Vector2 stageTarget) {
        Vector2 from = screenPoint(actor);
        Vector2 to = actor.getStage().stageToScreenCoordinates(new Vector2(stageTarget));
        touch(MotionEvent.ACTION_DOWN, from.x, from.y);
        frame();
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, from.x + (to.x - from.x) * i / 10, from.y + (to.y - from.y) * i / 10);
            frame();
        }
        touch(MotionEvent.ACTION_UP, to.x, to.y);
        return run(0.5f);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The Back key, as the system delivers it to the activity. */
    public Device back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        return frame();
    }

    /** Today as the app writes it in its saved data (yyyy-MM-dd). */
    public static String today() {
        return new java.sql.Date(System.currentTimeMillis()).toString();
    }

    /** A saved file of the app, as an earlier run left it, unless the app has written it since. */
    public static void saved(String name, String content) {
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), name);
        if (file.exists()) return;
        try {
            java.nio.file.Files.write(file.toPath(), content.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A field of an object of the app, whatever its visibility; null when it has none. */
    public static <T> T field(Object object, String name) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                @SuppressWarnings("unchecked") T value = (T) f.get(object);
                return value;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}
