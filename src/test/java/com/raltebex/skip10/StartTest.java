package com.raltebex.skip10;

import static org.junit.Assert.*;

import com.game.screens.LanguageSelectorScreen;

import device.Device;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class StartTest {

    @Test
    public void firstRunOpensTheLanguageSelector() {
        Device d = Device.launch();
        assertTrue(d.screen() instanceof LanguageSelectorScreen);
        System.out.println(d.texts());
    }
}
