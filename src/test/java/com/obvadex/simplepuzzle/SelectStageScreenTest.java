/*
 * Drives the stage-selection screen. In portrait a page shows twelve stages, each with its name,
 * its diamond marks and a solved or lock mark. Other tests cover page turns by arrows and by
 * swipes, the locked-stage and Quick Load dialogs, and Premium bought through the default store or
 * through PaidStore. Tests read the screen's fields directly. Preferences the screen must see when
 * it opens are changed on the GL thread before Start is tapped.
 */
package com.obvadex.simplepuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.Test;

public class SelectStageScreenTest extends GameTestBase {
	/**
	 * Casts to TextureRegionDrawable so a mark's texture can be compared by identity with the
	 * shared textures in Constants.
	 */
	private static Texture texture(Image image) {
		return ((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture();
	}

	@Test
	public void pageShowsNamesDiamondsAndMarksFromTheSavedPage() {
		launch();
		// These writes happen before tapping Start, so the screen opens on the page that starts at
		// 12, with stage 17 solved.
		driver.onGlThread(() -> {
			PersistenceUtils.saveFirstStageOnSelectPage(12);
			PersistenceUtils.saveSolvedStage(17);
			return null;
		});
		SelectStageScreen select = tapStart();

		assertEquals(12, select.firstStageOnPage);
		int diamonds = 0;
		for (int i = 0; i < 12; i++) {
			assertEquals(Constants.gameStages[12 + i].getName(), select.stageNameLabels.get(i).getText().toString());
			int blocks = Constants.gameStages[12 + i].getBlocks().length;
			// Diamonds per stage follow the piece count: under 10 gives 1, 10 to 15 gives 2, 16 to
			// 19 gives 3, and 20 or more gives 4; a 12-piece stage adds 2.
			diamonds += blocks < 10 ? 1 : blocks <= 15 ? 2 : blocks < 20 ? 3 : 4;
		}
		assertEquals(diamonds, select.diamonds.size());
		// 17 is solved and 18 follows it; the other ten are locked
		int solved = 0;
		int locked = 0;
		for (Image mark : select.locks) {
			if (texture(mark) == Constants.solvedTexure) {
				solved++;
			} else if (texture(mark) == Constants.lockTexure) {
				locked++;
			}
		}
		assertEquals(1, solved);
		assertEquals(10, locked);
	}

	@Test
	public void tappingAnOpenStageOpensItsPuzzle() {
		PuzzleScreen puzzle = tapStage(openStageSelection(), 2);
		assertEquals(2, puzzle.stageIndex);
		// Opening a stage from the first page keeps the stored page at 0.
		assertEquals(0, PersistenceUtils.getFirstStageOnSelectPage());
	}

	@Test
	public void tappingALockedStageShowsTheLockedDialogWithClose() {
		SelectStageScreen select = openStageSelection();
		// The fourth rectangle is stage 3, which is locked at the start, so the screen stays and
		// opens dialog 2.
		tapWorld(select.puzzleViewport, select.stageSelectRectangles[3].getCenter(new Vector2()));

		assertSame(select, driver.screen());
		assertEquals(2, dialogIndex(select));
		TextButton close = this.<TextButton[]>field(select, "selectButtons")[0];
		assertEquals("Close", close.getText().toString());
		tap(close);
		assertEquals(-1, dialogIndex(select));
		// Close both ends the dialog and takes its button off the stage.
		assertNull(close.getStage());
	}

	@Test
	public void arrowsAndSwipesSlidePagesButNotPastEitherEnd() {
		SelectStageScreen select = openStageSelection();
		Button[] arrows = field(select, "arrowButtons");

		// arrows[0] pages back and arrows[1] pages forward; 40 frames let each slide finish.
		tap(arrows[0]);
		driver.frames(40);
		assertEquals("no page before the first", 0, select.firstStageOnPage);

		tap(arrows[1]);
		driver.frames(40);
		assertEquals(12, select.firstStageOnPage);

		// The swipes run between 90% and 10% of the page width: right to left goes forward (12 to
		// 24), and left to right goes back.
		Rectangle page = driver.onGlThread(() -> DrawUtils.getPageArea(select.stageRowNum, select.stageColumnNum));
		Vector2 right = toScreen(select.puzzleViewport, new Vector2(page.x + page.width * 0.9f, page.y + page.height / 2));
		Vector2 left = toScreen(select.puzzleViewport, new Vector2(page.x + page.width * 0.1f, page.y + page.height / 2));
		driver.drag(right.x, right.y, left.x, left.y);
		driver.frames(40);
		assertEquals(24, select.firstStageOnPage);

		driver.drag(left.x, left.y, right.x, right.y);
		driver.frames(40);
		assertEquals(12, select.firstStageOnPage);

		// Six forward taps from 12 would reach 84, but paging stops at 60, and moveX ends at 0.
		for (int i = 0; i < 6; i++) {
			tap(arrows[1]);
			driver.frames(40);
		}
		assertEquals("the last page holds stages 60 to 71", 60, select.firstStageOnPage);
		assertEquals(0f, select.moveX, 0f);
	}

	@Test
	public void quickLoadWithoutASaveShowsNoRecordAndWithOneOpensIt() {
		SelectStageScreen select = openStageSelection();
		TextButton[] buttons = field(select, "buttons");
		// Without a save, Quick Load (buttons[0]) opens dialog 0 with only Close, and closing it
		// unchecks the button.
		tap(buttons[0]);
		assertEquals(0, dialogIndex(select));
		TextButton close = this.<TextButton[]>field(select, "selectButtons")[0];
		assertEquals("Close", close.getText().toString());
		tap(close);
		assertEquals(-1, dialogIndex(select));
		assertFalse(buttons[0].isChecked());

		// quick-save stage 1, go back home to the stage selection and load it there
		PuzzleScreen puzzle = tapStage(select, 1);
		tap(this.<Button[]>field(puzzle, "buttons")[5]);
		tap(this.<Button[]>field(puzzle, "saveButtons")[0]);
		// Home and Yes lead back to stage selection, where Quick Load now opens stage 1 directly.
		tap(this.<Button[]>field(puzzle, "buttons")[4]);
		tap(this.<Button[]>field(puzzle, "selectButtons")[0]);
		select = (SelectStageScreen) driver.screen();
		tap(this.<TextButton[]>field(select, "buttons")[0]);

		assertEquals(1, ((PuzzleScreen) driver.screen()).stageIndex);
	}

	@Test
	public void purchaseUnpaidFailsWithRetryAndPaidKeepsPremium() {
		SelectStageScreen select = openStageSelection();
		assertFalse("nothing was restored", PersistenceUtils.isSuperUser());
		TextButton[] buttons = field(select, "buttons");
		TextButton[] dialogButtons = field(select, "selectButtons");

		// With the default store the purchase fails: Buy leads to dialog 3 with Retry, Retry fails
		// again, and the second button closes the dialog.
		tap(buttons[1]);
		assertEquals(1, dialogIndex(select));
		assertEquals("Buy", dialogButtons[0].getText().toString());
		tap(dialogButtons[0]);
		assertEquals(3, dialogIndex(select));
		assertEquals("Retry", dialogButtons[0].getText().toString());
		tap(dialogButtons[0]);
		assertEquals("Retry fails again while unpaid", 3, dialogIndex(select));
		tap(dialogButtons[1]);
		assertEquals(-1, dialogIndex(select));
		assertFalse(PersistenceUtils.isSuperUser());

		// With PaidStore installed, Buy grants Premium, removes the Purchase button and unlocks
		// stage 40.
		PaidStore.install((SimplePuzzle) driver.activity.getApplicationListener());
		tap(buttons[1]);
		tap(dialogButtons[0]);
		assertTrue(PersistenceUtils.isSuperUser());
		assertNull("Purchase is removed", buttons[1].getStage());
		assertFalse(PersistenceUtils.isStageLocked(40));
	}

	@Test
	public void openingTheScreenRestoresPremium() {
		launch();
		PaidStore.install((SimplePuzzle) driver.activity.getApplicationListener());
		// Opening stage selection with PaidStore restores Premium without any tap.
		SelectStageScreen select = tapStart();
		assertTrue(PersistenceUtils.isSuperUser());
		assertNull(this.<TextButton[]>field(select, "buttons")[1].getStage());
	}

	@Test
	public void landscapeShowsThreeRowsAndTheMenuStripOnTheLeft() {
		// At 1920 by 1080 the page becomes a 3-by-4 grid, with the menu buttons left of the page
		// area.
		launch(1920, 1080);
		SelectStageScreen select = tapStart();
		assertEquals(3, select.stageRowNum);
		assertEquals(4, select.stageColumnNum);
		assertEquals(480, select.fillAreaRightX);
		TextButton[] buttons = field(select, "buttons");
		Rectangle page = driver.onGlThread(() -> DrawUtils.getPageArea(3, 4));
		assertTrue(buttons[0].getX() + buttons[0].getWidth() <= page.x);
		assertEquals(2, tapStage(select, 2).stageIndex);
	}
}
