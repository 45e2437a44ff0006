package com.game.classes.commongroups;

/**
 * Told by a language row when it has been picked, so that the other rows can be unchecked.
 */
public interface IGroupLanguageSelector {
    /**
     * Takes no argument, so the listener cannot tell which row was picked.
     */
    void onOneItemSelected();
}
