/*
 * Calls PersistenceUtils directly, with launch() run before each test so that the preferences and
 * Constants are set up. Each test writes values and reads them back. Together they pin down the
 * unlock rule, the solved-stage bookkeeping, the clamping of the page and review indices, which
 * stages record an interstitial view, and how save slots map to preference keys.
 */
package com.obvadex.simplepuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** The rules behind locking, solving, paging, ads, reviews and saves, on the app's preferences. */
public class PersistenceUtilsTest extends GameTestBase {
	@Before
	public void startApp() {
		launch();
	}

	@Test
	public void lockingOpensTheFirstThreeSolvedNextUnlockedAndAllForPremium() {
		// Stages 0 to 2 are open from the start; 3 is the first locked stage.
		assertFalse(PersistenceUtils.isStageLocked(2));
		assertTrue(PersistenceUtils.isStageLocked(3));
		// Solving stage 5 opens 5 and the stage after it, 6, but not 7.
		PersistenceUtils.saveSolvedStage(5);
		assertFalse(PersistenceUtils.isStageLocked(5));
		assertFalse(PersistenceUtils.isStageLocked(6));
		assertTrue(PersistenceUtils.isStageLocked(7));
		// clearLockStage opens only the stage given; 31 stays locked.
		PersistenceUtils.clearLockStage(30);
		assertFalse(PersistenceUtils.isStageLocked(30));
		assertTrue(PersistenceUtils.isStageLocked(31));
		// Premium opens every stage up to the last, 71; clearing it brings the lock back.
		PersistenceUtils.setSuperUser();
		assertFalse(PersistenceUtils.isStageLocked(71));
		PersistenceUtils.clearSuperUser();
		assertTrue(PersistenceUtils.isStageLocked(71));
	}

	@Test
	public void solvedStagesAndTheirTotalCanBeCleared() {
		PersistenceUtils.saveSolvedStage(4);
		PersistenceUtils.saveSolvedStage(8);
		// saveSolvedStage does not raise the total: two saves plus two explicit increases give 2,
		// not 4.
		PersistenceUtils.increaseTotalSolvedStages();
		PersistenceUtils.increaseTotalSolvedStages();
		assertEquals(2, PersistenceUtils.getTotalSolvedStages());
		PersistenceUtils.clearSolvedStage(4);
		assertFalse(PersistenceUtils.isStageSolved(4));
		assertTrue(PersistenceUtils.isStageSolved(8));
		PersistenceUtils.clearSolvedStages();
		assertFalse(PersistenceUtils.isStageSolved(8));
		assertEquals(0, PersistenceUtils.getTotalSolvedStages());
	}

	@Test
	public void pageScoreAdsAndReviewDefaultsAndBounds() {
		assertEquals(0, PersistenceUtils.getFirstStageOnSelectPage());
		PersistenceUtils.saveFirstStageOnSelectPage(24);
		// 72 is past the last page, so it is ignored and the earlier 24 stays.
		PersistenceUtils.saveFirstStageOnSelectPage(72);
		assertEquals("no page past the last stage", 24, PersistenceUtils.getFirstStageOnSelectPage());

		assertEquals(Constants.INITIAL_SCORE, PersistenceUtils.getScore());

		// Only some stages record an ad view: 14 is dropped and 25 is kept.
		PersistenceUtils.saveIntersitialAdsViewedStage(14);
		PersistenceUtils.saveIntersitialAdsViewedStage(25);
		assertFalse("14 is not an ads stage", PersistenceUtils.isStageIntersitialAdsViewed(14));
		assertTrue(PersistenceUtils.isStageIntersitialAdsViewed(25));

		PersistenceUtils.saveShowReviewStageNumIndex(Constants.REVIEW_STAGES_NUMBER.length - 1);
		// Increasing from the last index leaves it at REVIEW_STAGES_NUMBER.length - 1 rather than
		// running past the array.
		PersistenceUtils.increaseShowReviewStageNumIndex();
		assertEquals(Constants.REVIEW_STAGES_NUMBER.length - 1, PersistenceUtils.getShowReviewStageNumIndex());
	}

	@Test
	public void savesGoToTheQuickSlotOrNumberedSlots() {
		// Slot 0 maps to QuickSave and slot n to Save_n; the first argument does not affect these
		// names.
		assertEquals("QuickSave", PersistenceUtils.getPersistenceKeyName(9, 0));
		assertEquals("Save_3", PersistenceUtils.getPersistenceKeyName(9, 3));
		assertNull(PersistenceUtils.loadGame(3, 0));
		// A one-piece layout with cell corners (0,0), (2,0) and (2,1) on a 15-unit grid, enough
		// for saveGame to write a record.
		PolygonBlock block = new PolygonBlock(null, Constants.blockColors[0], null, 15, 0, 0, 0.5f, null, 0, 0, 2, 0, 2, 1);
		assertTrue(PersistenceUtils.saveGame(3, 7, new PolygonBlock[] {block}));
		GameRecord record = PersistenceUtils.loadGame(3, 0);
		assertEquals(7, record.getStageIndex());
		assertEquals(3, record.getSaveIndex());
		// Nothing was written to slot 0, so it still loads as null.
		assertNull(PersistenceUtils.loadGame(0, 7));
	}
}
