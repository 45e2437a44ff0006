package core.sdk.casinomodels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonMeshRenderer;
import com.game.Config;

/**
 * Draws a looping Spine skeleton animation with its own camera, ignoring the stage's.
 */
public class ActorGirlModel extends Actor {
	TextureAtlas atlas;
	SkeletonMeshRenderer renderer;
	Skeleton skeleton;
	AnimationState state;
	OrthographicCamera camera;

	public ActorGirlModel() {
		create();
	}

	public void create() {
		camera = new OrthographicCamera();
		renderer = new SkeletonMeshRenderer();

		atlas = AssetsGirlModel.atlas;


		SkeletonJson json = new SkeletonJson(atlas); // This loads skeleton JSON data, which is stateless.
		json.setScale(1.1f); // Load the skeleton at 110% the size it was in Spine.
		SkeletonData skeletonData = json.readSkeletonData(Gdx.files.internal("images/casinomodels/model2.json"));

		// Create a Skeleton and a AnimationState. The Skeleton holds skeleton state (bone positions, slot attachments, etc) and
		// the AnimationState holds mixing information (crossfades between animations).
		skeleton = new Skeleton(skeletonData);
		skeleton.setPosition(Config.WIDTH / 2f, (Config.HEIGHT / 2f) - 400);

		AnimationStateData stateData = new AnimationStateData(skeletonData); // Defines mixing (crossfading) between animations.
		state = new AnimationState(stateData);

		state.setTimeScale(1.2f); // Speed all animations up to 120% speed.

		// Queue animations on track 0.
		state.setAnimation(0, "animtion0", true);
	}

	@Override
	public void draw(Batch sb, float parentAlpha) {
		// The cast requires the stage to use a PolygonSpriteBatch, which the mesh renderer needs;
		// any other batch fails here.
		PolygonSpriteBatch batch = (PolygonSpriteBatch) sb;

		// Update the animation time.
		state.update(Gdx.graphics.getDeltaTime());

		// Render the skeleton.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();

		// Replacing the projection with this camera's also affects anything drawn after it with
		// the same batch.
		batch.getProjectionMatrix().set(camera.combined);
		// The animation is applied before the world transform is updated so the bone positions
		// reflect the current time.
		state.apply(skeleton);
		skeleton.updateWorldTransform();
		renderer.draw(batch, skeleton);
	}
}
