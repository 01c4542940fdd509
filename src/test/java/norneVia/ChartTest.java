/*
 * Builds a chart from three steps and checks its rows. GetTGMNoOne scores the hours of a day,
 * norneViaHideArmor builds the palaces for the first hour of that score order, and travelGetMoney
 * scores those palaces. Each row is a list of fields split by an apostrophe. The first eight rows
 * are palaces, with the door in field 3, and the ninth is a summary holding the leader, its door
 * and star, the round, day, hour and decade, and any pattern names.
 */
package norneVia;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;

import norneVia.Data.Event.GetTGMNoOne;
import norneVia.Data.Event.travelGetMoney;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chart for a date and hour, run the way Operation runs it. */
@RunWith(RobolectricTestRunner.class)
public class ChartTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * The armor needs the hour that getHScore picked, and travelGetMoney needs the armor's rows,
	 * so these calls cannot be reordered. Only the rows are returned; the scores themselves are
	 * checked in the other tests.
	 */
	private ArrayList<String> chart(String day, int hour) {
		GetTGMNoOne best = new GetTGMNoOne();
		best.setDay_data(day);
		best.setMgHour(hour);
		best.setLaHour(hour);
		best.getHScore(context);
		norneViaHideArmor armor = new norneViaHideArmor();
		armor.setDate(day, best.getScore_order().get(0));
		armor.DowellDoorHideArmor(context);
		travelGetMoney money = new travelGetMoney();
		money.setNorneViaData(armor.return_norneVia());
		money.getDateScore();
		money.getAllScore();
		return armor.return_norneVia();
	}

	@Test
	public void chartOfAFixedDateAndHour() {
		// 陽四局, day 乙亥, hour 庚辰 in 甲戌旬: the leader 己 sits in the centre, so the doors stay home.
		assertEquals(asList("一坎'丁'辛'一休'1'柱'蛇", "八艮'壬'庚'八生'8'心'陰'兇-小格'兇-歲格", "三震'乙'丁'三傷'3'蓬'合",
				"四巽'戊'壬'四杜'4'任'陳", "九離'癸'乙'九景'9'沖'雀'日使", "二坤'丙己'戊'二死'2'輔'地'龍返", "七兌'辛'癸'七驚'7'英'天",
				"六乾'庚'丙己'六開'6'芮'符'兇-熒白'兇-飛宮格'兇-月墓", "己'二死'2'芮'陽四局--乙亥日--庚辰時--甲戌旬'八門伏吟"),
				chart("2012-3-15", 8));
	}

	@Test
	public void summaryRowHoldsTheRoundOfTheDayAndTheLeaderOnTheOppositePalace() {
		// 2011-5-10 is in the first five days after 立夏: 陽四局.
		assertTrue(chart("2011-5-10", 8).get(8).contains("陽四局"));
		// 2009-10-16 22:00: the leader 己 has its ground on 四巽 and its sky on 六乾.
		assertTrue(chart("2009-10-16", 22).get(8).endsWith("'九星反吟'直符反吟"));
	}

	@Test
	public void everyHourGivesNineRowsWithEachDoorOnce() {
		for (String day : new String[] {"2012-3-15", "2019-7-1", "2026-12-15"}) {
			for (int hour = 0; hour < 24; hour++) {
				ArrayList<String> rows = chart(day, hour);
				// Every hour gives nine rows: eight palaces and one summary.
				assertEquals(9, rows.size());
				String doors = "";
				for (int k = 0; k < 8; k++) {
					// Field 3 is the palace's door, for example 一休, and charAt(1) keeps just 休.
					doors += rows.get(k).split("'")[3].charAt(1);
				}
				for (char door : "休生傷杜景死驚開".toCharArray()) {
					// A door's count is how much the string shrinks when that door is removed.
					// Each of the eight doors must appear exactly once across the eight rows, so
					// none is missing or repeated. The message carries the day, hour and door
					// string of a failing case.
					assertEquals(day + " " + hour + " " + doors, 1, doors.length() - doors.replace("" + door, "").length());
				}
			}
		}
	}

	@Test
	public void bestHoursComeHighestScoreFirstEarlierOnATie() {
		GetTGMNoOne best = new GetTGMNoOne();
		best.setDay_data("2012-3-15");
		best.setMgHour(22);
		best.setLaHour(0);
		best.getHScore(context);
		// 18 and 20 both score 11.8; reversed bounds are swapped.
		assertEquals(asList("18", "20", "16", "22", "4", "0", "6", "2", "8", "10", "12", "14"), best.getScore_order());
	}
}
