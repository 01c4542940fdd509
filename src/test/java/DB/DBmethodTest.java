/*
 * Runs DBmethod against fixed dates under Robolectric, using the application as the context.
 * CountEW is checked at the hour, month and year boundaries. Every date must be entered with its
 * hour and minute, because the solar-term turns are timed to the minute. init is checked for a
 * databases path that cannot hold the copy.
 */
package DB;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** CountEW gives [hour, day, month, year] pillars from the bundled db. */
@RunWith(RobolectricTestRunner.class)
public class DBmethodTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void countsTheFourPillars() {
		DBmethod db = new DBmethod();
		// Worked example: 2012-3-15 08:30 gives hour 庚辰, day 乙亥, month 癸卯 and year 壬辰.
		assertEquals(asList("庚辰", "乙亥", "癸卯", "壬辰"), db.CountEW(context, 2012, 3, 15, 8, 30));
		assertEquals(asList("丁巳", "癸亥", "庚子", "丙午"), db.CountEW(context, 2026, 12, 15, 10, 30));
		// Before 立春 the year and the month still belong to the year before.
		assertEquals(asList("丙戌", "癸丑", "壬辰"), db.CountEW(context, 2013, 1, 20, 12, 0).subList(1, 4));
	}

	@Test
	public void monthAndYearTurnAtTheSolarTermsMinute() {
		DBmethod db = new DBmethod();
		// 立春 2012-02-04 18:22 and 驚蟄 2012-03-05 12:21, China time
		assertEquals(asList("辛丑", "辛卯"), db.CountEW(context, 2012, 2, 4, 18, 20).subList(2, 4));
		// 立春 passes between 18:20 and 18:30, so the month (辛丑 to 壬寅) and the year (辛卯 to 壬辰)
		// change together.
		assertEquals(asList("壬寅", "壬辰"), db.CountEW(context, 2012, 2, 4, 18, 30).subList(2, 4));
		assertEquals("壬寅", db.CountEW(context, 2012, 3, 5, 12, 20).get(2));
		// 驚蟄 moves only the month, from 壬寅 to 癸卯; the year is already 壬辰 from 立春.
		assertEquals("癸卯", db.CountEW(context, 2012, 3, 5, 12, 30).get(2));
	}

	@Test
	public void initWithoutADatabasesFolderReturns() throws Exception {
		File dir = context.getDatabasePath("db.db").getParentFile();
		dir.delete();
		// A plain file where the folder should be: the copy cannot be opened.
		dir.createNewFile();
		// There is no assertion here: the test passes as long as init returns without throwing.
		new DBmethod().init(context);
	}

	@Test
	public void hourBoundaries() {
		DBmethod db = new DBmethod();
		// 乙 days: 0:00 is 丙子, 1:00 丁丑, 22:59 丁亥 and 23:00 the next 子, 戊子.
		assertEquals("丙子", db.CountEW(context, 2012, 3, 15, 0, 0).get(0));
		assertEquals("丁丑", db.CountEW(context, 2012, 3, 15, 1, 0).get(0));
		assertEquals("丁亥", db.CountEW(context, 2012, 3, 15, 22, 59).get(0));
		assertEquals("戊子", db.CountEW(context, 2012, 3, 15, 23, 0).get(0));
	}
}
