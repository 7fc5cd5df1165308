/*
 * Drives the home screen through the shared test driver. Each test launches the app, taps through
 * the real buttons, and reads private button arrays by name through field(). The Quick Load test
 * spans two launches, so the quick save written during the first run must still be in the
 * preferences when the second run starts. Its rebuilt pieces are then compared with the record's
 * directions and with its cell points scaled by cellSize. The sound test checks that each tap
 * flips the stored preference and the button's checked state together.
 */
package com.obvadex.simplepuzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

import org.junit.Test;

public class HomeScreenTest extends GameTestBase {
	@Test
	public void startOpensStageSelection() {
		launch();
		assertTrue(tapStart() instanceof SelectStageScreen);
	}

	@Test
	public void quickLoadShowsOnlyWithASaveAndOpensTheSavedLayout() {
		launch();
		Button[] buttons = field(driver.screen(), "buttons");
		// A null stage means Quick Load (buttons[1]) was never added to the home screen.
		assertNull("no Quick Load without a save", buttons[1].getStage());

		// play stage 1 a little, quick-save, and start the app again
		PuzzleScreen puzzle = tapStage(tapStart(), 1);
		PolygonBlock moved = puzzle.sequence.get(0);
		// The world point inside the piece is found on the GL thread, then converted to screen
		// pixels for the drag.
		Vector2 from = toScreen(puzzle.puzzleViewport, driver.onGlThread(() -> inside(moved, puzzle.blocks)));
		driver.drag(from.x, from.y, from.x + 108, from.y);
		// buttons[5] opens the save table, and saveButtons[0] is the quick slot that loadGame(0,
		// 0) reads back just below.
		tap(this.<Button[]>field(puzzle, "buttons")[5]);
		tap(this.<Button[]>field(puzzle, "saveButtons")[0]);
		GameRecord saved = PersistenceUtils.loadGame(0, 0);
		assertNotNull(saved);

		// Launching again rebuilds the home screen, which now finds the save and shows Quick Load.
		launch();
		buttons = field(driver.screen(), "buttons");
		assertNotNull("Quick Load is shown", buttons[1].getStage());
		tap(buttons[1]);

		PuzzleScreen loaded = (PuzzleScreen) driver.screen();
		assertEquals(1, loaded.stageIndex);
		for (int i = 0; i < saved.getDirections().length; i++) {
			PolygonBlock block = loaded.sequence.get(i);
			assertEquals(saved.getDirections()[i], block.getDirection());
			float[] cells = new float[saved.getPoints()[i].length];
			for (int p = 0; p < cells.length; p++) {
				// Saved points are in cells, so multiplying by cellSize gives world units; with a
				// cellSize of 15, a saved 2 becomes 30.
				cells[p] = saved.getPoints()[i][p] * loaded.cellSize;
			}
			assertArrayEquals(cells, block.getPointPositions(), 0.001f);
		}
	}

	@Test
	public void soundToggleTurnsEffectsOffAndOnAndKeepsTheChoice() {
		launch();
		Button sound = field(driver.screen(), "soundButton");
		tap(sound);
		assertFalse(PersistenceUtils.isSoundEffectOn());
		assertTrue(Constants.prefs.getBoolean("isSoundEffectOff"));
		assertTrue(sound.isChecked());
		// While effects are off, playSound plays nothing and returns -1.
		assertEquals(-1, Constants.playSound(Constants.buttonPushSound));

		tap(sound);
		assertTrue(PersistenceUtils.isSoundEffectOn());
		assertFalse(Constants.prefs.getBoolean("isSoundEffectOff"));
		assertFalse(sound.isChecked());
	}
}
