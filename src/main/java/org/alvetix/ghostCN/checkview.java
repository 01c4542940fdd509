/*
 * A SurfaceView that draws one of three screens picked by status: 1 is a scanning animation, 2 a
 * result screen, and 3 a compass-driven direction screen. TutorialThread calls onDraw about every
 * 10 ms. checkviewThread advances the counters status, x, st, time and rel that onDraw reads to
 * pick positions and animation frames. Touches on the UI thread change status, rel, sounded,
 * wherebest and best1..best3. All of this state is plain fields shared across these threads
 * without locking.
 */
package org.alvetix.ghostCN;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Vector;

public class checkview extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Replaced in surfaceCreated once the old one has terminated, because a Thread object can run
	 * only once.
	 */
	private TutorialThread thread;
	/**
	 * Started in surfaceCreated but not stopped in surfaceDestroyed, which stops only the draw
	 * thread.
	 */
	private checkviewThread checkviewthread;
	private Operation operation;
	ghostmain activity;
	/**
	 * status: 1 scanning, 2 result, 3 direction. x and st are the sprite's position and direction
	 * (1 right, 2 left). time counts status-1 ticks. rel counts status-2 and status-3 ticks and
	 * picks frames.
	 */
	int status=1, k=1, x=0, st=1, time=0, rel=0;
	private Matrix mMatrix = new Matrix();
	Paint paint,paint2,paint3;
	/**
	 * wherebest, from 1 to 3, picks which of best1..best3 (degrees) turns the footprint on screen
	 * 3.
	 */
	int wherebest=1, best1, best2, best3;
	/** Set once the result's sound has played, so that it plays once and not on every frame. */
	boolean sounded=false;
	String text1="    侦测中请将手机平放";
	String text2="大约10秒钟后显示侦测结果";
    private int mTextPosx = 5 ;
    private int mTextPosy = 30 ;
    
    /**
     * Wrap width and text box height in pixels, used by GetTextInfo.
     */
    private int mTextWidth = 310 ;
    private int mTextHeight = 100 ;
    
    private int mFontHeight = 0 ;
    private int mPageLineNum = 0 ;
    
    private int mCanvasBGColor = 0 ; 
    private int mFontColor = 0xFF00FF ;
    private int mAlpha = 0 ;
    private int mRealLine = 0 ;
    private int mCurrentLine = 0 ;
    private String mStrText = "" ;
    /**
     * The wrapped lines GetTextInfo builds from mStrText; onDraw renews it each frame.
     */
    private Vector mString = new Vector();

	/**
	 * Both threads are only built here and start in surfaceCreated; Operation starts at once.
	 */
	public checkview(Context context, ghostmain theactivity) {
		super(context);
		activity = theactivity;
		getHolder().addCallback(this);
		thread = new TutorialThread(getHolder(), this);
		checkviewthread= new checkviewThread(this);
		initBitmap();
		operation=new Operation(context, theactivity);
		operation.start();
	}

	public void initBitmap() {
		paint = new Paint();
		paint2= new Paint();
		paint3= new Paint();
	}

	public void playSound(int sound) {
		AudioManager mgr = (AudioManager) getContext().getSystemService(
				Context.AUDIO_SERVICE);
		float streamVolumeCurrent = mgr
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		float streamVolumeMax = mgr
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// The volume is the music stream's share of its maximum, e.g. 6 of 15 gives 0.4 for both
		// channels.
		float volume = streamVolumeCurrent / streamVolumeMax;
		// Priority 1, no loop (0), normal rate 1f.
		activity.soundPool.play(activity.soundPoolMap.get(sound), volume,
				volume, 1, 0, 1f);
	}

	public void onDraw(Canvas canvas) {
		// The full background is drawn first so each frame covers the last.
		canvas.drawBitmap(activity.background, 0, 0, paint);
		if (status == 1) {
			paint2.setTextSize(30);
		    paint2.setTypeface(Typeface.create("標楷體",Typeface.BOLD));
			paint2.setColor(Color.RED);
			// The caption trails the sprite, on its left while moving right and on its right while
			// moving left.
			if (st == 1) {
				canvas.drawBitmap(activity.ghostr, x, 380, paint);
				canvas.drawText("侦测中....", x-activity.ghostr.getWidth(), 440, paint2);
			} else{
				canvas.drawBitmap(activity.ghostl, x, 380, paint);
				canvas.drawText("侦测中....", x+activity.ghostl.getWidth(), 440, paint2);
			}
			paint3.setColor(Color.WHITE);
			paint3.setTextSize(25);
			canvas.drawText(text1, 20, 150, paint3);
			canvas.drawText(text2, 15, 200, paint3);
		} else if (status == 2) {
			canvas.drawBitmap(activity.reasonbackground, 0, 0, paint);
			canvas.drawBitmap(activity.reasonblock, 20, 55, paint);
			canvas.drawBitmap(activity.menu, 215, 345, paint);
			if(activity.resultstat==1||activity.resultstat==0){
				// rel%6 of 0 to 2 shows people1 and 3 to 5 shows people2, swapping every three
				// ticks.
				if(rel%6<=2)canvas.drawBitmap(activity.people1, 40, 325, paint);
				else if(rel%6>=3)canvas.drawBitmap(activity.people2, 40, 325, paint);
			}else{
				if(rel%4==0)canvas.drawBitmap(activity.scarepeople1, 40, 325, paint);
				else if(rel%4==1)canvas.drawBitmap(activity.scarepeople2, 40, 325, paint);
				else if(rel%4==2)canvas.drawBitmap(activity.scarepeople3, 40, 325, paint);
				else if(rel%4==3)canvas.drawBitmap(activity.scarepeople4, 40, 325, paint);
			}
			
			// The warning shows for rel 1 to 5, 7 to 11, 13 to 17 and 19 to 24 and is skipped at
			// 0, 6, 12 and 18, so it blinks until rel passes 24.
			if((rel>=1&&rel<=5)|(rel>=7&&rel<=11)|(rel>=13&&rel<=17)|(rel>=19&&rel<=24)){
				canvas.drawBitmap(activity.warnning, 55, 10, paint);
			}else if(rel>24){
				if(activity.resultstat==0){
					canvas.drawBitmap(activity.reasonno, 20, 55, paint);
				}else if(activity.resultstat==1||activity.resultstat==0){
					canvas.drawBitmap(activity.reasonno, 20, 55, paint);
					// The sound plays once, on the first frame while rel is 25 to 27, the first ticks
					// after the result appears.
					if(rel>24&&rel<28&&!sounded){
						playSound(7);
					}
				}else if(activity.resultstat==2){
					canvas.drawBitmap(activity.reason1, 20, 55, paint);
					if(rel>24&&rel<28&&!sounded){
						playSound(3);
					}
				}else if(activity.resultstat==3){
					canvas.drawBitmap(activity.reason2, 20, 55, paint);
					if(rel>24&&rel<28&&!sounded){
						playSound(4);
					}
				}else if(activity.resultstat==4){
					canvas.drawBitmap(activity.reason3, 20, 55, paint);
					if(rel>24&&rel<28&&!sounded){
						playSound(5);
					}
				}else if(activity.resultstat==5){
					if(rel>24&&rel<28){
						canvas.drawBitmap(activity.reason3, 20, 55, paint);
						if(!sounded)playSound(6);
					}else if(rel>27&&rel<31){
						canvas.drawBitmap(activity.reason4, 20, 55, paint);
					}else if(rel>30){
						canvas.drawBitmap(activity.reason5, 20, 55, paint);
					}
				}
				// Set on every frame past 24, so later frames and later ticks in 25 to 27 skip the
				// sound.
				sounded=true;
				paint2.setTextSize(30);
			    paint2.setTypeface(Typeface.create("標楷體",Typeface.BOLD));
				paint2.setColor(Color.WHITE);
				canvas.drawText(activity.result,20,30,paint2);
			}
			// For non-negative rel this shows reasonwhat on five ticks out of six.
			if(rel%6>=0&&rel%6<=4){
				canvas.drawBitmap(activity.reasonwhat, 20, 280, paint);
			}
			canvas.drawBitmap(activity.ad, 41, 420, paint);
			// The two side images swap places on every tick.
			if(rel%2==1){
				canvas.drawBitmap(activity.adghost1, 10, 420, paint);
				canvas.drawBitmap(activity.adghost2, 288, 420, paint);
			}else if(rel%2==0){
				canvas.drawBitmap(activity.adghost2, 10, 420, paint);
				canvas.drawBitmap(activity.adghost1, 288, 420, paint);
			}
			// This Paint also draws the bitmaps; the text settings persist, and drawBitmap ignores
			// them.
			paint.setTextSize(20);
			paint.setTypeface(Typeface.create("標楷體",Typeface.BOLD));
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(activity.adio.getTitle(), 160, 440, paint);
		} else if (status == 3) {
			canvas.drawColor(Color.BLACK);
			canvas.drawBitmap(activity.left, 0, 383, paint);
			canvas.drawBitmap(activity.right, 220, 383, paint);
			paint2.setTextSize(25);
		    paint2.setTypeface(Typeface.create("",Typeface.BOLD));
			paint2.setColor(Color.WHITE);
			// mValues is null until the activity fills it; until then the footprint is drawn
			// unrotated at 15,100.
			if(activity.mValues!=null){
				// setTranslate resets the matrix each frame so rotations do not add up. postRotate
				// then turns about the bitmap's centre at that spot, e.g. mValues[0]=30 and
				// best1=90 turn it 60 degrees.
				mMatrix.setTranslate(15,100);
				// GetTextInfo appends to mString and counts from these fields. They are reset
				// before every call so lines do not pile up across frames.
				mFontHeight = 0 ;
			    mPageLineNum = 0 ;
			    
			    mCanvasBGColor = 0 ; 
			    mFontColor = 0xFF00FF ;
			    mAlpha = 0 ;
			    mRealLine = 0 ;
			    mCurrentLine = 0 ;
			    mString = new Vector();
				if(wherebest==1){
					mMatrix.postRotate(-activity.mValues[0]+best1, activity.foot1.getWidth()/2+15, activity.foot1.getHeight()/2+100);
					mStrText = "往此方向走适合求健康,往此方位前往目的场所,方可增加改善健康的机会。";
					mStrText = "往此方向走300步以上,会让财气往自己聚集,方可增加取得财富的机会。";
					canvas.drawBitmap(activity.fate, 35, 413, paint);
					canvas.drawBitmap(activity.n, 240, 413, paint);
				}else if(wherebest==2){
					mMatrix.postRotate(-activity.mValues[0]+best2, activity.foot1.getWidth()/2+15, activity.foot1.getHeight()/2+100);
					mStrText = "往此方向走适合求职,往此方位前往应征之场所,方可增加录取的机会。";
					mStrText = "往此方向走300步以上,方可开运,扭转乾坤,做任何事都可事事顺心。";
					canvas.drawBitmap(activity.money, 35, 413, paint);
					canvas.drawBitmap(activity.n, 240, 413, paint);
				}else if(wherebest==3){
					mMatrix.postRotate(-activity.mValues[0]+best3, activity.foot1.getWidth()/2+15, activity.foot1.getHeight()/2+100);
					mStrText = "往此方向走适合求财,往此方位前往所要求财之客户或场所,方可增加取得财富的机会。";
					mStrText = "往此方向走300步以上,会让自己平安吉祥,做事方可平安顺利。";
					canvas.drawBitmap(activity.money, 35, 413, paint);
					canvas.drawBitmap(activity.fate, 240, 413, paint);
				}
				GetTextInfo() ;
			    // Draws from mCurrentLine (0) up to mPageLineNum+1 lines, each mFontHeight lower,
			    // stopping at mRealLine.
			    for(int i = mCurrentLine,j = 0 ; i<mRealLine && j <= mPageLineNum ; i++,j++) {
			        canvas.drawText((String)mString.elementAt(i), mTextPosx, mTextPosy+mFontHeight*j, paint2);
			    }
				// rel%4 cycles the four footprint frames.
				if(rel%4==0)canvas.drawBitmap(activity.foot1, mMatrix, paint);
				else if(rel%4==1)canvas.drawBitmap(activity.foot2, mMatrix, paint);
				else if(rel%4==2)canvas.drawBitmap(activity.foot3, mMatrix, paint);
				else if(rel%4==3)canvas.drawBitmap(activity.foot4, mMatrix, paint);
				canvas.drawBitmap(activity.adback, 125, 403, paint);
			}else{
			
				canvas.drawBitmap(activity.adback, 125, 403, paint);
				if(rel%4==0)canvas.drawBitmap(activity.foot1, 15, 100, paint);
				else if(rel%4==1)canvas.drawBitmap(activity.foot2, 15, 100, paint);
				else if(rel%4==2)canvas.drawBitmap(activity.foot3, 15, 100, paint);
				else if(rel%4==3)canvas.drawBitmap(activity.foot4, 15, 100, paint);
			}
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	public void surfaceCreated(SurfaceHolder holder) {
		if (!thread.isAlive()) {
			// A thread runs only once: a surface made after it has ended gets a new one.
			if (thread.getState() == Thread.State.TERMINATED) thread = new TutorialThread(getHolder(), this);
			thread.setFlag(true);
			thread.start();
		}
		if (!checkviewthread.isAlive()) {
			checkviewthread.setFlag(true);
			checkviewthread.start();
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// The draw thread is stopped and joined, retrying after each interrupt, so it is not
		// drawing when this returns.
		boolean retry = true;
		thread.setFlag(false);
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	class TutorialThread extends Thread {
		private SurfaceHolder surfaceHolder;
		private checkview check;
		private int span = 10;
		/**
		 * volatile, so setFlag from the UI thread is seen by the loop.
		 */
		private volatile boolean flag = false;

		public TutorialThread(SurfaceHolder surfaceHolder, checkview check) {
			this.surfaceHolder = surfaceHolder;
			this.check = check;
		}

		public void setFlag(boolean flag) {
			this.flag = flag;
		}

		@SuppressLint("WrongCall")
		@Override
		public void run() {
			while (this.flag) {
				Canvas c = null;
				try{
					// lockCanvas may return null; onDraw then throws, the catch logs it, and
					// finally unlocks only a non-null canvas.
					c = this.surfaceHolder.lockCanvas();
					synchronized (this.surfaceHolder) {
						check.onDraw(c);
					}
				}catch(Exception ex) {
					ex.printStackTrace();
					Log.e("teg", ex.toString());
				}finally { 
					if(c!=null)
						this.surfaceHolder.unlockCanvasAndPost(c);
				}
				
				try {
					Thread.sleep(this.span);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Only ACTION_DOWN acts; all other events fall through to the superclass.
	 */
	public boolean onTouchEvent(MotionEvent event){
		if (event.getAction() != MotionEvent.ACTION_DOWN){
		} else {
			if(status==2){
				if(event.getX()>20 && event.getX()<activity.reasonwhat.getWidth()+20
						&& event.getY()>55 && event.getY()<322){ 
					// Each entry containing 生, 開 or 休 sets best1, best2 or best3 from the numeral
					// in the entry before it, e.g. 三 gives 90 and 二 gives 225. A later match
					// overwrites an earlier one, and with no match the value stays as it was (0 at
					// first).
					for(int i=0 ; i<activity.getdoor().size() ; i++){
						if(activity.getdoor().get(i).toString().indexOf("生")!=-1){
							if(activity.getdoor().get(i-1).toString().indexOf("一")!=-1){
								best1=0;
							}else if(activity.getdoor().get(i-1).toString().indexOf("二")!=-1){
								best1=225;
							}else if(activity.getdoor().get(i-1).toString().indexOf("三")!=-1){
								best1=90;
							}else if(activity.getdoor().get(i-1).toString().indexOf("四")!=-1){
								best1=135;
							}else if(activity.getdoor().get(i-1).toString().indexOf("六")!=-1){
								best1=315;
							}else if(activity.getdoor().get(i-1).toString().indexOf("七")!=-1){
								best1=270;
							}else if(activity.getdoor().get(i-1).toString().indexOf("八")!=-1){
								best1=45;
							}else if(activity.getdoor().get(i-1).toString().indexOf("九")!=-1){
								best1=180;
							}
						}else if(activity.getdoor().get(i).toString().indexOf("開")!=-1){
							if(activity.getdoor().get(i-1).toString().indexOf("一")!=-1){
								best2=0;
							}else if(activity.getdoor().get(i-1).toString().indexOf("二")!=-1){
								best2=225;
							}else if(activity.getdoor().get(i-1).toString().indexOf("三")!=-1){
								best2=90;
							}else if(activity.getdoor().get(i-1).toString().indexOf("四")!=-1){
								best2=135;
							}else if(activity.getdoor().get(i-1).toString().indexOf("六")!=-1){
								best2=315;
							}else if(activity.getdoor().get(i-1).toString().indexOf("七")!=-1){
								best2=270;
							}else if(activity.getdoor().get(i-1).toString().indexOf("八")!=-1){
								best2=45;
							}else if(activity.getdoor().get(i-1).toString().indexOf("九")!=-1){
								best2=180;
							}
						}else if(activity.getdoor().get(i).toString().indexOf("休")!=-1){
							if(activity.getdoor().get(i-1).toString().indexOf("一")!=-1){
								best3=0;
							}else if(activity.getdoor().get(i-1).toString().indexOf("二")!=-1){
								best3=225;
							}else if(activity.getdoor().get(i-1).toString().indexOf("三")!=-1){
								best3=90;
							}else if(activity.getdoor().get(i-1).toString().indexOf("四")!=-1){
								best3=135;
							}else if(activity.getdoor().get(i-1).toString().indexOf("六")!=-1){
								best3=315;
							}else if(activity.getdoor().get(i-1).toString().indexOf("七")!=-1){
								best3=270;
							}else if(activity.getdoor().get(i-1).toString().indexOf("八")!=-1){
								best3=45;
							}else if(activity.getdoor().get(i-1).toString().indexOf("九")!=-1){
								best3=180;
							}
						}
					}
					// rel=0 restarts the footprint cycle on screen 3.
					status=3;
					rel=0;
				}else if(event.getX()>215 && event.getX()<activity.menu.getWidth()+215
						&&event.getY()>345 && event.getY()<activity.menu.getHeight()+345){
					activity.myHandler.sendEmptyMessage(6);
				}
				// Tested apart from the checks above; wheread is set before message 3 is sent.
				if(event.getX()>10 && event.getX()<300
						&&event.getY()>400 && event.getY()<450){
					activity.wheread=2;
					activity.myHandler.sendEmptyMessage(3);
				}
			}else{
				if(status==3){
					if(event.getX()>125 && event.getX()<activity.adback.getWidth()+125
							&&event.getY()>403 && event.getY()<activity.adback.getHeight()+403){
						// rel=25 reopens the result screen past the warning blinks, with its sound.
						rel=25;
						sounded=false;
						status=2;
					}else if(event.getX()>0 && event.getX()<activity.right.getWidth()+0
							&&event.getY()>383 && event.getY()<activity.right.getHeight()+383){
						// One arrow steps wherebest 1→2→3→1 and the other 3→2→1→3.
						wherebest++;
						if(wherebest>3)wherebest=1;
					}else if(event.getX()>220 && event.getX()<activity.left.getWidth()+220
							&&event.getY()>383 && event.getY()<activity.left.getHeight()+383){
						wherebest--;
						if(wherebest<1)wherebest=3;
					}
				}
			}
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * Font height is ceil(descent - top) + 2, and lines per page are 100 divided by it, e.g. 32
	 * gives 3. Each char's rounded-up width is added to w. When w passes 310 the text up to that
	 * char becomes a line; a newline ends a line and is dropped. The last char flushes the rest.
	 * Empty text adds nothing, and text ending in a newline adds no empty line.
	 */
	public void GetTextInfo(){
	      int w=0 ;
	      int istart=0;
	      
	      Paint.FontMetrics fm = paint2.getFontMetrics();
	      mFontHeight = (int) (Math.ceil(fm.descent - fm.top) + 2);
	                
	      mPageLineNum = mTextHeight/mFontHeight;

	      int m = mStrText.length() ;

	      for(int i = 0; i<m; i++) {

	           char ch = mStrText.charAt(i) ;
	           float[] width = new float[1];
	           String str = String.valueOf(ch);
	           paint2.getTextWidths(str, width) ;
	            
	           if(ch == '\n') {
	                   mRealLine++ ;
	                   mString.addElement(mStrText.substring(istart,i)) ;
	                   istart = i+1;
	                   w = 0 ;
	           } 
	           else {
	                   w += (int)(Math.ceil(width[0]));

	                   if(w > mTextWidth) {
	                           mRealLine++ ;

	                           mString.addElement(mStrText.substring(istart,i));
	                           istart = i ;
	                           // With the loop's i++ this visits the same char again, so it starts
	                           // the next line and its width counts there.
	                           i = i-1 ;
	                           w = 0 ;
	                   }
	                   else {
	                           if(i == m-1) {
	                                   mRealLine++ ;
	                                   mString.addElement(mStrText.substring(istart,m));
	                           }
	                   }
	           }
	    }
	}
}
