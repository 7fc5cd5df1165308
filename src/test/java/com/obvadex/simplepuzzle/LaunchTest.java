package com.obvadex.simplepuzzle;

import static org.junit.Assert.assertTrue;

import devicestub.GameDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launchShowsHomeScreen() {
		GameDriver driver = GameDriver.start();
		driver.frames(10);
		assertTrue(driver.screen() instanceof HomeScreen);
		driver.close();
	}
}
