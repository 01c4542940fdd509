/*
 * Lists the six decades of the sixty stem-branch cycle and maps each decade string to one stem.
 * The constructor fills the list and the map in the same order, so list index i matches the i-th
 * put.
 */
package norneVia.Data;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 六甲旬與其遁干對照資料
 */
public class sixArmor {
	/**
	 * 干支元數據<K,V>
	 */
	private HashMap<String,String> signLeader_msg = new HashMap<String, String>();
	
	/**
	 * 六十甲子元數據
	 */
	private ArrayList<String> sixSixtyHour = new ArrayList<String>();
	
	/**
	 * Scratch for each decade literal: the label "甲X旬" followed by ten pairs, all joined by "-".
	 * After construction it holds the last decade.
	 */
	private String sixSixtyHour_msg = "甲子旬-甲子-乙丑-丙寅-丁卯-戊辰-己巳-庚午-辛未-壬申-癸酉";
	
	public HashMap<String, String> getSignLeader_msg() {
		return signLeader_msg;
	}

	public ArrayList<String> getSixSixtyHour() {
		return sixSixtyHour;
	}

	/**
	 * 甲子旬 戊
	 * 甲戌旬 己
	 * 甲申旬 庚
	 * 甲午旬 辛
	 * 甲辰旬 壬
	 * 甲寅旬 癸
	 */
	public sixArmor()
	{
		//["甲子旬-甲子-乙丑-丙寅-丁卯-戊辰-己巳-庚午-辛未-壬申-癸酉"= "戊",]
		this.sixSixtyHour.add(sixSixtyHour_msg);
		// The key is the whole string, not a single pair. To find the stem for 丙寅, first locate
		// the list entry that contains it, which here is the first one, then get "戊" from the map.
		this.signLeader_msg.put(sixSixtyHour_msg, "戊");
		
		//["甲戌旬-甲戌-乙亥-丙子-丁丑-戊寅-己卯-庚辰-辛巳-壬午-癸未" = "己"]
		this.sixSixtyHour_msg = "甲戌旬-甲戌-乙亥-丙子-丁丑-戊寅-己卯-庚辰-辛巳-壬午-癸未";
		this.sixSixtyHour.add(sixSixtyHour_msg);
		this.signLeader_msg.put(sixSixtyHour_msg, "己");
		
		//["甲申旬-甲申-乙酉-丙戌-丁亥-戊子-己丑-庚寅-辛卯-壬辰-癸巳" ="庚"]
		this.sixSixtyHour_msg = "甲申旬-甲申-乙酉-丙戌-丁亥-戊子-己丑-庚寅-辛卯-壬辰-癸巳";
		this.sixSixtyHour.add(sixSixtyHour_msg);
		this.signLeader_msg.put(sixSixtyHour_msg, "庚");
		
		//["甲午旬-甲午-乙未-丙申-丁酉-戊戌-己亥-庚子-辛丑-壬寅-癸卯" ="辛"]
		this.sixSixtyHour_msg = "甲午旬-甲午-乙未-丙申-丁酉-戊戌-己亥-庚子-辛丑-壬寅-癸卯";
		this.sixSixtyHour.add(sixSixtyHour_msg);
		this.signLeader_msg.put(sixSixtyHour_msg, "辛");
		
		//["甲辰旬-甲辰-乙巳-丙午-丁未-戊申-己酉-庚戌-辛亥-壬子-癸丑" ="壬"]
		this.sixSixtyHour_msg = "甲辰旬-甲辰-乙巳-丙午-丁未-戊申-己酉-庚戌-辛亥-壬子-癸丑";
		this.sixSixtyHour.add(sixSixtyHour_msg);
		this.signLeader_msg.put(sixSixtyHour_msg, "壬");
		
		
		//["甲寅旬-甲寅-乙卯-丙辰-丁巳-戊午-己未-庚申-辛酉-壬戌-癸亥" ="癸"]
		this.sixSixtyHour_msg = "甲寅旬-甲寅-乙卯-丙辰-丁巳-戊午-己未-庚申-辛酉-壬戌-癸亥";
		this.sixSixtyHour.add(sixSixtyHour_msg);
		// Six entries of ten pairs each cover 60 pairs, and each pair appears in exactly one
		// entry.
		this.signLeader_msg.put(sixSixtyHour_msg, "癸");
		
		
	}
}
