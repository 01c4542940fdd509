/*
 * Fills a name-to-score map in the constructor. Every value is negative, from -2.00 to -5.00, and
 * the getter returns the map itself rather than a copy.
 */
package norneVia.Data;

import java.util.HashMap;

/**
 * 建立眾多煞格與凶數於map中。
 */
public class norneViaScore {
	
	/**
	 * 煞格名稱對應凶數
	 */
	private HashMap<String, Double> norneVia_Score = new HashMap<String, Double>();
	/**
	 * Returns the live map, so a caller that adds or changes a score changes it for every user of
	 * this instance.
	 */
	public HashMap<String, Double> getwellDoor_Score() {
		return norneVia_Score;
	}
	
	public norneViaScore()
	{
		// 龍走/虎猖/雀江/蛇妖
		norneVia_Score.put("兇-龍走", -5.00);
		norneVia_Score.put("兇-虎猖", -5.00);
		norneVia_Score.put("兇-雀江", -5.00);
		norneVia_Score.put("兇-蛇妖", -5.00);

		norneVia_Score.put("兇-大格", -2.00);
		norneVia_Score.put("兇-小格", -2.00);
		norneVia_Score.put("兇-刑格", -2.00);
		norneVia_Score.put("兇-歲格", -2.00);
		norneVia_Score.put("兇-月格", -2.00);
		norneVia_Score.put("兇-日格伏干格", -2.00);
		norneVia_Score.put("兇-伏吟格", -2.00);

		// 熒白/白熒
		norneVia_Score.put("兇-熒白", -3.00);
		norneVia_Score.put("兇-白熒", -3.00);

		norneVia_Score.put("兇-飛干格", -2.00);
		norneVia_Score.put("兇-伏宮格", -2.00);
		norneVia_Score.put("兇-飛宮格", -2.00);
		norneVia_Score.put("兇-戰格", -4.00);
		norneVia_Score.put("兇-儀刑", -4.00);

		// 伏吟/反吟
		norneVia_Score.put("八門伏吟", -4.00);
		norneVia_Score.put("九星伏吟", -4.00);
		norneVia_Score.put("直符伏吟", -4.00);
		norneVia_Score.put("八門反吟", -4.00);
		norneVia_Score.put("九星反吟", -4.00);
		norneVia_Score.put("直符反吟", -4.00);
		norneVia_Score.put("天網四張", -4.00);

		norneVia_Score.put("兇-奇格", -2.00);

		// 入墓
		norneVia_Score.put("兇-日墓", -2.00);
		norneVia_Score.put("兇-月墓", -2.00);
		norneVia_Score.put("兇-星墓", -2.00);

		// 十干日不遇
		norneVia_Score.put("甲日不遇", -4.00);
		norneVia_Score.put("乙日不遇", -4.00);
		norneVia_Score.put("丙日不遇", -4.00);
		norneVia_Score.put("丁日不遇", -4.00);
		norneVia_Score.put("戊日不遇", -4.00);
		norneVia_Score.put("己日不遇", -4.00);
		norneVia_Score.put("庚日不遇", -4.00);
		norneVia_Score.put("辛日不遇", -4.00);
		norneVia_Score.put("壬日不遇", -4.00);
		norneVia_Score.put("癸日不遇", -4.00);
	}

}
