package core.classes;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Plays its own copy of a shared particle effect at the actor's position. A looping effect
 * restarts when it is complete; a one-shot effect removes the actor when it is complete.
 */
public class ActorParticleEffect extends Actor {
    private final ParticleEffect effect;
    private final boolean loop;
    /**
     * -1 means no stop is scheduled. Any other value means setDelayStop was called.
     */
    private float delayStop = -1;

    public ActorParticleEffect(ParticleEffect template, boolean loop) {
        // A copy, so each actor has its own particles and state. The template is never started.
        this.effect = new ParticleEffect(template);
        this.loop = loop;
        effect.start();
    }

    /**
     * The effect stops emitting after the given seconds, and the actor goes once the last
     * particles are gone.
     */
    public void setDelayStop(float seconds) {
        delayStop = seconds;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        effect.update(delta);
        if (delayStop >= 0) {
            delayStop -= delta;
            // allowCompletion stops emission but lets live particles finish, rather than cutting
            // them off.
            if (delayStop < 0) effect.allowCompletion();
        }
        if (effect.isComplete()) {
            // After setDelayStop with any value but -1, completion removes the actor even when it
            // loops.
            if (loop && delayStop == -1) effect.reset();
            else remove();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The position is read at draw time, so moving the actor moves the emitter.
        effect.setPosition(getX(), getY());
        effect.draw(batch);
    }
}
