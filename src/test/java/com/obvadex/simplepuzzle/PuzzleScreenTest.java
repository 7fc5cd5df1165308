/*
 * Plays stages end to end through the driver's touch input: opening a stage, dragging and
 * double-tapping pieces, pressing toolbar buttons and answering dialogs. Toolbar index 0 is
 * restart, 4 is home, and 5 opens the save and load table. Screen state is read on the GL thread
 * through driver.onGlThread. Each test then checks both what the screen shows and what
 * PersistenceUtils has stored. Stage 26 has no start data, so several tests cover restart, load
 * and layout generation on such a stage.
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
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class PuzzleScreenTest extends GameTestBase {
	private Button button(PuzzleScreen puzzle, int index) {
		return this.<Button[]>field(puzzle, "buttons")[index];
	}

	private TextButton dialogButton(PuzzleScreen puzzle, int index) {
		return this.<TextButton[]>field(puzzle, "selectButtons")[index];
	}

	/**
	 * The copy is taken on the GL thread, so a later move of the piece cannot change the snapshot.
	 */
	private float[] points(PolygonBlock block) {
		return driver.onGlThread(() -> block.getPointPositions().clone());
	}

	/** Completes the stage by touch and taps the completed figure. */
	private void completeAndCollect(PuzzleScreen puzzle) {
		solveAllByTouch(puzzle);
		tapWorld(puzzle.puzzleViewport, driver.onGlThread(() -> inside(puzzle.figure)));
	}

	@Test
	public void draggedPieceSnapsToTheGridAndDoubleTapRotatesIt() {
		PuzzleScreen puzzle = openStage(3);
		PolygonBlock block = puzzle.sequence.get(0);
		float[] before = points(block);
		Vector2 from = toScreen(puzzle.puzzleViewport, driver.onGlThread(() -> inside(block, puzzle.blocks)));
		// 1.2 cells to the right
		float cellPixels = puzzle.cellSize * 1080f / 300f;
		driver.drag(from.x, from.y, from.x + 1.2f * cellPixels, from.y);

		float[] after = points(block);
		for (int p = 0; p < after.length; p += 2) {
			// A 1.2-cell drag snaps to exactly one cell to the right, with y unchanged and every x
			// on the grid.
			assertEquals(before[p] + puzzle.cellSize, after[p], 0.001f);
			assertEquals(before[p + 1], after[p + 1], 0.001f);
			assertEquals(0f, after[p] % puzzle.cellSize, 0.001f);
		}

		int direction = block.getDirection();
		// Waiting 350 ms keeps the drag's release from pairing with the first tap of the double
		// tap.
		driver.waitMillis(350);
		Vector2 at = toScreen(puzzle.puzzleViewport, driver.onGlThread(() -> inside(block, puzzle.blocks)));
		driver.doubleTap(at.x, at.y);
		// The direction wraps from 3 back to 0.
		assertEquals((direction + 1) % 4, block.getDirection());
	}

	@Test
	public void fillingTheFigureSolvesTheStage() {
		PuzzleScreen puzzle = openStage(0);
		solveAllByTouch(puzzle);

		// Filling the figure completes the stage, stores it as solved, raises the total to 1 and
		// unlocks stage 1.
		assertEquals(PuzzleState.COMPLETED, puzzle.puzzleState);
		assertTrue(PersistenceUtils.isStageSolved(0));
		assertEquals(1, PersistenceUtils.getTotalSolvedStages());
		assertTrue(PersistenceUtils.getUnLockedStages().contains(1));
		// After completion, buttons 1 to 3 are disabled, while restart (0) and home (4) stay
		// enabled.
		for (int hint = 1; hint <= 3; hint++) {
			assertTrue(button(puzzle, hint).isDisabled());
		}
		assertFalse(button(puzzle, 0).isDisabled());
		assertFalse(button(puzzle, 4).isDisabled());
		// dialogIndex returns -1 when no dialog is open.
		assertEquals("no dialog covers \"Tap to Next Stage\"", -1, dialogIndex(puzzle));
	}

	@Test
	public void aStageWithoutStartDataIsCompletedByTouch() {
		PuzzleScreen puzzle = openStage(26);
		// Stage 26 stores no start directions, yet solving by touch still marks it as solved.
		assertNull(puzzle.gameStage.getStartBlockDirections());
		solveAllByTouch(puzzle);
		assertTrue(PersistenceUtils.isStageSolved(26));
	}

	@Test
	public void collectingScoresOnePointAPieceThenOpensTheNextStage() {
		PuzzleScreen puzzle = openStage(0);
		int pieces = puzzle.blocks.size();
		completeAndCollect(puzzle);
		// Tapping the completed figure starts collecting; up to 600 frames let the animation
		// finish and load the next stage.
		assertEquals(PuzzleState.COLLECTING, puzzle.puzzleState);
		framesUntil(600, () -> puzzle.stageIndex != 0);

		assertEquals(1, puzzle.stageIndex);
		assertEquals(PuzzleState.ACTIVE, puzzle.puzzleState);
		// The score grows by one point per piece; a five-piece stage adds 5 to INITIAL_SCORE.
		assertEquals(Constants.INITIAL_SCORE + pieces, PersistenceUtils.getScore());
	}

	@Test
	public void collectingAfterTheLastStageReturnsToStageSelection() {
		// Stage 71 is marked solved before it opens. Button 3 and its dialog's first button then
		// complete it without dragging, so collecting scores nothing.
		PuzzleScreen puzzle = openStage(71, () -> PersistenceUtils.saveSolvedStage(71));
		tap(button(puzzle, 3));
		tap(dialogButton(puzzle, 0));
		assertEquals(PuzzleState.COMPLETED, puzzle.puzzleState);
		tapWorld(puzzle.puzzleViewport, driver.onGlThread(() -> inside(puzzle.figure)));
		// Stage 71 is the last stage, so collecting returns to stage selection instead of opening
		// another stage.
		framesUntil(600, () -> driver.screen() != puzzle);
		assertTrue(driver.screen() instanceof SelectStageScreen);
		assertEquals("no points on a solved stage", Constants.INITIAL_SCORE, PersistenceUtils.getScore());
	}

	@Test
	public void restartPutsPiecesBackAndOnACompletedPuzzleReplaysTheStage() {
		PuzzleScreen puzzle = openStage(1);
		PolygonBlock block = puzzle.sequence.get(0);
		float[] start = points(block);
		Vector2 from = toScreen(puzzle.puzzleViewport, driver.onGlThread(() -> inside(block, puzzle.blocks)));
		driver.drag(from.x, from.y, from.x + 200, from.y + 100);
		assertFalse(Arrays.equals(start, points(block)));

		// Restart asks first; Yes puts each piece back at its start points and at the stage's
		// start direction.
		tap(button(puzzle, 0));
		assertEquals(0, dialogIndex(puzzle));
		assertEquals("Yes", dialogButton(puzzle, 0).getText().toString());
		tap(dialogButton(puzzle, 0));
		assertEquals(-1, dialogIndex(puzzle));
		assertArrayEquals(start, points(block), 0.001f);
		assertEquals(gameStageStart(1, 0), block.getDirection());

		int pieces = puzzle.blocks.size();
		solveAllByTouch(puzzle);
		// Restarting a completed puzzle collects first, so the score still rises by one per piece,
		// and then replays stage 1 from its start layout.
		tap(button(puzzle, 0));
		tap(dialogButton(puzzle, 0));
		framesUntil(600, () -> puzzle.puzzleState == PuzzleState.ACTIVE);
		assertEquals(1, puzzle.stageIndex);
		assertEquals(PuzzleState.ACTIVE, puzzle.puzzleState);
		assertEquals(Constants.INITIAL_SCORE + pieces, PersistenceUtils.getScore());
		assertEquals(gameStageStart(1, 0), block.getDirection());
	}

	@Test
	public void restartOnACompletedStageWithoutStartDataBringsThePiecesBackToPlay() {
		PuzzleScreen puzzle = openStage(26);
		solveAllByTouch(puzzle);
		tap(button(puzzle, 0));
		tap(dialogButton(puzzle, 0));
		// Without start data, restart has to bring the pieces back by itself; a centre y above 0
		// counts as back in play.
		framesUntil(600, () -> puzzle.puzzleState == PuzzleState.ACTIVE);
		for (PolygonBlock block : puzzle.blocks) {
			assertTrue("on screen again", driver.onGlThread(() -> block.getCenter().y) > 0);
		}
		solveAllByTouch(puzzle);
		assertEquals(PuzzleState.COMPLETED, puzzle.puzzleState);
	}

	/**
	 * Reads a piece's start direction straight from the stage table in Constants.
	 */
	private static int gameStageStart(int stage, int block) {
		return Constants.gameStages[stage].getStartBlockDirections()[block];
	}

	@Test
	public void homeButtonAndBackAskThenReturnToStageSelection() {
		PuzzleScreen puzzle = openStage(1);
		// Home opens dialog 4, where the second button dismisses it. Back then opens the same
		// dialog instead of finishing the activity, and its first button leaves for stage
		// selection.
		tap(button(puzzle, 4));
		assertEquals(4, dialogIndex(puzzle));
		tap(dialogButton(puzzle, 1));
		assertEquals(-1, dialogIndex(puzzle));

		driver.back();
		assertEquals(4, dialogIndex(puzzle));
		assertFalse(driver.isFinished());
		tap(dialogButton(puzzle, 0));
		assertTrue(driver.screen() instanceof SelectStageScreen);
	}

	@Test
	public void homeOnACompletedPuzzleCollectsThenShowsStageSelection() {
		PuzzleScreen puzzle = openStage(0);
		int pieces = puzzle.blocks.size();
		solveAllByTouch(puzzle);
		// Back on a completed puzzle collects the pieces and adds their points before leaving.
		driver.back();
		assertEquals(PuzzleState.COLLECTING, puzzle.puzzleState);
		framesUntil(600, () -> driver.screen() != puzzle);
		assertTrue(driver.screen() instanceof SelectStageScreen);
		assertEquals(Constants.INITIAL_SCORE + pieces, PersistenceUtils.getScore());
	}

	@Test
	public void saveWritesTheLayoutAndLoadRebuildsIt() {
		PuzzleScreen puzzle = openStage(4);
		Button[] saveButtons = field(puzzle, "saveButtons");
		Button[] loadButtons = field(puzzle, "loadButtons");
		// Without Premium, the table shows only the quick slot, and it shows no load button until
		// a save exists.
		tap(button(puzzle, 5));
		assertEquals(5, dialogIndex(puzzle));
		assertNotNull(saveButtons[0].getStage());
		assertNull("extra slots are Premium's", saveButtons[1].getStage());
		assertNull("nothing to load yet", loadButtons[0].getStage());
		tap(saveButtons[0]);
		assertEquals(-1, dialogIndex(puzzle));
		GameRecord record = PersistenceUtils.loadGame(0, 4);
		assertEquals(4, record.getStageIndex());

		PolygonBlock block = puzzle.sequence.get(0);
		float[] saved = points(block);
		Vector2 from = toScreen(puzzle.puzzleViewport, driver.onGlThread(() -> inside(block, puzzle.blocks)));
		// Moving a piece away gives the load something to undo.
		driver.drag(from.x, from.y, from.x - 150, from.y + 150);
		assertFalse(Arrays.equals(saved, points(block)));

		tap(button(puzzle, 5));
		tap(loadButtons[0]);
		assertEquals(-1, dialogIndex(puzzle));
		assertArrayEquals(saved, points(puzzle.sequence.get(0)), 0.001f);

		tap(button(puzzle, 5));
		// The last entry of saveButtons is the Close button.
		tap(saveButtons[saveButtons.length - 1]);
		assertEquals("Close closes", -1, dialogIndex(puzzle));
	}

	@Test
	public void quickLoadOnAStageWithoutStartDataRestoresTheSavedLayout() {
		PuzzleScreen puzzle = openStage(26);
		Button[] saveButtons = field(puzzle, "saveButtons");
		tap(button(puzzle, 5));
		tap(saveButtons[0]);
		int[] directions = directions(puzzle);
		float[][] saved = driver.onGlThread(() -> puzzle.sequence.stream()
				.map(block -> block.getPointPositions().clone()).toArray(float[][]::new));

		PolygonBlock top = puzzle.blocks.get(puzzle.blocks.size() - 1); // never covered
		driver.waitMillis(350);
		Vector2 at = toScreen(puzzle.puzzleViewport, driver.onGlThread(() -> inside(top, puzzle.blocks)));
		driver.doubleTap(at.x, at.y);
		assertFalse(Arrays.equals(directions, directions(puzzle)));
		tap(button(puzzle, 5));
		tap(this.<Button[]>field(puzzle, "loadButtons")[0]);
		// Loading restores directions as well as points, even on a stage with no start data.
		assertArrayEquals(directions, directions(puzzle));
		for (int i = 0; i < saved.length; i++) {
			assertArrayEquals(saved[i], points(puzzle.sequence.get(i)), 0.001f);
		}
	}

	@Test
	public void premiumHasFiveMoreSaveSlots() {
		launch();
		// Premium is set before the stage opens, so the save table is built with slots 1 to 5
		// shown.
		PersistenceUtils.setSuperUser();
		PuzzleScreen puzzle = tapStage(tapStart(), 5);
		Button[] saveButtons = field(puzzle, "saveButtons");
		tap(button(puzzle, 5));
		for (int slot = 1; slot <= 5; slot++) {
			assertNotNull(saveButtons[slot].getStage());
		}
		// Unlike the quick slot, saving to a numbered slot keeps the table open and at once shows
		// that slot's load button.
		tap(saveButtons[3]);
		assertEquals("the table stays open", 5, dialogIndex(puzzle));
		assertEquals(5, PersistenceUtils.loadGame(3, 5).getStageIndex());
		assertNotNull(this.<Button[]>field(puzzle, "loadButtons")[3].getStage());
	}

	@Test
	public void demoHandAsksForARotateThenADragUntilDone() {
		PuzzleScreen puzzle = openStage(0);
		// Stage 0 starts the demo at state 1. A double tap on the second piece moves it to 2, and
		// a drag six cells down ends it at 0 and stores the demo as done.
		assertEquals(1, puzzle.demoState);
		PolygonBlock block = puzzle.sequence.get(1);
		driver.waitMillis(350);
		Vector2 at = toScreen(puzzle.puzzleViewport, driver.onGlThread(() -> inside(block, puzzle.blocks)));
		driver.doubleTap(at.x, at.y);
		assertEquals(2, puzzle.demoState);
		assertFalse(PersistenceUtils.isDemoDone());

		at = toScreen(puzzle.puzzleViewport, driver.onGlThread(() -> inside(block, puzzle.blocks)));
		float sixCells = 6 * puzzle.cellSize * 1080f / 300f;
		driver.drag(at.x, at.y, at.x, at.y - sixCells);
		assertEquals(0, puzzle.demoState);
		assertTrue(PersistenceUtils.isDemoDone());
	}

	@Test
	public void generateButtonRandomisesThenLogsTheLayout() {
		PuzzleScreen puzzle = openStage(26);
		assertNull(puzzle.gameStage.getStartBlockPoints());
		// Clearing the log first means only output from these taps is counted.
		ShadowLog.clear();
		int[] directions = directions(puzzle);
		Vector2 button = new Vector2(puzzle.generateStartButton.x, puzzle.generateStartButton.y);
		// The first tap on the generate button sets generateState 1 and randomises directions
		// without logging. The second tap returns to 0 and logs the layout once.
		tapWorld(puzzle.puzzleViewport, button);
		assertEquals(1, puzzle.generateState);
		assertFalse("new random directions", Arrays.equals(directions, directions(puzzle)));
		assertTrue(ShadowLog.getLogsForTag("Block start directions and locations").isEmpty());

		tapWorld(puzzle.puzzleViewport, button);
		assertEquals(0, puzzle.generateState);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Block start directions and locations");
		assertEquals(1, logs.size());
		// The log opens with the directions as Java source; directions [1, 0, 3] give "new int[]
		// {1, 0, 3}", followed by ",\nnew int[][] {{".
		String literal = "new int[] " + Arrays.toString(directions(puzzle)).replace('[', '{').replace(']', '}');
		assertTrue(logs.get(0).msg, logs.get(0).msg.startsWith(literal + ",\nnew int[][] {{"));
	}

	private int[] directions(PuzzleScreen puzzle) {
		return driver.onGlThread(() -> puzzle.sequence.stream().mapToInt(PolygonBlock::getDirection).toArray());
	}

	@Test
	public void turningTheScreenKeepsPiecesInPlaceAndMovesTheControls() {
		PuzzleScreen puzzle = openStage(1);
		float[][] relative = relativeToFigure(puzzle);
		// In portrait, the block range starts at x 0 and the restart button sits above it.
		assertEquals(0f, puzzle.blockRange.x, 0f);
		assertTrue(button(puzzle, 0).getY() > puzzle.blockRange.height);

		// At 1920 by 1080 the screen goes landscape. The block range moves right by
		// controlAreaSize, the buttons sit to its left, and every piece keeps its offset from the
		// figure.
		driver.resize(1920, 1080);
		assertTrue(puzzle.isLandscape);
		assertEquals(puzzle.controlAreaSize, puzzle.blockRange.x, 0f);
		assertTrue(button(puzzle, 0).getX() + button(puzzle, 0).getWidth() <= puzzle.blockRange.x);
		assertArrayEquals(relative, relativeToFigure(puzzle));

		driver.resize(1080, 1920);
		assertFalse(puzzle.isLandscape);
		assertArrayEquals(relative, relativeToFigure(puzzle));
	}

	private float[][] relativeToFigure(PuzzleScreen puzzle) {
		return driver.onGlThread(() -> {
			float[][] relative = new float[puzzle.sequence.size()][];
			float[] figure = puzzle.figure.getPointPositions();
			for (int i = 0; i < relative.length; i++) {
				float[] p = puzzle.sequence.get(i).getPointPositions();
				relative[i] = new float[p.length];
				for (int j = 0; j < p.length; j++) {
					// j % 2 picks the figure's first x for even entries and its first y for odd
					// ones; a piece point (60, 90) with the figure starting at (30, 30) gives (30,
					// 60).
					relative[i][j] = p[j] - figure[j % 2];
				}
			}
			return relative;
		});
	}
}
