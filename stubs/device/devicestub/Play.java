/*
 * The start of the game under the device stand-in: AndroidLauncher hosted by Robolectric,
 * driven by GameDriver. Run it with `mvn test -Dtest=Play -Dsteps="..."` (see README.md). Steps,
 * separated by ';', are in screen pixels from the top left:
 *   tap X Y | doubletap X Y | drag X1 Y1 X2 Y2 | back | wait FRAMES | resize WIDTH HEIGHT
 * -Dsize=WIDTHxHEIGHT sets the screen (portrait 1080x1920 unless given). After each step it
 * prints the screen shown; the libGDX log goes to standard output as it is written.
 */
package devicestub;

import com.badlogic.gdx.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() {
		String[] size = System.getProperty("size", GameDriver.PORTRAIT_WIDTH + "x" + GameDriver.PORTRAIT_HEIGHT).split("x");
		GameDriver driver = GameDriver.start(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
		driver.frames(30);
		report("start", driver);
		for (String step : System.getProperty("steps", "").split(";")) {
			String[] words = step.trim().split("\\s+");
			float[] n = new float[words.length - 1];
			for (int i = 1; i < words.length; i++) {
				n[i - 1] = Float.parseFloat(words[i]);
			}
			switch (words[0]) {
				case "":
					continue;
				case "tap":
					driver.tap(n[0], n[1]);
					break;
				case "doubletap":
					driver.doubleTap(n[0], n[1]);
					break;
				case "drag":
					driver.drag(n[0], n[1], n[2], n[3]);
					break;
				case "back":
					driver.back();
					break;
				case "wait":
					driver.frames((int) n[0]);
					break;
				case "resize":
					driver.resize((int) n[0], (int) n[1]);
					break;
				default:
					throw new IllegalArgumentException("Unknown step: " + step);
			}
			driver.frames(30);
			report(step.trim(), driver);
		}
		driver.close();
	}

	private static void report(String step, GameDriver driver) {
		if (driver.isFinished()) {
			System.out.println("== " + step + ": the app has exited");
			return;
		}
		Screen screen = driver.screen();
		System.out.println("== " + step + ": screen shown: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
	}
}
