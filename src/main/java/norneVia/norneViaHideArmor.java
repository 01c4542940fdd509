/*
 * Builds a nine-palace chart for one date and hour, then marks patterns on it. The chart is kept
 * as apostrophe-separated text rows in the list that return_norneVia returns. setDate must run
 * first. DowellDoorHideArmor then loads the pillars through DBmethod.CountEW, picks the chart name
 * from inningsData, and fills eight rows field by field: palace, ground stem, sky stem, door name
 * and number, star, god. Each arranging step appends eight rows built from the old ones, and
 * BackPositive drops the old eight and rotates the 一坎 row to the front, so later steps can index
 * rows by position. A summary row is added last, and the pattern methods append labels as extra
 * fields to palace rows or to that row; the shared fields make the call order binding.
 */
package norneVia;

import DB.DBmethod;

import android.content.Context;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import norneVia.Data.BasicWDHAData;
import norneVia.Data.OutWDHAData;
import norneVia.Data.inningsData;
import norneVia.Data.sixArmor;
import norneVia.Data.wDHAData;

/**
 * Holds the working state of one chart. createObject replaces only the table holders and
 * lastEight_order; the other fields keep their values from the previous run until a step
 * overwrites them.
 */
public class norneViaHideArmor {
	private wDHAData WDHAData;//演算屬性庫
	private BasicWDHAData bwd;//基本屬性庫
	private OutWDHAData owd;//外盤基本屬性庫
	private inningsData isd;//局數庫
	private sixArmor SixArmor;//六儀庫
	private Connection conn;
	/**
	 * changeInnings reads the first character for direction and the second for the number. The
	 * value is kept when no entry of inningsData matches the date.
	 */
	private String innings = "陽一局";//陽幾局
	/**
	 * Year, month and day joined by '-', split into three integers in DowellDoorHideArmor; setDate
	 * stores it unchanged.
	 */
	private String day_data;//年月日
	/**
	 * Index 0 is read as the hour pillar, 1 the day, 2 the month and 3 the year; the grid checks
	 * take the first character of an entry as its stem.
	 */
	private List list;//四柱資料
	private String toDay = "丙子日";//日柱
	private String toHour="丁酉";//時柱
	/**
	 * Set by GetSignLeader to the text before the first '-' of the matching table entry.
	 * ArrangeEightDoor reads its second character as a branch, and girlGuardHour compares it
	 * whole.
	 */
	private String sixOne = "";//旬
	/**
	 * Hour from setDate; 23 or more makes the pillars come from the next day at hour 1.
	 */
	private int mgHour = 16;
	/**
	 * Direction and number of the chart, e.g. cw_3 for 陽三局 or cc_7 for 陰七局; cw selects the forward
	 * branches in every arranging step.
	 */
	private String lastEight_di = "";
	private Date myDate;
	private SimpleDateFormat simpdf;
	/**
	 * Row indexes of the leader stem on the ground plate and on the sky plate; door, star and god
	 * placement all count from them.
	 */
	private int elvst = -1,gnvst = -1;
	/**
	 * te_con and mg are scratch values shared by all methods. Most reload them on each pass, but
	 * relationCenter's second loop reads the mg left by its first loop. edb is the door table
	 * entry for the leader's ground row, and ho_gn is the hour stem.
	 */
	private String te_con,em = "",or_em = "",ho_gn,edb;
	/**
	 * Ground stems in row order, followed by the first seven again, so ArrangeSkyTray can walk up
	 * to seven steps past any start without wrapping.
	 */
	private ArrayList<String> lastEight_order;//八干順序
	private String[] mg;
	private String singleader = "";//直符
	private String straightSing;//直符星
	/**
	 * Set when the leader stem is found on none of the eight rows; row 5 and palace 5 then stand
	 * in for it.
	 */
	private boolean cent = false;
	/**
	 * Ground stem found on the 五中 entry by ArrangeSite; relationCenter lodges it in 坤.
	 */
	private String center_gn;//中宮干
	
	
	/**
	 * Does no work; setDate and then DowellDoorHideArmor must be called before return_norneVia has
	 * a chart.
	 */
	public norneViaHideArmor(){}
    
	public wDHAData getWDHAData() {
		return WDHAData;
	}
	
    /**
     * Context is used only for CountEW. Each arranging step expects exactly eight rows starting at
     * 一坎, so the order of the steps and the BackPositive calls between them must be kept.
     */
    public void DowellDoorHideArmor(Context context){
    	// Fresh tables first, since every arranging step grows the row list and would otherwise
    	// build on the previous chart.
    	this.createObject();
    	String[] days = day_data.split("-");
    	// days holds year, month and day as text. At 23:00 or later the pillars are taken for the
    	// next day at hour 1, e.g. 2009-12-31 at 23 reads 2010-1-1 at hour 1.
    	DBmethod db = new DBmethod();
    	if(mgHour >= 23){//23時以後取下一天的日柱
    		String[] todays = getLastDay(Integer.parseInt(days[0]),Integer.parseInt(days[1]),Integer.parseInt(days[2]),1).split("-");
        	list = db.CountEW(context, Integer.parseInt(todays[0]), Integer.parseInt(todays[1]), Integer.parseInt(todays[2]),1, 30);
    	}else{
            list = db.CountEW(context, Integer.parseInt(days[0]), Integer.parseInt(days[1]), Integer.parseInt(days[2]), mgHour, 30);	
    	}
    	//從局數資料中找出當日的局
    	for(String e:isd.getInningsData_ar()){
    		// The first table entry containing the date text wins, and the text before its first
    		// apostrophe becomes the chart name; matching is by substring.
    		if(e.contains(day_data)){
    			innings = e.split("'")[0];
    			break;
    		}
    	}
        //設定日柱
    	toDay = list.get(1)+"日";
    	//設定時柱
    	toHour = list.get(0).toString();
    	//轉局
    	changeInnings();
    	//取得旬首
    	GetSignLeader();
    	//排地盤
    	ArrangeSite();
    	//還正位
    	BackPositiveSite();
    	//排天盤
    	ArrangeSkyTray();
    	//還正位
    	BackPositive();
    	//取得直符
    	if(cent)singleader = bwd.getEightTrigramsBasic().get(5).split("'")[1];
    	else singleader = WDHAData.getSignLeader();
    	//找出直符在地盤與天盤的宮位
    	for(int k = 0;k < bwd.getEightTrigramsBasic().size();k++){
    		   // Neither test breaks, so the last row whose ground field (1) or sky field (2)
    		   // contains the leader sets elvst or gnvst. When cent is set, the leader is the
    		   // ground stem of row 5 rather than the sign leader.
    		   if(bwd.getEightTrigramsBasic().get(k).split("'")[1].contains(singleader))elvst = k;
    		   if(bwd.getEightTrigramsBasic().get(k).split("'")[2].contains(singleader))gnvst = k;
    	}
    	//確認直符星
    	if(elvst == 5)straightSing = bwd.getNineStarBasic().get(5);
    	else straightSing = bwd.getNineStarBasic().get(elvst);
    	//排八門
    	ArrangeEightDoor();
    	//還正位
        BackPositive();
    	//排九星
        ArrangeNineStar();
    	//還正位
        BackPositive();
    	//排八神
        ArrangeEightGod();
    	//還正位
        BackPositive();
    	//中宮干寄坤宮
    	relationCenter();
    	//陰局調整宮位順序
        if(innings.contains("陰")){
        	// Reverses rows 1 to 7 with 一坎 still first. The yin god step left the rows running
        	// backwards (坎, 乾, 兌, ...), so this restores the yang ring order 坎 艮 震 巽 離 坤 兌 乾
        	// that the checks below read by fixed index.
        	for(int k = 0,p = 1;k < 7;k++,p++){
        		// Trace on rows 0..7: pass one gives 0,7,1,2,3,4,5,6; pass two gives
        		// 0,7,6,1,2,3,4,5; after seven passes the order is 0,7,6,5,4,3,2,1.
        		String mg = bwd.getEightTrigramsBasic().get(7);
        		bwd.getEightTrigramsBasic().remove(7);
        		bwd.getEightTrigramsBasic().add(p, mg);
        	}
        }//加入盤面摘要(旬首、值使門、直符星、局、日柱、時柱、旬)
        // Appended as row 8 after the eight palace rows. edb itself holds an apostrophe, so this
        // row splits into leader, door name, door number, star and then the chart text. The palace
        // checks loop to size()-1 to skip it, and the chart-wide labels are appended to it at
        // index 8.
        bwd.getEightTrigramsBasic().add(WDHAData.getSignLeader()+"'"+edb+"'"+straightSing+"'"+innings+"--"+toDay+"--"+toHour+"時--"+sixOne);
        //天遁
        skyHide();
        //地遁
        siteHide();
        //人遁
        peopleHide();
        //神遁
        godHide();
        //鬼遁
        ghostHide();
        //風遁
        windHide();
        //雲遁
        cloudHide();
        //龍遁
        longHide();
        //虎遁
        tigerHide();
        //三詐
        threeFraud();
        //地假
        fivePhony();
        //天假
        skyPhony();
        //神假
        godPhony();
        //人假
        peoplePhony();
        //鬼假
        ghostPhony();
        //鳥跌穴
        birdDownHole();
        //龍返首
        longBackLeader();
        //玉女守門
        girlGuardDoor();
        //懽怡、相佐
        rightPhaseAssist();
        //三奇旺
        threeOddProsperous();
        //三奇得使
        threeOddCausative();
        //三奇升殿
        threeOddGrow();
        //龍走
        longEscape();
        //虎猖
        tigerFurious();
        //雀江
        birdIntoRiver();
        //蛇妖
        SnakeFoxy();
        //大格
        bigGrid();
        //小格
        smallGrid();
        //刑格
        punishmentGrid();
        //歲格
        ageGrid();
        //月格
        monthGrid();
        //日格
        dayGrid();
        //時格
        hourGrid();
        //熒入白
        yingIntoWhite();
        //白入熒
        whiteIntoYing();
        //飛干格
        flyGrid();
        //伏宮格
        concealPalaceGrid();
        //飛宮格
        flyPalaceGrid();
        //戰格
        warGrid();
        //儀刑
        instrumentPunishment();
        //伏吟
        concealChant();
        //反吟
        backConcealChant();
        //天網四張
        skyNetFour();
        //奇格
        oddGrid();
        //三奇入墓
        skyOddTomb();
        //玉女時
        girlGuardHour();
        //天輔時
        skyAdjuvant();
        //五不遇時
        fiveNotMeetHour();
    }
    
    /**
     * Replaces the table holders and empties the stem order list; elvst, gnvst, innings and
     * similar fields are not reset here.
     */
    public void createObject(){
    	SixArmor = new sixArmor();
    	WDHAData = new wDHAData();
    	bwd = new BasicWDHAData();
    	owd = new OutWDHAData();
    	isd = new inningsData();
    	lastEight_order = new ArrayList();
    }
    /**天遁   *///生門天盤丙加地盤丁或戊,或開門天盤丙加地盤戊
    public void skyHide(){
    	// Each palace check splits a row on apostrophes: 0 palace, 1 ground stems, 2 sky stems, 3
    	// door name, 4 door number, 5 star, 6 god. On a match it removes the row and re-adds it at
    	// the same index with a label field appended. The list keeps nine rows, and later splits
    	// still find fields 0 to 6. Only the first matching row is tagged here.
    	for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
    		te_con = bwd.getEightTrigramsBasic().get(k);
    		mg = te_con.split("'");
    		// Plates are tested with contains rather than equals, because relationCenter can leave
    		// two stems in one field, e.g. 己戊.
    		if(mg[3].equals("八生") && mg[2].contains("丙") && mg[1].contains("丁")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'天遁");
    			break;
    		}else if(mg[3].equals("八生") && mg[2].contains("丙") && mg[1].contains("戊")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'天遁");
    			break;
    		}else if(mg[3].equals("六開") && mg[2].contains("丙") && mg[1].contains("戊")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'天遁");
    			break;
    		}
    	}
    }
    /**地遁  *///開門天盤乙加地盤己
    public void siteHide(){
    	for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
    		te_con = bwd.getEightTrigramsBasic().get(k);
    		mg = te_con.split("'");
    		if(mg[3].equals("六開") && mg[2].contains("乙") && mg[1].contains("己")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'地遁");
    			break;
    		}
    	}
    }
    /**人遁  *///休門天盤丁臨太陰
    public void peopleHide(){
    	for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
    		te_con = bwd.getEightTrigramsBasic().get(k);
    		mg = te_con.split("'");
    		// The god field must equal the single character 陰, unlike the stem fields, which are
    		// tested with contains.
    		if(mg[3].equals("一休") && mg[2].contains("丁") && mg[6].equals("陰")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'人遁");
    			break;
    		}
    	}
    }
    /**神遁  *///生門天盤丙臨九天
    public void godHide(){
    	for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
    		te_con = bwd.getEightTrigramsBasic().get(k);
    		mg = te_con.split("'");
    		if(mg[3].equals("八生") && mg[2].contains("丙") && mg[6].equals("天")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'神遁");
    			break;
    		}
    	}
    }
    /**鬼遁  *///杜門天盤乙或休門天盤丁臨九地
    public void ghostHide(){
    	for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
    		te_con = bwd.getEightTrigramsBasic().get(k);
    		mg = te_con.split("'");
    		// Two alternatives share one label; the 杜 test is tried first on each row, and the
    		// loop stops at the first row matching either.
    		if(mg[3].equals("四杜") && mg[2].contains("乙") && mg[6].equals("地")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'鬼遁");
    			break;
    		}else if(mg[3].equals("一休") && mg[2].contains("丁") && mg[6].equals("地")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'鬼遁");
    			break;
    		}
    	}
    }    
    /**風遁  *///休生開門天盤乙在巽宮
    public void windHide(){
    	for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
    		te_con = bwd.getEightTrigramsBasic().get(k);
    		mg = te_con.split("'");
    		// Field 0 must be exactly 四巽, the palace text that ArrangeSite wrote and
    		// BackPositiveSite carried into the row.
    		if((mg[3].equals("一休") ||  mg[3].equals("八生") ||  mg[3].equals("六開")) && mg[2].contains("乙") && mg[0].equals("四巽")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'風遁");
    			break;
    		}
    	}
    }
    /**雲遁  *///休生開門天盤乙加地盤辛
    public void cloudHide(){
    	for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
    		te_con = bwd.getEightTrigramsBasic().get(k);
    		mg = te_con.split("'");
    		if((mg[3].equals("一休") ||  mg[3].equals("八生") ||  mg[3].equals("六開")) && mg[2].contains("乙") && mg[1].contains("辛")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'雲遁");
    			break;
    		}
    	}
    }
    /**龍遁  *///休門天盤乙在坎宮
    public void longHide(){
    	for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
    		te_con = bwd.getEightTrigramsBasic().get(k);
    		mg = te_con.split("'");
    		if(mg[3].equals("一休") && mg[2].contains("乙") && mg[0].equals("一坎")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'龍遁");
    			break;
    		}
    	}
    }
    /**虎遁  *///休門天盤乙加地盤辛在艮宮    
    public void tigerHide(){
    	for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
    		te_con = bwd.getEightTrigramsBasic().get(k);
    		mg = te_con.split("'");
    		if(mg[3].equals("一休") && mg[2].contains("乙") && mg[1].contains("辛") && mg[0].equals("八艮")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'虎遁");
    			break;
    		}
    	}
    }
    /**三詐    *///休生開門天盤乙丙丁臨太陰、九地或六合
    public void threeFraud(){
    	// This loop has no break, so every qualifying row is tagged. The god field picks one of
    	// three labels, and a qualifying row with any other god is left untouched.
    	for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
    		te_con = bwd.getEightTrigramsBasic().get(k);
    		mg = te_con.split("'");
    		if((mg[3].equals("一休") ||  mg[3].equals("八生") ||  mg[3].equals("六開")) && (mg[2].contains("乙") || mg[2].contains("丙") || mg[2].contains("丁"))){
    			if(mg[6].equals("陰")){
        			bwd.getEightTrigramsBasic().remove(k);
        			bwd.getEightTrigramsBasic().add(k,te_con+"'真詐");    				
    			}else if(mg[6].equals("地")){
        			bwd.getEightTrigramsBasic().remove(k);
        			bwd.getEightTrigramsBasic().add(k,te_con+"'重詐");
    			}else if(mg[6].equals("合")){
        			bwd.getEightTrigramsBasic().remove(k);
        			bwd.getEightTrigramsBasic().add(k,te_con+"'休詐");
    			}
    		}
    	}    
    }
    /**地假    *///杜門天盤丁己癸臨九地、太陰或六合
    public void fivePhony(){
    	for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
    		te_con = bwd.getEightTrigramsBasic().get(k);
    		mg = te_con.split("'");
    		if(mg[3].equals("四杜") && (mg[2].contains("丁") || mg[2].contains("己") || mg[2].contains("癸"))&&(mg[6].equals("地")||mg[6].equals("陰")||mg[6].equals("合"))){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'地假");    			
    			break;
    		}
    	}    
    }
    /**天假    *///景門天盤乙丙丁臨九天
    public void skyPhony(){
    	for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
    		te_con = bwd.getEightTrigramsBasic().get(k);
    		mg = te_con.split("'");
    		if(mg[3].equals("九景") && (mg[2].contains("乙") || mg[2].contains("丙") || mg[2].contains("丁")) && mg[6].equals("天")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'天假");    			
    			break;
    		}
    	}    
    }
    /**神假    *///傷門天盤丁己癸臨九地
    public void godPhony(){
    	for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
    		te_con = bwd.getEightTrigramsBasic().get(k);
    		mg = te_con.split("'");
    		if(mg[3].equals("三傷") && (mg[2].contains("丁") || mg[2].contains("己") || mg[2].contains("癸")) && mg[6].equals("地")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'神假");    			
    			break;
    		}
    	}    
    }
    /**人假    *///驚門天盤壬臨九天
    public void peoplePhony(){
    	for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
    		te_con = bwd.getEightTrigramsBasic().get(k);
    		mg = te_con.split("'");
    		if(mg[3].equals("七驚") && mg[2].contains("壬") && mg[6].equals("天")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'人假");    			
    			break;
    		}
    	}    
    }
    /**鬼假    *///死門天盤丁己癸臨九地
    public void ghostPhony(){
    	for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
    		te_con = bwd.getEightTrigramsBasic().get(k);
    		mg = te_con.split("'");
    		if(mg[3].equals("二死") && (mg[2].contains("丁") || mg[2].contains("己") || mg[2].contains("癸")) && mg[6].equals("地")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'鬼假");    			
    			break;
    		}
    	}    
    }
    /**鳥跌穴 *///天盤丙加地盤直符或戊
    public void birdDownHole(){
    	for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
    		te_con = bwd.getEightTrigramsBasic().get(k);
    		mg = te_con.split("'");
    		// Depends on singleader being set by DowellDoorHideArmor before this runs.
    		if(mg[2].contains("丙") && (mg[1].contains(singleader) || mg[1].contains("戊"))){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'鳥穴");    			
    			break;
    		}
    	}    	
    }
    /**龍返首 *///天盤直符或戊加地盤丙
    public void longBackLeader(){
    	for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
    		te_con = bwd.getEightTrigramsBasic().get(k);
    		mg = te_con.split("'");
    		// Mirror of birdDownHole: 丙 on the ground plate and the leader or 戊 on the sky plate.
    		if(mg[1].contains("丙") && (mg[2].contains(singleader) || mg[2].contains("戊"))){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'龍返");    			
    			break;
    		}
    	}    	
    }
    /**玉女守門 *///值使門所在宮逢丁
    public void girlGuardDoor(){
        for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
        	te_con = bwd.getEightTrigramsBasic().get(k);
        	mg = te_con.split("'");
        	// edb holds the door name and number; only the name is compared with field 3, and 丁 on
        	// either plate counts.
        	if(mg[3].equals(edb.split("'")[0]) && (mg[1].contains("丁") || mg[2].contains("丁"))){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'玉女");    			
    			break;
        	}	
        }
    }
    /**懽怡、相佐 */
    public void rightPhaseAssist(){
    	// No break, so every row meeting a test is tagged; both tests read the row text captured
    	// at the start of the pass.
    	for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
    		te_con = bwd.getEightTrigramsBasic().get(k);
    		mg = te_con.split("'");
    		//天盤乙丙丁加地盤直符
        	if(mg[1].contains(singleader) && (mg[2].contains("乙") || mg[2].contains("丙") || mg[2].contains("丁"))){
        		bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'懽怡");    			
        	}
        	// Field 5 must equal straightSing, the star taken from the nine-star table at index
        	// elvst.
        	if(mg[2].contains(singleader) && (mg[1].contains("乙") || mg[1].contains("丙") || mg[1].contains("丁")) && mg[5].equals(straightSing)){
        		//天盤直符加地盤乙丙丁且同宮為直符星
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'相佐");    			
        	}
    	}    	    	
    }   
    /**龍走 *///天盤乙加地盤辛
    public void longEscape(){
		// This check and the grid checks after it up to warGrid tag harmful patterns: the label is
		// prefixed with 兇- and the loop stops at the first matching row.
		for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
		    te_con = bwd.getEightTrigramsBasic().get(k);
			mg = te_con.split("'");
			if(mg[1].contains("辛") && mg[2].contains("乙")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'兇-龍走");    			
    			break;
			}	
		}
    }
    /**虎猖 *///天盤辛加地盤乙
    public void tigerFurious(){
		for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
		    te_con = bwd.getEightTrigramsBasic().get(k);
			mg = te_con.split("'");
			if(mg[1].contains("乙") && mg[2].contains("辛")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'兇-虎猖");    			
    			break;
			}	
		}
    }
    /**雀江 *///天盤丁加地盤癸
    public void birdIntoRiver(){
		for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
		    te_con = bwd.getEightTrigramsBasic().get(k);
			mg = te_con.split("'");
			if(mg[1].contains("癸") && mg[2].contains("丁")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'兇-雀江");    			
    			break;
			}	
		}    	
    }
    /**蛇妖 *///天盤癸加地盤丁
    public void SnakeFoxy(){
		for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
		    te_con = bwd.getEightTrigramsBasic().get(k);
			mg = te_con.split("'");
			if(mg[1].contains("丁") && mg[2].contains("癸")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'兇-蛇妖");    			
    			break;
			}	
		}    	
    }
    /**大格 *///天盤庚加地盤癸
    public void bigGrid(){
		for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
		    te_con = bwd.getEightTrigramsBasic().get(k);
			mg = te_con.split("'");
			if(mg[1].contains("癸") && mg[2].contains("庚")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'兇-大格");    			
    			break;
			}	
		}    	
    }
    /**小格 *///天盤庚加地盤壬
    public void smallGrid(){
		for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
		    te_con = bwd.getEightTrigramsBasic().get(k);
			mg = te_con.split("'");
			if(mg[1].contains("壬") && mg[2].contains("庚")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'兇-小格");    			
    			break;
			}	
		}    	
    }
    /**刑格 *///天盤庚加地盤己
    public void punishmentGrid(){
		for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
		    te_con = bwd.getEightTrigramsBasic().get(k);
			mg = te_con.split("'");
			if(mg[1].contains("己") && mg[2].contains("庚")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'兇-刑格");    			
    			break;
			}	
		}    	
    }  
    /**歲格 *///天盤庚加地盤年干
    public void ageGrid(){
		// The first character of the year pillar is taken as the stem, e.g. 己丑 gives 己; it is then
		// looked for on the ground plate.
		String year_mg = String.valueOf(list.get(3).toString().toCharArray()[0]);
		for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
		    te_con = bwd.getEightTrigramsBasic().get(k);
			mg = te_con.split("'");
			if(mg[1].contains(year_mg) && mg[2].contains("庚")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'兇-歲格");    			
    			break;
			}	
		}    	
    }  
    /**月格 *///天盤庚加地盤月干
    public void monthGrid(){
		String month_mg = String.valueOf(list.get(2).toString().toCharArray()[0]);
		for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
		    te_con = bwd.getEightTrigramsBasic().get(k);
			mg = te_con.split("'");
			if(mg[1].contains(month_mg) && mg[2].contains("庚")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'兇-月格");    			
    			break;
			}	
		}    	   	
    }  
    /**日格 *///天盤庚加地盤日干
    public void dayGrid(){
		String day_mg = String.valueOf(list.get(1).toString().toCharArray()[0]);
		for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
		    te_con = bwd.getEightTrigramsBasic().get(k);
			mg = te_con.split("'");
			if(mg[1].contains(day_mg) && mg[2].contains("庚")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'兇-日格伏干格");    			
    			break;
			}	
		}    	   	
    }
    /**時格 *///天盤庚加地盤時干
    public void hourGrid(){
		// The hour stem comes from list.get(0), the same pillar toHour holds, and the label
		// written is 兇-伏吟格.
		String hour_mg = String.valueOf(list.get(0).toString().toCharArray()[0]);
		for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
		    te_con = bwd.getEightTrigramsBasic().get(k);
			mg = te_con.split("'");
			if(mg[1].contains(hour_mg) && mg[2].contains("庚")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'兇-伏吟格");    			
    			break;
			}	
		}    	   	
    }
    /**熒入白 *///天盤丙加地盤庚
    public void yingIntoWhite(){
		for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
		    te_con = bwd.getEightTrigramsBasic().get(k);
			mg = te_con.split("'");
			if(mg[1].contains("庚") && mg[2].contains("丙")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'兇-熒白");    			
    			break;
			}	
		}    	   	
    }
    /**白入熒 *///天盤庚加地盤丙
    public void whiteIntoYing(){
		for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
		    te_con = bwd.getEightTrigramsBasic().get(k);
			mg = te_con.split("'");
			if(mg[1].contains("丙") && mg[2].contains("庚")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'兇-白熒");    			
    			break;
			}	
		}    	  
    }
    /**飛干格 *///天盤日干加地盤庚
    public void flyGrid(){
		// Reverse of dayGrid: the day stem is on the sky plate, above 庚 on the ground plate.
		String day_mg = String.valueOf(list.get(1).toString().toCharArray()[0]);
		for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
		    te_con = bwd.getEightTrigramsBasic().get(k);
			mg = te_con.split("'");
			if(mg[1].contains("庚") && mg[2].contains(day_mg)){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'兇-飛干格");    			
    			break;
			}	
		} 
    }
    /**伏宮格 *///天盤庚加地盤直符
    public void concealPalaceGrid(){
		for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
		    te_con = bwd.getEightTrigramsBasic().get(k);
			mg = te_con.split("'");
			if(mg[1].contains(singleader) && mg[2].contains("庚")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'兇-伏宮格");    			
    			break;
			}	
		} 
    }
    /**飛宮格 *///天盤直符加地盤庚
    public void flyPalaceGrid(){
		for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
		    te_con = bwd.getEightTrigramsBasic().get(k);
			mg = te_con.split("'");
			if(mg[1].contains("庚") && mg[2].contains(singleader)){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'兇-飛宮格");    			
    			break;
			}	
		} 
    }
    /**戰格 *///天盤庚加地盤庚
    public void warGrid(){
		for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
		    te_con = bwd.getEightTrigramsBasic().get(k);
			mg = te_con.split("'");
			// Each plate field is tested separately, so a lodged pair containing 庚 on either side
			// also counts.
			if(mg[1].contains("庚") && mg[2].contains("庚")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'兇-戰格");    			
    			break;
			}	
		}     	
    }
    /**儀刑 *///天盤直符落刑宮(戊震、己坤、庚艮、辛離、壬癸巽)
    public void instrumentPunishment(){
		// Each branch pairs one leader stem with one palace character in field 0, and the leader
		// must also be on that row's sky plate; 壬 and 癸 share 巽. Example: leader 庚 on the sky of
		// the 艮 row is tagged, while on any other row it is not.
		for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
		    te_con = bwd.getEightTrigramsBasic().get(k);
			mg = te_con.split("'");
			if(mg[0].contains("震") && singleader.equals("戊") && mg[2].contains(singleader)){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'兇-儀刑");    			
    			break;
			}else if(mg[0].contains("坤") && singleader.equals("己") && mg[2].contains(singleader)){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'兇-儀刑");    			
    			break;
			}else if(mg[0].contains("艮") && singleader.equals("庚") && mg[2].contains(singleader)){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'兇-儀刑");    			
    			break;
			}else if(mg[0].contains("離") && singleader.equals("辛") && mg[2].contains(singleader)){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'兇-儀刑");    			
    			break;
			}else if(mg[0].contains("巽") && singleader.equals("壬") && mg[2].contains(singleader)){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'兇-儀刑");    			
    			break;
			}else if(mg[0].contains("巽") && singleader.equals("癸") && mg[2].contains(singleader)){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'兇-儀刑");    			
    			break;
			}	
		}
    }
    /**伏吟 *///以坎宮判斷,結果記在第9筆
    public void concealChant(){
		// Only row 0, the 坎 palace, is inspected, and results go to the summary row at index 8.
		String con_mg = bwd.getEightTrigramsBasic().get(8);
		te_con = bwd.getEightTrigramsBasic().get(0);
		mg = te_con.split("'");
		if(mg[3].contains("休")){
			bwd.getEightTrigramsBasic().remove(8);
        	bwd.getEightTrigramsBasic().add(8,con_mg+"'八門伏吟");  
		}
		// Row 8 is read again before each append so a label from the previous test is kept, e.g.
		// 八門伏吟 then 九星伏吟 end up as two fields.
		String con_mg1 = bwd.getEightTrigramsBasic().get(8);
		te_con = bwd.getEightTrigramsBasic().get(0);
		mg = te_con.split("'");
		if(mg[5].equals("蓬")){
			bwd.getEightTrigramsBasic().remove(8);
        	bwd.getEightTrigramsBasic().add(8,con_mg1+"'九星伏吟");			
		}
		String con_mg2 = bwd.getEightTrigramsBasic().get(8);
		te_con = bwd.getEightTrigramsBasic().get(0);
		mg = te_con.split("'");
		// Equal plates in 坎 occur for a 甲 hour, since ArrangeSkyTray then copies every ground stem
		// to its own sky.
		if(mg[1].equals(mg[2])){
			bwd.getEightTrigramsBasic().remove(8);
        	bwd.getEightTrigramsBasic().add(8,con_mg2+"'直符伏吟");  
		}
    }    
    /**反吟 *///以坎宮及對宮判斷,結果記在第9筆
    public void backConcealChant(){
		// As in concealChant, the door and star tests look at row 0 only and write to row 8.
		String con_mg = bwd.getEightTrigramsBasic().get(8);
		te_con = bwd.getEightTrigramsBasic().get(0);
		mg = te_con.split("'");
		if(mg[3].contains("景")){
			bwd.getEightTrigramsBasic().remove(8);
        	bwd.getEightTrigramsBasic().add(8,con_mg+"'八門反吟");  
		}
		String con_mg1 = bwd.getEightTrigramsBasic().get(8);
		te_con = bwd.getEightTrigramsBasic().get(0);
		mg = te_con.split("'");
		if(mg[5].equals("英")){
			bwd.getEightTrigramsBasic().remove(8);
        	bwd.getEightTrigramsBasic().add(8,con_mg1+"'九星反吟");			
		}
		String con_mg2 = bwd.getEightTrigramsBasic().get(8);
		// Row (k+4)%8 is the opposite palace: 坎/離, 艮/坤, 震/兌, 巽/乾. Every row is tried as the
		// leader's sky side.
		for(int k = 0;k < 8;k++){
			te_con = bwd.getEightTrigramsBasic().get(k);
			mg = te_con.split("'");
			String[] mgBack = bwd.getEightTrigramsBasic().get((k+4)%8).split("'");
            // Example: leader 戊 on the sky of row 1 and 戊 on the ground of row 5, its opposite,
            // tags the summary row once and ends the loop.
            if(mg[2].contains(singleader) && mg[2].contains(mgBack[1])){
            	bwd.getEightTrigramsBasic().remove(8);
            	bwd.getEightTrigramsBasic().add(8,con_mg2+"'直符反吟");          	
            	break;
            }
		}
    }
    /**天網四張*///時干為癸
    public void skyNetFour(){
		// toHour is the whole hour pillar; contains finds 癸 as its stem because branches use
		// different characters.
		String con_mg = bwd.getEightTrigramsBasic().get(8);
        if(toHour.contains("癸")){
        	bwd.getEightTrigramsBasic().remove(8);
        	bwd.getEightTrigramsBasic().add(8,con_mg+"'天網四張");          	
        }
    }
    /**奇格*///天盤庚加地盤乙丙丁
    public void oddGrid(){
    	for(int k = 0;k < bwd.getEightTrigramsBasic().size()-1;k++){
    		te_con = bwd.getEightTrigramsBasic().get(k);
    		mg = te_con.split("'");
    		// Two branches share one label. A row is tested for 丙 or 丁 first, then for 乙, and the
    		// first matching row ends the loop.
    		if((mg[1].contains("丙") || mg[1].contains("丁")) && mg[2].contains("庚")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'兇-奇格");    			
    			break;
    		}else if(mg[1].contains("乙") && mg[2].contains("庚")){
    			bwd.getEightTrigramsBasic().remove(k);
    			bwd.getEightTrigramsBasic().add(k,te_con+"'兇-奇格");    			
    			break;
    		}
    	}    	
    }
    /**三奇入墓*///天盤乙在乾坤宮、丙在乾宮、丁在艮宮
    public void skyOddTomb(){
    	    // Rows are read by fixed index, 7 乾, 5 坤 and 1 艮, in the ring order set up earlier.
    	    // The palace character is tested as well, so a row in another slot simply fails the
    	    // test.
    	    te_con = bwd.getEightTrigramsBasic().get(7);
    		mg = te_con.split("'");
    		if(mg[0].contains("乾") && mg[2].contains("乙")){
    			bwd.getEightTrigramsBasic().remove(7);
    			bwd.getEightTrigramsBasic().add(7,te_con+"'兇-日墓");    			
    		}
    	    te_con = bwd.getEightTrigramsBasic().get(5);
    		mg = te_con.split("'");
    		if(mg[0].contains("坤") && mg[2].contains("乙")){
    			bwd.getEightTrigramsBasic().remove(5);
    			bwd.getEightTrigramsBasic().add(5,te_con+"'兇-日墓");    			
    		}
    	    // Row 7 is read again so a 日墓 label added above is kept when 月墓 is appended.
    	    te_con = bwd.getEightTrigramsBasic().get(7);
    		mg = te_con.split("'");
    		if(mg[0].contains("乾") && mg[2].contains("丙")){
    			bwd.getEightTrigramsBasic().remove(7);
    			bwd.getEightTrigramsBasic().add(7,te_con+"'兇-月墓");    			
    		}
    	    te_con = bwd.getEightTrigramsBasic().get(1);
    		mg = te_con.split("'");
    		if(mg[0].contains("艮") && mg[2].contains("丁")){
    			bwd.getEightTrigramsBasic().remove(1);
    			bwd.getEightTrigramsBasic().add(1,te_con+"'兇-星墓");    			
    		}
    }
    /**三奇旺*///天盤乙在坎巽宮、丙在震巽離宮、丁在巽宮
    public void threeOddProsperous(){
	    // Fixed rows 0 坎, 3 巽, 2 震 and 4 離 are used. Row 3 is reread before each of its three
	    // tests so labels accumulate, e.g. a lodged sky field holding both 乙 and 丙 gets 日旺 and 月旺.
	    te_con = bwd.getEightTrigramsBasic().get(0);
		mg = te_con.split("'");
		if(mg[0].contains("坎") && mg[2].contains("乙")){
			bwd.getEightTrigramsBasic().remove(0);
			bwd.getEightTrigramsBasic().add(0,te_con+"'日旺");    			
		}
	    te_con = bwd.getEightTrigramsBasic().get(3);
		mg = te_con.split("'");
		if(mg[0].contains("巽") && mg[2].contains("乙")){
			bwd.getEightTrigramsBasic().remove(3);
			bwd.getEightTrigramsBasic().add(3,te_con+"'日旺");    			
		}
	    te_con = bwd.getEightTrigramsBasic().get(2);
		mg = te_con.split("'");
		if(mg[0].contains("震") && mg[2].contains("丙")){
			bwd.getEightTrigramsBasic().remove(2);
			bwd.getEightTrigramsBasic().add(2,te_con+"'月旺");    			
		}
	    te_con = bwd.getEightTrigramsBasic().get(3);
		mg = te_con.split("'");
		if(mg[0].contains("巽") && mg[2].contains("丙")){
			bwd.getEightTrigramsBasic().remove(3);
			bwd.getEightTrigramsBasic().add(3,te_con+"'月旺");    			
		}
	    te_con = bwd.getEightTrigramsBasic().get(4);
		mg = te_con.split("'");
		if(mg[0].contains("離") && mg[2].contains("丙")){
			bwd.getEightTrigramsBasic().remove(4);
			bwd.getEightTrigramsBasic().add(4,te_con+"'星旺");    			
		}
	    te_con = bwd.getEightTrigramsBasic().get(3);
		mg = te_con.split("'");
		if(mg[0].contains("巽") && mg[2].contains("丁")){
			bwd.getEightTrigramsBasic().remove(3);
			bwd.getEightTrigramsBasic().add(3,te_con+"'星旺");    			
		}    	
    }
    /**三奇得使*///天盤乙在乾離宮、丙在坎巽宮
    public void threeOddCausative(){
    	// Same fixed-row method: 7 乾, 4 離, 0 坎, 3 巽, each checked against its palace character.
    	te_con = bwd.getEightTrigramsBasic().get(7);
    	mg = te_con.split("'");
    	if(mg[0].contains("乾") && mg[2].contains("乙")){
    	    bwd.getEightTrigramsBasic().remove(7);
    	    bwd.getEightTrigramsBasic().add(7,te_con+"'日使");    			
    	}
    	 te_con = bwd.getEightTrigramsBasic().get(4);
    	 mg = te_con.split("'");
    	 if(mg[0].contains("離") && mg[2].contains("乙")){
    		 bwd.getEightTrigramsBasic().remove(4);
    		 bwd.getEightTrigramsBasic().add(4,te_con+"'日使");    			
    	}
    	 te_con = bwd.getEightTrigramsBasic().get(0);
    	 mg = te_con.split("'");
    	 if(mg[0].contains("坎") && mg[2].contains("丙")){
    		 bwd.getEightTrigramsBasic().remove(0);
    		 bwd.getEightTrigramsBasic().add(0,te_con+"'月使");    			
    	}
    	 te_con = bwd.getEightTrigramsBasic().get(3);
    	 mg = te_con.split("'");
    	 if(mg[0].contains("巽") && mg[2].contains("丙")){
    		 bwd.getEightTrigramsBasic().remove(3);
    		 bwd.getEightTrigramsBasic().add(3,te_con+"'星使");    			
    	}
    }
    /**三奇升殿*///天盤乙在震宮、丙在離兌宮
    public void threeOddGrow(){
    	// k names the fixed row tested: 2 震, 4 離, 6 兌.
    	int k = 2;
    	te_con = bwd.getEightTrigramsBasic().get(k);
    	mg = te_con.split("'");
    	if(mg[0].contains("震") && mg[2].contains("乙")){
    	   bwd.getEightTrigramsBasic().remove(k);
    	   bwd.getEightTrigramsBasic().add(k,te_con+"'日升");    			
    	}
    	k = 4;
    	te_con = bwd.getEightTrigramsBasic().get(k);
    	mg = te_con.split("'");
    	if(mg[0].contains("離") && mg[2].contains("丙")){
    		bwd.getEightTrigramsBasic().remove(k);
    		bwd.getEightTrigramsBasic().add(k,te_con+"'月升");    			
    	}
    	k = 6;
    	te_con = bwd.getEightTrigramsBasic().get(k);
    	mg = te_con.split("'");
    	if(mg[0].contains("兌") && mg[2].contains("丙")){
    		bwd.getEightTrigramsBasic().remove(k);
    		bwd.getEightTrigramsBasic().add(k,te_con+"'星升");    			
    	}
    }
    /*玉女時 *///依旬與時柱判斷
    public void girlGuardHour(){
	    // Both values are compared whole: sixOne must be one of the six names and toHour the exact
	    // pillar, e.g. 甲午旬 with 丁酉.
	    String con_mg = bwd.getEightTrigramsBasic().get(8);
	    if(sixOne.equals("甲子旬") && toHour.equals("庚午")){
        	bwd.getEightTrigramsBasic().remove(8);
        	bwd.getEightTrigramsBasic().add(8,con_mg+"'玉女時"); 	    	
	    }else if(sixOne.equals("甲戌旬") && toHour.equals("己卯")){
        	bwd.getEightTrigramsBasic().remove(8);
        	bwd.getEightTrigramsBasic().add(8,con_mg+"'玉女時"); 	
	    }else if(sixOne.equals("甲申旬") && toHour.equals("戊子")){
        	bwd.getEightTrigramsBasic().remove(8);
        	bwd.getEightTrigramsBasic().add(8,con_mg+"'玉女時");    	
	    }else if(sixOne.equals("甲午旬") && toHour.equals("丁酉")){
        	bwd.getEightTrigramsBasic().remove(8);
        	bwd.getEightTrigramsBasic().add(8,con_mg+"'玉女時");  	    	
	    }else if(sixOne.equals("甲辰旬") && toHour.equals("丙午")){
        	bwd.getEightTrigramsBasic().remove(8);
        	bwd.getEightTrigramsBasic().add(8,con_mg+"'玉女時");   	    	
	    }else if(sixOne.equals("甲寅旬") && toHour.equals("乙卯")){
        	bwd.getEightTrigramsBasic().remove(8);
        	bwd.getEightTrigramsBasic().add(8,con_mg+"'玉女時"); 	    	
	    }
    }    
    /*天輔時 *///依日干與時柱判斷
    public void skyAdjuvant(){
	    // toDay is the day pillar plus 日, so contains finds the day stem among its characters.
	    // Each pair of day stems maps to one hour pillar.
	    String con_mg = bwd.getEightTrigramsBasic().get(8);
	    if((toDay.contains("甲") || toDay.contains("己")) && toHour.equals("己巳")){
        	bwd.getEightTrigramsBasic().remove(8);
        	bwd.getEightTrigramsBasic().add(8,con_mg+"'天輔時");
	    }else if((toDay.contains("乙") || toDay.contains("庚")) && toHour.equals("甲申")){
        	bwd.getEightTrigramsBasic().remove(8);
        	bwd.getEightTrigramsBasic().add(8,con_mg+"'天輔時");	    	
	    }else if((toDay.contains("丙") || toDay.contains("辛")) && toHour.equals("甲午")){
        	bwd.getEightTrigramsBasic().remove(8);
        	bwd.getEightTrigramsBasic().add(8,con_mg+"'天輔時");
	    }else if((toDay.contains("丁") || toDay.contains("壬")) && toHour.equals("甲辰")){
        	bwd.getEightTrigramsBasic().remove(8);
        	bwd.getEightTrigramsBasic().add(8,con_mg+"'天輔時");	    	
	    }else if((toDay.contains("戊") || toDay.contains("癸")) && toHour.equals("甲寅")){
        	bwd.getEightTrigramsBasic().remove(8);
        	bwd.getEightTrigramsBasic().add(8,con_mg+"'天輔時");
	    }
    }    
    /*五不遇時 *///依日干與時柱判斷
    public void fiveNotMeetHour(){
    	// The day stem is the first character of list.get(1). Each of the ten stems has one hour
    	// pillar, and the label names the stem, e.g. 甲 with 庚午 adds 甲日不遇.
    	String day_mg = String.valueOf(list.get(1).toString().toCharArray()[0]);
        String con_mg = bwd.getEightTrigramsBasic().get(8);
        if(day_mg.equals("甲") && toHour.equals("庚午")){
        	bwd.getEightTrigramsBasic().remove(8);
        	bwd.getEightTrigramsBasic().add(8,con_mg+"'甲日不遇");
        }else if(day_mg.equals("乙") && toHour.equals("辛巳")){
        	bwd.getEightTrigramsBasic().remove(8);
        	bwd.getEightTrigramsBasic().add(8,con_mg+"'乙日不遇");
	    }else if(day_mg.equals("丙") && toHour.equals("壬辰")){
        	bwd.getEightTrigramsBasic().remove(8);
        	bwd.getEightTrigramsBasic().add(8,con_mg+"'丙日不遇");
	    }else if(day_mg.equals("丁") && toHour.equals("癸卯")){
        	bwd.getEightTrigramsBasic().remove(8);
        	bwd.getEightTrigramsBasic().add(8,con_mg+"'丁日不遇");
	    }else if(day_mg.equals("戊") && toHour.equals("甲寅")){
        	bwd.getEightTrigramsBasic().remove(8);
        	bwd.getEightTrigramsBasic().add(8,con_mg+"'戊日不遇");
	    }else if(day_mg.equals("己") && toHour.equals("乙丑")){
        	bwd.getEightTrigramsBasic().remove(8);
        	bwd.getEightTrigramsBasic().add(8,con_mg+"'己日不遇");
	    }else if(day_mg.equals("庚") && toHour.equals("丙子")){
        	bwd.getEightTrigramsBasic().remove(8);
        	bwd.getEightTrigramsBasic().add(8,con_mg+"'庚日不遇");
	    }else if(day_mg.equals("辛") && toHour.equals("丁酉")){
        	bwd.getEightTrigramsBasic().remove(8);
        	bwd.getEightTrigramsBasic().add(8,con_mg+"'辛日不遇");
	    }else if(day_mg.equals("壬") && toHour.equals("戊申")){
        	bwd.getEightTrigramsBasic().remove(8);
        	bwd.getEightTrigramsBasic().add(8,con_mg+"'壬日不遇");
	    }else if(day_mg.equals("癸") && toHour.equals("己未")){
        	bwd.getEightTrigramsBasic().remove(8);
        	bwd.getEightTrigramsBasic().add(8,con_mg+"'癸日不遇");
	    }
    }
    /**轉局*/
    public void changeInnings(){
    	// Example: 陰七局 gives cc and then _7, so lastEight_di is cc_7; a second character outside 一
    	// to 九 adds no number part.
    	if(String.valueOf(innings.toCharArray()[0]).equals("陽"))lastEight_di = "cw";
    	else lastEight_di = "cc";
    	String twoPos = String.valueOf(innings.toCharArray()[1]);
    	if(twoPos.equals("一"))lastEight_di+="_1";
    	else if(twoPos.equals("二"))lastEight_di+="_2";
    	else if(twoPos.equals("三"))lastEight_di+="_3";
    	else if(twoPos.equals("四"))lastEight_di+="_4";
    	else if(twoPos.equals("五"))lastEight_di+="_5";
    	else if(twoPos.equals("六"))lastEight_di+="_6";
    	else if(twoPos.equals("七"))lastEight_di+="_7";
    	else if(twoPos.equals("八"))lastEight_di+="_8";
    	else if(twoPos.equals("九"))lastEight_di+="_9";
    }
    /**取得旬首*/
    public void GetSignLeader(){    	
    	// The first entry of the sixty-hour table containing the hour pillar wins, and that same
    	// entry text is the key into getSignLeader_msg. With no match, sixOne keeps its old value
    	// and the leader is not set.
    	for(String e:SixArmor.getSixSixtyHour()){
    		if(e.contains(toHour)){
    			sixOne = e.split("-")[0];//甲幾旬
    			WDHAData.setSignLeader(SixArmor.getSignLeader_msg().get(e));//旬首
    			break;
    		}
    	}
    }
    /**排地盤*/
    public void ArrangeSite(){
    	// Nine palaces listed nearly twice, so a start anywhere from 1 to 9 can read nine names
    	// forward or backward without wrapping.
    	String lastEight = "一坎-二坤-三震-四巽-五中-六乾-七兌-八艮-九離-一坎-二坤-三震-四巽-五中-六乾-七兌-八艮";
    	// The chart number, 1 to 9, picks the first palace to receive a stem.
    	int st = Integer.parseInt(lastEight_di.split("_")[1]);
    	if(lastEight_di.contains("cw")){
    		// Yang assigns stems from getSignLeaderBasic in order to palaces st, st+1 and onward;
    		// e.g. number 3 gives 三震, 四巽, 五中, 六乾, 七兌, 八艮, 九離, 一坎, 二坤.
    		for(int i = 0;i < 9;i++){
    			owd.getEightTrigramsBasic().add(lastEight.split("-")[st-1]+"'"+bwd.getSignLeaderBasic().get(i));
    			st++;
    	    }
    	}else{
    		// Yin starts last at st+9, or 9 when st is 9, and counts down; e.g. number 3 gives 三震,
    		// 二坤, 一坎, 九離, 八艮, 七兌, 六乾, 五中, 四巽.
    		int last = (st % 9)+9;
    	    for(int i = 0;i < 9;i++){
    			owd.getEightTrigramsBasic().add(lastEight.split("-")[last-1]+"'"+bwd.getSignLeaderBasic().get(i));
    			st++;
    			last--;
    	    }    		
    	}
    	// The 五中 stem has no row of its own among the eight, so it is kept for relationCenter.
    	for(String e:owd.getEightTrigramsBasic()){
    		if(e.contains("五中")){
    			center_gn = e.split("'")[1];//中宮干
    			break;
    		}
    	}
    }
    /**排天盘*/
    public void ArrangeSkyTray(){
    	// Runs after BackPositiveSite, when each row is palace'ground stem, so field 1 is the
    	// ground stem.
    	for(String e: bwd.getEightTrigramsBasic()){
    		lastEight_order.add(e.split("'")[1]);
    	}
    	// or_pos and st_pos both end up below 8, so st_pos+7 stays within the 15 entries built
    	// here.
    	for(int k = 0;k < 7;k++)lastEight_order.add(lastEight_order.get(k));
    	ho_gn = String.valueOf(toHour.toCharArray()[0]);//時干
    	if(ho_gn.equals("甲"))ho_gn = "戊";
    	int or_pos = -1,st_pos = -1;
    	//時干找順序... 值符找順序..
    	for(int k = 0;k < lastEight_order.size();k++){
    		String mg = lastEight_order.get(k);
    		if(mg.contains(ho_gn)){
    			or_pos = k;
    			break;
    		}
    	}
    	if(or_pos == -1)or_pos = 5;//找不到時預設第5位
    	cent = false;
        for(int k = 0;k < lastEight_order.size();k++){
    		String mg = lastEight_order.get(k);
    		if(mg.contains(WDHAData.getSignLeader())){
    			st_pos = k;
    			break;
    		}
    	}
    	if(st_pos == -1){
    		cent = true;
    		st_pos = 5;//找不到時視為在中宮
    	}
        // A 甲 hour puts every ground stem straight onto the sky of its own row.
        if(String.valueOf(toHour.toCharArray()[0]).equals("甲")){
        	for(int k = 0;k < 8;k++)bwd.getEightTrigramsBasic().add(bwd.getEightTrigramsBasic().get(k)+"'"+lastEight_order.get(k));
        }else{
        	for(int k = 0;k < 8;k++){
        		if(or_pos == 8)or_pos = 0;
        		// The leader's stem moves to the row holding the hour stem, and the rest follow in
        		// ring order. Example: hour stem at row 2 and leader at row 6 give row 2 the stem
        		// of row 6, row 3 that of row 7, and row 4 that of row 0. BackPositive then
        		// rotates 一坎 back to the front.
        		bwd.getEightTrigramsBasic().add(bwd.getEightTrigramsBasic().get(or_pos)+"'"+lastEight_order.get(st_pos));
        		or_pos+=1;st_pos+=1;
        	}
        }
    }
    /**排八門*/
    public void ArrangeEightDoor(){
    	// edb is the door entry at the leader's ground row: door name, apostrophe, palace number.
    	// That number is where counting starts.
    	if(elvst == 5)edb = bwd.getEightDoorBasic().get(5);
    	else edb = bwd.getEightDoorBasic().get(elvst);
		int r;
		if(cent)r = 5;//直符在中宮時由五宮起
		else r = Integer.parseInt(edb.split("'")[1]);
		// sixOne like 甲子旬 yields 子, and toHour like 丁卯 yields 卯.
		String six_st = String.valueOf(sixOne.toCharArray()[1]);//旬首地支
		String toH_st = String.valueOf(toHour.toCharArray()[1]);//時支
		int tw_st = 0,tw_en = 0;
		for(int k = 0;k < bwd.getTwelveEarthlyBasic().size();k++){
			if(bwd.getTwelveEarthlyBasic().get(k).equals(six_st)){
				tw_st = k;//旬首地支位置
				break;
			}
		}
		// The hour branch is searched only from tw_st onward; if it occurs only earlier in the
		// table, tw_en stays 0.
		for(int k = 0;k < bwd.getTwelveEarthlyBasic().size();k++){
			if(bwd.getTwelveEarthlyBasic().get(k).equals(toH_st)){
				if(k >= tw_st){
					tw_en = k;//時支位置(不小於旬首)
					break;
				}
			}
		}
		// Yang steps forward one palace per branch between the two, yin backward. Example: yang
		// from palace 2 with 子 to 卯 takes three steps to 5, which becomes 五中 and is lodged at 二坤
		// below.
		if(tw_st != tw_en){
    	    if(lastEight_di.contains("cw")){
     			if(tw_st == tw_en+1){
				   r++;
			    }else{
				   for(int k = tw_st;k < tw_en;k++){
					if(r == 10)r=1;   
				       r++;//陽局依時支與旬首相差幾位順行幾宮
				   }				
			    }    	    	
    	    }else{
    	    	if(tw_st == tw_en+1){
   				   r--;
    	    	}else{
    	    		for(int k = tw_st;k < tw_en;k++){
    					// Going back from 1 lands on 9, since r is set to 10 and then decremented.
    					if(r == 1)r=10;  
    	    			r--;
    	    		}
    	    	}
    	    }
		}
    	switch(r){
	    	case 1:em = "一休";break;
	    	case 2:em = "二坤";break;
	    	case 3:em = "三震";break;
	    	case 4:em = "四巽";break;
	    	case 5:em = "五中";break;
	    	case 6:em = "六乾";break;
	    	case 7:em = "七兌";break;
	    	case 8:em = "八艮";break;
	    	case 9:em = "九離";break;
    	}
    	or_em = em;
        // Palace 5 has no row among the eight, so its door is placed in 二坤.
        if(em.equals("五中"))em = "二坤";
        int ek = 0,eightDoElvst = 0;
        // ek is the first of the eight rows containing em, and 0 if none does.
        for(int k = 0;k < 8;k++){
        	if(bwd.getEightTrigramsBasic().get(k).contains(em)){
        		ek = k;//值使門落宮
        		break;
        	}
        }
        eightDoElvst = elvst;
        // The door from the leader's ground row goes to row ek, and the next doors follow round
        // the ring, with both indexes wrapping from 8 to 0. Example: elvst 3 and ek 6 put door 3
        // on row 6, door 4 on row 7 and door 5 on row 0.
        for(int k = 0;k < 8;k++){
        	if(ek == 8)ek = 0;
        	if(eightDoElvst == 8)eightDoElvst = 0;
        	bwd.getEightTrigramsBasic().add(bwd.getEightTrigramsBasic().get(ek)+"'"+bwd.getEightDoorBasic().get(eightDoElvst));
        	ek+=1;eightDoElvst+=1;
        }
    }
    /**排九星*/
    public void ArrangeNineStar(){
    	// The star of the leader's ground row moves to the leader's sky row, and the rest follow
    	// in ring order; e.g. elvst 2 and gnvst 5 put star 2 on row 5, star 3 on row 6, star 4 on
    	// row 7 and star 5 on row 0.
    	int nineGnvst = gnvst,nineElvst = elvst;
        for(int k = 0;k < 8;k++){
        	if(nineGnvst == 8)nineGnvst = 0;
        	if(nineElvst == 8)nineElvst = 0;
        	bwd.getEightTrigramsBasic().add(bwd.getEightTrigramsBasic().get(nineGnvst)+"'"+bwd.getNineStarBasic().get(nineElvst));
        	nineGnvst+=1;nineElvst+=1;
        }
    }    
    /**排八神*/
    public void ArrangeEightGod(){
    	// The first god goes on the leader's sky row; yang continues forward round the ring and
    	// yin backward.
    	int eightGnvst = gnvst;
    	if(lastEight_di.contains("cw")){
    		for(int k = 0;k < 8;k++){
    			if(eightGnvst == 8)eightGnvst = 0;
    			bwd.getEightTrigramsBasic().add(bwd.getEightTrigramsBasic().get(eightGnvst)+"'"+bwd.getEightGodBasic().get(k));
    			eightGnvst+=1;
    		}
    	}else{
    		// Yin writes rows gnvst, gnvst-1 and onward, wrapping from 0 to 7. The appended rows
    		// run backwards and stay that way after BackPositive until the reversal in
    		// DowellDoorHideArmor.
    		if(eightGnvst == 8)eightGnvst = 7;
			for(int k = 0;k < 8;k++){
				bwd.getEightTrigramsBasic().add(bwd.getEightTrigramsBasic().get(eightGnvst)+"'"+bwd.getEightGodBasic().get(k));
				if(eightGnvst == 0)eightGnvst = 8;
				eightGnvst-=1;
			}
    	}
    }    
    /**中宮干寄坤宮地盤,並加到天盤同干的宮*/
	public void relationCenter(){
		// When cent is set the leader itself is lodged; otherwise the centre stem from ArrangeSite
		// is used.
		String relat_mg;
		if(cent)relat_mg = WDHAData.getSignLeader();
		else relat_mg = center_gn;
		for(int k = 0;k < bwd.getEightTrigramsBasic().size();k++){
			te_con = bwd.getEightTrigramsBasic().get(k);
			// The row is rebuilt from fields 0 to 6 only, so this must run before any label field
			// is appended; e.g. ground 己 with centre 戊 becomes 己戊.
			if(te_con.contains("二坤")){
				mg = te_con.split("'");
				bwd.getEightTrigramsBasic().remove(k);
				te_con = mg[0]+"'"+mg[1]+relat_mg+"'"+mg[2]+"'"+mg[3]+"'"+mg[4]+"'"+mg[5]+"'"+mg[6];
				bwd.getEightTrigramsBasic().add(k,te_con);
				break;
			}
		}			
		for(int k = 0;k < bwd.getEightTrigramsBasic().size();k++){
			te_con = bwd.getEightTrigramsBasic().get(k);
			// mg still holds 坤's split from the first loop, so mg[1] is 坤's ground stem before the
			// append. The first row whose sky field equals it gets the same stem appended to its
			// sky.
			if(te_con.split("'")[2].equals(mg[1])){
				mg = te_con.split("'");
				bwd.getEightTrigramsBasic().remove(k);
				te_con = mg[0]+"'"+mg[1]+"'"+mg[2]+relat_mg+"'"+mg[3]+"'"+mg[4]+"'"+mg[5]+"'"+mg[6];
				bwd.getEightTrigramsBasic().add(k,te_con);
				break;
			}
	    }
    }
	//還原地盤正位
	public void BackPositiveSite(){
    	// Each of the first eight rows is matched to the ArrangeSite entry containing its text,
    	// giving palace'ground stem in the same row order. New rows are appended and the old eight
    	// are removed only afterwards, so indexes 0 to 7 stay valid during the scan.
    	for(int k = 0;k < 8;k++){
    		String et_mg = bwd.getEightTrigramsBasic().get(k);
    		for(String e:owd.getEightTrigramsBasic()){
        		if(e.contains(et_mg)){
        			bwd.getEightTrigramsBasic().add(e);
        			break;
        		}
    		}
    	}
        for(int k = 0;k < 8;k++){
        	bwd.getEightTrigramsBasic().remove(0);
        }  			
	}
	//還原正位
	public void BackPositive(){
	    // Drops the eight rows the last step used as input, then moves the rows before the first
	    // 一坎 row to the end. Example: with 一坎 at index 5, rows 0 to 4 are appended and removed
	    // from the front. With no 一坎 row there is no rotation.
	    for(int k = 0;k < 8;k++)bwd.getEightTrigramsBasic().remove(0);
	    int reo = 0;
	    for(int k = 0;k < bwd.getEightTrigramsBasic().size();k++){
	    	if(bwd.getEightTrigramsBasic().get(k).contains("一坎")){reo = k;break;}
	    }
	    for(int k = 0;k < reo;k++)bwd.getEightTrigramsBasic().add(bwd.getEightTrigramsBasic().get(k));
	    for(int k = 0;k < reo;k++)bwd.getEightTrigramsBasic().remove(0);
	}	
    //算日期
	public String getLastDay(int year,int month,int day,int days){
		// Calendar months start at 0, hence month-1, and add rolls over month and year ends, e.g.
		// 2009-12-31 plus 1 gives 2010-1-1. The result uses the unpadded yyyy-M-d form.
		myDate = new Date();
		simpdf = new SimpleDateFormat("yyyy-M-d");
		Calendar cal = Calendar.getInstance(); 
		cal.set(year, month-1, day);
		cal.add(Calendar.DATE,days);
		myDate = cal.getTime();
		return simpdf.format(myDate);
	}	
    //返回井門格
    public ArrayList<String> return_norneVia(){return bwd.getEightTrigramsBasic();}
	//設定日期
    public void setDate(String day_data,String mgHour){
		// mgHour must be a decimal integer string, or Integer.parseInt throws
		// NumberFormatException.
		this.day_data = day_data;
		this.mgHour  = Integer.parseInt(mgHour);
	}
    public static void main(String e[]){
        // Only stores a date; no chart is built, since DowellDoorHideArmor needs an Android
        // Context.
        norneViaHideArmor wdha = new norneViaHideArmor();
        wdha.setDate("2009-12-17","14");
    }
}
