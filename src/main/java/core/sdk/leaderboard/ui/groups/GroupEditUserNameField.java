/*
 * A full-screen name prompt with a 95%-opaque black backdrop, a fixed prompt label, a text field
 * and a blue 200 by 100 confirm button, placed around the leaderboard table's position. Tapping
 * the field opens the platform's text input dialog and copies the entered text back. Confirming
 * plays a touch effect, hides the group, sends the text as the user name and runs the close
 * callback. Visibility is toggled through show and hide.
 */
package core.sdk.leaderboard.ui.groups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.Config;

import core.classes.ActorBackgroundOpacity;
import core.classes.GUI;
import core.classes.Tweens;
import core.sdk.leaderboard.LeaderboardConfig;
import core.sdk.leaderboard.LeaderboardService;
import core.sdk.leaderboard.ui.LeaderboardResource;

public class GroupEditUserNameField extends GroupLeaderboardLoading {

    /**
     * Centre taken from the table position in init, before children are placed.
     */
    float x;
    float y;
    TextField textField;
    /**
     * No-op until setOnCloseEvent replaces it.
     */
    RunnableAction onClose = new RunnableAction() {
        @Override
        public void run() {

        }
    };

    public GroupEditUserNameField() {
        init();
    }

    public void setOnCloseEvent(RunnableAction event) {
        onClose = event;
    }

    public void init() {
        x = LeaderboardConfig.TABLE_POSITION.x;
        y = LeaderboardConfig.TABLE_POSITION.y;

        ActorBackgroundOpacity backgroundOpacity = new ActorBackgroundOpacity(0, 0, Config.WIDTH, Config.HEIGHT, new Color(0, 0, 0, 0.95f));

        // The prompt text is fixed here rather than read from the locale.
        Label labelNeedToEdit = GUI.createLabel(LeaderboardConfig.FONT_TEXT, "Nhập vào tên của bạn", Color.WHITE, 0.7f);
        labelNeedToEdit.setPosition(x, y + 100, Align.center);

        Group btnClose = GUI.createButton(LeaderboardResource.getInstance().commonAtlas.findRegion("btnBlue"),
                "Xác nhận", 200, 100, LeaderboardConfig.FONT_TEXT, 0.7f, 0, 0);
        btnClose.setPosition(x, y - 250, Align.center);
        btnClose.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Close work runs only after the touch effect finishes.
                btnClose.addAction(Actions.sequence(
                        Tweens.touchEffect(),
                        new RunnableAction() {
                            @Override
                            public void run() {
                                // Hiding comes first and the callback last, so a callback that
                                // rebuilds the screen runs after the name update is requested.
                                hide();
                                LeaderboardService.updateCurrentUserName(textField.getText());
                                onClose.run();
                            }
                        }));
            }
        });


        addActor(backgroundOpacity);
        addActor(labelNeedToEdit);
        addActor(btnClose);

        // The text field is added after the button and label, so it draws above them.
        initTextField();
    }

    public void initTextField() {
        // Scales the skin's shared default font to 0.8, which changes every widget using that
        // font, not just this field.
        LeaderboardConfig.skin.getFont("default-font").getData().setScale(0.8f, 0.8f);

        textField = new TextField("", LeaderboardConfig.skin);
        // Aligned before setSize, so centring uses the construction size, not the 750 width.
        textField.setPosition(x -300, y, Align.center);
        textField.setSize(750, 100);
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
                        // Cancelling only logs to standard output; the text stays unchanged.
                        System.out.println("Aborted");
                    }
                };

                // Seeds the dialog with the current text and an empty hint.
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
