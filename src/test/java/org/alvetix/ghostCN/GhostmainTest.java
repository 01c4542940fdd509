/*
 * Checks ghostmain after onCreate: bitmap sizes, eight loaded sounds, and the copied db.db read
 * back through SQLite. It also checks that Operation leaves three palace and door pairs in
 * getdoor, and how resultstat sorts recent compass heading changes when driven through Device.
 */
package org.alvetix.ghostCN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.Device;

/**
 * The Device.Surface shadow gives each SurfaceView a holder, which the views need once they are
 * created.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.Surface.class)
public class GhostmainTest {
	@Test
	public void onCreateLoadsTheRealResourcesAndCopiesTheDb() {
		ghostmain a = Robolectric.buildActivity(ghostmain.class).create().get();
		assertEquals(240, a.start.getWidth());
		assertEquals(40, a.start.getHeight());
		assertEquals(290, a.foot1.getWidth());
		assertEquals(270, a.foot1.getHeight());
		assertEquals(320, a.logo.getWidth());
		assertEquals(8, a.soundPoolMap.size());
		SQLiteDatabase db = SQLiteDatabase.openDatabase(a.getDatabasePath("db.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// Opened read-only, straight from the database path, to check the file that onCreate
		// copied.
		assertEquals(10, db.rawQuery("select * from CALHOUR", null).getCount());
		db.close();
	}

	@Test
	public void operationHandsOnTheThreeDoorsOfThisHour() {
		ghostmain a = Robolectric.buildActivity(ghostmain.class).create().get();
		new Operation(a, a).run();
		List doors = a.getdoor();
		// Six entries alternate palace and door, so there are three pairs; substring(1) drops the
		// leading number character.
		assertEquals(6, doors.size());
		String found = "";
		for (int i = 0; i < 6; i += 2) {
			assertTrue(doors.get(i).toString(), "坎艮震巽離坤兌乾".contains(doors.get(i).toString().substring(1)));
			found += doors.get(i + 1).toString().substring(1);
		}
		// The three doors 休, 生 and 開 must all be among the pairs.
		for (String door : new String[] {"休", "生", "開"}) {
			assertTrue(found, found.contains(door));
		}
	}

	/** The mean of the last ten heading changes chooses the result. */
	@Test
	public void headingChangeCategories() {
		Device device = new Device();
		ghostmain a = device.start();
		// Each case is {earlier heading, new heading, expected resultstat} over ten changes. For
		// 100 to 115 that is nine zeros and one 15, a mean of 1.5, giving 2. 125 gives 2.5 and 3,
		// 135 gives 3.5 and 4, 145 gives 4.5 and 5. 355 to 5 and back must count as 10 degrees
		// across north, not 350.
		float[][] cases = {{100, 100, 1}, {100, 115, 2}, {355, 5, 2}, {5, 355, 2}, {100, 125, 3}, {100, 135, 4}, {100, 145, 5}};
		for (float[] c : cases) {
			// Samples 9 to 19 are planted, eleven readings, which give the ten changes the mean is
			// taken over.
			a.sampleCount = 20;
			for (int j = 9; j < 19; j++) {
				a.get_xdata[j] = c[0];
			}
			a.get_xdata[19] = c[1];
			// One device tick lets the activity act on the planted samples before resultstat is
			// read.
			device.waitMs(0);
			assertEquals(c[0] + " to " + c[1], (int) c[2], a.resultstat);
		}
		// A steady turn of 1.5 degrees a sample counts every step: 1.5 on average.
		a.sampleCount = 20;
		for (int j = 9; j < 20; j++) {
			a.get_xdata[j] = 100 + 1.5f * j;
		}
		device.waitMs(0);
		assertEquals(2, a.resultstat);
		device.stop();
	}
}
