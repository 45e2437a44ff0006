/*
 * A scene2d actor that counts a duration down in fixed steps from the stage's act deltas. It runs
 * an update callback at each step and a completion callback once the duration has reached zero.
 * Callers set the callbacks and then call start() or reset(). clear() stops the count.
 */
package com.game.classes.playinggroups;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorTimer extends Actor {
    public float base;
    public float interval;
    public float duration;
    public float stack;
    public boolean started;

    public Runnable onCompleteEvent;
    public Runnable onUpdateEvent;

    /**
     * Both times are stored as floats in the same unit as act deltas. The two callbacks start as
     * empty runnables, so act can call them without null checks.
     */
    public ActorTimer(long time, long intervalTime) {
        this.base = time;
        this.duration = time;
        this.interval = intervalTime;
        this.stack = 0;
        this.started = false;
        
        onCompleteEvent = new Runnable() {
            @Override
            public void run() {

            }
        };
        
        onUpdateEvent = new Runnable() {
            @Override
            public void run() {
                
            }
        };
    }

    public void setOnUpdateEvent(Runnable eventRun){
        onUpdateEvent = eventRun;
    }
    public void setOnCompleteEvent(Runnable eventRun){
        onCompleteEvent = eventRun;
    }

    public void start() {
        started = true;
    }

    public void reset() {
        duration = base;
        stack = 0;
        started = true;
    }

    @Override
    public void clear() {
        started = false;
    }

    @Override
    public void act(float delta) {
        if (started) {
            stack += delta;
            // Completion is tested before the step subtraction, so it is seen on a later act call.
            // With time 3 and interval 1, three steps bring duration to 0, and the next call fires
            // completion.
            if (duration <= 0) {
                onCompleteEvent.run();
                clear();
            }
            // each full interval counts down the remaining duration
            if (stack >= interval) {
                // The stack is zeroed rather than reduced by interval, so any delta beyond the
                // interval is dropped.
                stack = 0;
                duration -= interval;
                onUpdateEvent.run();
            }
        }
    }
}
