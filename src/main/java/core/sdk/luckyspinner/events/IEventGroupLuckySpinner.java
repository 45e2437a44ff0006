package core.sdk.luckyspinner.events;

/**
 * Where the lucky spinner sends the messages it has for the player.
 */
public interface IEventGroupLuckySpinner {
    /**
     * The receiver decides how the message is shown.
     */
    void onGroupLuckySpinnerAlert(String message);
}
