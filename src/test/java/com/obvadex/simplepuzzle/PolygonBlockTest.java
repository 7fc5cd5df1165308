/*
 * Tests PolygonBlock on its own, without the game driver. Pieces are built on a 15-unit grid from
 * corner pairs given in cells, so cell coordinate c sits at world coordinate 15c. The tests cover
 * overlap, where shared edges do not count, a quarter-turn rotation followed by a reset, and
 * snapping in shift compared with a plain move. They also cover the double-release timing of
 * checkDoubleClick, measured with real sleeps.
 */
package com.obvadex.simplepuzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;

import org.junit.Test;

/** Overlap, rotation, grid snapping and double taps of a piece, in world units on a 15 grid. */
public class PolygonBlockTest {
	/**
	 * The varargs are x,y corner pairs in cells; every other constructor argument is fixed, with
	 * null where the tests need nothing.
	 */
	private static PolygonBlock block(int... cells) {
		return new PolygonBlock(null, Color.RED, null, 15, 0, 0, 0.5f, null, cells);
	}

	@Test
	public void piecesOverlapOnlyWhenTheirAreasCross() {
		PolygonBlock square = block(0, 0, 2, 0, 2, 2, 0, 2);
		assertFalse("sharing an edge", square.isOverlap(block(2, 0, 4, 0, 4, 2, 2, 2)));
		assertFalse("apart", square.isOverlap(block(5, 5, 6, 5, 6, 6)));
		assertTrue(square.isOverlap(block(1, 1, 3, 1, 3, 3, 1, 3)));
		// The small square lies wholly inside the L's upright arm, sharing two of its edges, and
		// still counts as an overlap.
		assertTrue("an L around a corner", block(0, 0, 3, 0, 3, 1, 1, 1, 1, 3, 0, 3).isOverlap(block(0, 2, 1, 2, 1, 3, 0, 3)));
	}

	@Test
	public void rotationTurnsAQuarterAboutTheCentreAndStaysOnTheGrid() {
		PolygonBlock bar = block(0, 0, 3, 0, 3, 1, 0, 1);
		float[] start = bar.getPointPositions().clone();
		// A 3-by-1 bar spans 45 by 15 world units, so after one quarter turn the extents should
		// read 15 wide and 45 high.
		bar.rotate();
		assertEquals(1, bar.getDirection());
		float[] turned = bar.getPointPositions();
		float width = 0;
		float height = 0;
		for (int p = 0; p < turned.length; p += 2) {
			assertEquals(0f, turned[p] % 15f, 0.001f);
			assertEquals(0f, turned[p + 1] % 15f, 0.001f);
			width = Math.max(width, Math.abs(turned[p] - turned[0]));
			height = Math.max(height, Math.abs(turned[p + 1] - turned[1]));
		}
		assertEquals("the long side now stands up", 15f, width, 0.001f);
		assertEquals(45f, height, 0.001f);
		bar.rotateToDirection(0);
		assertEquals(0, bar.getDirection());
		// After turning back to direction 0, resetBlock returns the points exactly to where the
		// piece was built.
		bar.resetBlock();
		assertArrayEquals(start, bar.getPointPositions(), 0.001f);
	}

	@Test
	public void shiftSnapsEveryPointToTheNearestCellKeepingTheShape() {
		PolygonBlock piece = block(1, 1, 3, 1, 2, 3);
		// Each point moves by (8, 22) and snaps to the nearest multiple of 15: (15,15) becomes
		// (23,37) and then (30,30), and (30,45) becomes (38,67) and then (45,60).
		piece.shift(8f, 22f);
		assertArrayEquals(new float[] {30, 30, 60, 30, 45, 60}, piece.getPointPositions(), 0.001f);
		piece.move(3f, 3f);
		assertArrayEquals("move does not snap", new float[] {33, 33, 63, 33, 48, 63}, piece.getPointPositions(), 0.001f);
		// Snapping (33,33) to the nearest multiple of 15 gives (30,30) again.
		piece.roundToWorldCell();
		assertArrayEquals(new float[] {30, 30, 60, 30, 45, 60}, piece.getPointPositions(), 0.001f);
	}

	@Test
	public void aSecondReleaseBetween100And300MillisecondsRotates() throws InterruptedException {
		PolygonBlock piece = block(0, 0, 2, 0, 2, 1, 0, 1);
		// The gaps between calls are 350, 40, 180 and 350 ms; only the third call returns true,
		// and it turns the piece once, to direction 1.
		Thread.sleep(350);
		assertFalse(piece.checkDoubleClick());
		Thread.sleep(40);
		assertFalse("too quick", piece.checkDoubleClick());
		Thread.sleep(180);
		assertTrue(piece.checkDoubleClick());
		assertEquals(1, piece.getDirection());
		Thread.sleep(350);
		assertFalse("too slow", piece.checkDoubleClick());
		assertEquals(1, piece.getDirection());
	}
}
