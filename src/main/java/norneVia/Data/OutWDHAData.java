/*
 * Holds the same six list categories as the basic table, but they start empty. The class has no
 * add methods, so entries go in through the list references that the getters return.
 */
package norneVia.Data;

import java.util.ArrayList;

public class OutWDHAData 
{
	private ArrayList<String> signLeaderBasic;//十天干基本
	private ArrayList<String> twelveEarthlyBasic;//十二地支基本
	private ArrayList<String> eightDoorBasic;//八門基本
	private ArrayList<String> eightGodBasic;//八神神煞
	private ArrayList<String> nineStarBasic;//九星基本
	private ArrayList<String> eightTrigramsBasic;//八卦基本
	
	public OutWDHAData()
	{
		// 建構物件
		createObject();
	}

	/**
	 * Calling this again swaps in fresh empty lists. References a caller got earlier then no
	 * longer point at this object's lists.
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
