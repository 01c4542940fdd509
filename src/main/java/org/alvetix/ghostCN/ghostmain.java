/*
 * Runs the app's single activity: onCreate decodes every picture and loads eight sounds once, then
 * the window shows one custom view at a time (welcome, detection, help, ad) as views send numbered
 * messages to myHandler. Views get this object in their constructors and read its shared Bitmap
 * fields and state, as helpview does with adbg and adback. While the activity is resumed, an
 * orientation listener records headings into get_xdata. When sampleCount reaches 20, the listener
 * averages the last ten heading changes into result and resultstat. wheread decides where the ad
 * screen returns to, and onPause finishes the activity, so each visit starts again from onCreate.
 */
package org.alvetix.ghostCN;

import DB.DBmethod;

import ad.adIO;
import ad.adtimer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class ghostmain extends Activity{

	welcomeview welcomeView;
	checkview check;
	helpview help;
	adview adview;
	adtimer adt;

	Bitmap logo,background,oh,flutter,check1,start,exit,ad,adghost1,adghost2,r1,r2,r3,l1,l2,l3;
	Bitmap skip,left,right,ghostr,ghostl,bom,warnning,menu,reasonblock,reasonno,reasonwhat;
	Bitmap scarepeople1,scarepeople2,scarepeople3,scarepeople4,adbg,adback,help1,facebook;
	Bitmap foot1,foot2,foot3,foot4,reason1,reason2,reason3,reason4,reason5,reasonbackground;
	Bitmap people1,people2,fate,n,money;
	SoundPool soundPool;
	HashMap<Integer, Integer> soundPoolMap;


	/**
	 * Index of the slot in get_xdata that receives the next heading; towelcomeView resets it to 0,
	 * and the value 20 triggers the result calculation.
	 */
	int sampleCount=0;//侦测采样计数
	/**
	 * Headings are stored into get_xdata only while this is true.
	 */
	boolean startghost=false;

	/**
	 * Azimuth samples in degrees; the listener only writes or reads slots 0 to 19.
	 */
	float[] get_xdata = new float[100];
	float[] mValues;//三轴
	private SensorManager mSensorManager;


	/**
	 * The starting text matches resultstat 1, so a result can be shown before any calculation has
	 * run.
	 */
	String result="      周围什么都没有";
	int resultstat=0;//1是無，2是浮游灵，3是地伏灵，4是怨灵，5是纠缠
	int wheread=1;//1是開始進廣告***2是從說明進廣告

	String title="";
	private ArrayList res;

	boolean pause=false;

	@Override
	protected void onResume() {//开始侦听
		// Register this listener
		super.onResume();
		// SENSOR_ORIENTATION delivers the azimuth in values[0]; registering here and unregistering
		// in onStop limits readings to the time the activity is visible.
		mSensorManager.registerListener(mListener, SensorManager.SENSOR_ORIENTATION, SensorManager.SENSOR_DELAY_GAME);
	}
	@Override
	protected void onStop() {// 停止侦听
		mSensorManager.unregisterListener(mListener);
		super.onStop();
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, which Android requires for window feature
        // requests.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        initBitmap();//初始化圖檔

        initSounds();//初始化音效
        DBmethod db=new DBmethod();
        db.init(this);//初始化資料庫
        adt=new adtimer(this,this);
        mSensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);//初始化SensorManager
        welcomeView=new welcomeview(ghostmain.this);
		setContentView(welcomeView);
    }
    public void tocheckView(){
		check= new checkview(ghostmain.this,this);
    	// Only the new detection view is kept; the welcome view is no longer referenced from here.
    	welcomeView=null;
		setContentView(check);	
    }	
    public void tohelpView(){
		help= new helpview(ghostmain.this);
		setContentView(help);	
    }	
    public void toadView(){
		adview= new adview(ghostmain.this);
		welcomeView=null;
		// The ad timer is told to pause while the ad screen is showing.
		adt.setPause(true);
		setContentView(adview);	
    }	
    public void towelcomeView(){
    	check=null;
    	welcomeView=new welcomeview(ghostmain.this);
    	// The new welcome view gets status 4, and sampleCount goes back to 0 so the next scan
    	// records twenty fresh headings.
    	welcomeView.status=4;
    	sampleCount=0;
		setContentView(welcomeView);
    }
    public void backtocheckView(){
    	check=new checkview(ghostmain.this,this);
    	// Unlike tocheckView, this builds the detection view with status 2 and rel 25 preset
    	// instead of its defaults.
    	check.status=2;
    	check.rel=25;
    	setContentView(check);
    }
 	/**
 	 * Every image is decoded once here and held for the activity's life, so views draw these
 	 * fields instead of loading their own.
 	 */
 	public void initBitmap(){	
 		logo=BitmapFactory.decodeResource(this.getResources(), R.drawable.index);
 		background=BitmapFactory.decodeResource(this.getResources(), R.drawable.background);
 		oh=BitmapFactory.decodeResource(this.getResources(), R.drawable.oh);
 		flutter=BitmapFactory.decodeResource(this.getResources(), R.drawable.flutter);
 		check1=BitmapFactory.decodeResource(this.getResources(), R.drawable.check);
 		start=BitmapFactory.decodeResource(this.getResources(), R.drawable.start);
 		help1=BitmapFactory.decodeResource(this.getResources(), R.drawable.help);
 		exit=BitmapFactory.decodeResource(this.getResources(), R.drawable.exit);
 		ad=BitmapFactory.decodeResource(this.getResources(), R.drawable.ad);
 		adghost1=BitmapFactory.decodeResource(this.getResources(), R.drawable.adghost1);
 		adghost2=BitmapFactory.decodeResource(this.getResources(), R.drawable.adghost2);
 		r1=BitmapFactory.decodeResource(this.getResources(), R.drawable.r1);
 		r2=BitmapFactory.decodeResource(this.getResources(), R.drawable.r2);
 		r3=BitmapFactory.decodeResource(this.getResources(), R.drawable.r3);
 		l1=BitmapFactory.decodeResource(this.getResources(), R.drawable.l1);
 		l2=BitmapFactory.decodeResource(this.getResources(), R.drawable.l2);
 		l3=BitmapFactory.decodeResource(this.getResources(), R.drawable.l3);
 		skip=BitmapFactory.decodeResource(this.getResources(), R.drawable.skip);
 		ghostr=BitmapFactory.decodeResource(this.getResources(), R.drawable.ghostr);
 		ghostl=BitmapFactory.decodeResource(this.getResources(), R.drawable.ghostl);		
 		bom=BitmapFactory.decodeResource(this.getResources(), R.drawable.bom);
 		reasonbackground=BitmapFactory.decodeResource(this.getResources(), R.drawable.reasonbackground);
 		warnning=BitmapFactory.decodeResource(this.getResources(), R.drawable.warnning);
 		menu=BitmapFactory.decodeResource(this.getResources(), R.drawable.menu);
 		reasonblock=BitmapFactory.decodeResource(this.getResources(), R.drawable.reasonblock);
 		reasonwhat=BitmapFactory.decodeResource(this.getResources(), R.drawable.reasonwhat);
 		scarepeople1=BitmapFactory.decodeResource(this.getResources(), R.drawable.scarepeople1);
 		scarepeople2=BitmapFactory.decodeResource(this.getResources(), R.drawable.scarepeople2);
 		scarepeople3=BitmapFactory.decodeResource(this.getResources(), R.drawable.scarepeople3);
 		scarepeople4=BitmapFactory.decodeResource(this.getResources(), R.drawable.scarepeople4);
 		reasonno=BitmapFactory.decodeResource(this.getResources(), R.drawable.reasonno);
 		adbg=BitmapFactory.decodeResource(this.getResources(), R.drawable.adbg);
 		adback=BitmapFactory.decodeResource(this.getResources(), R.drawable.adback);
 		foot1=BitmapFactory.decodeResource(this.getResources(), R.drawable.foot1);
 		foot2=BitmapFactory.decodeResource(this.getResources(), R.drawable.foot2);
 		foot3=BitmapFactory.decodeResource(this.getResources(), R.drawable.foot3);
 		foot4=BitmapFactory.decodeResource(this.getResources(), R.drawable.foot4);
 		reason1=BitmapFactory.decodeResource(this.getResources(), R.drawable.reason1);
 		reason2=BitmapFactory.decodeResource(this.getResources(), R.drawable.reason2);
 		reason3=BitmapFactory.decodeResource(this.getResources(), R.drawable.reason3);
 		reason4=BitmapFactory.decodeResource(this.getResources(), R.drawable.reason4);
 		reason5=BitmapFactory.decodeResource(this.getResources(), R.drawable.reason5);
 		left=BitmapFactory.decodeResource(this.getResources(), R.drawable.left);
 		right=BitmapFactory.decodeResource(this.getResources(), R.drawable.right);
 		people1=BitmapFactory.decodeResource(this.getResources(), R.drawable.people1);
 		people2=BitmapFactory.decodeResource(this.getResources(), R.drawable.people2);
 		fate=BitmapFactory.decodeResource(this.getResources(), R.drawable.fate);
 		n=BitmapFactory.decodeResource(this.getResources(), R.drawable.n);
 		money=BitmapFactory.decodeResource(this.getResources(), R.drawable.money);
 		facebook=BitmapFactory.decodeResource(this.getResources(), R.drawable.fatebook);
 	}
 	public void initSounds()
     {
     	// Up to 4 streams can play at once, all on the music stream.
     	soundPool = new SoundPool(4,AudioManager.STREAM_MUSIC,100);
     	soundPoolMap = new HashMap<Integer, Integer>();
     	// Keys 1 to 8 map to the IDs that load returns, and callers play sounds by key. Loading is
     	// asynchronous, so a sound may not be ready right after start-up.
     	soundPoolMap.put(1, soundPool.load(this, R.raw.mine, 1));
     	soundPoolMap.put(2, soundPool.load(this, R.raw.scene, 1));
     	soundPoolMap.put(3, soundPool.load(this, R.raw.ghost2, 1));
     	soundPoolMap.put(4, soundPool.load(this, R.raw.ghost3, 1));
     	soundPoolMap.put(5, soundPool.load(this, R.raw.ghost4, 1));
     	soundPoolMap.put(6, soundPool.load(this, R.raw.ghost5, 1));
     	soundPoolMap.put(7, soundPool.load(this, R.raw.dodo, 1));
     	soundPoolMap.put(8, soundPool.load(this, R.raw.son, 1));
     }
 	public void setadio(adIO adio){
 		this.adio=adio;
 	}
 	/**
 	 * Starts as a fresh adIO and can be replaced through setadio.
 	 */
 	public adIO adio=new adIO();
 	/**
 	 * Reports pause, which helpview clears when its back button is touched.
 	 */
 	public boolean getadpause(){
 		return pause;
 	}
 	/**
 	 * Keeps the caller's list object itself; getdoor hands back that same object.
 	 */
 	public void setdoor(ArrayList doorresult){
 		res=doorresult;
 	}
 	public List getdoor(){
 		return res;
 	}
 	/**
 	 * Legacy SensorListener callback, run for each orientation reading while the listener is
 	 * registered.
 	 */
 	private final SensorListener mListener = new SensorListener(){
 		public void onAccuracyChanged(int sensor, int accuracy) {}
 		public void onSensorChanged(int sensor, float[] values) {
            mValues=values;
            float x_data=values[0];            
            if(sampleCount==20){//采样满20次后根据最后10次的方向变化计算结果
            	float total=0;
            	// The loop runs j from 10 to 19, so the ten differences use samples 9 to 19. Each
            	// change is measured the short way round the circle: going from 350 to 5 gives a
            	// raw change of -345, whose size exceeds 300, so 360+5-350=15 degrees is added
            	// instead of 345.
            	for(int j=sampleCount-10;j<sampleCount;j++){
            		if((get_xdata[j]-get_xdata[j-1])<0){
            			if((get_xdata[j-1]-get_xdata[j])>300){
                			total+=(360+get_xdata[j]-get_xdata[j-1]);
                		}else{
                			total+=(get_xdata[j-1]-get_xdata[j]);
                		}
            		}else{
                		// The same wrap rule applies upward: going from 5 to 355 adds
                		// 360-355+5=10.
                		if((get_xdata[j]-get_xdata[j-1])>300){
                			total+=(360-get_xdata[j]+get_xdata[j-1]);
                		}else{
                			total+=(get_xdata[j]-get_xdata[j-1]);
                		}
            		}
            	}
            	// The mean of the ten changes chooses the result.
            	total*=0.1f;
        		// Every branch above adds a non-negative amount, so total is never below 0. A mean
        		// of 2.5 degrees falls in the third band and sets resultstat 3. This is recomputed
        		// on each reading for as long as sampleCount stays at 20.
        		if(total>=0&&total<1){
        			result="      周围什么都没有";
        			resultstat=1;
            	}else if(total>=1&&total<2){
            		result="     附近有几只浮游灵";
            		resultstat=2;
            	}else if(total>=2&&total<3){
            		result="     附近有地伏灵";
            		resultstat=3;
            	}else if(total>=3&&total<4){
            		result="   有怨灵阿!快离开此地吧";
            		resultstat=4;
            	}else if(total>=4){
            		result="\t可能被好朋友纠缠了";
            		resultstat=5;
            	}
            }else if(sampleCount<=19&&startghost){
            	get_xdata[sampleCount]=x_data;
            }
        }
    };
    Timer timer;
    /**
     * Created on the main thread along with the activity, so view threads can post message codes
     * here while setContentView still runs on the UI thread.
     */
    Handler myHandler = new Handler(){//主执行緒
		public void handleMessage(Message msg){
			if (msg.what == 1){//進去侦测介面
				tocheckView();
			}else if(msg.what == 2){//進去說明介面
				tohelpView();
			}else if(msg.what == 3){//進去廣告介面
				toadView();
			}else if(msg.what==4){
				// Code 4 leaves the ad screen for wherever wheread says it was entered from.
				if(wheread==1){
					towelcomeView();
				}else if (wheread==2){
					backtocheckView();
				}
			}else if(msg.what==5){
				backtocheckView();
			}else if(msg.what==6){
				towelcomeView();
			}

		}
	};
	@Override
	protected void onDestroy() {
		// The sounds and the ad threads are let go with the activity.
		soundPool.release();
		adt.stop();
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		// Because it finishes on every pause, leaving the foreground ends the activity; onStop and
		// onDestroy then follow.
		finish();
		super.onPause();
	}
	
	public void goToUrl ( String url ) {
        // Opens the address in whatever app handles ACTION_VIEW for it; startActivity throws if no
        // app does.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
	public void goTofan () {
        // Works like goToUrl but with a fixed page address.
        Uri uri = Uri.parse("http://fanpage.example/pages/ghost");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
}
