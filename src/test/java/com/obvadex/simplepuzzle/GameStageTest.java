/*
 * Checks how a stage derives its figure outline and its two closed frames from the frame halves
 * and pieces passed to its constructor.
 */
package com.obvadex.simplepuzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The figure outline and the two frames that a stage builds from its frame halves. */
public class GameStageTest {
	@Test
	public void figureKeepsOnlyCornersAndFramesCloseAlongTheBorder() {
		GameStage trapezoid = GameStageConst_0.gameStages[0];
		assertEquals("TRAPEZOID", trapezoid.getName());
		assertArrayEquals(new int[] {8, 14, 4, 6, 16, 6, 12, 14}, trapezoid.getFigure());
		// Each frame starts with one frame half, returns along the split line to the border at x
		// 10 and then closes around its own side of the 0 to 20 square.
		assertArrayEquals(new int[] {10, 14, 8, 14, 4, 6, 10, 6, 10, 0, 0, 0, 0, 20, 10, 20}, trapezoid.getFrames()[0]);
		assertArrayEquals(new int[] {10, 6, 16, 6, 12, 14, 10, 14, 10, 20, 20, 20, 20, 0, 10, 0}, trapezoid.getFrames()[1]);
	}

	@Test
	public void shiftedStagesCloseTheirFramesAtTheShiftedBorder() {
		GameStage stage = new GameStage("shifted", 15, 2, 3, 0.5f, 0, 0, 300f,
				new int[][] {{5, 8, 2, 2}, {5, 2, 8, 8}}, new int[][] {{2, 2, 8, 2, 5, 8}}, null, null);
		// With 2 and 3 as the third and fourth constructor arguments, the closing border moves
		// back by 2 in x and by 3 in y, so it runs from -2 to 18 and from -3 to 17.
		assertArrayEquals(new int[] {5, 8, 2, 2, 5, 2, 5, -3, -2, -3, -2, 17, 5, 17}, stage.getFrames()[0]);
		assertArrayEquals(new int[] {5, 2, 8, 8, 5, 8, 5, 17, 18, 17, 18, -3, 5, -3}, stage.getFrames()[1]);
		assertArrayEquals(new int[] {5, 8, 2, 2, 5, 2, 8, 8}, stage.getFigure());
		// The last two constructor arguments are null, so there are no start block points.
		assertNull(stage.getStartBlockPoints());
	}
}
