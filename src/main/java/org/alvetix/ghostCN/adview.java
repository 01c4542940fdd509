/*
 * Shows an ad's title and wrapped description over background images on a SurfaceView, with two
 * tappable images. The constructor splits the description into lines once. TutorialThread then
 * redraws every 100 ms while the surface exists, and surfaceDestroyed waits for it to stop.
 * Tapping the back image resumes adt and sends message 4 to the activity's handler; tapping the
 * image at (141, 280) calls goTofan.
 */
package org.alvetix.ghostCN;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Vector;

public class adview extends SurfaceView implements SurfaceHolder.Callback {

	private TutorialThread thread;
	ghostmain activity;
	Paint paint; //新增畫筆
	Paint paint2; 
	/**
	 * The text box starts at (15, 64) and is 160 wide and 240 tall; GetTextInfo wraps to the width
	 * and fits lines to the height.
	 */
	private int mTextPosx=15; // 文字x
	private int mTextPosy=64; // 文字y
	private int mTextWidth=160; //寬度
	private int mTextHeight=240; //長度
	private int mFontHeight=0; //高度
	private int mPageLineNum=0; // 每頁顯示的行數
	private int mCanvasBGColor=0x00000000; //背景設為透明
	private int mFontColor=0x00FF00FF; //字體顏色
	private int mAlpha=0x00; //字體透明度
	private int mRealLine=0; //換行的行數
	/**
	 * First line drawn; onDraw shows up to mPageLineNum lines from here.
	 */
	private int mCurrentLine=0; //目前的行數
	private String mStrText=""; //字串資料
	
	/**
	 * Wrapped lines in order; mRealLine matches its size.
	 */
	private Vector mString = new Vector(); 
	
	public adview(ghostmain activity) {
		super(activity);
		this.activity=activity;
		paint=new Paint();
		paint2=new Paint();
		getHolder().addCallback(this);
		thread=new TutorialThread(getHolder(), this);
		
		
		// A null description would throw at the first replaceAll.
		mStrText=activity.adio.getDesc();
		
		// With \r and \t removed, only \n reaches GetTextInfo, which treats it as a forced line
		// break.
		mStrText=mStrText.replaceAll("\r", ""); //刪除字串裡的\r
		mStrText=mStrText.replaceAll("\t", ""); //刪除字串裡的\t
		
		
		

		// The lines are measured once, at the text size 20 that onDraw draws them with.
		paint.setTextSize(20);
		GetTextInfo();
	}

	@Override
	public void onDraw(Canvas canvas) {

		// The background is drawn first, so everything else lands on top of it.
		canvas.drawBitmap(activity.adbg, 0, 0, paint);
		canvas.drawBitmap(activity.adback, 61, 321, paint);
		
		paint.setColor(Color.WHITE);
		paint.setTextSize(20);

		paint2.setColor(Color.BLUE);
		paint2.setTextSize(20);
		canvas.drawText(activity.adio.getTitle(), 83, 23, paint);
		
		canvas.drawBitmap(activity.facebook, 141, 280, paint);
		

		int mCount=0;
		// Lines step down by mFontHeight: with a height of 26 they sit at y 64, 90, 116 and so on.
		for(int i=mCurrentLine;i<mRealLine;i++) {
			if(mCount>=mPageLineNum)break; //最多顯示pageLineNum行
			canvas.drawText((String)mString.elementAt(i), mTextPosx, mTextPosy+mFontHeight*mCount, paint);

			mCount++;
		}

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// we don't need to worry about this
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A Thread object can be started only once: a surface made after one has ended gets a new one.
		if(thread.getState()==Thread.State.TERMINATED)thread=new TutorialThread(getHolder(), this);
		thread.setFlag(true);
		thread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// join is retried after an interruption, so the method returns only once the drawing
		// thread has stopped using the surface.
		boolean retry=true;
		thread.setFlag(false);
		while(retry) {
			try {
				thread.join();
				retry=false;
			} catch (InterruptedException e) {
			}
		}
	}

	class TutorialThread extends Thread {
		private SurfaceHolder surfaceHolder;
		private adview adview;
		private volatile boolean flag=false;
		private int span=100;

		public TutorialThread(SurfaceHolder surfaceHolder,
				adview adview) {
			this.surfaceHolder = surfaceHolder;
			this.adview = adview;
		}
		
		public void setFlag(boolean flag){
			this.flag=flag;
		}


		@SuppressLint("WrongCall") 
		@Override
		public void run() {
			while(flag){
				Canvas c=null;
				try {
					// If lockCanvas returns null, onDraw throws, the catch logs it, and finally
					// skips the unlock.
					c=surfaceHolder.lockCanvas(null);
					synchronized (surfaceHolder) {
							adview.onDraw(c);
					}
				} catch(Exception e){
					e.printStackTrace();
					Log.e("teg", e.toString());
				}
				finally {
					if(c!=null){
						surfaceHolder.unlockCanvasAndPost(c);
					}
				}
				try {
					Thread.sleep(span);
				}
				catch (Exception e){
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		if(event.getAction()==(MotionEvent.ACTION_DOWN)){
			// The comparisons are strict, so a touch exactly on the image edge is ignored.
			if(((61<event.getX())&&((61+activity.adback.getWidth())>event.getX()))&&
					((321<event.getY())&&((321+activity.adback.getHeight())>event.getY()))){

				activity.adt.setPause(false);
				activity.myHandler.sendEmptyMessage(4);
			}
			
			if(((141<event.getX())&&((141+activity.facebook.getWidth())>event.getX()))&&
					((280<event.getY())&&((280+activity.facebook.getHeight())>event.getY()))){

				activity.goTofan();
			}
		}
		return super.onTouchEvent(event);
	} 
	
	
	
	
	
	/**
	 * 將文字依寬度分行，並取得一頁幾行
	 */
	public void GetTextInfo() {
		int w=0;
		int count=0;
		int istart=0;
		
		float[] widths = new float[1]; //取得每個字；因為中文和英文字，寬度不一樣
		
		Paint.FontMetrics fm = paint.getFontMetrics(); 
		// Line height is the font's top-to-descent span rounded up plus 2 pixels of spacing; a
		// span of 24 gives 26, and 240 / 26 fits 9 lines.
		mFontHeight=(int)(Math.ceil(fm.descent-fm.top)+2); //取得字串高度+行距
		mPageLineNum=mTextHeight/mFontHeight; //取得文字區域中可以顯示幾行字串
		count=mStrText.length(); //取得字串長度
		for(int i=0;i<count;i++){
			
			char ch = mStrText.charAt(i); //取得一個字
			
			String str = String.valueOf(ch);
			paint.getTextWidths(str, widths); //取得字元寬度
			if(ch=='\n') { //手動換行
				mRealLine++; //目前行數
				mString.addElement(mStrText.substring(istart, i)); //將每行字串紀錄下來
				istart=i+1;
				w = 0;
			} else {
				// Widths add as rounded-up ints; with 20-pixel characters, 8 fill 160 and the 9th
				// pushes w to 180, ending the line.
				w+=(int)Math.ceil(widths[0]); //計算字元長度總和是否超過可顯示寬度
				if(w>mTextWidth){ //字串超過 最大寬度
					mRealLine++; //目前行數
					mString.addElement(mStrText.substring(istart, i)); //將每行字串紀錄下來
					// The line ends before the overflowing character, and i-- makes the loop
					// measure it again as the first of the next line.
					istart=i;
					i--;
					w = 0;
				}else if (i==count-1){
					mRealLine++; //目前行數
					mString.addElement(mStrText.substring(istart, count));
				}
			}
		}
	}


}
