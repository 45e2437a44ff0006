/*
 * Confirmation dialog for buying a shop item. The constructor stores the success runnable, builds
 * the message and two buttons, wires their touch handlers, and then shows itself. Neither button
 * acts directly: each assigns callbackOnHided and then calls hide(). Buy hands over the stored
 * success runnable, and Cancel hands over an empty one.
 */
package com.game.classes.shopgroups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.commongroups.GroupDialog;

import core.classes.GUI;
import core.classes.Util;

public class GroupConfirmBuyItem extends GroupDialog {

    public Label labelMessage;
    public Group btnBuy, btnCancel;

    public Runnable callbackOnSuccess;

    public GroupConfirmBuyItem(Runnable callbackOnSuccess) {
        this.callbackOnSuccess = callbackOnSuccess;
        initContent();
        initListeners();
        show();
    }

    public void initContent() {
        labelTitle.setText(Util.getTextLocale("shopTitle"));

        labelMessage = GUI.createLabel(Assets.font, Util.getTextLocale("shopConfirmBuyItem"), Config.COLOR_YELLOW, 0.5f);
        // The container's origin is the dialog's centre point, so the message is centred in the
        // dialog.
        labelMessage.setPosition(0, 0, Align.center);
        container.addActor(labelMessage);

        btnCancel = GUI.createButton(Assets.common.findRegion("btnRed"), Util.getTextLocale("shopCancel"), Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.45f);
        // The centre sits half a button height below y = -SIZE.y / 2 - 10, so the button's top
        // edge is 10 units under the lower edge of the dialog area; Buy mirrors this at +140.
        btnCancel.setPosition(-140, -SIZE.y / 2 - Config.BTN_SIZE.y / 2 - 10, Align.center);
        container.addActor(btnCancel);

        btnBuy = GUI.createButton(Assets.common.findRegion("btnGreen"), Util.getTextLocale("shopBuy"), Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.45f);
        btnBuy.setPosition(140, -SIZE.y / 2 - Config.BTN_SIZE.y / 2 - 10, Align.center);
        container.addActor(btnBuy);
    }

    public void initListeners() {
        Events.touch(btnCancel, new RunnableAction() {
            @Override
            public void run() {
                // An empty runnable replaces whatever callbackOnHided held, so cancelling cannot
                // carry a success callback into hide().
                callbackOnHided = new Runnable() {
                    @Override
                    public void run() {
                    }
                };
                hide();
            }
        });

        Events.touch(btnBuy, new RunnableAction() {
            @Override
            public void run() {
                // Assigned before hide() so that hide() sees the purchase callback rather than an
                // earlier value.
                callbackOnHided = callbackOnSuccess;
                hide();
            }
        });
    }
}
