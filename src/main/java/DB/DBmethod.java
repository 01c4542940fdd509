/*
 * Copies a bundled SQLite database into the app's database path on first use, then derives four
 * sexagenary (干支) names for a given date and time. The year name comes from the latest 立春 row in
 * SOLARTERM before that time. The month name comes from the latest level-1 solar term, looked up
 * in CALMONTH by the year's stem. The day name is computed from a day count modulo 60, and the
 * hour name is read from CALHOUR by the day's stem. CountEW calls init itself, so callers need no
 * setup step.
 */
package DB;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.alvetix.ghostCN.R;

public class DBmethod {
	// 定義資料庫名稱與版本
	private final String DATABASE_NAME = "db.db";
	private final int DATABASE_VERSION = 1;
	private DatabaseHelper dbHelper;
	/**
	 * Set only after a copy attempt, so while the database file already exists every call to init
	 * checks the file again.
	 */
	private boolean isInit=false;
	public DBmethod(){}	
	/**
	 * Copies the raw resource into place only when no file exists at the database path, so the
	 * database opened in CountEW holds the bundled tables.
	 */
	public void init(Context context){
		if (!isInit){
			File file = context.getDatabasePath(DATABASE_NAME);
			String path = file.getPath();
			if (!file.exists()){
				File dir = file.getParentFile();
				if (!dir.exists()){
					// mkdir creates only the last directory level, and its result is not checked;
					// a failed create surfaces as the FileNotFoundException logged below.
					dir.mkdir();
				}
				InputStream is = context.getResources().openRawResource(R.raw.db);
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(path);
					byte[] buffer = new byte[2048];
					int count = 0;
					// read returns -1 at end of stream, which ends the loop; each pass writes only
					// the count bytes actually read.
					while ((count = is.read(buffer)) > 0){
						fos.write(buffer, 0, count);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}finally{
					try {
						// fos stays null when the file could not be opened.
						if (fos != null){
							fos.flush();
							fos.close();
						}
					} catch (IOException e) {
					}
					try {
						is.close();
					} catch (IOException e) {
					}
				}
				isInit = true;
			}
		}
	}
	
	/**
	 * month is 1-based and day is the day of the month. Returns hour, day, month and year names in
	 * that order, or an empty list when a SQLException stops the queries. Opens a new helper on
	 * each call; the finally block closes the database.
	 */
	public List CountEW(Context context,int year,int month,int day,int hour,int min){	
		init(context);
		dbHelper = new DatabaseHelper(context, DATABASE_NAME , null , DATABASE_VERSION);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String newtime = "";
		String ts_day = "";//天干
		String eb_day = "";//地支
		String EW_year_name = null;//干支年
		String EW_day_name = null;//干支日
		String EW_hour_name = null;//干支時
		String EW_month_name = null;//干支月
		// 定義每個月的天數，如果是閏年的話 2月是29天
		int year_month_day [] = new int[12]; 
		year_month_day[0] = 31;		
		year_month_day[1] = 28;		
		year_month_day[2] = 31;		
		year_month_day[3] = 30;		
		year_month_day[4] = 31;		
		year_month_day[5] = 30;		
		year_month_day[6] = 31;		
		year_month_day[7] = 31;		
		year_month_day[8] = 30;		
		year_month_day[9] = 31;		
		year_month_day[10] = 30;		
		year_month_day[11] = 31;
		int leapyear_month_day [] = new int[12]; 
		leapyear_month_day[0] = 31;		
		leapyear_month_day[1] = 29;		
		leapyear_month_day[2] = 31;		
		leapyear_month_day[3] = 30;		
		leapyear_month_day[4] = 31;		
		leapyear_month_day[5] = 30;		
		leapyear_month_day[6] = 31;		
		leapyear_month_day[7] = 31;		
		leapyear_month_day[8] = 30;		
		leapyear_month_day[9] = 31;		
		leapyear_month_day[10] = 30;		
		leapyear_month_day[11] = 31;
		// 天干
		String TS_Arrays [] = new String[10];
		TS_Arrays[0] = "癸";		
		TS_Arrays[1] = "甲";		
		TS_Arrays[2] = "乙";		
		TS_Arrays[3] = "丙";		
		TS_Arrays[4] = "丁";		
		TS_Arrays[5] = "戊";		
		TS_Arrays[6] = "己";		
		TS_Arrays[7] = "庚";		
		TS_Arrays[8] = "辛";		
		TS_Arrays[9] = "壬";
		// 地支
		String EB_Arrays [] = new String[12];
		// Index 0 holds 亥, so a remainder of 0 means the twelfth branch and remainders 1 to 11 map
		// to 子 through 戌.
		EB_Arrays[0] = "亥";
		EB_Arrays[1] = "子";
		EB_Arrays[2] = "丑";
		EB_Arrays[3] = "寅";
		EB_Arrays[4] = "卯";
		EB_Arrays[5] = "辰";
		EB_Arrays[6] = "巳";
		EB_Arrays[7] = "午";
		EB_Arrays[8] = "未";
		EB_Arrays[9] = "申";
		EB_Arrays[10] = "酉";
		EB_Arrays[11] = "戌";
		List EWList =new ArrayList();
		//***********************************************
		try	{
				// Padded to SM_TIME's stored form, e.g. 2012, 3, 5, 8, 7 gives "2012-03-05 08:07:00",
				// so that comparing it to SM_TIME as a string follows the time order.
				newtime = String.format("%04d-%02d-%02d %02d:%02d:00", year, month, day, hour, min);
				// Picks the 立春 strictly before the given time, so a date before that year's 立春
				// gets the previous year's row.
				String sql = "select * from SOLARTERM where SM_TIME = (select max(SM_TIME) from SOLARTERM where SM_NAME = '立春' and SM_TIME < '"+ newtime +"')";
				Cursor cursor = db.rawQuery(sql, null);				
				cursor.moveToFirst();
				while (cursor.getPosition() != cursor.getCount()){
					// Column 3 is taken as the Gregorian year. For 2012, (2012-1911-2)%10 = 9
					// gives 壬 and (2012-1911)%12 = 5 gives 辰, so the result is 壬辰. For a January
					// 2012 date the row is 2011, giving 8 (辛) and 4 (卯), so 辛卯.
					int TS_place = (cursor.getInt(3)-1911-2)%10;
					int EB_place = (cursor.getInt(3)-1911)%12;
					EW_year_name =  ""+ TS_Arrays[TS_place]+EB_Arrays[EB_place];//干支年								
					cursor.moveToNext();
				}
		// ********************************************************
			int newmonth_lunar = 0;
			// The latest level-1 solar term before the time decides the month; its column 2 is
			// read as the month number.
			sql = "select * from SOLARTERM where SM_TIME = (select max(SM_TIME) from SOLARTERM where SM_LEVEL = '1' and SM_TIME < '"+ newtime +"')";
			Cursor cursor2 = db.rawQuery(sql, null);			
			cursor2.moveToFirst();
			while (cursor2.getPosition() != cursor2.getCount()){
				newmonth_lunar = cursor2.getInt(2);
				cursor2.moveToNext();
			}
			String myChineseMonth = "CM_MONTH_"+ newmonth_lunar ;
				
			// The CALMONTH row is chosen by the year's first character, its heavenly stem. The
			// month name sits in column newmonth_lunar+1, so month 1 reads column 2.
			sql = "select * from CALMONTH WHERE CM_YEAR='"+ EW_year_name.substring(0,1)+"'";
			// The year cursor is closed before the variable is reused for the month query.
			cursor.close();
			cursor = db.rawQuery(sql,null);
			cursor.moveToFirst();
			while (cursor.getPosition() != cursor.getCount()){
				EW_month_name = cursor.getString(newmonth_lunar+1);
				cursor.moveToNext();
			}
			cursor2.close();
		//**********************************************************
			// 透過輸入年月日計算出干支日
			int allday = 0;
			// (theyear-1912)%4==0則為閏年
			if((year-1912)%4 ==0 ){
				// Adds the full months before month, then day, to get the day of the year:
				// 2012-03-05 gives 31+29+5 = 65.
				for(int i=1;i<month;i++){
					allday += leapyear_month_day[i-1];
				
				}
			}
			else{
				for(int i=1;i<month;i++){
					allday += year_month_day[i-1];
				
				}
			}
			allday +=day;
			// For 2012-03-05: (2012-1921)*5 = 455, plus 91/4 = 22, plus 65 gives 542, and 542%60 =
			// 2. Index 2 in both arrays gives 乙 and 丑, so the day name is 乙丑. Because 10 and 12
			// both divide 60, the stem and branch stay paired within the cycle.
			int allvalue = ((year-1911-10)*5+(year-1911-10)/4+allday)%60;
			ts_day = ""+ TS_Arrays[allvalue%10];
			eb_day = ""+ EB_Arrays[allvalue%12];
			EW_day_name = ts_day + eb_day;//干支日
			int day_value = allvalue%10;
			//**********************************************************
			// 判斷出時辰值
			int hour_value;
			// Two-hour blocks start at odd hours: hour 0 maps to 1, hours 1-2 to 2, and so on up
			// to hours 21-22 to 12. Hour 23, and any value outside 0 to 22, falls to 13. For
			// example, hour 8 gives 5.
			if(hour>=0&&hour<1){
				hour_value=1;
			}
			else if(hour>=1&&hour<3){
				hour_value=2;
			}
			else if(hour>=3&&hour<5){
				hour_value=3;
			}
			else if(hour>=5&&hour<7){
				hour_value=4;
			}
			else if(hour>=7&&hour<9){
				hour_value=5;
			}
			else if(hour>=9&&hour<11){
				hour_value=6;
			}
			else if(hour>=11&&hour<13){
				hour_value=7;
			}
			else if(hour>=13&&hour<15){
				hour_value=8;
			}
			else if(hour>=15&&hour<17){
				hour_value=9;
			}
			else if(hour>=17&&hour<19){
				hour_value=10;
			}
			else if(hour>=19&&hour<21){
				hour_value=11;
			}
			else if(hour>=21&&hour<23){
				hour_value=12;
			}
			else{
				hour_value=13;
			}
		//**********************************************************
		sql = "select * from CALHOUR where CH_DAY='"+ EW_day_name.substring(0,1)+"'";
		String myhour = "CH_DAYHOUR_"+ hour_value ;
		cursor.close();
		cursor = db.rawQuery(sql,null);
		cursor.moveToFirst();
		while (cursor.getPosition() != cursor.getCount()){
			EW_hour_name = cursor.getString(hour_value+1);
			cursor.moveToNext();
		}
		// All four names are added together after the last query, so a SQLException leaves the
		// list empty rather than partial.
		EWList.add(EW_hour_name);
		EWList.add(EW_day_name);
		EWList.add(EW_month_name);
		EWList.add(EW_year_name);
		cursor.close();
	} catch(SQLException e){
		Log.d("EERROR",e.toString());
	} finally {
		db.close();
	}
		return EWList;
	}	
}
