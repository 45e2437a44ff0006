package device;

import java.util.Map;

/** Saved data of a returning player: the tutorial is done and today's gift claimed. */
public final class Returning {
    private Returning() {
    }

    public static void player() {
        Device.saved("com.game.data.SettingsData", "{\"isCompleteTutorial\":true}");
        // Dated today, so the gift counts as claimed; the streak is 1, with only the first day
        // claimed.
        Device.saved("com.game.data.DailyRewardData", "{\"isClaimRewardToday\":true,\"lastDateGetReward\":\"" + Device.today()
                + "\",\"loginStreak\":1,\"claimedReward\":[true,false,false,false,false,false,false]}");
    }

    /** The home screen of a returning player who has also closed today's no-ads offer. */
    public static Device home(Map<String, Object> remoteConfig) {
        player();
        // The no-ads offer is turned off only for the day stored in currentDay.
        Device.saved("com.game.iap.services.data.IAPStorageData", "{\"currentDay\":\"" + Device.today() + "\",\"turnOffNotifyNoAdsPack\":true}");
        return Device.launch(remoteConfig).run(1);
    }
}
