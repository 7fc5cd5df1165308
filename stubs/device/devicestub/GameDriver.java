/*
 * Stand-in for the device around the game under Robolectric: the display's GL thread and the
 * touchscreen. It is not a renderer. It starts AndroidLauncher as Android would, then plays the GL
 * thread that libGDX's GLSurfaceView would run: onSurfaceCreated and onSurfaceChanged with a GL10
 * that reports OpenGL ES 2.0, then onDrawFrame once a frame, idling the main looper between
 * frames. Touches and keys go through the listeners that libGDX registers on its view. When the
 * app finishes its activity, the driver pauses and destroys it as the system would, while frames
 * go on so that libGDX can hand the pause and the dispose to the GL thread.
 */
package devicestub;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.obvadex.simplepuzzle.AndroidLauncher;

import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class GameDriver {
	public static final int PORTRAIT_WIDTH = 1080;
	public static final int PORTRAIT_HEIGHT = 1920;
	private static final long FRAME_MILLIS = 16;

	public final ActivityController<AndroidLauncher> controller;
	public final AndroidLauncher activity;
	private final AndroidGraphics graphics;
	private final View view;
	private final ExecutorService glThread = Executors.newSingleThreadExecutor(r -> new Thread(r, "GLThread stand-in"));
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			(proxy, method, args) -> method.getName().equals("glGetString") ? ShadowGLES20Stub.glGetString((Integer) args[0]) : null);
	private long downTime;
	private boolean finished;

	public static GameDriver start() {
		return start(PORTRAIT_WIDTH, PORTRAIT_HEIGHT);
	}

	/** Starts AndroidLauncher on a screen of the given size in pixels and renders its first frame. */
	public static GameDriver start(int width, int height) {
		ShadowLog.stream = System.out;
		GameDriver driver = new GameDriver(Robolectric.buildActivity(AndroidLauncher.class).setup());
		driver.onGlThread(() -> {
			driver.graphics.onSurfaceCreated(driver.gl, null);
			driver.graphics.onSurfaceChanged(driver.gl, width, height);
			return null;
		});
		driver.frames(1);
		return driver;
	}

	private GameDriver(ActivityController<AndroidLauncher> controller) {
		this.controller = controller;
		this.activity = controller.get();
		this.graphics = (AndroidGraphics) activity.getGraphics();
		this.view = graphics.getView();
	}

	/** Runs code on the GL thread between frames, where the game's own code runs. */
	public <T> T onGlThread(Callable<T> code) {
		return await(glThread.submit(code));
	}

	private static <T> T await(Future<T> future) {
		try {
			return future.get();
		} catch (ExecutionException e) {
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
			if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			throw new IllegalStateException(e.getCause());
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The screen that the game shows. */
	public Screen screen() {
		return onGlThread(() -> ((Game) activity.getApplicationListener()).getScreen());
	}

	/** Renders frames at about 60 a second, idling the main looper after each. */
	public void frames(int count) {
		for (int i = 0; i < count && !finished; i++) {
			long start = SystemClock.uptimeMillis();
			onGlThread(() -> {
				graphics.onDrawFrame(gl);
				return null;
			});
			idleMainLooper();
			pause(FRAME_MILLIS - (SystemClock.uptimeMillis() - start));
		}
	}

	/** Renders frames for at least the given time. */
	public void waitMillis(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end && !finished) {
			frames(1);
		}
	}

	private static void pause(long millis) {
		if (millis > 0) {
			try {
				Thread.sleep(millis);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private void idleMainLooper() {
		shadowOf(Looper.getMainLooper()).idle();
		if (activity.isFinishing() && !finished) {
			finished = true;
			AtomicBoolean done = new AtomicBoolean();
			Future<?> rendering = glThread.submit(() -> {
				while (!done.get()) {
					graphics.onDrawFrame(gl);
					pause(FRAME_MILLIS);
				}
			});
			controller.pause().stop().destroy();
			done.set(true);
			await(rendering);
		}
	}

	/** Whether the activity has finished and been destroyed. */
	public boolean isFinished() {
		return finished;
	}

	/** Turns or resizes the screen, as a GLSurfaceView reports a changed surface. */
	public void resize(int width, int height) {
		onGlThread(() -> {
			graphics.onSurfaceChanged(gl, width, height);
			return null;
		});
		frames(1);
	}

	public void touchDown(float x, float y) {
		downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void touchMove(float x, float y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	public void touchUp(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Taps the screen at (x, y) in pixels from the top left. */
	public void tap(float x, float y) {
		touchDown(x, y);
		frames(1);
		touchUp(x, y);
		frames(2);
	}

	/** Taps twice, the second release about 150 ms after the first. */
	public void doubleTap(float x, float y) {
		touchDown(x, y);
		frames(1);
		touchUp(x, y);
		frames(1);
		waitMillis(120);
		tap(x, y);
	}

	/** Drags a finger from one point to another in ten moves, one a frame. */
	public void drag(float fromX, float fromY, float toX, float toY) {
		touchDown(fromX, fromY);
		frames(1);
		for (int step = 1; step <= 10; step++) {
			touchMove(fromX + (toX - fromX) * step / 10f, fromY + (toY - fromY) * step / 10f);
			frames(1);
		}
		touchUp(toX, toY);
		frames(2);
	}

	/** Presses and releases the BACK key. */
	public void back() {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(2);
	}

	/** Ends the GL thread; the activity stays as it is. */
	public void close() {
		glThread.shutdownNow();
	}
}
