package core.sdk.luckyspinner;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;

import core.classes.GUI;
import core.classes.Util;

/**
 * A slice's coins on the wheel. Slice i is centred 45 * i degrees clockwise from the top, where
 * the pointer is when the wheel has not turned.
 */
public class GroupMoneyTag extends Group {
    public static float RADIUS = 200;

    public GroupMoneyTag(int money, int index) {
        float angle = 45 * index;
        Group label = GUI.createGroupLabel(Assets.font, Util.convertMoneyToShortString(money), Config.COLOR_YELLOW, 0.5f);
        addActor(label);
        // sin for x and cos for y put 0 degrees at the top and turn clockwise; index 2 (90
        // degrees) lands at (200, 0).
        setPosition(RADIUS * (float) Math.sin(Math.toRadians(angle)), RADIUS * (float) Math.cos(Math.toRadians(angle)), Align.center);
        // Scene2d angles run counter-clockwise, so -angle turns the text clockwise, keeping its
        // top facing outward.
        setRotation(-angle);
    }
}
