/*
 * Drives the puzzle screen's hint buttons and checks their costs, which the asserts show against a
 * starting score of 100. It also covers how a rewarded ad replaces a hint the player cannot
 * afford, how premium or a solved stage makes hints free, and when the interstitial and review
 * prompts appear. Each test opens a stage through the selection page, then reads private buttons
 * and dialog state by reflection. Dialog indexes seen here are 1 rotate, 2 solve one, 6 premium
 * details, 7 ad retry, 8 purchase failed, 9 review and -1 for none.
 */
package com.obvadex.simplepuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class HintsTest extends GameTestBase {
	private PuzzleScreen puzzle;

	/**
	 * The indexes used below are 1 rotate all, 2 solve the selected piece, 3 solve all, 4 back to
	 * selection and 6 purchase.
	 */
	private void tapButton(int index) {
		tap(this.<Button[]>field(puzzle, "buttons")[index]);
	}

	private TextButton dialogButton(int index) {
		return this.<TextButton[]>field(puzzle, "selectButtons")[index];
	}

	/** Taps the dialog's first button after checking its label. */
	private void confirm(String label) {
		assertEquals(label, dialogButton(0).getText().toString());
		tap(dialogButton(0));
	}

	private void selectPiece(PolygonBlock block) {
		// This taps a point of the block that no block drawn after it covers, so the tap lands on
		// this piece.
		Vector2 at = toScreen(puzzle.puzzleViewport, driver.onGlThread(() -> inside(block, puzzle.blocks)));
		driver.tap(at.x, at.y);
	}

	private boolean allRotated() {
		return driver.onGlThread(() -> puzzle.blocks.stream().allMatch(b -> b.getDirection() == 0));
	}

	private boolean selectedSolved() {
		return driver.onGlThread(() -> {
			PolygonBlock b = puzzle.blocks.get(puzzle.selectedBlockIndex);
			// A piece counts as solved at direction 0 with every point at its home position, the
			// same condition solveByTouch checks.
			return b.getDirection() == 0 && java.util.Arrays.equals(b.getPointPositions(), b.getPointLocalPositions());
		});
	}

	private void awaitAd() {
		// This waits up to 100 frames for the ad load to end, then renders three more frames
		// before the caller checks the result.
		framesUntil(100, () -> !puzzle.startLoadAd);
		driver.frames(3);
	}

	@Test
	public void hintsCostTheirScoreAndSolveOneNeedsAnUnsolvedSelectedPiece() {
		puzzle = openStage(3);
		tapButton(1);
		assertEquals(1, dialogIndex(puzzle));
		confirm("Rotate");
		assertTrue(allRotated());
		// Rotate costs 30, so 100 - 30 = 70.
		assertEquals(70, PersistenceUtils.getScore());

		tapButton(2);
		assertEquals(2, dialogIndex(puzzle));
		confirm("OK");
		assertEquals("no piece selected: nothing is spent", 70, PersistenceUtils.getScore());

		selectPiece(puzzle.sequence.get(0));
		tapButton(2);
		confirm("Solve");
		assertTrue(selectedSolved());
		// Solving one piece costs 15, so 70 - 15 = 55.
		assertEquals(55, PersistenceUtils.getScore());

		tapButton(2);
		confirm("OK");
		assertEquals("the selected piece is solved: nothing is spent", 55, PersistenceUtils.getScore());
		assertEquals(-1, dialogIndex(puzzle));
	}

	@Test
	public void solveAllSpendsItsScoreAndCompletesTheStage() {
		puzzle = openStage(3);
		tapButton(3);
		confirm("Solve");
		assertEquals(PuzzleState.COMPLETED, puzzle.puzzleState);
		// Solve all costs 80, so 100 - 80 = 20.
		assertEquals(20, PersistenceUtils.getScore());
	}

	@Test
	public void hintsAreFreeForPremiumAndOnSolvedStages() {
		puzzle = openStage(3, PersistenceUtils::setSuperUser);
		tapButton(3);
		confirm("Solve");
		assertEquals(PuzzleState.COMPLETED, puzzle.puzzleState);
		// Premium spends nothing, so the score stays at 100.
		assertEquals(100, PersistenceUtils.getScore());

		// A stage already saved as solved also gives its hints for free.
		puzzle = openStage(4, () -> PersistenceUtils.saveSolvedStage(4));
		tapButton(1);
		confirm("Rotate");
		assertTrue(allRotated());
		assertEquals(100, PersistenceUtils.getScore());
	}

	@Test
	public void withTooLittleScoreARewardedAdAppliesTheHintAndAFailedLoadOffersRetry() {
		puzzle = openStage(3, () -> PersistenceUtils.saveScore(10));
		tapButton(1);
		// A score of 10 is below the 30 that Rotate costs, so the dialog offers an ad, and after
		// the ad the hint applies while the score stays at 10.
		confirm("View Ads");
		awaitAd();
		assertTrue(allRotated());
		assertEquals(10, PersistenceUtils.getScore());

		ConnectivityManager network = (ConnectivityManager) driver.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo connected = network.getActiveNetworkInfo();
		// With no active network the ad load fails and dialog 7 offers a retry, and the connected
		// info is kept so it can be restored.
		shadowOf(network).setActiveNetworkInfo(null);
		selectPiece(puzzle.sequence.get(1));
		tapButton(2);
		confirm("View Ads");
		awaitAd();
		assertEquals(7, dialogIndex(puzzle));
		assertFalse(selectedSolved());

		shadowOf(network).setActiveNetworkInfo(connected);
		confirm("Retry");
		awaitAd();
		assertEquals(-1, dialogIndex(puzzle));
		assertTrue(selectedSolved());
		assertEquals(10, PersistenceUtils.getScore());
	}

	@Test
	public void solveAllWithoutScoreOffersPremiumWhichUnpaidFailsAndPaidMakesHintsFree() {
		// A score of 50 is below the 80 that Solve all costs, so the dialog leads to premium
		// details.
		puzzle = openStage(3, () -> PersistenceUtils.saveScore(50));
		tapButton(3);
		confirm("Details");
		assertEquals(6, dialogIndex(puzzle));
		confirm("Buy");
		assertEquals(8, dialogIndex(puzzle));
		// Without a store installed, the purchase fails again and stays on dialog 8, and the
		// second button then closes it.
		confirm("Retry");
		assertEquals("unpaid again", 8, dialogIndex(puzzle));
		tap(dialogButton(1));
		assertEquals(-1, dialogIndex(puzzle));

		// Once a store is installed the purchase succeeds, the purchase button leaves the stage
		// and Solve all costs nothing, leaving the score at 50.
		PaidStore.install((SimplePuzzle) driver.activity.getApplicationListener());
		tapButton(6);
		confirm("Buy");
		assertTrue(PersistenceUtils.isSuperUser());
		assertNull("Purchase is removed", this.<Button[]>field(puzzle, "buttons")[6].getStage());
		tapButton(3);
		confirm("Solve");
		assertEquals(PuzzleState.COMPLETED, puzzle.puzzleState);
		assertEquals(50, PersistenceUtils.getScore());
	}

	private static long interstitialsShown() {
		// This counts lines under the Ads log tag that end in shown, so each test clears the log
		// first.
		return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.endsWith(" shown")).count();
	}

	@Test
	public void listedStagesShowTheInterstitialOnceAndNeverToPremium() {
		ShadowLog.clear();
		// Opening stage 13 shows one interstitial, marks the stage as viewed and loads the next
		// ad.
		puzzle = openStage(13);
		assertEquals(1, interstitialsShown());
		assertTrue(PersistenceUtils.isStageIntersitialAdsViewed(13));
		assertTrue("the next one is loaded", this.<InterstitialAd>field(driver.activity, "mInterstitialAd").isLoaded());

		tapButton(4);
		confirm("Yes");
		// The selection page starts at 12, so position 1 reopens stage 13, and the count stays at
		// 1.
		tapStage((SelectStageScreen) driver.screen(), 1);
		assertEquals(13, ((PuzzleScreen) driver.screen()).stageIndex);
		assertEquals("once only", 1, interstitialsShown());

		ShadowLog.clear();
		// A premium player sees no interstitial on stage 20, and the stage is not marked as
		// viewed.
		puzzle = openStage(20, PersistenceUtils::setSuperUser);
		assertEquals(0, interstitialsShown());
		assertFalse(PersistenceUtils.isStageIntersitialAdsViewed(20));
	}

	@Test
	public void reachingTheReviewThresholdAsksForAReviewAndLaterMovesOn() {
		// With 18 saved, solving this stage reaches the threshold, and tapping the completed
		// figure collects it and moves to stage 1, where dialog 9 shows.
		puzzle = openStage(0, () -> PersistenceUtils.saveTotalSolvedStages(18));
		tapButton(3);
		confirm("Solve");
		tapWorld(puzzle.puzzleViewport, driver.onGlThread(() -> inside(puzzle.figure)));
		framesUntil(600, () -> puzzle.stageIndex != 0);
		assertEquals(1, puzzle.stageIndex);
		assertEquals(9, dialogIndex(puzzle));
		assertEquals("Later", dialogButton(1).getText().toString());
		// Later closes the dialog and sets the review index to 1.
		tap(dialogButton(1));
		assertEquals(-1, dialogIndex(puzzle));
		assertEquals(1, PersistenceUtils.getShowReviewStageNumIndex());
	}

	@Test
	public void reviewOpensTheStorePage() {
		// With 19 saved, the review dialog shows as soon as stage 3 opens.
		puzzle = openStage(3, () -> PersistenceUtils.saveTotalSolvedStages(19));
		assertEquals(9, dialogIndex(puzzle));
		// Review starts a view intent for the store page and sets the review index to the last
		// entry of REVIEW_STAGES_NUMBER.
		confirm("Review");
		Intent store = shadowOf(driver.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.obvadex.simplepuzzle", store.getDataString());
		assertEquals(Constants.REVIEW_STAGES_NUMBER.length - 1, PersistenceUtils.getShowReviewStageNumIndex());
	}
}
