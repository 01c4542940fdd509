/*
 * Tests the ad path under Robolectric. ghostmain's timer rotates the served ads into adio and
 * holds while paused, and destroying the activity ends both ad threads. admethod.initad writes
 * ad.xml from the served list or, with no server, from R.raw.ad. Tests that need the network start
 * AdServer on port 80. JUnit makes a new instance per test, so server stays null in tests that
 * start none, and stopServer skips those.
 */
package org.alvetix.ghostCN;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ad.MyHandler;
import ad.adIO;
import ad.admethod;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.xml.parsers.SAXParserFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.AdServer;

/** The ad list from the ad-server stand-in (www.app-host.example is 127.0.0.1 through stubs/hosts). */
@RunWith(RobolectricTestRunner.class)
public class AdTest {
	private HttpServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
	}

	/**
	 * Polls every 50 ms until the deadline, then checks once more, so a condition met right at the
	 * end still passes; on failure, what is the message.
	 */
	private static void until(String what, BooleanSupplier done, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertTrue(what, done.getAsBoolean());
	}

	@Test
	public void theStripRotatesThroughTheServedAdsAndHoldsWhilePaused() throws Exception {
		server = AdServer.start(80, "stubs/ads.txt");
		List<String[]> ads = AdServer.ads("stubs/ads.txt");
		ghostmain a = Robolectric.buildActivity(ghostmain.class).create().get();
		// The first served ad must reach adio within 8 s of onCreate.
		until("a served ad", () -> a.adio.getTitle().equals(ads.get(0)[0]), 8000);
		assertEquals(ads.get(0)[1], a.adio.getDesc());
		long shown = System.currentTimeMillis();
		until("the next ad", () -> a.adio.getTitle().equals(ads.get(1)[0]), 6000);
		// The second ad follows more than 3 s after the first was seen, which is the rotation gap
		// the pause check below relies on.
		assertTrue(System.currentTimeMillis() - shown > 3000);
		assertEquals(ads.get(1)[1], a.adio.getDesc());
		a.adt.setPause(true);
		Thread.sleep(4500);
		// 4.5 s is longer than that gap, so without the pause the title would have moved on.
		assertEquals(ads.get(1)[0], a.adio.getTitle());
	}

	@Test
	public void destroyEndsTheAdThreads() throws Exception {
		ActivityController<ghostmain> controller = Robolectric.buildActivity(ghostmain.class).create();
		Thread[] threads = new Thread[2];
		for (int i = 0; i < 2; i++) {
			// Reads the private threads by reflection: i = 0 gives adThread and i = 1 gives getAd.
			Field f = ad.adtimer.class.getDeclaredField(new String[] {"adThread", "getAd"}[i]);
			f.setAccessible(true);
			threads[i] = (Thread) f.get(controller.get().adt);
		}
		controller.destroy();
		for (Thread t : threads) {
			// join is capped at 3 s, so a thread that keeps running fails the assertion instead of
			// hanging the test.
			t.join(3000);
			assertFalse(t.isAlive());
		}
	}

	@Test
	public void initWithoutAFilesFolderReturns() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File dir = context.getFilesDir();
		dir.delete();
		// A plain file where the folder should be: the copy cannot be opened.
		dir.createNewFile();
		// isInit is static: cleared so that this call copies, and again so that later calls do.
		Field isInit = admethod.class.getDeclaredField("isInit");
		isInit.setAccessible(true);
		isInit.set(null, false);
		// There is no assertion: the test passes when init returns without throwing.
		admethod.init(context);
		isInit.set(null, false);
	}

	/**
	 * Parses with a namespace-aware SAX parser and returns MyHandler's list, one adIO per palace
	 * element.
	 */
	private static List<adIO> read(File xml) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		MyHandler handler = new MyHandler();
		factory.newSAXParser().parse(xml, handler);
		return handler.getParsedData();
	}

	@Test
	public void initadWritesTheServedListAsAdXml() throws Exception {
		server = AdServer.start(80, "stubs/ads.txt");
		Context context = RuntimeEnvironment.getApplication();
		new admethod().initad(context);
		List<adIO> read = read(new File(context.getFilesDir(), "ad.xml"));
		List<String[]> ads = AdServer.ads("stubs/ads.txt");
		// The file must hold every served ad, in ads.txt order, with title, desc and url matching
		// field by field.
		assertEquals(ads.size(), read.size());
		for (int i = 0; i < ads.size(); i++) {
			assertArrayEquals(ads.get(i), new String[] {read.get(i).getTitle(), read.get(i).getDesc(), read.get(i).getUrl()});
		}
	}

	@Test
	public void initadOfflineInstallsTheBundledCopy() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// No server is started in this test, so the fallback path is expected.
		new admethod().initad(context);
		File xml = new File(context.getFilesDir(), "ad.xml");
		try (InputStream raw = context.getResources().openRawResource(R.raw.ad)) {
			// The installed file must be a byte-for-byte copy of the raw resource.
			assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(xml.toPath()));
		}
		assertEquals("命典粉絲團開張了!!", read(xml).get(0).getTitle());
	}
}
