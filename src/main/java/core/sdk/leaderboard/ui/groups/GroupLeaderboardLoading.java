/*
 * Shows one status line for the leaderboard, centred on the group's origin. The label is made on
 * the first showLoading() or showLoadingFail() call and is reused after that, so both texts share
 * one actor. hideLoading() only hides that actor, and it does nothing before the first show.
 */
package core.sdk.leaderboard.ui.groups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Config;

import core.classes.GUI;
import core.sdk.leaderboard.LeaderboardConfig;

/**
 * A "loading" or "failed" text at the group's position. Nothing shows until showLoading() or
 * showLoadingFail() is called.
 */
public class GroupLeaderboardLoading extends Group {
    public static String TEXT_LOADING = "Loading...";
    public static String TEXT_LOADING_FAIL = "Cannot reach the leaderboard";
    private Label label;

    public void showLoading() {
        showText(TEXT_LOADING);
    }

    public void showLoadingFail() {
        showText(TEXT_LOADING_FAIL);
    }

    public void hideLoading() {
        if (label != null) label.setVisible(false);
    }

    /**
     * The label is packed and centred again on every call because the two texts differ in width.
     * Without pack() the label would keep its old size and sit off-centre.
     */
    private void showText(String text) {
        if (label == null) {
            label = GUI.createLabel(LeaderboardConfig.FONT_TEXT, text, Config.COLOR_WHITE, 0.6f);
            addActor(label);
        }
        label.setText(text);
        label.pack();
        label.setPosition(0, 0, Align.center);
        label.setVisible(true);
    }
}
