/*
 * Checks start-up and shutdown of the Android activity. On launch, the game gets a Google Billing
 * purchase manager, the interstitial ad loads, and the home screen's title blocks fly in one per
 * step. The animation loop advances a single frame at a time and reads home.index and
 * home.lastBlockRotate on the GL thread. It records the last block's turn only while that block is
 * the one in flight. The back test finishes the activity from stage selection and checks that the
 * store is uninstalled and the shared textures are freed.
 */
package com.obvadex.simplepuzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class LaunchTest extends GameTestBase {
	@Test
	public void launchOpensHomeWhereTitleBlocksFlyInAndTheLastTurnsBeforeLanding() {
		HomeScreen home = (HomeScreen) launch().screen();
		SimplePuzzle game = (SimplePuzzle) driver.activity.getApplicationListener();
		assertTrue(game.purchaseManager instanceof PurchaseManagerGoogleBilling);
		assertTrue(this.<InterstitialAd>field(driver.activity, "mInterstitialAd").isLoaded());

		int blockCount = Constants.HomePolygonPoints.length;
		List<Integer> turnsSeen = new ArrayList<>();
		int lastIndex = 0;
		// The 2000-frame cap makes a stalled animation fail instead of hanging; the loop stops
		// once every block has landed.
		for (int frame = 0; frame < 2000 && lastIndex < blockCount; frame++) {
			driver.frames(1);
			int index = driver.onGlThread(() -> home.index);
			assertTrue("one block lands at a time", index - lastIndex <= 1);
			lastIndex = index;
			int turn = driver.onGlThread(() -> home.lastBlockRotate);
			// A turn is recorded only when it differs from the last one recorded, so [3, 2, 1, 0]
			// shows the final block stepping down a quarter turn at a time until it lands.
			if (index == blockCount - 1 && (turnsSeen.isEmpty() || turnsSeen.get(turnsSeen.size() - 1) != turn)) {
				turnsSeen.add(turn);
			}
		}
		assertEquals(blockCount, lastIndex);
		assertEquals(Arrays.asList(3, 2, 1, 0), turnsSeen);
		for (int i = 0; i < blockCount; i++) {
			PolygonBlock block = home.blocks[i];
			float[] expected = new float[Constants.HomePolygonPoints[i].length];
			for (int p = 0; p < expected.length; p += 2) {
				// A landed block sits at its title points offset by (2, 35) and scaled by 5; a
				// point (1, 0) ends at (15, 175).
				expected[p] = (Constants.HomePolygonPoints[i][p] + 2) * 5f;
				expected[p + 1] = (Constants.HomePolygonPoints[i][p + 1] + 35) * 5f;
			}
			assertArrayEquals("block " + i, expected, driver.onGlThread(block::getPointPositions), 0.001f);
			assertEquals(0, block.getDirection());
		}
	}

	@Test
	public void backOnStageSelectionExitsAndDisposes() {
		openStageSelection();
		PurchaseManager store = ((SimplePuzzle) driver.activity.getApplicationListener()).purchaseManager;
		assertTrue(store.installed());

		driver.back();

		assertTrue(driver.isFinished());
		assertTrue(driver.activity.isDestroyed());
		assertFalse(store.installed());
		// A texture handle of 0 after back shows that the texture's GL object was released.
		assertEquals(0, Constants.diamondTexure.getTextureObjectHandle());
		assertEquals(0, Constants.font.getRegion().getTexture().getTextureObjectHandle());
		assertEquals(0, Constants.dialogIcons[5][4].getTextureObjectHandle());
	}
}
