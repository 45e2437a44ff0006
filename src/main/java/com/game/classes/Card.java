/*
 * Models one playing card as a scene2d Group of images: a back, a front face and a pulsing
 * highlight border, plus the CardPile that logically owns it. The valued constructor attaches a
 * drag listener to the front image, and dragStart, drag and dragStop flow into startDragCard,
 * draggingCard and stopDragCard. A drop ends either in BaseHandler.placeCardToBuildingPile or in
 * returnToOldState. The position, rotate and scale fields hold the card's resting layout target,
 * which the sort, drop and return animations move it to, while the actor's live coordinates change
 * freely during a drag. The state field moves through the Config.CARD_STATE_* values, mostly
 * inside the animations' final callbacks.
 */
package com.game.classes;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.data.GameData;
import com.game.screens.PlayingScreen;

import core.classes.ActorParticleEffect;
import core.classes.GUI;
import core.classes.Util;

public class Card extends Group {
    /**
     * Face value; null on cards built with the no-argument constructor. isSkipBo is recomputed
     * from it wherever value is set here, except in restoreFromState, which copies the snapshot's
     * flag instead.
     */
    public Integer value;
    public Integer color;
    public Boolean isSkipBo;
    /**
     * Gate checked by every drag callback; the drop animations clear it and enableDrag and
     * disableDrag toggle it.
     */
    public Boolean draggable;
    public Integer state = Config.CARD_STATE_INIT; // 0 ở draw pile, 1 đang chia bài, 3 đã xếp xong, 4 đang kéo
    public Float rotate;
    public Float scale = 1f;

    /**
     * Resting centre that the layout animations target; moveBy during a drag does not change it,
     * which is what lets animationToOldState send the card back.
     */
    public Vector2 position;
    /**
     * The no-argument constructor creates only imgBack, so show, showBorder, updateValue and the
     * flips need the valued constructor.
     */
    public Image imgFront, imgBack, imgBorder;
    /**
     * Logical owning pile, separate from the scene-graph parent; CardPile.addCard and removeCard
     * keep it in step.
     */
    public CardPile parent;
    public PlayingScreen screen;
    public String ID;

    /**
     * Set only when a drag began while draggable, so drag and dragStop ignore a gesture that
     * started before dragging was enabled.
     */
    public Boolean startDrag;


    // Lá bài úp ở draw pile, chỉ có mặt sau
    public Card() {
        this.rotate = 0f;
        position = new Vector2(Config.DRAW_PILE_POS.x, Config.DRAW_PILE_POS.y);
        draggable = false;
        startDrag = false;
        // Every new card starts centred on the draw pile.
        setPosition(position.x, position.y, Align.center);

        // init back card
        initCardBack();
    }

    // Lá bài có giá trị, kèm mặt trước, viền và drag listener
    public Card(int value) {
        this.value = value;
        this.isSkipBo = value == Config.SKIPBO_VALUE;
        this.scale = 1f;
        this.rotate = 0f;
        position = new Vector2(Config.DRAW_PILE_POS.x, Config.DRAW_PILE_POS.y);
        draggable = false;
        startDrag = false;
        setPosition(position.x, position.y, Align.center);

        // Images are built before the listener because initDragListeners attaches to imgFront.
        initUI();
        initDragListeners();
    }

    /**
     * Children draw in insertion order, so adding the border first keeps it beneath the back and
     * the later front; the front is created here but only added by show or a flip.
     */
    public void initUI() {
        // init border
        initBorder();

        // init back card
        initCardBack();

        // init front card
        initCardFront();
    }

    public void initCardBack() {
        imgBack = GUI.createImage(Assets.backCard.findRegion(GameData.getInstance().userItemsData.backCardEquipped), Config.CARD_SIZE.x, Config.CARD_SIZE.y);
        addActor(imgBack);
    }

    public void initCardFront() {
        imgFront = GUI.createImage(Assets.card.findRegion(String.valueOf(this.value)), Config.CARD_SIZE.x, Config.CARD_SIZE.y);
    }

    public void initBorder() {
        // The border is 23% wider and 15% taller than the card so it frames it, e.g. a 100 by 140
        // card gets a 123 by 161 border; it pulses between 95% and full size, one second each way,
        // forever, and stays hidden until showBorder.
        imgBorder = GUI.createImage(Assets.card.findRegion("border1"), Config.CARD_SIZE.x * 1f * 1.23f, Config.CARD_SIZE.y * 1f * 1.15f);
        imgBorder.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 1f), Actions.scaleTo(1f, 1f, 1f))));
        imgBorder.setVisible(false);
        addActor(imgBorder);
    }

    /**
     * Changes the value and redraws the front image; whether the front is showing is left as it
     * is.
     */
    public void updateValue(int value) {
        this.value = value;
        this.isSkipBo = value == Config.SKIPBO_VALUE;
        imgFront.setDrawable(new TextureRegionDrawable(Assets.card.findRegion(String.valueOf(this.value))));
    }

    /**
     * Copies the snapshot back field by field and redraws the front, without moving the actor or
     * changing which face shows; the card takes the snapshot's position vector itself rather than
     * a copy, so the two share it afterwards.
     */
    public void restoreFromState(CardState state) {
        this.value = state.value;
        this.color = state.color;
        this.isSkipBo = state.isSkipBo;
        this.draggable = state.draggable;
        this.state = state.state;
        this.rotate = state.rotate;
        this.scale = state.scale;
        this.ID = state.ID;
        this.position = state.position;
        this.parent = state.parent;
        imgFront.setDrawable(new TextureRegionDrawable(Assets.card.findRegion(String.valueOf(this.value))));
    }

    /**
     * Overload taking a CardPile, so it sets the logical owner and leaves the scene-graph parent
     * alone.
     */
    public void setParent(CardPile pile) {
        this.parent = pile;
    }

    /**
     * Detaches through the pile so both its list and this field are cleared; does nothing for a
     * card with no pile.
     */
    public void selfRemove() {
        if(parent != null) {
            parent.removeCard(this);
        }
    }

    /**
     * Requires a pile; a detached card throws NullPointerException here.
     */
    public Integer getParentType() {
        return parent.pileType;
    }

    /**
     * Swaps faces at once by removing the back and appending the front as the top child; nothing
     * is animated.
     */
    public void show() {
        removeActor(imgBack);
        addActor(imgFront);
    }

    public void enableDrag() {
        draggable = true;
    }

    public void disableDrag() {
        draggable = false;
    }

    /**
     * Only pointer 0, the first touch, is followed, so a second finger cannot drag the card.
     */
    public void initDragListeners() {
        imgFront.addListener(new DragListener() {
            @Override
            public void dragStart(InputEvent event, float x, float y, int pointer) {
                if (draggable) {
                    if (pointer == 0)
                        startDragCard(event, x, y, pointer);
                }
            }

            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                if (draggable && startDrag) {
                    if (pointer == 0)
                        draggingCard(event, x, y, pointer);
                }
            }

            @Override
            public void dragStop(InputEvent event, float x, float y, int pointer) {
                if (draggable && startDrag) {
                    if (pointer == 0)
                        stopDragCard(event, x, y, pointer);
                }
            }
        });
    }

    public void startDragCard(InputEvent event, float x, float y, int pointer) {
        // Marks the card as being dragged; toFront keeps it drawn over its neighbours while it
        // moves.
        state = Config.CARD_STATE_DRAGGING;
        startDrag = true;
        showBorder();

        // Straightens the card while it is held; the rotate field keeps the resting angle for the
        // way back.
        setRotation(0f);
        toFront();
    }

    public void draggingCard(InputEvent event, float x, float y, int pointer) {
        // x and y are in imgFront's local space, so moving by the offset from its centre puts that
        // centre under the pointer: with a 100-wide front and the pointer at x 70, relX is 20 and
        // the card shifts 20 to the right.
        float relX = x - imgFront.getWidth() / 2f;
        float relY = y - imgFront.getHeight() / 2f;
        moveBy(relX, relY);

        float stageX = event.getStageX();
        float stageY = event.getStageY();

        // The building-area test uses stage coordinates; the highlighted pile is whichever one the
        // manager reports as active.
        if (BaseHandler.buildingPilesManager.isOnArea(stageX, stageY)) {
            BaseHandler.buildingPilesManager.getActivePile().showBorder();
        }
    }

    public void stopDragCard(InputEvent event, float x, float y, int pointer) {
        startDrag = false;
        // Cancels queued layout actions so they cannot pull the card away while the drop or return
        // animation runs.
        clearActions();
        hideBorder();

        float stageX = event.getStageX();
        float stageY = event.getStageY();

        // Three outcomes: over the area and accepted places the card, over the area but refused
        // clears the pile highlight and returns the card, anywhere else just returns it.
        if (BaseHandler.buildingPilesManager.isOnArea(stageX, stageY)) {
            if (BaseHandler.buildingPilesManager.canAddCardToActivePile(this)) {
                BaseHandler.placeCardToBuildingPile(this);
            } else {
                BaseHandler.buildingPilesManager.getActivePile().hideBorder();
                returnToOldState();
            }
        } else {
            returnToOldState();
        }
    }

    public void showBorder() {
        imgBorder.setVisible(true);
    }

    public void hideBorder() {
        imgBorder.setVisible(false);
    }

    public void returnToOldState() {
        // A hand card returns by relaying out the whole hand, other piles animate this card
        // alone.
        if (parent.pileType == Config.PILE_TYPE_CARD_SET) {
            // Relays out the hand of the player at BaseHandler.currentTurn; parent must not be
            // null here.
            BaseHandler.players[BaseHandler.currentTurn].sortCardSetUI();
        } else {
            animationToOldState();
        }
    }

    /**
     * Shows another value's face without changing value, so anything that redraws from value, such
     * as animationToDrawPile, brings the real face back; the particle effect actor is added as the
     * top child.
     */
    public void phepThuatWinx(int swichCardValue) {
        imgFront.setDrawable(new TextureRegionDrawable(Assets.card.findRegion(String.valueOf(swichCardValue))));
        addActor(new ActorParticleEffect(Assets.winxEffect, false));
    }

    /**
     * Records the target and snaps there at once with no animation, and sets the DISTRIBUTE state
     * that the sort methods check later.
     */
    public void distribute(// chia bài
                           float x, float y) {
        state = Config.CARD_STATE_DISTRIBUTE;
        position.x = x;
        position.y = y;

        setScale(scale, scale);
        setPosition(x, y, Align.center);

        toFront();
    }

    /**
     * Same placement, then optionally moves the card under its siblings instead of over them.
     */
    public void distribute(// chia bài
                           float x, float y,
                           boolean needToBack) {
        distribute(x, y);
        if(needToBack)
            toBack();
    }

    /**
     * Face-down layout: makes sure only the back shows, then after delay applies scale and
     * rotation instantly and glides to the target in 0.25 seconds; the open-package sound plays
     * only for a card still in INIT when the move ends, and the card finishes in PLAYING.
     */
    public void sortUI(float x, float y, float rotate,
                       float delay) {

        this.rotate = rotate;
        this.position.x = x;
        this.position.y = y;

        if(imgFront.hasParent())
            removeActor(imgFront);
        if(!imgBack.hasParent())
            addActor(imgBack);

        toFront();

        addAction(
                Actions.sequence(
                        Actions.delay(delay),
                        Actions.scaleTo(scale, scale),
                        Actions.rotateTo(rotate),

                        Actions.moveToAligned(x, y, Align.center, 0.25f, Interpolation.fastSlow),

                        new RunnableAction() {
                            @Override
                            public void run() {
                                if(state == Config.CARD_STATE_INIT)
                                    Events.playSound(Assets.cardOpenPackage2Sound);
                                state = Config.CARD_STATE_PLAYING;
                            }
                        }
                )
        );
    }

    /**
     * Face-up layout for the main player's hand. toBack pushes each card under the ones already
     * laid out, so when MainPlayer calls this from the last index down, lower indices end up
     * underneath.
     */
    public void mainPlayerSortUI(float x, float y, float rotate, float delay) {
        this.rotate = rotate;
        this.position.x = x;
        this.position.y = y;
        toBack();

        // A freshly dealt card moves only once its 0.3-second flip ends; if the back is no longer
        // a child, the flip and so this callback never run.
        if(state == Config.CARD_STATE_DISTRIBUTE) {
            animationShowWithFlip(new Runnable() {
                @Override
                public void run() {
                    animationSortUI(delay);
                }
            });
        } else {
            show();
            animationSortUI(delay);
        }
    }

    /**
     * State is read twice: when the sequence is built, to skip the initial delay for a dealt card,
     * and when the move ends, to pick the finish. A dealt card moves at once and spends delay
     * before its bounce: with delay 0.35 it glides 0.25 seconds, waits 0.35, rises 30 and drops
     * back in 0.1 each, then plays the placed effect.
     */
    public void animationSortUI(float delay) {
        addAction(
            sequence(
                delay(state == Config.CARD_STATE_DISTRIBUTE ? 0 : delay),

                scaleTo(scale, scale),
                rotateTo(rotate),

                moveToAligned(position.x, position.y, Align.center, 0.25f, Interpolation.fastSlow),
                run(new Runnable() {
                    @Override
                    public void run() {
                        // INIT and DISTRIBUTE both reach PLAYING later through effectPlaced; any
                        // other state switches to PLAYING right here.
                        if(state == Config.CARD_STATE_INIT) {
                            Events.playSound(Assets.cardOpenPackage2Sound);
                            effectPlaced();
                        }
                        // lá vừa chia: nảy lên một nhịp rồi hiện hiệu ứng
                        else if(state == Config.CARD_STATE_DISTRIBUTE) {
                            addAction(
                                sequence(
                                    delay(delay),
                                    moveToAligned(position.x, position.y + 30f, Align.center, 0.1f, Interpolation.fastSlow),
                                    moveToAligned(position.x, position.y, Align.center, 0.1f, Interpolation.fastSlow),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            effectPlaced();
                                        }
                                    })
                                )
                            );
                        }
                        else {
                            state = Config.CARD_STATE_PLAYING;
                        }
                    }
                })
            )
        );
    }

    /**
     * Flip whose only follow-up is setting the card to PLAYING.
     */
    public void animationShowWithFlip() {
        animationShowWithFlip(new Runnable() {
            @Override
            public void run() {
                state = Config.CARD_STATE_PLAYING;
            }
        });
    }

    /**
     * Does nothing, callback included, unless the back is currently a child. Squashes the back to
     * zero width over 0.15 seconds, swaps it out and restores its scale for later reuse, then
     * grows the front from zero width over 0.15 seconds before running the callback.
     */
    public void animationShowWithFlip(Runnable runnable) {
        if(imgBack.hasParent()) {
            imgBack.addAction(
                    sequence(
                            scaleTo(0f, 1f, 0.15f),
                            new RunnableAction() {
                                @Override
                                public void run() {
                                    removeActor(imgBack);
                                    imgBack.addAction(scaleTo(1f, 1f));

                                    imgFront.addAction(scaleTo(0f, 1f));
                                    addActor(imgFront);

                                    imgFront.addAction(
                                            sequence(
                                                    scaleTo(1f, 1f, 0.15f),
                                                    Actions.run(runnable)
                                            )
                                    );
                                }
                            }
                    )
            );
        }
    }

    /**
     * One-shot ring: a separate border2 image, not the field, added and then sent behind the
     * card's other images, growing to 125% while fading out over 0.5 seconds; when it ends the
     * card becomes PLAYING and the ring removes itself.
     */
    public void effectPlaced() {
        Image imgBorder = GUI.createImage(Assets.card.findRegion("border2"), Config.CARD_SIZE.x * 1f * 1.23f, Config.CARD_SIZE.y * 1f * 1.15f);

        imgBorder.addAction(
                sequence(
                        parallel(
                                scaleTo(1.25f, 1.25f, 0.5f, Interpolation.fastSlow),
                                alpha(0f, 0.5f, Interpolation.fastSlow)
                        ),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                state = Config.CARD_STATE_PLAYING;
                                imgBorder.remove();
                            }
                        })
                )
        );
        addActor(imgBorder);
        imgBorder.toBack();
    }

    /**
     * Commits the drop target as the new resting layout and disables dragging before animating, so
     * the card cannot be grabbed mid-drop. It shows the face, arrives 5 left of and 5 above the
     * target in 0.2 seconds, settles in 0.05, plays the place sound and then runs the callback;
     * state is left unchanged.
     */
    public void animationDropCard(float dropX, float dropY, float scale, Runnable runnable) {

        this.position.x = dropX;
        this.position.y = dropY;
        this.rotate = 0f;
        this.scale = scale;
        this.draggable = false;

        show();
        toFront();
        addAction(
                sequence(
                        scaleTo(scale, scale),
                        rotateTo(rotate),
                        moveToAligned(dropX - 5, dropY + 5, Align.center, 0.2f),
                        moveToAligned(dropX, dropY, Align.center, 0.05f),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                Events.playSound(Assets.cardPlace2Sound);
                            }
                        }),
                        run(runnable)
                )
        );
    }

    /**
     * Same drop as animationDropCard with a different sound plus a flash image 20 units larger
     * than the card, which grows to 125% and fades over 0.2 seconds before removing itself; the
     * callback runs right after the flash starts, not after it ends.
     */
    public void animationDropCardToBuildingPile(float dropX, float dropY, float scale, Runnable runnable) {

        this.position.x = dropX;
        this.position.y = dropY;
        this.rotate = 0f;
        this.scale = scale;
        this.draggable = false;

        show();
        toFront();
        addAction(
                sequence(
                        scaleTo(scale, scale),
                        rotateTo(rotate),
                        moveToAligned(dropX - 5, dropY + 5, Align.center, 0.2f),
                        moveToAligned(dropX, dropY, Align.center, 0.05f),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                Events.playSound(Assets.cardPlace1Sound);
                                Image imgBorder = GUI.createImage(Assets.card.findRegion("border1"), Config.CARD_SIZE.x + 20f, Config.CARD_SIZE.y + 20f);
                                imgBorder.toBack();
                                imgBorder.addAction(
                                        sequence(
                                            parallel(
                                                scaleTo(1.25f, 1.25f, 0.2f),
                                                alpha(0f, 0.2f)
                                            ),
                                            Actions.run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imgBorder.remove();
                                                }
                                            })
                                        )
                                );
                                addActor(imgBorder);
                            }
                        }),
                        run(runnable)
                )
        );
    }

    /**
     * Glides back over 0.1 seconds to the stored layout, which the drag did not touch, then marks
     * the card PLAYING.
     */
    public void animationToOldState() {
        // quay lai vi tri ban dau
        addAction(
                sequence(
                        scaleTo(scale, scale),
                        rotateTo(rotate),
                        moveToAligned(position.x, position.y, Align.center, 0.1f),
                        new RunnableAction() {
                            @Override
                            public void run() {
                                state = Config.CARD_STATE_PLAYING;
                            }
                        }
                )
        );
    }

    /**
     * Sends the card back to the deck face down: after the delay it plays the flip sound, resets
     * scale and rotation, rises in 0.5 seconds to getRandomNumberInRange(0, 10) steps of 20 above
     * the pile (a 3 gives 60), then snaps onto the pile. The end resets the state to INIT and the
     * front to value's face, then swaps the front for the back; position is not updated.
     */
    public void animationToDrawPile(float delay) {
        addAction(
                sequence(
                        delay(delay),

                        run(new Runnable() {
                            @Override
                            public void run() {
                                Events.playSound(Assets.cardFlipSound);
                            }
                        }),

                        scaleTo(1f, 1f),
                        rotateTo(0f),
                        moveToAligned(Config.DRAW_PILE_POS.x, Config.DRAW_PILE_POS.y + Util.getRandomNumberInRange(0, 10) * 20, Align.center, 0.5f),
                        moveToAligned(Config.DRAW_PILE_POS.x, Config.DRAW_PILE_POS.y, Align.center),

                        run(new Runnable() {
                            @Override
                            public void run() {
                                state = Config.CARD_STATE_INIT;
                                imgFront.setDrawable(new TextureRegionDrawable(Assets.card.findRegion(String.valueOf(value))));
                                removeActor(imgFront);
                                addActor(imgBack);
                            }
                        })
                )
        );
    }
}
