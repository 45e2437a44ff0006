package com.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.game.Config;

import core.classes.GUI;
import core.sdk.screens.BaseGdxScreen;
import core.sdk.screens.IScreenProxy;

/**
 * Shows the loading image, then, once that frame has been drawn, runs the loading work once on the
 * render thread. The work itself moves on to the next screen.
 */
public class LoadingScreen extends BaseGdxScreen {
    private Runnable onLoad;
    /**
     * Set by the first draw. update waits for it so the loading image is on screen before the slow
     * work holds up the thread.
     */
    private boolean drawn;

    /**
     * Loading screen in front of the home menu.
     */
    public LoadingScreen(IScreenProxy game) {
        this(game, game::goHomeScreen);
    }

    public LoadingScreen(IScreenProxy game, Runnable onLoad) {
        this.onLoad = onLoad;
        // Assets are not loaded yet, so the screen loads its own image.
        stage.addActor(GUI.createImage(new Texture(Gdx.files.internal("images/loading.jpg")), Config.WIDTH, Config.HEIGHT));
    }

    @Override
    public void update() {
        if (drawn && onLoad != null) {
            // onLoad is cleared before it runs, so the work runs only once, even if it throws or
            // update is called again.
            Runnable load = onLoad;
            onLoad = null;
            load.run();
        }
    }

    @Override
    public void draw() {
        super.draw();
        drawn = true;
    }
}
