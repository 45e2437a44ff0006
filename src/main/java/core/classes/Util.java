/*
 * Static helpers for the game: localized text through I18NBundle, money and time formatting,
 * Timer-driven counter animations, loading assets from internal files, geometry and random
 * helpers, and the Json setup that DataStorage uses. The locale and defaultLocale bundles are null
 * until loadLanguage assigns them. Text lookups and convertMoneyToShortString therefore depend on
 * init or loadLanguage running first. init runs only once because of the initted flag.
 */
package core.classes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.badlogic.gdx.utils.Timer;
import com.game.data.GameData;
import com.game.data.LanguageData;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Random;

public class Util {
    /**
     * Bundle for the selected language. defaultLocale holds the base bundle used when a lookup
     * here fails.
     */
    public static I18NBundle locale;
    public static I18NBundle defaultLocale;

    public static String getTextLocale(String key, Object... format) {
        // The localized text is used as the format pattern, so a pattern like "Score %d" with
        // argument 5 gives "Score 5".
        return String.format(getTextLocale(key), format);
    }

    public static String getTextLocale(String key) {
        try {
            // I18NBundle.get throws for a missing key. That case, or an unset locale, falls back
            // to the base bundle.
            return locale.get(key);
        } catch (Exception e) {
            return defaultLocale.get(key);
        }
    }

    public static boolean initted = false;

    public static void loadLanguage() {
        // An empty language setting means the player has not chosen a language, so the device's
        // language code is used.
        loadLanguage(GameData.getInstance().languageData.isEmpty() ? getDeviceLang() : GameData.getInstance().languageData.selectedLanguageCode);
    }

    public static void loadLanguage(String code) {
        // With an empty Locale, createBundle reads exactly the base name plus ".properties": code
        // "fr" loads i18n/lang_fr.properties.
        FileHandle baseFileHandle = Gdx.files.internal("i18n/lang");
        FileHandle fileHandle = Gdx.files.internal("i18n/lang_" + code);
        defaultLocale = I18NBundle.createBundle(baseFileHandle, new Locale(""));
        try {
            // If no file exists for the code, the base bundle is used for both the selected and
            // the fallback lookups.
            locale = I18NBundle.createBundle(fileHandle, new Locale(""));
        } catch (MissingResourceException e) {
            locale = defaultLocale;
        }
        // Reached only after the base bundle has loaded, because a failure there is not caught.
        initted = true;
    }

    public static String getDeviceLang() {
        return Locale.getDefault().getLanguage();
    }

    public static void init() {
        if (initted) {
            return;
        }
        // loadLanguage reads languageData directly, so it must be non-null first.
        if (GameData.getInstance().languageData == null) {
            GameData.getInstance().languageData = new LanguageData();
        }
        loadLanguage();
    }

    public static String convertMoneyToString(double money) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator('.');
        DecimalFormat formatter = new DecimalFormat("###");
        formatter.setDecimalFormatSymbols(symbols);
        formatter.setGroupingSize(3);
        formatter.setGroupingUsed(true);
        return formatter.format(money);
    }

    /**
     * One decimal at most, with a trailing zero dropped. 1500 gives "1.5" plus the money_k text,
     * 2000000 gives "2" plus money_m, and 999 gives "999" with no suffix. The suffix comes from
     * locale only, with no fallback to the default bundle.
     */
    public static String convertMoneyToShortString(double money) {
        DecimalFormat formatter = new DecimalFormat("#.#");
        String suffix = "";

        if (Math.abs(money) >= 1000000000) {
            suffix = locale.get("money_b");
            money /= 1000000000;
        } else if (Math.abs(money) >= 1000000) {
            suffix = locale.get("money_m");
            money /= 1000000;
        } else if (Math.abs(money) >= 1000) {
            suffix = locale.get("money_k");
            money /= 1000.;
        }
        return String.format("%s%s", formatter.format(money), suffix);
    }

    public static String convertMillisToMinuteAndSecond(long millis) {
        // Partial seconds are cut off: 61999 ms becomes 61 s and then "01:01".
        long seconds = millis / 1000;
        return convertSecondsToMinuteAndSecond((int) seconds);
    }

    public static String convertSecondsToMinuteAndSecond(int sec) {
        // Minutes are not folded into hours, so 3700 seconds gives "61:40".
        int minutes = sec / 60;
        int seconds = sec % 60;

        String s = minutes < 10 ? "0" + minutes : minutes + "";
        s += ":";
        s += seconds < 10 ? "0" + seconds : seconds + "";

        return s;
    }

    public static String convertSecondsToMinuteAndSecond(long sec) {
        long minutes = sec / 60;
        long seconds = sec % 60;

        String s = minutes < 10 ? "0" + minutes : minutes + "";
        s += ":";
        s += seconds < 10 ? "0" + seconds : seconds + "";

        return s;
    }

    public static void setAlpha(Actor actor, float target) {
        // No duration is given, so the alpha change completes on the actor's next act instead of
        // fading.
        actor.addAction(Actions.alpha(target));
    }

    /**
     * Animates a label toward end on a Timer tick of 1/60 s, with a step sized for 60 ticks per
     * second over duration. For example, 0 to 1000 over 2 s gives a step of 1000/120, about 8.33,
     * which becomes 9 per tick, so it takes about 112 ticks. The label must already show start
     * formatted by convertMoneyToString, because each tick parses the current text.
     */
    public static void increaseNumberAnimation(Label label, double start, double end, float duration) {
        double step = (float) (end - start) / (duration * 60);
        float fps = (float) (duration / (duration * 60));

        // The step is rounded up to a whole number, at least 1, so the formatted label text, which
        // has no decimals, always changes and the end is always reached.
        final double finalStep = (start > end) ? -Math.ceil(Math.abs(step)) : Math.max(1, Math.ceil(Math.abs(step)));

        final double finalEnd = end;
        final Timer timer;
        (timer = new Timer()).scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                // The dots removed here are the grouping separators that convertMoneyToString
                // inserts. Any other text in the label makes the parse throw.
                double lastDisplayedNumber = Double.parseDouble(label.getText().replace(".", "").toString());
                lastDisplayedNumber += finalStep;
                // Overshooting the target is clamped by writing finalEnd itself.
                if ((finalStep > 0 && lastDisplayedNumber >= finalEnd) || (finalStep < 0 && lastDisplayedNumber <= finalEnd)) {
                    if (finalEnd < 0)
                        label.setText(Util.convertMoneyToString(0));
                    label.setText(Util.convertMoneyToString(finalEnd));
                    // scheduleTask repeats forever, so stopping and clearing this private timer is
                    // the only thing that ends the task.
                    timer.stop();
                    timer.clear();
                } else
                    label.setText(Util.convertMoneyToString(lastDisplayedNumber));
            }
        }, 0, fps);
    }

    /**
     * Uses about 100 steps whatever the range, each duration/100 seconds apart, and the fps
     * argument is used as the initial delay. For example, 0 to 250 over 1 s gives a step of 3, one
     * every 0.01 s, taking 84 ticks. The label must hold a plain integer with no separators for
     * Integer.parseInt.
     */
    public static void increaseNumberAnimation(Label label, int start, int end, float duration, float fps) {
        int step = Math.max(1, (int) Math.ceil(Math.abs((float) (end - start) / 100)));
        final int finalStep = (start > end) ? -step : step;
        float fpsDuration = duration / 100;
        final int finalEnd = end;
        final Timer timer = new Timer();
        timer.scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                int lastDisplayedNumber = Integer.parseInt(label.getText().toString());
                lastDisplayedNumber += finalStep;

                if ((finalStep > 0 && lastDisplayedNumber >= finalEnd) || (finalStep < 0 && lastDisplayedNumber <= finalEnd)) {
                    if (finalEnd < 0)
                        label.setText(String.valueOf(0));
                    label.setText(String.valueOf(finalEnd));
                    timer.stop();
                    timer.clear();
                } else
                    label.setText(String.valueOf(lastDisplayedNumber));
            }
        }, fps, fpsDuration);
    }

    public static Texture getTextureFromInternal(String path) {
        // Each call creates a new Texture, and the caller owns it and must dispose it.
        return new Texture(Gdx.files.internal(path));
    }

    public static ParticleEffect getParticleFromInternal(String pFilePath, String pParticleImagePath) {
        ParticleEffect effect = new ParticleEffect();
        // The second path is the directory holding the images that the effect file refers to.
        effect.load(Gdx.files.internal(pFilePath), Gdx.files.internal(pParticleImagePath));
        return effect;
    }

    public static ParticleEffect getParticleFromInternal(String pFilePath, TextureAtlas atlas) {
        ParticleEffect effect = new ParticleEffect();
        effect.load(Gdx.files.internal(pFilePath), atlas);
        return effect;
    }

    public static Music getMusicFromInternal(String path) {
        // The returned Music is owned by the caller, who must dispose it.
        return Gdx.audio.newMusic(Gdx.files.internal(path));
    }

    /**
     * Picks a point uniformly along the perimeter of the rectangle pushed outward by offset. It
     * walks the bottom edge left to right, the right edge upward, the top edge right to left and
     * the left edge downward. For example, width 100, height 50 and a draw of 120 gives
     * x=100+offset, y=20.
     */
    public static float[] randomOutsideRectangle(float width, float height, float offset) {
        float x, y;
        float radius = (float) (Math.random() * (width * 2 + height * 2));
        if (radius < width + height) {
            if (radius < width) {
                y = -offset;
                x = radius;
            } else {
                x = offset + width;
                y = radius - width;
            }
        } else {
            // Turns the draw into a distance measured from the top-right corner along the top and
            // then the left edge.
            radius = radius - width - height;
            if (radius < width) {
                x = width - radius;
                y = offset + height;
            } else {
                x = -offset;
                y = height - (radius - width);
            }
        }
        return new float[]{x, y};
    }

    /**
     * Generate a random integer between max and min (inclusive)
     *
     * @param min the minimal number
     * @param max the maximal number
     * @throws IllegalArgumentException if max &lt; min
     * @return the random integer between max and min (inclusive)
     */
    public static int getRandomNumberInRange(int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("max must be greater than min");
        }

        Random r = new Random();
        // The bound is max-min+1, so min equal to max always returns min. Each call builds a new
        // Random.
        return r.nextInt((max - min) + 1) + min;
    }

    public static String getCurrentTimeStamp() {

        // Formatted in the JVM's default time zone.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return df.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    public static Json getJsonConfig() {
        // A null type name writes no class tags, and turning prototypes off writes every field,
        // even those left at defaults. Ignoring unknown fields lets extra keys in saved files load
        // without failing, and the json output type gives standard quoted JSON.
        Json json = new Json();
        json.setTypeName(null);
        json.setUsePrototypes(false);
        json.setIgnoreUnknownFields(true);
        json.setOutputType(JsonWriter.OutputType.json);
        return json;
    }

    public static String convertClassNameToFieldName(String className) {
        // Names of one character are returned unchanged, and "GameData" becomes "gameData".
        if (className != null && className.length() > 1) {
            StringBuilder builder = new StringBuilder(className);
            builder.setCharAt(0, Character.toLowerCase(builder.charAt(0)));
            className = builder.toString();
        }
        return className;
    }

    public static void printMatrixInt(int[][] matrix, int row, int column) {
        // A line break is printed before each row, so the output starts with an empty line and
        // ends without one.
        for (int i = 0; i < row; i++) {
            System.out.println();
            for (int j = 0; j < column; j++) {
                System.out.print(String.format("%4d", matrix[i][j]));
            }
        }
    }

    public static void printMatrixZIndex(Actor[][] matrix, int row, int column) {
        for (int i = 0; i < row; i++) {
            System.out.println();
            for (int j = 0; j < column; j++) {
                if (matrix[i][j] != null) {
                    System.out.print(String.format("%4d", matrix[i][j].getZIndex()));
                } else
                    System.out.print(String.format("%4d", -1));
            }
        }
    }

    public static boolean isArrayInList(List<int[]> list, int[] a) {
        for (int[] item : list) {
            // Arrays.equals compares contents, so separate array instances with the same elements
            // count as a match.
            if (Arrays.equals(item, a)) {
                return true;
            }
        }
        return false;
    }

    public static void openUrl(String uri) {
        try {
            // Failures are only printed to standard output and never reported to the caller.
            Gdx.net.openURI(uri);
        } catch (Exception e) {
            System.out.println("Can not open store");
        }
    }

    public static float getActualHeight(Actor actor, float actualWidth) {
        // Keeps the aspect ratio: a 200x100 actor asked for width 50 gives height 25. A zero actor
        // width gives a non-finite result.
        return (actualWidth / actor.getWidth()) * actor.getHeight();
    }

    public static Actor setActualSizeByWidth(Actor actor, float width) {
        actor.setSize(width, getActualHeight(actor, width));
        return actor;
    }

    public static float getActualWidth(Actor actor, float actualHeight) {
        return (actualHeight / actor.getHeight()) * actor.getWidth();
    }

    public static Actor setActualSizeByHeight(Actor actor, float height) {
        actor.setSize(getActualWidth(actor, height), height);
        return actor;
    }

    public static String getShortStringByLength(String input, int maxLenth) {
        if (input == null)
            return "";
        // Only strings shorter than maxLenth come back unchanged. A string of exactly that length
        // still gets "..." appended after its first maxLenth characters.
        if (input.length() < maxLenth)
            return input;
        return input.substring(0, maxLenth) + "...";
    }

    public static Vector2 getActorPositionOnStage(Actor actor) {
        // Uses the actor's centre and adds each parent's position, so the result is exact only
        // when parents are unscaled and unrotated.
        Vector2 pos = new Vector2(actor.getX(Align.center), actor.getY(Align.center));
        while (actor.hasParent()) {
            actor = actor.getParent();
            pos.x += actor.getX();
            pos.y += actor.getY();
        }
        return pos;
    }

    public static int getCurrentWeekNumberOfYear() {
        // WEEK_OF_YEAR follows the default locale's first day of the week and minimal days in the
        // first week.
        Calendar c = new GregorianCalendar();
        c.setTime(new Date());
        return c.get(Calendar.WEEK_OF_YEAR);
    }

    public static int getCurrentYear() {
        Calendar c = new GregorianCalendar();
        c.setTime(new Date());
        return c.get(Calendar.YEAR);
    }

    public static String getDeviceID() {
        // Every call returns the same literal string.
        return "123456789ABCXYZ";
    }

    public static void main(String[] args) {
        System.out.println(convertMoneyToString(100000000000.2));
    }
}
