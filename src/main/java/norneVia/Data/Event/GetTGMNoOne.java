/*
 * Scores one day hour by hour and ranks the hours. getHScore walks the hours from mgHour to laHour
 * in steps of 2. For each hour it builds a norneViaHideArmor chart, scores it with a fresh
 * travelGetMoney and stores that chart's best entry score under the hour string. getNoOne then
 * pulls the hours out in descending score order into Score_order. Set day_data and the hour bounds
 * before calling getHScore.
 */
package norneVia.Data.Event;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import norneVia.norneViaHideArmor;

public class GetTGMNoOne {
	private norneViaHideArmor WDHA;
	private travelGetMoney TGM;
	private String day_data;
	private HashMap<String, Double> norneVia_Score;
	private ArrayList<String> Score_order;
	private ArrayList<String> Po_order;
	private int mgHour;
	private int laHour = 24;
	private int RHour =2;
	
	public ArrayList<String> getScore_order(){
		return Score_order;
	}
	
	public void getHScore(Context context){
		WDHA = new norneViaHideArmor();
		TGM = new travelGetMoney();

		norneVia_Score = new HashMap<String, Double>();

		Score_order = new ArrayList<String>();
		Po_order =  new ArrayList<String>();
		
		// The swap writes back to the fields, so later calls keep the reordered bounds.
		if(mgHour > laHour){
			int teHour = mgHour;
			mgHour = laHour;
			laHour = teHour;
		}

		// laHour is included only when the step lands on it: bounds 12 and 24 give 12, 14, …, 24
		// (seven hours), while 13 and 24 give 13 to 23.
		for (int i = mgHour; i < laHour+1; i+=2) {
			TGM = new travelGetMoney();
			WDHA = new norneViaHideArmor();
			WDHA.setDate(day_data, String.valueOf(i));
			WDHA.DowellDoorHideArmor(context);
			TGM.setNorneViaData(WDHA.return_norneVia());
			TGM.getDateScore();
			norneVia_Score.put(String.valueOf(i),
					TGM.getHScore());
			Po_order.add(String.valueOf(i));
		}
	
		// Sort the hours by score, highest first
		for (int i = mgHour; i < laHour+1; i+=2) {
			// Each getNoOne call removes one hour from Po_order, and this loop runs as many times
			// as the first, so Po_order ends empty and Score_order holds every hour.
			Score_order.add(getNoOne());
		}
		System.out.println("------start-----");
		for(String e: Score_order){
			System.out.println(e+" : "+norneVia_Score.get(e));
		}
		System.out.println("------end-----");
	}
	
	public void setDay_data(String day_data){
		this.day_data = day_data;
	}

	public void setMgHour(int mgHour){
		this.mgHour = mgHour;
	}
	
	public int getRHour(){
		return RHour;
	}
	
	public void setLaHour(int laHour){
		this.laHour = laHour;
	}
	
	public String getNoOne(){
		Double HighScore = -1000.0;
		String HighPo = "";
		for (String s:Po_order) {
			// The strict comparison keeps the earliest of equal scores. If no remaining score
			// exceeds -1000, HighPo stays empty, nothing is removed and "" is returned.
			if (norneVia_Score.get(s) > HighScore){
				HighPo = s;
				HighScore = norneVia_Score.get(s);
			}
		}
		Po_order.remove(HighPo);
		return HighPo;
	};
	
	public static void main(String[] args){
		GetTGMNoOne GNO = new GetTGMNoOne();
		GNO.setDay_data("2009-12-17");
		GNO.setMgHour(12);
	}
}
