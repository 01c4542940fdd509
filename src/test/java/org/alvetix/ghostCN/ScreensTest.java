/*
 * Walks ghostmain's screens end to end on Device, tapping at design coordinates on the 320x480
 * frame and waiting in real time for the intro, scan and result. It checks status codes, drawn
 * pixels, sounds, started intents and the killed flag. welcomeview's status runs 1 (just
 * launched), 2 (intro running) and 4 (menu). checkview's runs 1 (scanning), 2 (result) and 3
 * (where to go).
 */
package org.alvetix.ghostCN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.Device;

/** The screens as a person walks them, on the device stand-in (design coordinates). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.Surface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
	/**
	 * One Device per test instance, since JUnit makes a new one for each test. stop destroys the
	 * shown surface after every test.
	 */
	private final Device device = new Device();
	private ghostmain a;

	@After
	public void stop() {
		device.stop();
	}

	/**
	 * Advances the device in 50 ms steps instead of sleeping, so the looper, compass and surfaces
	 * keep running while waiting.
	 */
	private void until(String what, BooleanSupplier done, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			device.waitMs(50);
		}
		assertTrue(what, done.getAsBoolean());
	}

	/** Launch, then SKIP once the intro runs: the menu. */
	private void toMenu() {
		a = device.start();
		assertEquals(1, a.welcomeView.status);
		until("intro", () -> a.welcomeView.status == 2, 8000);
		// (275, 445) is SKIP.
		device.tap(275, 445);
		assertEquals(4, a.welcomeView.status);
	}

	/** START, then about 10 s of scanning: the result screen. */
	private checkview detect(BooleanSupplier headings) {
		// (160, 220) is START.
		device.tap(160, 220);
		checkview check = (checkview) device.content();
		assertEquals(1, check.status);
		// headings is called on every poll, so it can change device.heading between ticks. The
		// result counts only once both it and status 2 hold.
		until("result", () -> headings.getAsBoolean() && check.status == 2, 20000);
		return check;
	}

	/** Launch to exit; the menu, help and ad screens each go off and on again on the way. */
	@Test
	public void launchMenuHelpAdScreenAndExit() throws Exception {
		toMenu();
		device.screenOffAndOn();
		device.waitMs(200);
		// After the new surface is drawn, pixel (5, 5) of the start bitmap sits at (45, 205), so
		// the button is drawn with its corner at (40, 200).
		assertEquals(a.start.getPixel(5, 5), device.frame().getPixel(45, 205));
		// This is the same title AdTest reads from R.raw.ad.
		assertEquals("命典粉絲團開張了!!", a.adio.getTitle());
		// (160, 265) opens help; (96, 341) goes back to the menu from help or ads.
		device.tap(160, 265);
		assertTrue(device.content() instanceof helpview);
		device.screenOffAndOn();
		device.tap(96, 341);
		assertEquals(4, ((welcomeview) device.content()).status);
		// (160, 440) opens the ad screen, which pauses the ad timer until the menu returns.
		device.tap(160, 440);
		assertTrue(device.content() instanceof adview);
		assertTrue(a.adt.isPause());
		device.screenOffAndOn();
		// The description wraps at the size it is drawn with, 20.
		Paint drawn = new Paint();
		drawn.setTextSize(20);
		Field lines = adview.class.getDeclaredField("mString");
		lines.setAccessible(true);
		for (Object line : (Vector) lines.get(device.content())) {
			assertTrue(line.toString(), drawn.measureText(line.toString()) <= 160);
		}
		// (161, 300) opens the ad's url with ACTION_VIEW.
		device.tap(161, 300);
		assertEquals(Intent.ACTION_VIEW, device.started.getAction());
		assertEquals("http://fanpage.example/pages/ghost", device.started.getDataString());
		device.tap(96, 341);
		assertEquals(4, ((welcomeview) device.content()).status);
		assertTrue(!a.adt.isPause());
		// (160, 315) is exit, which kills the process.
		device.tap(160, 315);
		assertTrue(device.killed);
	}

	/** The intro runs to the menu by itself this time. */
	@Test
	public void stillHeadingFindsNothingThenWhereToGoAndMenu() {
		a = device.start();
		until("the menu after the intro", () -> a.welcomeView.status == 4, 20000);
		// The intro plays mine exactly once.
		assertEquals(1, shadowOf(a.soundPool).getResourcePlaybacks(R.raw.mine).size());
		checkview check = detect(() -> true);
		assertEquals(1, a.resultstat);
		// A still heading gives resultstat 1, the nothing-around message.
		assertEquals("      周围什么都没有", a.result);
		device.screenOffAndOn();
		// rel counts the result animation's ticks; more than 28 means it is running on the
		// recreated surface.
		until("the result's first ticks", () -> check.rel > 28, 3000);
		assertEquals(1, shadowOf(a.soundPool).getResourcePlaybacks(R.raw.dodo).size());
		device.tap(160, 300);
		assertEquals(3, check.status);
		// Palace number to direction in degrees: 一 0, 八 45, 三 90, 四 135, 九 180, 二 225, 七 270, 六
		// 315.
		String[] angle = {"一0", "二225", "三90", "四135", "六315", "七270", "八45", "九180"};
		for (int i = 1; i < a.getdoor().size(); i += 2) {
			String palace = a.getdoor().get(i - 1).toString(), door = a.getdoor().get(i).toString();
			// 生 is expected in best1, 開 in best2, and the remaining door in best3.
			int best = door.contains("生") ? check.best1 : door.contains("開") ? check.best2 : check.best3;
			for (String e : angle) {
				if (palace.contains(e.substring(0, 1))) {
					assertEquals(door, Integer.parseInt(e.substring(1)), best);
				}
			}
		}
		// Traced by the asserts: the left arrow (50, 410) steps wherebest up 1, 2, 3 and wraps to
		// 1. The right arrow (270, 410) steps it down, so from 1 it wraps to 3.
		device.tap(50, 410);
		device.tap(50, 410);
		assertEquals(3, check.wherebest);
		device.tap(50, 410);
		assertEquals(1, check.wherebest);
		device.tap(270, 410);
		assertEquals(3, check.wherebest);
		// (160, 423) leaves where-to-go for the result, status 2.
		device.tap(160, 423);
		assertEquals(2, check.status);
		// (260, 365) returns to the menu; the 100 ms wait lets the screen switch before the check.
		device.tap(260, 365);
		device.waitMs(100);
		assertEquals(4, ((welcomeview) device.content()).status);
		device.back();
		assertTrue(device.killed);
	}

	@Test
	public void swingingHeadingFindsAGhostAndTheAdScreenReturnsToTheResult() {
		toMenu();
		detect(() -> {
			// Each poll turns the heading 15 degrees, so the recent changes average 15 and
			// resultstat must reach at least 2.
			device.heading = (device.heading + 15) % 360;
			return true;
		});
		assertTrue(a.result, a.resultstat >= 2);
		device.tap(160, 440);
		assertTrue(device.content() instanceof adview);
		// Going back from the ad screen returns to the result screen it was opened from, status 2,
		// not the menu.
		device.tap(96, 341);
		assertEquals(2, ((checkview) device.content()).status);
	}
}
