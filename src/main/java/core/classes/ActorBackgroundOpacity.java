package core.classes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A rectangle filled with its colour, faded with the actor's alpha. It stays touchable, so it
 * swallows the touches meant for what lies behind it.
 */
public class ActorBackgroundOpacity extends Actor {
    /**
     * One 1x1 white texture, shared by every instance.
     */
    private static Texture white;

    public ActorBackgroundOpacity(float width, float height, Color color) {
        this(0, 0, width, height, color);
    }

    public ActorBackgroundOpacity(float x, float y, float width, float height, Color color) {
        setBounds(x, y, width, height);
        setColor(color);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Built on the first draw, not in a static initializer, because a Texture needs the GL
        // context.
        if (white == null) {
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.WHITE);
            pixmap.fill();
            white = new Texture(pixmap);
            pixmap.dispose();
        }
        Color color = getColor();
        // Tints the white pixel. Alpha is multiplied by the parent's, so fading a parent fades the
        // fill too.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(white, getX(), getY(), getWidth(), getHeight());
        // Resets the batch tint so later draws are not coloured.
        batch.setColor(Color.WHITE);
    }
}
