/*
 * Plain holder for one symbol per category: stem, branch, god, trigram, door and star. Fields stay
 * null until they are set, and the setters store values unchecked, so any string, null included,
 * is accepted.
 */
package norneVia.Data;

public class wDHAData {
	/** 十天乾*/
	private String signLeader;
	/** 十二地支*/
	private String twelveEarthly;
	/** 八神*/
	private String eightGod;
	/** 八卦*/
	private String eightTrigrams;
	/** 八門*/
	private String eightDoor;
	/** 九星*/
	private String nineStar;
	
	public String getEightDoor() {
		return eightDoor;
	}
	public void setEightDoor(String eightDoor) {
		this.eightDoor = eightDoor;
	}
	public String getEightGod() {
		return eightGod;
	}
	public void setEightGod(String eightGod) {
		this.eightGod = eightGod;
	}
	public String getEightTrigrams() {
		return eightTrigrams;
	}
	public void setEightTrigrams(String eightTrigrams) {
		this.eightTrigrams = eightTrigrams;
	}
	public String getNineStar() {
		return nineStar;
	}
	public void setNineStar(String nineStar) {
		this.nineStar = nineStar;
	}
	public String getSignLeader() {
		return signLeader;
	}
	public void setSignLeader(String signLeader) {
		this.signLeader = signLeader;
	}
	public String getTwelveEarthly() {
		return twelveEarthly;
	}
	public void setTwelveEarthly(String twelveEarthly) {
		this.twelveEarthly = twelveEarthly;
	}
	

}
