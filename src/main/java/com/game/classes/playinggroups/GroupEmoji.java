/*
 * Keeps one emoji container per player in a shared group and shows reactions on game events.
 * Containers are appended in player-array order, and showPlayerEmoji looks them up by player
 * index. Other players get random reactions at end of turn, on building piles and on draws. Every
 * player, the main one included, gets a win or loss reaction at the finish.
 */
package com.game.classes.playinggroups;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.game.Events;
import com.game.classes.BaseHandler;
import com.game.classes.Handler;
import com.game.classes.Player;
import com.game.classes.PlayingData;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.emoji.ActorEmoji;
import core.sdk.emoji.AssetsEmoji;
import core.sdk.emoji.GroupEmojiContainer;
import core.sdk.platform.PlatformProxy;

import java.util.ArrayList;

public class GroupEmoji {
    BaseHandler handler;
    ArrayList<GroupEmojiContainer> listEmojiContaner;
    Group container;

    public GroupEmoji(Handler handler, Group container) {
        this.handler = handler;
        this.container = container;

        init();
    }

    boolean isMainPlayer(Player player) {
        return player != null && player.index == PlayingData.mainPlayerIndex;
    }

    void init() {
        listEmojiContaner = new ArrayList<GroupEmojiContainer>();
        int length = handler.players.length;

        // One container is appended per player, in array order. A lookup by player index therefore
        // lands on the right player only when each index equals its array position.
        for (int i = 0; i < length; i++) {
            Player player = handler.players[i];
            if(player.index == PlayingData.mainPlayerIndex) {
                initEmojiForBot(player);
            }else{
                initEmojiForBot(player);
            }

        }
    }

    public void showPlayerEmojiOnEndTurn(int playerIndex) {
        if(!isMainPlayer(handler.players[playerIndex])) {
            // The reaction fires only when a random draw in 0..5 returns 0. A second draw in 0..4
            // then picks crying for 0 and angry otherwise.
            if (Util.getRandomNumberInRange(0, 5) == 0) {
                int u = Util.getRandomNumberInRange(0, 4);
                if (u == 0) {
                    showPlayerEmoji(playerIndex, ActorEmoji.EmojiCry);
                } else {
                    showPlayerEmoji(playerIndex, ActorEmoji.EmojiAngry);
                }
            }
        }
    }

    public void showPlayerEmojiOnFinish(int playerIndex) {
        // Winners get the boss mask and everyone else cries, with no random gate.
        if (handler.players[playerIndex].isWin) {
            showPlayerEmoji(playerIndex, ActorEmoji.EmojiBossMask);
        } else {
            showPlayerEmoji(playerIndex, ActorEmoji.EmojiCry);
        }
    }

    public void showPlayersEmojiOnFinish() {
        for (Player player : handler.players) {
            showPlayerEmojiOnFinish(player.index);
        }
    }

    public void showPlayerEmojiOnBuildingPile(int playerIndex) {
        if(!isMainPlayer(handler.players[playerIndex])) {
            if (Util.getRandomNumberInRange(0, 5) == 0) {
                showPlayerEmoji(playerIndex, ActorEmoji.EmojiRandom);
            }
        }
    }

    public void showPlayerEmojiOnDraw(int playerIndex) {
        if(!isMainPlayer(handler.players[playerIndex])) {
            // A draw in 0..1 picks crying for 0 and angry otherwise.
            if (Util.getRandomNumberInRange(0, 1) == 0)
                showPlayerEmoji(playerIndex, ActorEmoji.EmojiCry);
            else
                showPlayerEmoji(playerIndex, ActorEmoji.EmojiAngry);
        }
    }

    void showPlayerEmoji(int playerIndex, String emojiName) {
        // An index outside the container list is ignored rather than throwing.
        if (playerIndex >= 0 && playerIndex < listEmojiContaner.size()) {
            GroupEmojiContainer groupEmojiContainer = listEmojiContaner.get(playerIndex);
            groupEmojiContainer.showEmoji(emojiName);
        }
    }

    /**
     * Sets up a swinging button that shows or hides both the emoji picker and its backing box
     * together. The picker and box start hidden, and all placement is offset from the player's
     * position.
     */
    void initEmojiForMainPlayer(Player player){
        final Image imgBox = GUI.createImage(AssetsEmoji.emojiContainerAtlas.findRegion("box"));
        imgBox.setPosition(player.position.x + 280, player.position.y + 115, Align.center);
        imgBox.setVisible(false);

        Group grEmoji = new Group();
        grEmoji.setPosition(player.position.x-50, player.position.y-50, Align.center);

        final GroupEmojiContainer groupEmojiContainer = new GroupEmojiContainer(grEmoji, true);
        groupEmojiContainer.setPosition(player.position.x, player.position.y + 95, Align.center);
        groupEmojiContainer.setVisible(false);

        listEmojiContaner.add(groupEmojiContainer);

        container.addActor(imgBox);
        container.addActor(groupEmojiContainer);
        container.addActor(grEmoji);

        Image emoji = GUI.createImage(AssetsEmoji.emojiContainerAtlas.findRegion("button"), 50f, 50f);
        emoji.setPosition(player.position.x + 40, player.position.y + 50, Align.center);
        
        // The button is first snapped to -10 degrees, then swings to 10 and back over 1 second
        // each way, forever.
        emoji.addAction(Actions.sequence(Actions.rotateTo(-10),
          Actions.forever(Actions.sequence(Actions.rotateTo(10,1,Interpolation.swing),Actions.rotateTo(-10,1,Interpolation.swing)))
        ));
        
        container.addActor(emoji);

        Events.touch(emoji, new RunnableAction(){
            public void run(){
                boolean isShow = !groupEmojiContainer.isVisible();
                groupEmojiContainer.setVisible(isShow);

                imgBox.setVisible(isShow);

                // An analytics event is sent on every tap, whether the tap opens or closes the
                // picker.
                PlatformProxy.getInstance().analyticsController.trackCustomEvent("btn_show_emoji");
            }
        });

        // Picking an emoji runs the same toggle. The picker is open when an emoji is picked, so
        // this closes it along with the box.
        groupEmojiContainer.onEmojiSelected = new Runnable(){
            public void run(){
                boolean isShow = !groupEmojiContainer.isVisible();
                groupEmojiContainer.setVisible(isShow);

                imgBox.setVisible(isShow);
            }
        };
    }

    void initEmojiForBot(Player player) {
        Group groupAvatar = player.groupAvatar;

        Group grEmoji = new Group();
        // The avatar's stage position is used, so grEmoji lines up with the avatar only when
        // container's coordinates match the stage's.
        Vector2 pos = Util.getActorPositionOnStage(groupAvatar);

        grEmoji.setPosition(pos.x - 50, pos.y - 50, Align.center);
        container.addActor(grEmoji);

        GroupEmojiContainer groupEmojiContainer = new GroupEmojiContainer(grEmoji, false);

        listEmojiContaner.add(groupEmojiContainer);
    }
}
