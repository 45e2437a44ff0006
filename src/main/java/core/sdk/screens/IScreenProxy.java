/*
 * Navigation contract in which each method switches the game to one named screen, so shared code
 * can change screens through an interface.
 */
package core.sdk.screens;

public interface IScreenProxy {
    void goLoadingMenu();
    void goHomeScreen();
    void goSelectModeScreen();

    void goSelectBoardScreen();

    void goPlaying();

    void goLeaderboard();

    void goShop();
    void goUserInfo();

    void goTutorialScreen();

    void goWaitingRoomScreen();

    void goPlayWithFriendsScreen();

    void goAchievements();

    void goDailyGiftScreen();

    void goShopScreen();
}
