package core.sdk;

import com.badlogic.gdx.Game;

/**
 * The libGDX application the launcher hands to the backend; the game sets its screens on it.
 */
public abstract class BaseGame extends Game {
}
