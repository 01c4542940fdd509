/*
 * Builds six fixed symbol lists once, in the constructor, by splitting literal strings. The
 * getters return the lists themselves, so a change made by one caller is seen by every other
 * holder of this object. createObject must run before any add, and the constructor calls it first.
 */
package norneVia.Data;

import java.util.ArrayList;

public class BasicWDHAData 
{
	private ArrayList<String> signLeaderBasic;//十天干基本
	private ArrayList<String> twelveEarthlyBasic;//十二地支基本
	private ArrayList<String> eightDoorBasic;//八門基本
	private ArrayList<String> eightGodBasic;//八神神煞
	private ArrayList<String> nineStarBasic;//九星基本
	private ArrayList<String> eightTrigramsBasic;//八卦基本
	/**
	 * Serves as scratch. It first holds the stem sequence, then each later literal overwrites it,
	 * so after construction it holds the last one.
	 */
	private String sing_msg = "戊己庚辛壬癸丁丙乙戊己庚辛壬癸丁丙乙";
	
	public BasicWDHAData()
	{
		// 建構物件
		createObject();

		// 十天乾基本添加
		for (Character c : sing_msg.toCharArray())
		{
			signLeaderBasic.add(String.valueOf(c));
		}

		// 八卦基本添加
		sing_msg = "一坎-八艮-三震-四巽-九離-二坤-七兌-六乾";
		for (String c : sing_msg.split("-"))
		{
			eightTrigramsBasic.add(c);
		}
		
		//十二地支基本添加
		sing_msg = "子-丑-寅-卯-辰-巳-午-未-申-酉-戌-亥-子-丑-寅-卯-辰-巳-午-未-申-酉-戌";
		for (String c : sing_msg.split("-"))
		{
			twelveEarthlyBasic.add(c);
		}

		//八門基本添加
		sing_msg = "一休'1-八生'8-三傷'3-四杜'4-九景'9-二死'2-七驚'7-六開'6";
		for (String c : sing_msg.split("-"))
		{
			eightDoorBasic.add(c);
		}

		//九星基本添加
		sing_msg = "蓬-任-沖-輔-英-芮-柱-心";
		for (String c : sing_msg.split("-"))
		{
			nineStarBasic.add(c);
		}
		
		//八神神煞添加
		sing_msg = "符-蛇-陰-合-陳-雀-地-天";
		String[] ss = sing_msg.split("-");
		for (String c : ss)
		{
			eightGodBasic.add(c);
		}
	}

	/**
	 * Replaces all six lists with new empty ones. Calling it again after construction discards the
	 * loaded entries.
	 */
	public void createObject() 
	{
		this.signLeaderBasic = new ArrayList<String>();
		this.eightDoorBasic = new ArrayList<String>();
		this.eightGodBasic = new ArrayList<String>();
		this.eightTrigramsBasic = new ArrayList<String>();
		this.nineStarBasic = new ArrayList<String>();
		this.twelveEarthlyBasic = new ArrayList<String>();
	}

	public ArrayList<String> getEightDoorBasic() {
		return eightDoorBasic;
	}

	public ArrayList<String> getEightGodBasic() {
		return eightGodBasic;
	}

	public ArrayList<String> getEightTrigramsBasic() {
		return eightTrigramsBasic;
	}

	public ArrayList<String> getNineStarBasic() {
		return nineStarBasic;
	}

	public ArrayList<String> getSignLeaderBasic() {
		return signLeaderBasic;
	}

	public ArrayList<String> getTwelveEarthlyBasic() {
		return twelveEarthlyBasic;
	}

}
