/*
 * Reuses the failure dialog's layout and OK button, and after the parent constructor has built the
 * label it replaces only the message with the localized user-cancel text.
 */
package com.game.iap.classes.dialog;

import com.game.iap.services.IAPConfig;

import core.classes.Util;

public class GroupPurchaseUserCancel extends GroupPurchaseFail {

    public GroupPurchaseUserCancel() {
        super();

        overlapMessage();
    }

    void overlapMessage() {
        labelMessage.setText(Util.getTextLocale(IAPConfig.I18N_USER_CANCEL_MESSAGE));
    }
}
