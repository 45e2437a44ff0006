/*
 * Draws a compact card for one user, with a "#" position label on top, a randomly chosen avatar in
 * the middle, and the name and short-form score to the right. A null user builds nothing and
 * leaves an empty group. The labels turn green when the user has a non-empty token. init runs
 * initElements, initEvents and initData in that order, and only initElements adds actors.
 */
package core.sdk.leaderboard.ui.groups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;

import core.classes.GUI;
import core.classes.IGroupCommon;
import core.classes.Util;
import core.sdk.leaderboard.data.User;

class GroupUserAround extends Group implements IGroupCommon {

    /**
     * Static, so these 80 by 80 bounds are shared by every instance, and the label positions below
     * are computed from them.
     */
    public static float height = 80;
    public static float width = 80;

    public User user = null;

    /**
     * Constructor
     */
    public GroupUserAround(User user) {
        super();
        this.user = user;
        this.init();
    }

    @Override
    public void init() {
        this.initElements();
        this.initEvents();
        this.initData();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initElements() {
        if (user != null) {
            // Shows the stored rank plus one, so a rank of 4 displays as "#5", placed 50 units
            // above the centre (80 / 2 + 10).
            Label lblCurrentPosition = GUI.createLabel(Assets.font, String.format("#%s", (user.rank + 1)), 0.4f);
            lblCurrentPosition.setAlignment(Align.center);
            lblCurrentPosition.setPosition(0, height / 2 + 10, Align.center);
            this.addActor(lblCurrentPosition);

            // A new random avatar id is drawn each time the group is built, so the same user can
            // show a different avatar on each rebuild.
            int id = Util.getRandomNumberInRange(Config.PLAYER_AVATAR_ID_MIN, Config.PLAYER_AVATAR_ID_MAX);
            Image imgAvatar = GUI.createImage(Assets.avatar.findRegion(String.valueOf(id)), 65, 65);
            imgAvatar.setPosition(0, 0, Align.center);
            this.addActor(imgAvatar);

            Image imgCoin = GUI.createImage(Assets.common.findRegion("coin"), 30, 30);
            imgCoin.setPosition(width / 2, -height / 2 + 20, Align.left);

            String score = Util.convertMoneyToShortString(user.score.doubleValue());
            Label lblScore = GUI.createLabel(Assets.font, score, 0.35f);
            lblScore.setAlignment(Align.left);
            // The score's left edge sits at x 40 and y -20 (-80 / 2 + 20), and the name at x 40
            // and y 10 (80 / 2 - 30), both right of the 65-unit avatar centred on the origin.
            lblScore.setPosition(width / 2, -height / 2 + 20, Align.left);
            lblScore.setColor(Config.COLOR_YELLOW);
            this.addActor(lblScore);

            String shortName = Util.getShortStringByLength(user.name, 5);
            Label lblFriendName = GUI.createLabel(Assets.font, shortName, 0.35f);
            lblFriendName.setAlignment(Align.left);
            lblFriendName.setPosition(width / 2, height / 2 - 30, Align.left);
            this.addActor(lblFriendName);

            // Only a token that is both non-null and non-empty turns the position and name green;
            // the score keeps its yellow colour either way.
            if (user.token != null && !user.token.isEmpty()) {
                lblCurrentPosition.setColor(Config.COLOR_GREEN);
                lblFriendName.setColor(Config.COLOR_GREEN);
            }
        }
    }

    @Override
    public void initEvents() {

    }
}
