/*
 * Plain JUnit checks of travelGetMoney on hand-written rows, with no Android. DoorHarm gives false
 * for the five harming pairs listed and true for the two others, and a false result is what
 * withholds the 遁 bonus in getDateScore.
 */
package norneVia.Data.Event;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

public class travelGetMoneyTest {
	@Test
	public void doorHarmWithholdsOnlyTheListedPairs() {
		travelGetMoney t = new travelGetMoney();
		assertFalse(t.DoorHarm("景", "一"));
		assertFalse(t.DoorHarm("休", "八"));
		assertFalse(t.DoorHarm("生", "四"));
		assertFalse(t.DoorHarm("開", "九"));
		assertFalse(t.DoorHarm("杜", "六"));
		assertTrue(t.DoorHarm("開", "六"));
		assertTrue(t.DoorHarm("休", "一"));
	}

	/** Door, then the 遁 bonus unless harmed, then the 兇 tags; the best eight palaces, highest first. */
	@Test
	public void scoresOrderThePalaces() {
		travelGetMoney t = new travelGetMoney();
		t.setNorneViaData(new ArrayList<>(asList("一坎'丁'辛'一休'1'柱'蛇", "八艮'壬'庚'八生'8'心'陰'兇-小格",
				"三震'乙'丁'三傷'3'蓬'合", "四巽'戊'壬'四杜'4'任'陳", "九離'癸'乙'六開'6'沖'雀'天遁", "二坤'丙'戊'二死'2'輔'地",
				"七兌'辛'癸'七驚'7'英'天", "六乾'庚'丙'六開'6'芮'符'天遁", "己'二死'2'芮'陽四局")));
		t.getDateScore();
		// 開+天遁 7.6, 開 2.6 (九 harms 開), 休 2.0, 生-小格 0.8, 杜 -1, then 傷 死 驚 -2 in order.
		assertEquals(asList(7, 4, 0, 1, 3, 2, 5, 6), t.getAllScore());
		// getHScore is the top palace score, 六乾's 7.6.
		assertEquals(7.6, t.getHScore(), 1e-9);
	}
}
