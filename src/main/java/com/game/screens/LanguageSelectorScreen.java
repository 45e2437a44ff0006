package com.game.screens;

import com.game.Config;
import com.game.classes.commongroups.GroupLanguageSelector;
import com.game.data.BackgroundData;

import core.classes.GUI;
import core.sdk.screens.BaseGdxScreen;

/**
 * The first-run language choice: the selector over the first background. Its Close runs onDone.
 */
public class LanguageSelectorScreen extends BaseGdxScreen {

    public LanguageSelectorScreen(Runnable onDone) {
        // BackgroundData.backgrounds has to be filled first; a null map throws here.
        stage.addActor(GUI.createImage(BackgroundData.backgrounds.get("bg1"), Config.WIDTH, Config.HEIGHT));
        // onDone goes to the selector. This screen never runs it itself.
        GroupLanguageSelector selector = new GroupLanguageSelector(onDone);
        stage.addActor(selector);
        selector.show();
    }
}
