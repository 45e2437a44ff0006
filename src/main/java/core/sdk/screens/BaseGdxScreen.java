package core.sdk.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.game.Config;

/**
 * A screen with one stage, sized Config.WIDTH x Config.HEIGHT as they are when the screen is made.
 * The stage takes the input from construction on. Subclasses call init() themselves; show() and
 * hide() leave the stage and the input processor alone.
 */
public class BaseGdxScreen implements Screen {
    public Viewport viewport;
    public Stage stage;

    public BaseGdxScreen() {
        // A FitViewport keeps the aspect ratio; the bars left over show the black clear colour
        // from draw().
        viewport = new FitViewport(Config.WIDTH, Config.HEIGHT);
        stage = new Stage(viewport);
        // Building any screen takes the input away from the one before it.
        Gdx.input.setInputProcessor(stage);
    }

    public void init() {
    }

    public void initElements() {
    }

    public void initData() {
    }

    public void initEvents() {
    }

    public void update() {
    }

    public void draw() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // act() before draw() so each frame shows the state after this frame's actions.
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    @Override
    public void render(float delta) {
        // Game logic runs before the frame is drawn.
        update();
        draw();
    }

    @Override
    public void show() {
    }

    @Override
    public void resize(int width, int height) {
        // true recentres the camera, so stage (0, 0) stays at the bottom-left of the viewport.
        viewport.update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
