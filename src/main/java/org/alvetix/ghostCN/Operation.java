/*
 * Runs on a worker thread and reports which of eight computed entries hold a 休, 生 or 開 door for
 * the current clock hour. It gives the date and hour to GetTGMNoOne and takes one entry of that
 * object's score order as the hour for norneViaHideArmor. It then reads back norneViaHideArmor's
 * entry list, which travelGetMoney also receives. The entries are scanned in grid order and the
 * matches go to ghostmain in one call at the end.
 */
package org.alvetix.ghostCN;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;

import norneVia.Data.Event.GetTGMNoOne;
import norneVia.Data.Event.travelGetMoney;
import norneVia.norneViaHideArmor;

/**
 * Worker thread: reads the device's local date and hour and passes them to getTGMNoOne and
 * norneViaHideArmor. It then hands ghostmain.setdoor the entries whose fourth field holds 休, 生 or
 * 開.
 */
public class Operation extends Thread {
	private Context context;
	ghostmain activity;
	private ArrayList res;
	public Operation(Context cont,ghostmain activity){
		context = cont;
		this.activity=activity;
	}
	
	@Override
	public void run(){
		norneViaHideArmor NorneViaHideArmor = new norneViaHideArmor();
		travelGetMoney TravelGetMoney = new travelGetMoney();
		GetTGMNoOne getTGMNoOne = new GetTGMNoOne();
		String units = "no";
		ArrayList doorview = new ArrayList();
		Date date = new Date();
		 // Date's getYear counts from 1900 and getMonth from 0, hence the offsets; January reads
		 // as 0 and becomes 1.
		 int y = date.getYear()+1900;
	     int m = date.getMonth()+1;
	     int da = date.getDate();
	     String pro=null;
  	     int h = date.getHours();
	     String yearS = Integer.toString(y);
  	     String monthS = Integer.toString(m);
  	     String dayS = Integer.toString(da);
  	     String hourS = Integer.toString(h);
         String Lhour=null;
         
         if(yearS == null || monthS == null || dayS == null || hourS == null){
             Date dateS = new Date();
             yearS = String.valueOf(dateS.getYear()+1900);
             monthS = String.valueOf(dateS.getMonth()+1);
             dayS = String.valueOf(dateS.getDate());
             hourS = String.valueOf(dateS.getHours());
         }// null處理
         
         
         // Parts are not zero-padded: month 3 day 5 gives a string ending in -3-5.
         getTGMNoOne.setDay_data(yearS+"-"+monthS+"-"+dayS);
         getTGMNoOne.setMgHour(Integer.parseInt(hourS));
         // With units set to "no" above, the else branch runs, so the late hour equals the clock
         // hour and pro becomes "0".
         if(units.equals("las")){
             getTGMNoOne.setLaHour(Integer.parseInt(Lhour));
         }else{
             getTGMNoOne.setLaHour(Integer.parseInt(hourS));
           pro="0";
         }
          // getHScore has to run before getScore_order is read below.
          getTGMNoOne.getHScore(context);
             int Ihour=Integer.parseInt(pro);
               // An index past the list size falls back to 0.
               if(Ihour > getTGMNoOne.getScore_order().size()){
                 Ihour=0;
               }
                // The chosen score-order entry, not the clock hour, is the hour given to setDate.
                hourS=String.valueOf(getTGMNoOne.getScore_order().get(Ihour));
                   //時辰及西元年份處理

                    NorneViaHideArmor.setDate(yearS+"-"+monthS+"-"+dayS,hourS);
                       // DowellDoorHideArmor must follow setDate; return_norneVia then yields the
                       // computed entries.
                       NorneViaHideArmor.DowellDoorHideArmor(context);
                          ArrayList norneVia_data= NorneViaHideArmor.return_norneVia();
                                ArrayList norneVia_name = new ArrayList();
   //------------------------------------------------------------------------------------//
                     //加入八宅資料
   //-----------------------------------------------------------------------------------//
 
                 TravelGetMoney.setNorneViaData(NorneViaHideArmor.return_norneVia());
                 TravelGetMoney.getDateScore();
                 TravelGetMoney.getAllScore();

      // grid sets the order in which norneVia_data positions 0–7 are visited. Position 8 is read
      // separately, so norneVia_data needs at least nine entries.
      int  grid[]={7,0,1,6,2,5,4,3};
      String gd[]={"six_pal","one_pal","eight_pal","seven_pal","five_pal","three_pal","two_pal","nine_pal","thour_pal"}; 
      String grid_color[]={"one_pal","eight_pal","three_pal","thour_pal","nine_pal","two_pal","seven_pal","six_pal","five_pal"};

      String oneHour="";
                       String oneDoor[]=norneVia_data.get(8).toString().split("'");
              // res is rebuilt on each run and holds flat pairs: a matching entry's first field
              // followed by its fourth.
              res=new ArrayList();   
              for(int d=1 ; d<grid.length+1;d++){
                oneHour=norneVia_data.get(grid[d-1]).toString();
                //八卦位置轉換
             String wDr_ar[]=oneHour.split("'");
                  int restDoor = wDr_ar[3].indexOf("休");
              int lifeDoor = wDr_ar[3].indexOf("生");
            int openDoor = wDr_ar[3].indexOf("開");
         // A door character anywhere in the fourth field counts; if none of the eight entries
         // match, setdoor gets an empty list.
         if(restDoor != -1||lifeDoor != -1||openDoor != -1){

            res.add(wDr_ar[0]);
            res.add(wDr_ar[3]);
                 //記錄含休、生、開門的位置與門
              }
           }//end

		// setdoor is called on this worker thread, not the UI thread.
		activity.setdoor(res);
	}
}
