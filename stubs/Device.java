/*
 * Stand-in for the Android device that hosts ghostmain; not part of the app. Robolectric is the
 * host: this class gives each SurfaceView a surface (a canvas over a 320x480 bitmap, created when
 * the view becomes the content view and destroyed when another replaces it), runs the main looper,
 * sends compass readings about every 20 ms, delivers taps and the back key, saves frames as PNG
 * files and logs what it sees. Started by itself it reads its steps from a file:
 *   mvn -q test -Dtest=Device -Dsteps=stubs/example.steps [-Dshots=target/shots]
 * Steps, one a line (# starts a comment): wait MS | tap X Y | heading DEG | back | shot NAME
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.alvetix.ghostCN.ghostmain;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.Surface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {
	/** One holder a view, since the views ask for it more than once. */
	@Implements(SurfaceView.class)
	public static class Surface extends ShadowSurfaceView {
		final Holder holder = new Holder();

		@Implementation
		@Override
		protected SurfaceHolder getHolder() {
			return holder;
		}
	}

	public static class Holder extends ShadowSurfaceView.FakeSurfaceHolder {
		final Bitmap frame = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);

		@Override
		public Canvas lockCanvas() {
			// A fresh Canvas over the same 320x480 bitmap on every call, never null, unlike
			// Android, whose lockCanvas returns null when the surface has not been created.
			return new Canvas(frame);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			// dirty is ignored here, so the canvas always spans the whole frame. On Android, only
			// pixels outside dirty are kept and every pixel inside must be redrawn.
			return lockCanvas();
		}
	}

	public ghostmain activity;
	public boolean killed;
	public float heading;
	public Intent started;
	private SensorManager sensors;
	private Sensor compass;
	private View shown;

	/** Launches ghostmain with a compass on board and shows its first screen. */
	public ghostmain start() {
		ActivityController<ghostmain> controller = Robolectric.buildActivity(ghostmain.class).create();
		sensors = controller.get().getSystemService(SensorManager.class);
		compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sensors).addSensor(compass);
		activity = controller.start().resume().visible().get();
		log("launched " + activity.getComponentName().flattenToShortString());
		waitMs(0);
		return activity;
	}

	/** Runs the device for ms milliseconds of real time, or until the process is killed. */
	public void waitMs(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			tick();
		} while (!killed && System.currentTimeMillis() < end);
	}

	private void tick() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		View now = content();
		if (now != shown) {
			destroySurface();
			shown = now;
			log("screen " + now.getClass().getSimpleName());
			Holder h = holder();
			for (SurfaceHolder.Callback c : h.getCallbacks()) {
				c.surfaceCreated(h);
				c.surfaceChanged(h, PixelFormat.RGBA_8888, 320, 480);
			}
		}
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent != null) {
			started = intent;
			log("intent " + intent.getAction() + " " + intent.getData());
		}
		if (ShadowProcess.wasKilled(android.os.Process.myPid())) {
			log("process killed");
			killed = true;
			destroySurface();
			return;
		}
		// Each reading carries only the heading, with pitch and roll fixed at 0, unlike a real
		// orientation sensor.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(compass)
				.setValues(new float[] {heading, 0, 0}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
		}
	}

	/** The view the activity shows now. */
	public View content() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private Holder holder() {
		return ((Surface) Shadow.extract(shown)).holder;
	}

	private void destroySurface() {
		if (shown != null) {
			Holder h = holder();
			for (SurfaceHolder.Callback c : h.getCallbacks()) {
				c.surfaceDestroyed(h);
			}
			shown = null;
		}
	}

	/** A finger on the screen at design coordinates: down, then up. */
	public void tap(float x, float y) {
		log("tap " + x + " " + y);
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		tick();
	}

	/** The screen goes off and on again: the shown view's surface is destroyed, then created anew. */
	public void screenOffAndOn() {
		log("screen off and on");
		// Only the surface is destroyed and recreated; the activity gets no onPause or onResume,
		// unlike a real screen going off and on.
		destroySurface();
		tick();
	}

	public void back() {
		log("back");
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		tick();
	}

	/** What the screen shows now; drawing holds the holder's lock, so no half-drawn frame. */
	public Bitmap frame() {
		Holder h = holder();
		synchronized (h) {
			return h.frame.copy(Bitmap.Config.ARGB_8888, false);
		}
	}

	public void shot(String name) throws Exception {
		File file = new File(System.getProperty("shots", "target/shots"), name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			frame().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		log("shot " + file);
	}

	/** Stops the drawing threads of the screen shown. */
	public void stop() {
		destroySurface();
	}

	static void log(String line) {
		System.out.println("device: " + line);
	}

	@Test
	public void run() throws Exception {
		start();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("steps", "stubs/example.steps")))) {
			String[] w = line.replaceAll("#.*", "").trim().split("\\s+");
			if (killed || w[0].isEmpty()) {
				continue;
			}
			if (w[0].equals("wait")) {
				log("wait " + w[1]);
				waitMs(Long.parseLong(w[1]));
			} else if (w[0].equals("tap")) {
				tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			} else if (w[0].equals("heading")) {
				log("heading " + w[1]);
				heading = Float.parseFloat(w[1]);
			} else if (w[0].equals("back")) {
				back();
			} else if (w[0].equals("shot")) {
				shot(w[1]);
			} else {
				throw new IllegalArgumentException("unknown step: " + line);
			}
		}
		stop();
		log("end");
	}
}
