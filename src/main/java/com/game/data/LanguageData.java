/*
 * Holds the player's chosen language code and saves it through GameData every time it is set. A
 * null or empty code means no choice has been made yet.
 */
package com.game.data;

/**
 * The language the player picked; empty until one is picked.
 */
public class LanguageData {
    public String selectedLanguageCode;

    public LanguageData() {
        selectedLanguageCode = "";
    }

    public boolean isEmpty() {
        return selectedLanguageCode == null || selectedLanguageCode.isEmpty();
    }

    public void setSelectedLanguageCode(String selectedLanguageCode) {
        this.selectedLanguageCode = selectedLanguageCode;
        saveToFile();
    }

    public void saveToFile() {
        GameData.saveData(this, LanguageData.class);
    }
}
