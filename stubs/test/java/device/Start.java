/*
 * The start command (stubs/, test scope, see README): `mvn -q test -Dtest=Start
 * -Dsurefire.failIfNoSpecifiedTests=false`. It starts the leaderboard server stand-in, launches the
 * app on the device stand-in and prints the screen it reached and the texts on it. The app's files
 * are kept in target/device-data between runs, as a phone keeps them. On a first run it then does
 * what a new player does (closes the language selector, skips the tutorial), so the next run opens
 * on the home screen.
 */
package device;

import com.game.screens.LanguageSelectorScreen;
import com.game.screens.TutorialScreen;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class Start {
    private static final File SAVED = new File("target/device-data");

    @Test
    public void start() throws IOException {
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        copy(SAVED, files);
        Device device = Device.launch();
        print(device);
        if (device.screen() instanceof LanguageSelectorScreen) {
            device.tapText("Close").run(1);
            print(device);
            if (device.screen() instanceof TutorialScreen) {
                device.tapText(core.classes.Util.locale.get("skipTutorial")).run(2);
                print(device);
            }
        }
        copy(files, SAVED);
    }

    private static void print(Device device) {
        System.out.println("Screen: " + device.screen().getClass().getSimpleName());
        System.out.println("Texts:  " + device.texts());
    }

    private static void copy(File from, File to) throws IOException {
        to.mkdirs();
        File[] list = from.listFiles();
        if (list == null) return;
        for (File f : list) {
            if (f.isFile()) Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
