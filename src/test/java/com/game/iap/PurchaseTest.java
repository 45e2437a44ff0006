/*
 * Drives the in-app purchase flows on the home and diamond shop screens. Remote config values
 * passed at launch show or hide IAP content, and BillingClient.answerNextPurchaseWith queues the
 * billing answer. In each test, the first purchase tapped with no answer queued ends as cancelled.
 * Results are checked on screen, in IAPManager's stored data and in the saved file, and for no-ads
 * also through the UnityAds shown count.
 */
package com.game.iap;

import static org.junit.Assert.*;

import com.android.billingclient.api.BillingClient;
import com.game.data.GameData;
import com.game.iap.classes.BButtonPurchase;
import com.game.iap.screen.DiamondShopScreen;
import com.game.iap.services.IAPManager;
import com.game.screens.HomeScreen;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import core.DataStorage;
import device.Device;
import device.Returning;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class PurchaseTest {

    /** Home with today's gift claimed, so the daily no-ads offer opens; IAP content as remote config says. */
    static Device home(String iapContent) {
        Returning.player();
        Map<String, Object> remote = new HashMap<>();
        // Leaving the key out is the case where the no-ads button is hidden, as the first test
        // asserts.
        if (iapContent != null) remote.put("showing_btn_no_ads", iapContent);
        return Device.launch(remote).run(1);
    }

    /**
     * Takes the last BButtonPurchase found, relying on the purchase dialog's button being the one
     * d.all lists last.
     */
    static BButtonPurchase buyButton(Device d) {
        List<BButtonPurchase> buttons = d.all(BButtonPurchase.class, b -> true);
        return buttons.get(buttons.size() - 1);
    }

    @Test
    public void noAdsIsOfferedDailyAndOnTheButtonAndAPaidPurchaseStopsInterstitials() {
        Device d = home(null);
        assertTrue("the daily offer", d.shows("Remove all ads between games"));
        assertTrue("the store price", d.shows("$0.99"));
        assertNull("no button while remote config hides IAP content", IAPManager.btnNoAds);
        // No billing answer is queued, so the purchase comes back cancelled and no token is
        // stored.
        d.tap(buyButton(d)).run(1);
        assertTrue(d.shows("The purchase was cancelled."));
        assertNull(IAPManager.getData().iAPStorageData.noAdsToken);
        d.tapText("OK");
        // Closing the offer sets turnOffNotifyNoAdsPack, which keeps the daily offer shut on the
        // next launch below.
        d.tap(IAPManager.groupNoAdsPurchase.btnClose);
        assertTrue(IAPManager.getData().iAPStorageData.turnOffNotifyNoAdsPack);

        d = home("show");
        assertFalse("closed for today", d.shows("Remove all ads between games"));
        d.tap(IAPManager.btnNoAds);
        // A queued answer serves only the next purchase, so OK is queued again before the second
        // try.
        BillingClient.answerNextPurchaseWith(BillingClient.BillingResponseCode.ERROR);
        d.tap(buyButton(d)).run(1);
        assertTrue(d.shows("The purchase failed."));
        d.tapText("OK");
        BillingClient.answerNextPurchaseWith(BillingClient.BillingResponseCode.OK);
        d.tap(buyButton(d)).run(1);
        assertTrue(d.shows("Thank you for your purchase!"));
        assertNotNull(IAPManager.getData().iAPStorageData.noAdsToken);
        // The token must also reach the saved IAPStorageData file, not just memory.
        assertTrue(DataStorage.loadFile("com.game.iap.services.data.IAPStorageData").contains("noAdsToken"));
        assertFalse(IAPManager.btnNoAds.hasParent());

        // Counts ads shown before forcing an interstitial; an unchanged count after two frames
        // means the no-ads purchase blocked it.
        int shown = UnityAds.getShownCount();
        com.game.management.AdsManager.forceShowInterstitialAds();
        d.frames(2);
        assertEquals("no interstitial once no-ads is bought", shown, UnityAds.getShownCount());
        // A fresh launch with IAP content shown still keeps the button off the stage.
        d = home("show");
        assertNull("no button once bought", IAPManager.btnNoAds.getStage());
    }

    @Test
    public void theDiamondShopSkipsAListedPackThatHasNoDetails() {
        Map<String, Object> remote = new HashMap<>();
        remote.put("showing_btn_no_ads", "show");
        // The pack list names "gone", which has no entry in money_pack, and "2_diamond_20", which
        // does; the shop must build a button for the second only.
        remote.put("money_pack", "{\"diamond_20\":{\"id\":\"2_diamond_20\",\"price\":22000,\"listOfItem\":[\"DIAMOND\"],\"listOfItemQuantity\":[20],\"assetRegion\":\"diamond1\"},\"pack_available\":[\"gone\",\"2_diamond_20\"]}");
        Device d = Returning.home(remote);
        d.tap(d.all(com.game.iap.classes.BButtonDiamondShop.class, b -> true).get(0));
        assertTrue(d.screen() instanceof DiamondShopScreen);
        List<BButtonPurchase> buttons = d.all(BButtonPurchase.class, b -> true);
        assertEquals(1, buttons.size());
        // packName is read by field name and must equal the pack's id.
        assertEquals("the store set it up", "2_diamond_20", Device.field(buttons.get(0), "packName"));
    }

    @Test
    public void diamondShopSellsPacksAtStorePricesAndCreditsPaidOnes() {
        Device d = home("show");
        d.tap(IAPManager.groupNoAdsPurchase.btnClose);
        d.tap(d.all(com.game.iap.classes.BButtonDiamondShop.class, b -> true).get(0));
        assertTrue(d.screen() instanceof DiamondShopScreen);
        assertTrue(d.shows("Newbie pack"));
        List<BButtonPurchase> buttons = d.all(BButtonPurchase.class, b -> true);
        // Eight packs are listed; index 1 is the $0.99 pack that pays 20 diamonds, and index 0 is
        // the newbie pack.
        assertEquals(8, buttons.size());
        assertEquals("$0.99", Device.<com.badlogic.gdx.scenes.scene2d.ui.Label>field(buttons.get(1), "labelPrice").getText().toString());

        // Without a queued answer this purchase is cancelled, so diamonds stay at 0.
        d.tap(buttons.get(1)).run(1);
        assertTrue(d.shows("The purchase was cancelled."));
        d.tapText("OK");
        assertEquals(0, (int) GameData.getInstance().userData.diamonds);

        BillingClient.answerNextPurchaseWith(BillingClient.BillingResponseCode.OK);
        d.tap(buttons.get(1)).run(1);
        assertEquals(20, (int) GameData.getInstance().userData.diamonds);
        d.tapText("OK").run(1);
        assertTrue(d.shows("You received"));
        d.tapText("Claim").run(1);
        assertTrue("the header shows the diamonds", d.shows("20"));

        BillingClient.answerNextPurchaseWith(BillingClient.BillingResponseCode.OK);
        d.tap(buttons.get(0)).run(1);
        // The newbie pack takes diamonds from 20 to 120, so it adds 100. It also sets the wallet
        // to 1500 and, once its token is saved, shows as out of stock.
        assertEquals(1500, GameData.getInstance().userData.wallet, 0);
        assertEquals(120, (int) GameData.getInstance().userData.diamonds);
        assertNotNull(IAPManager.getData().iAPStorageData.newbiePackToken);
        assertTrue(d.shows("Out of stock"));

        d.tapText("OK").run(1);
        d.tapText("Claim").run(1);
        d.tap(d.all(com.game.classes.commongroups.GroupBtnBack.class, b -> true).get(0));
        assertTrue(d.screen() instanceof HomeScreen);
    }
}
