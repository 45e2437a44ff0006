/*
 * A dialog offering a rewarded video for either a shuffle or an undo. It reuses the parent
 * dialog's backdrop and container and adds a content label and a view-video button.
 * setTypeAndCallback sets the label text, the analytics event and the callback for the chosen
 * type. Touching the button logs that type's event, runs the callback, then hides the dialog; once
 * it is hidden the game pause flag is cleared.
 */
package com.game.classes.commongroups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.PlayingData;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.platform.PlatformProxy;

public class GroupConfirmViewRewardAds extends GroupDialog{
    /**
     * These are boxed constants compared with equals in the touch handler; the int passed to
     * setTypeAndCallback is autoboxed into rewardType.
     */
    public static Integer TYPE_REDISTRIBUTE = 0;
    public static Integer TYPE_UNDO = 1;

    public String content = "";
    public  Integer rewardType = TYPE_REDISTRIBUTE;
    public Label labelContent;
    public Group btnViewVideo;
    /**
     * The default callback does nothing, so a touch before setTypeAndCallback only logs the
     * shuffle event and hides the dialog.
     */
    public Runnable callback = new Runnable() {
        @Override
        public void run() {

        }
    };

    public GroupConfirmViewRewardAds() {
        initContent();
    }

    public void initContent(){
        labelContent = GUI.createLabel(Assets.font,content ,0.5f);
        container.addActor(labelContent);

        btnViewVideo = GUI.createButton(Assets.common.findRegion("btnBlue"), Util.locale.get("viewVideo"), Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.4f);
        // Places the button below the panel by half the panel height, plus half a button height,
        // plus a 40-unit gap. With the default 500-high panel and button height h, it sits at y =
        // -250 - h/2 - 40.
        btnViewVideo.setPosition(0, -SIZE.y / 2 - Config.BTN_SIZE.y / 2 - 40, Align.center);
        container.addActor(btnViewVideo);

        Image imgViewVideo = GUI.createImage(Assets.common.findRegion("btnVideo"));
        imgViewVideo.setPosition(90, -SIZE.y / 2 - Config.BTN_SIZE.y / 2, Align.center);
        container.addActor(imgViewVideo);

        Events.touch(btnViewVideo, new RunnableAction() {
            @Override
            public void run() {
                if (rewardType.equals(TYPE_REDISTRIBUTE)) {
                    PlatformProxy.getInstance().analyticsController.trackCustomEvent("btn_shuffle_viewed");
                }else if (rewardType.equals(TYPE_UNDO)) {
                    PlatformProxy.getInstance().analyticsController.trackCustomEvent("btn_undo_viewed");
                }
                callback.run();
                hide();
            }
        });

        callbackOnHided = new Runnable() {
            @Override
            public void run() {
                PlayingData.isPause = false;
            }
        };
    }

    public void setTypeAndCallback(int type, Runnable callback){
        // Any type other than redistribute gets the undo text. rewardType still keeps the raw
        // value, so an unknown type logs no analytics event.
        if (type == TYPE_REDISTRIBUTE){
            this.content = Util.getTextLocale("adsRedistribute");
        }
        else {
            this.content = Util.getTextLocale("adsUndo");
        }
        this.rewardType = type;
        this.labelContent.setText(content);
        this.callback = callback;
    }
}
