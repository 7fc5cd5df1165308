package com.obvadex.simplepuzzle;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** A record keeps directions and points in cells of the portrait layout, whatever the screen. */
public class GameRecordTest extends GameTestBase {
	@Test
	public void pointsAreStoredInCellsShiftedBackFromLandscape() {
		launch(1920, 1080);
		GameRecord record = driver.onGlThread(() -> {
			// stage 0 has 15-unit cells; landscape 1920x1080 is 540 wide, 240 more than portrait
			PolygonBlock block = new PolygonBlock(null, Constants.blockColors[0], null, 15, 0, 0, 0.5f, null, 20, 1, 22, 1, 21, 3);
			block.rotateToDirection(2);
			block.move(7f, -7f);
			return new GameRecord(0, 0, new PolygonBlock[] {block});
		});
		assertArrayEquals(new int[] {2}, record.getDirections());
		assertArrayEquals(new int[] {6, 3, 4, 3, 5, 1}, record.getPoints()[0]);
	}
}
