/*
 * Scores the entries of one chart, each given as an apostrophe-separated string. getDateScore
 * first builds can_msg, the weight table with wDS, and the chart-wide adjustment allNeg taken from
 * entry 8. It then totals every entry except the last from its door, its leading names and its
 * names containing 兇, and adds allNeg. Totals go to AllScores for getHScore and, through
 * orderScore, to the ranked index list AllScore that OrderScore builds.
 */
package norneVia.Data.Event;

import java.util.ArrayList;
import java.util.HashMap;

import norneVia.Data.norneViaScore;

public class travelGetMoney {
	/**
	 * Field 0's first character is matched against the numerals in the Door methods, field 3's
	 * second character is the door, and fields from 7 onward are names.
	 */
	private ArrayList<String> norneViaData;
	/**
	 * Indexes of the eight highest-scoring entries, best first.
	 */
	private ArrayList<Integer> AllScore;
	private ArrayList<Double> AllScores;
	private ArrayList<String> orderScore;
	private HashMap<String, Double> norneVia_Score;
	private norneViaScore wDS;
	private String[] mg;
	private StringBuffer SB_can;
	/**
	 * Added to every entry's total. It is only ever increased by NegativeScore and never reset, so
	 * each NegativeScore call on this object adds again.
	 */
	private Double allNeg = 0.0;
	/**
	 * Dash-joined name list; checks use substring contains, so a name counts if it appears
	 * anywhere in it.
	 */
	private String can_msg;

	public void setNorneViaData(ArrayList<String> WDS) {
		norneViaData = WDS;
	}
	
	public ArrayList<Integer> getAllScore() {
		return AllScore;
	}

	/**
	 * norneViaData needs at least nine entries: NegativeScore reads index 8, the last entry is not
	 * scored, and OrderScore takes eight results.
	 */
	public void getDateScore() {

		illStar();

		Double score = 0.0;

		AllScore = new ArrayList<Integer>();
		AllScores = new ArrayList<Double>();
		orderScore = new ArrayList<String>();

		// norneViaScore must run before NegativeScore, which reads the wDS it creates.
		norneViaScore();
		NegativeScore();

		for (int i = 0; i < norneViaData.size()-1; i++) {
			score = 0.0;
			mg = norneViaData.get(i).split("\'");
			int po = mg.length;
			
			// The door is counted only if it appears in can_msg, so 景, which has a weight but is
			// absent from the list, adds nothing.
			String wellMsg = String.valueOf(mg[3].toCharArray()[1]);
			if (can_msg.contains(wellMsg))
				score += norneVia_Score.get(wellMsg);
			
			String wellMsg_nu = String.valueOf(mg[0].toCharArray()[0]);

			// Entries from the first "兇" onward are scored as ill omens
			for(int k = 7;k<mg.length;k++){
				if(mg[k].contains("兇")){
					po = k;
					break;
				}
			}
			
			for (int k = 7; k < po; k++) {
					String star_mg = mg[k];
					if (can_msg.contains(star_mg)) {
						// These three names count only when DoorHarm returns true; door 景 with
						// numeral 一 drops them.
						if("天遁-地遁-人遁".contains(star_mg)){
							if(DoorHarm(wellMsg,wellMsg_nu))
								score += norneVia_Score.get(star_mg);
						}
						else score += norneVia_Score.get(star_mg);
					}
			}
			
			for (int k = po; k < mg.length; k++) {
				if (mg[k].contains("兇")){
					score += wDS.getwellDoor_Score().get(mg[k]);
				}
			}
			
			score += allNeg;
			AllScores.add(score);
			// Example: door 開 (+2.6), field 7 天遁 with DoorHarm true (+5), no 兇 fields and allNeg 0
			// give entry 2 the string "2'7.6".
			orderScore.add(i + "\'" + score);
		}
		OrderScore();

	};
	
	/**
	 * Returns 2 when the numeral and door form one of the pairs below, else 0, and prints a note
	 * on a match.
	 */
	public int DoorForce(String wellMsg,String wellMsg_nu){
		int Sc = 0;
		if(wellMsg_nu.equals("一") && (wellMsg.equals("驚")||wellMsg.equals("開")) ) 
			Sc = 2;
		else if((wellMsg_nu.equals("二")||wellMsg_nu.equals("八")) && wellMsg.equals("景"))
			Sc = 2;
		else if((wellMsg_nu.equals("三")||wellMsg_nu.equals("四")) && wellMsg.equals("休"))
			Sc = 2;
		else if(wellMsg_nu.equals("九")&&(wellMsg.equals("傷")||wellMsg.equals("杜"))) 
			Sc = 2;
		else if((wellMsg_nu.equals("七")||wellMsg_nu.equals("六"))&&(wellMsg.equals("死")||wellMsg.equals("生"))) 
			Sc = 2;
		if(Sc != 0)System.out.println("門迫 和 +2");
		return Sc;
	}
	
	/**
	 * Same shape as DoorForce but with a different table of pairs.
	 */
	public int DoorEnhance(String wellMsg,String wellMsg_nu){
		int Sc = 0;
		if((wellMsg_nu.equals("一") && (wellMsg.equals("傷")||wellMsg.equals("杜")) )
		||(wellMsg_nu.equals("八")&&(wellMsg.equals("驚")||wellMsg.equals("開")))) 
			Sc = 2;
		else if((wellMsg_nu.equals("三")||wellMsg_nu.equals("四")) && wellMsg.equals("景"))
			Sc = 2;
		else if((wellMsg_nu.equals("九") && (wellMsg.equals("死")||wellMsg.equals("生")))
				||(wellMsg_nu.equals("二")&&(wellMsg.equals("驚")||wellMsg.equals("開")))) 
			Sc = 2;
		else if((wellMsg_nu.equals("七")||wellMsg_nu.equals("六")) && wellMsg.equals("休"))
			Sc = 2;
		if(Sc != 0)System.out.println("門迫 義 +2");
		return Sc;
	}
	
	/**
	 * Returns false only for the listed pairs and true for any other pair.
	 */
	public boolean DoorHarm(String wellMsg,String wellMsg_nu){
		boolean Sc = true;
		if(wellMsg_nu.equals("一") && wellMsg.equals("景") ) Sc = false;
		else if((wellMsg_nu.equals("二")||wellMsg_nu.equals("八")) && wellMsg.equals("休"))
			Sc = false;
		else if((wellMsg_nu.equals("三")||wellMsg_nu.equals("四")) && (wellMsg.equals("死")||wellMsg.equals("生")))
			Sc = false;
		else if(wellMsg_nu.equals("九")&&(wellMsg.equals("驚")||wellMsg.equals("開"))) 
			Sc = false;
		else if((wellMsg_nu.equals("七")||wellMsg_nu.equals("六"))&&(wellMsg.equals("傷")||wellMsg.equals("杜"))) 
			Sc = false;
		if(!Sc)System.out.println("門迫 害 ");
		return Sc;
	}
	
	public void OrderScore() {
		// Eight passes each take the highest remaining score, so orderScore needs at least eight
		// entries or get(0) throws. Strict > keeps the earliest index on ties:
		// ["0'3.0","1'5.6","2'5.6"] yields 1 first.
		for (int i = 0; i < 8; i++) {
			String orderMg = orderScore.get(0);
			String[] orderS = orderMg.split("\'");
			int num = 0;
			int or = 0;
			for (String e : orderScore) {
				if (!e.equals(orderMg)) {
					String[] startS = e.split("\'");
					if (Double.parseDouble(startS[1]) > Double
							.parseDouble(orderS[1])) {
						orderS = startS;
						or = num;
					}
				}
				num++;
			}
			// The index prefix, not the score, is stored, and the chosen entry is then removed so
			// the next pass skips it.
			AllScore.add(Integer.parseInt(orderScore.get(or).split("\'")[0]));
			orderScore.remove(or);
		}
	}
	
	public Double getHScore() {
		// Starting at 0.0 means the result is 0.0 when every total is negative or AllScores is
		// empty.
		Double Score = 0.0;
		for (int i = 0; i < AllScores.size(); i++) {
			if(AllScores.get(i) > Score)
				Score = AllScores.get(i);
		}
		return Score;
	}

	public void illStar() {
		SB_can = new StringBuffer();
		can_msg = "";
		SB_can.append("生-休-開-杜-傷-死-驚-");
		SB_can.append("天遁-地遁-人遁-神遁-風遁-雲遁-龍遁-虎遁-");
		SB_can.append("真詐-重詐-休詐-");
		SB_can.append("鳥穴-龍返-");
		SB_can.append("懽怡-相佐");
		can_msg = SB_can.toString();
	}
	
	public void  NegativeScore(){
		// Entry 8 holds the chart-wide markers, so norneViaData needs at least nine entries.
		String con_mg = norneViaData.get(8);
		// 天輔時 adds 5 and skips the six 反吟/伏吟 checks; 天網四張 and the day checks apply either way.
		if(con_mg.contains("天輔時")){
			allNeg += 5;
		}
		else {
			if(con_mg.contains("八門反吟")){
				allNeg += wDS.getwellDoor_Score().get("八門反吟");
			}
			if(con_mg.contains("九星反吟")){
				allNeg += wDS.getwellDoor_Score().get("九星反吟");
			}
			if(con_mg.contains("直符反吟")){
				allNeg += wDS.getwellDoor_Score().get("直符反吟");
			}
			if(con_mg.contains("八門伏吟")){
				allNeg += wDS.getwellDoor_Score().get("八門伏吟");
			}
			if(con_mg.contains("九星伏吟")){
				allNeg += wDS.getwellDoor_Score().get("九星伏吟");
			}
			if(con_mg.contains("直符伏吟")){
				allNeg += wDS.getwellDoor_Score().get("直符伏吟");
			}
		}
		if(con_mg.contains("天網四張")){
			allNeg += wDS.getwellDoor_Score().get("天網四張");
		}
		
		// Only the first matching day marker in this 甲-to-癸 order is counted.
		if(con_mg.contains("甲日不遇")){
			allNeg += wDS.getwellDoor_Score().get("甲日不遇");
		}
		else if(con_mg.contains("乙日不遇")){
			allNeg += wDS.getwellDoor_Score().get("乙日不遇");
		}
		else if(con_mg.contains("丙日不遇")){
			allNeg += wDS.getwellDoor_Score().get("丙日不遇");
		}
		else if(con_mg.contains("丁日不遇")){
			allNeg += wDS.getwellDoor_Score().get("丁日不遇");
		}
		else if(con_mg.contains("戊日不遇")){
			allNeg += wDS.getwellDoor_Score().get("戊日不遇");
		}
		else if(con_mg.contains("己日不遇")){
			allNeg += wDS.getwellDoor_Score().get("己日不遇");
		}
		else if(con_mg.contains("庚日不遇")){
			allNeg += wDS.getwellDoor_Score().get("庚日不遇");
		}
		else if(con_mg.contains("辛日不遇")){
			allNeg += wDS.getwellDoor_Score().get("辛日不遇");
		}
		else if(con_mg.contains("壬日不遇")){
			allNeg += wDS.getwellDoor_Score().get("壬日不遇");
		}
		else if(con_mg.contains("癸日不遇")){
			allNeg += wDS.getwellDoor_Score().get("癸日不遇");
		}
	}
	
	public void norneViaScore() {
		wDS = new norneViaScore();
		// Keys missing from can_msg, such as 景, 鬼遁 and the 假 names, are never read by
		// getDateScore.
		norneVia_Score = new HashMap<String, Double>();
		norneVia_Score.put("天遁", 5.0);
		norneVia_Score.put("地遁", 5.0);
		norneVia_Score.put("人遁", 5.0);
		norneVia_Score.put("神遁", 5.0);
		norneVia_Score.put("鬼遁", 5.0);
		norneVia_Score.put("風遁", 5.0);
		norneVia_Score.put("雲遁", 5.0);
		norneVia_Score.put("龍遁", 5.0);
		norneVia_Score.put("虎遁", 5.0);
		norneVia_Score.put("真詐", 4.0);
		norneVia_Score.put("重詐", 4.0);
		norneVia_Score.put("休詐", 4.0);
		norneVia_Score.put("地假", 4.0);
		norneVia_Score.put("天假", 4.0);
		norneVia_Score.put("神假", 4.0);
		norneVia_Score.put("人假", 4.0);
		norneVia_Score.put("鬼假", 4.0);
		norneVia_Score.put("鳥穴", 5.0);
		norneVia_Score.put("龍返", 5.0);
		norneVia_Score.put("懽怡", 3.0);
		norneVia_Score.put("相佐", 3.0);
		norneVia_Score.put("開", 2.6);
		norneVia_Score.put("休", 2.000000);
		norneVia_Score.put("生", 2.800000);
		norneVia_Score.put("景", 2.0000000);
		norneVia_Score.put("傷", -2.0000000);
		norneVia_Score.put("杜", -1.0000000);
		norneVia_Score.put("死", -2.00000000);
		norneVia_Score.put("驚", -2.000000000);
	}
}
