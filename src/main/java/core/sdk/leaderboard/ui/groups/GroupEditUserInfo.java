/*
 * A full-screen name editor: a 95%-opaque black backdrop, a card, a localized prompt, a text field
 * and a close button, all placed around the leaderboard table's position. Tapping the field opens
 * the platform's text input dialog, seeded with the current text, and copies the entered text
 * back. Close plays a touch effect, hides the group, sends the text as the user name and then runs
 * the owner's close callback. The group is reused through show and hide.
 */
package core.sdk.leaderboard.ui.groups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.Config;

import core.classes.ActorBackgroundOpacity;
import core.classes.GUI;
import core.classes.Tweens;
import core.classes.Util;
import core.sdk.leaderboard.LeaderboardConfig;
import core.sdk.leaderboard.LeaderboardService;
import core.sdk.leaderboard.ui.LeaderboardResource;
import core.sdk.leaderboard.ui.LeaderboardResourceName;

public class GroupEditUserInfo extends GroupLeaderboardLoading {

    /**
     * Centre for all children, copied from the table position in init before anything is placed.
     */
    float x;
    float y;
    TextField textField;
    /**
     * No-op default so Close works before setOnCloseEvent is called.
     */
    RunnableAction onClose = new RunnableAction() {
        @Override
        public void run() {

        }
    };

    public GroupEditUserInfo() {
        init();
    }

    public void setOnCloseEvent(RunnableAction event) {
        onClose = event;
    }

    public void init() {
        x = LeaderboardConfig.TABLE_POSITION.x;
        y = LeaderboardConfig.TABLE_POSITION.y;

        ActorBackgroundOpacity backgroundOpacity = new ActorBackgroundOpacity(0, 0, Config.WIDTH, Config.HEIGHT, new Color(0, 0, 0, 0.95f));

        Image tableCard = LeaderboardResource.getInstance().createImage(LeaderboardResourceName.tableRow);
        tableCard.setSize(Config.WIDTH - 50, 300);
        tableCard.setPosition(x, y, Align.center);

        Label labelNeedToEdit = GUI.createLabel(LeaderboardConfig.FONT_TEXT, Util.locale.get("enterYourName"), Color.WHITE, 0.5f);
        // The prompt sits 100 above the centre and the button 250 below it.
        labelNeedToEdit.setPosition(x, y + 100, Align.center);

        Group btnClose = GUI.createButton(LeaderboardResource.getInstance().commonAtlas.findRegion("btnGreen"),
                "Close", Config.BTN_SIZE.x, Config.BTN_SIZE.y, LeaderboardConfig.FONT_TEXT, 0.7f, 0, 0);
        btnClose.setPosition(x, y - 250, Align.center);
        btnClose.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The sequence makes the close work wait until the touch effect finishes.
                btnClose.addAction(Actions.sequence(
                        Tweens.touchEffect(),
                        new RunnableAction() {
                            @Override
                            public void run() {
                                // Hide runs before the callback, since the screen's callback
                                // clears the stage and rebuilds; the name update is requested
                                // before that rebuild.
                                hide();
                                LeaderboardService.updateCurrentUserName(textField.getText());

                                onClose.run();
                            }
                        }));
            }
        });


        addActor(backgroundOpacity);
        addActor(tableCard);
        addActor(btnClose);
        addActor(labelNeedToEdit);

        // The field is added last, so it draws above the card and label.
        initTextField();
    }

    public void initTextField() {
        // Skin fonts are shared, so this 0.8 scale applies to every widget drawn with the skin's
        // default font.
        LeaderboardConfig.skin.getFont("default-font").getData().setScale(0.8f, 0.8f);

        textField = new TextField("", LeaderboardConfig.skin);
        // Position is set before the size, so the centre alignment uses the field's size at
        // construction rather than the later width.
        textField.setPosition(x -235, y, Align.center);
        textField.setSize(Config.WIDTH - 100, 100);
        textField.setMaxLength(15);
        // Use the platform text input dialog instead of the on-screen keyboard
        textField.setOnscreenKeyboard(new TextField.OnscreenKeyboard() {
            @Override
            public void show(boolean visible) {

                Input.TextInputListener listener = new Input.TextInputListener() {
                    @Override
                    public void input(String text) {
                        textField.setText(text);
                    }

                    @Override
                    public void canceled() {
                    }
                };

                // The current text is the dialog's initial value, with an empty hint.
                Gdx.input.getTextInput(listener, "Enter your name: ", textField.getText(), "");
            }
        });

        addActor(textField);
    }

    public void hide() {
        this.setVisible(false);
    }

    public void show() {
        this.setVisible(true);
    }
}
