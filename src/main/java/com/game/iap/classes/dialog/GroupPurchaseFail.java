/*
 * Short error dialog for a failed purchase: a localized title and message above a green OK button.
 * Touching OK slides the dialog out and detaches it through IAPDialog.hide. labelMessage is
 * package-visible so a subclass can replace the text after construction.
 */
package com.game.iap.classes.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Events;
import com.game.iap.services.IAPConfig;
import com.game.iap.services.assets.IAPAssets;

import core.classes.GUI;
import core.classes.Util;

public class GroupPurchaseFail extends IAPDialog {

    Label labelMessage;

    Group btnDone;

    public GroupPurchaseFail() {
        super(IAPAssets.dialogShort, false, false);

        // Enables colour markup on the shared font, so it affects all text drawn with
        // IAPAssets.font, not only this dialog.
        IAPAssets.font.getData().markupEnabled = true;

        initContent();
    }

    void initContent() {
        labelTitle.setText(Util.getTextLocale(IAPConfig.I18N_ERROR_TITLE));

        labelMessage = GUI.createLabel(IAPAssets.font, Util.getTextLocale(IAPConfig.I18N_ERROR_MESSAGE), IAPConfig.FONT_SCALE_NORMAL);
        // The message sits 5% of the dialog height above centre, and the button sits 35% below it.
        labelMessage.setPosition(0, dialog.getHeight()*0.05f, Align.center);
        container.addActor(labelMessage);

        btnDone = GUI.createButton(
                IAPAssets.atlas.findRegion("btnGreen"),
                Util.getTextLocale(IAPConfig.I18N_LABEL_BTN_OK),
                IAPConfig.BTN_PURCHASE_SIZE.x,
                IAPConfig.BTN_PURCHASE_SIZE.y,
                IAPAssets.font,
                IAPConfig.FONT_SCALE_NORMAL
        );
        btnDone.setPosition(0, -dialog.getHeight()*0.35f, Align.center);
        container.addActor(btnDone);

        Events.touch(btnDone, new RunnableAction() {
            @Override
            public void run() {
                // Calls the no-argument hide, so subclasses that override it change what OK does.
                hide();
            }
        });
    }
}
