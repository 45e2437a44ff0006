/*
 * Checks that GroupLuckySpinner.calculateRotation pays the slice the wheel rests on. Each spin's
 * degrees are added to where the last spin stopped, modulo 360, over eight 45-degree slices
 * centred on multiples of 45.
 */
package core.sdk.luckyspinner;

import static org.junit.Assert.*;

import com.game.screens.HomeScreen;

import device.Device;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class SpinnerRuleTest {

    @Test
    public void theWheelPaysTheSliceItRestsOnCountingFromWhereTheLastSpinStopped() {
        Device.launch();
        GroupLuckySpinner spinner = new GroupLuckySpinner(HomeScreen.getInstance());
        // money per slice, clockwise from the top: 1000, 3000, 50000, 10000, 5000, 100000, 500, 2000
        assertEquals(50000, spinner.calculateRotation(360 * 12 + 90));
        assertEquals("90 + 300 = 390, 30 degrees: slice 1", 3000, spinner.calculateRotation(360 * 13 + 300));
        assertEquals("30 + 325 = 355, just left of the top: slice 0", 1000, spinner.calculateRotation(325));
        assertEquals("355 + 28 = 23, past the edge of slice 0", 3000, spinner.calculateRotation(28));
        // 23 + 292 = 315, the centre of slice 7, which pays 2000.
        assertEquals(2000, spinner.calculateRotation(292));
    }
}
