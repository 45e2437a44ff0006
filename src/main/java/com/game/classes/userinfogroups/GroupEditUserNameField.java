/*
 * A full-screen overlay that lets the player type a new display name and confirm it. init builds a
 * dark backdrop, a prompt label and a confirm button, then initTextField adds a text field whose
 * onscreen keyboard opens the platform's text input dialog. On confirm with non-empty text, the
 * overlay hides, the name is saved in GameData's user data and sent to the leaderboard service,
 * and then onClose runs. By default onClose asks the owning UserInfoScreen to refresh its name
 * display.
 */
package com.game.classes.userinfogroups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.data.GameData;
import com.game.screens.UserInfoScreen;

import core.classes.ActorBackgroundOpacity;
import core.classes.GUI;
import core.classes.Tweens;
import core.classes.Util;
import core.sdk.leaderboard.LeaderboardService;

public class GroupEditUserNameField extends Group {
    TextField textField;
    float x, y;
    UserInfoScreen screen;
    RunnableAction onClose;

    public GroupEditUserNameField(UserInfoScreen screen) {
        this.screen = screen;
        // This default action is what runs after a confirmed name, unless setOnCloseEvent replaces
        // it.
        onClose = new RunnableAction() {
            @Override
            public void run() {
                screen.fireUpdateUserNameEvent();
            }
        };
        init();
    }

    /**
     * onClose is read only when confirm finishes, so a replacement set at any point before then is
     * the one used, and the screen refresh no longer happens.
     */
    public void setOnCloseEvent(RunnableAction onClose) {
        this.onClose = onClose;
    }

    public void init() {
        // x and y must be set before any child is positioned, and initTextField reads them too, so
        // it can only run after this point in init.
        x = Config.CENTER.x;
        y = Config.CENTER.y;
        ActorBackgroundOpacity opacity = new ActorBackgroundOpacity(0, 0, Config.WIDTH, Config.HEIGHT, new Color(0, 0, 0, 0.95f));
        Label label = GUI.createLabel(Assets.font, Util.locale.get("enterYourName"), Color.WHITE, 0.7f);
        label.setPosition(x, y + 120, Align.center);
        Group btnClose = GUI.createButton(Assets.common.findRegion("btnBlue"), Util.locale.get("confirm"), Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.5f);
        btnClose.setPosition(x, y - 200, Align.center);
        btnClose.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The name check runs only after the touch-effect tween ends, so it sees the text
                // as it is at that moment.
                btnClose.addAction(Actions.sequence(Tweens.touchEffect(), new RunnableAction(){
                    @Override
                    public void run() {
                        // An empty field keeps the overlay open and saves nothing; text made only
                        // of spaces still passes.
                        if (textField.getText().isEmpty()) return;
                        hide();
                        GameData.getInstance().userData.updateName(textField.getText());
                        LeaderboardService.updateCurrentUserName(textField.getText());
                        onClose.run();
                    }
                }));
            }
        });

        addActor(opacity);
        addActor(label);
        addActor(btnClose);
        initTextField();
    }

    public void initTextField() {
        BitmapFont font = Assets.skin.getFont("default-font");
        // The scale is set on the skin's shared font, so every widget drawn with "default-font" is
        // scaled, not only this field.
        font.getData().setScale(0.7f, 0.7f);
        textField = new TextField("", Assets.skin);
        textField.setPosition(x - 225, y, Align.center);
        textField.setSize(600, 90);
        textField.setMaxLength(15);
        // Replaces the built-in keyboard handling with the platform dialog, prefilled with the
        // field's current text; accepted input overwrites the field, and cancelling leaves it as
        // it was.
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
                        System.out.println("Aborted");
                    }
                };
                Gdx.input.getTextInput(listener, Util.locale.get("enterYourName"), textField.getText(), "");
            }
        });

        addActor(textField);
    }

    /**
     * Only visibility changes, so the overlay stays attached and keeps its last text when show is
     * called again.
     */
    public void hide() {
        this.setVisible(false);
    }

    public void show() {
        this.setVisible(true);
    }
}
