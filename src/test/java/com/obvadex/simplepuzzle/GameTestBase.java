package com.obvadex.simplepuzzle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.viewport.Viewport;

import devicestub.GameDriver;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game from AndroidLauncher through the device stand-in and touches it as a player
 * would. The preferences live in Constants.prefs for the whole test run, so each test starts from
 * empty ones.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	GameDriver driver;

	@Before
	public void clearPreferences() {
		if (Gdx.app != null) {
			Constants.prefs.clear();
			Constants.prefs.flush();
		}
	}

	@After
	public void closeDriver() {
		if (driver != null) {
			driver.close();
		}
	}

	GameDriver launch() {
		return launch(GameDriver.PORTRAIT_WIDTH, GameDriver.PORTRAIT_HEIGHT);
	}

	GameDriver launch(int width, int height) {
		if (driver != null) {
			driver.close();
		}
		driver = GameDriver.start(width, height);
		driver.frames(5);
		return driver;
	}

	/** Renders frames until the condition holds, at most the given number. */
	void framesUntil(int maxFrames, BooleanSupplier done) {
		for (int i = 0; i < maxFrames && !done.getAsBoolean(); i++) {
			driver.frames(1);
		}
	}

	/** Launches and taps Start. */
	SelectStageScreen openStageSelection() {
		launch();
		return tapStart();
	}

	/** Taps Start on the home screen. */
	SelectStageScreen tapStart() {
		tap(this.<Actor[]>field(driver.screen(), "buttons")[0]);
		return (SelectStageScreen) driver.screen();
	}

	/** Launches and opens the stage through the stage selection page it is on, unlocked first. */
	PuzzleScreen openStage(int stage) {
		return openStage(stage, () -> {
		});
	}

	/** The same, with preferences set up before Start. */
	PuzzleScreen openStage(int stage, Runnable setUp) {
		launch();
		driver.onGlThread(() -> {
			PersistenceUtils.saveFirstStageOnSelectPage(stage / 12 * 12);
			PersistenceUtils.clearLockStage(stage);
			setUp.run();
			return null;
		});
		return tapStage(tapStart(), stage % 12);
	}

	/** Taps the tile at the given position of the page shown, and looks at the puzzle a moment. */
	PuzzleScreen tapStage(SelectStageScreen select, int position) {
		tapWorld(select.puzzleViewport, select.stageSelectRectangles[position].getCenter(new Vector2()));
		driver.waitMillis(350);
		return (PuzzleScreen) driver.screen();
	}

	void tap(Actor actor) {
		Vector2 p = driver.onGlThread(() -> actor.localToScreenCoordinates(
				new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		driver.tap(p.x, p.y);
	}

	Vector2 toScreen(Viewport viewport, Vector2 world) {
		Vector2 p = driver.onGlThread(() -> viewport.project(world.cpy()));
		return new Vector2(p.x, driver.onGlThread(() -> Gdx.graphics.getHeight()) - p.y);
	}

	void tapWorld(Viewport viewport, Vector2 world) {
		Vector2 p = toScreen(viewport, world);
		driver.tap(p.x, p.y);
	}

	/**
	 * A point inside the block and outside the others drawn over it (later in the list): the centre
	 * of one of its triangles.
	 */
	static Vector2 inside(PolygonBlock block, Iterable<PolygonBlock> others) {
		block.updateTriangles();
		for (Polygon triangle : block.getTriangles()) {
			float[] v = triangle.getTransformedVertices();
			Vector2 centre = new Vector2((v[0] + v[2] + v[4]) / 3f, (v[1] + v[3] + v[5]) / 3f);
			boolean free = true, over = false;
			for (PolygonBlock other : others) {
				free &= !over || !other.getPolygon().contains(centre);
				over |= other == block;
			}
			if (free) {
				return centre;
			}
		}
		throw new AssertionError("every part of the block is covered");
	}

	static Vector2 inside(PolygonBlock block) {
		return inside(block, java.util.Collections.emptyList());
	}

	/** Plays a block into its place: double-taps it to direction 0, then drags it home. */
	void solveByTouch(PuzzleScreen screen, PolygonBlock block) {
		for (int turns = 0; turns < 4 && driver.onGlThread(block::getDirection) != 0; turns++) {
			driver.waitMillis(350);
			Vector2 p = toScreen(screen.puzzleViewport, driver.onGlThread(() -> inside(block, screen.blocks)));
			driver.doubleTap(p.x, p.y);
		}
		Vector2 offset = driver.onGlThread(() -> new Vector2(
				block.getPointLocalPositions()[0] - block.getPointPositions()[0],
				block.getPointLocalPositions()[1] - block.getPointPositions()[1]));
		if (offset.isZero()) {
			return; // a tap here would collect a completed puzzle
		}
		driver.waitMillis(350);
		Vector2 from = driver.onGlThread(() -> inside(block, screen.blocks));
		Vector2 to = from.cpy().add(offset);
		Vector2 a = toScreen(screen.puzzleViewport, from);
		Vector2 b = toScreen(screen.puzzleViewport, to);
		driver.drag(a.x, a.y, b.x, b.y);
	}

	/** Plays every block of the stage into its place, the one drawn on top first. */
	void solveAllByTouch(PuzzleScreen screen) {
		PolygonBlock[] blocks = driver.onGlThread(() -> screen.blocks.toArray(new PolygonBlock[0]));
		for (int i = blocks.length - 1; i >= 0; i--) {
			solveByTouch(screen, blocks[i]);
		}
		org.junit.Assert.assertEquals(PuzzleState.COMPLETED, screen.puzzleState);
	}

	@SuppressWarnings("unchecked")
	<T> T field(Object owner, String name) {
		return driver.onGlThread(() -> {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(owner);
		});
	}

	int dialogIndex(Object screen) {
		return this.<Integer>field(screen, "dialogIndex");
	}
}
