/*
 * Shows the help screen: a SurfaceView that paints a background, a back button and wrapped help
 * text, redrawn by its own thread about every 100 ms while the surface exists. The constructor
 * splits the text into lines once through GetTextInfo, filling mString and mRealLine, which onDraw
 * then reads. surfaceCreated starts the thread and surfaceDestroyed stops it and waits for it. A
 * touch on the back button asks the activity's handler to return to the welcome view.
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

public class helpview extends SurfaceView implements SurfaceHolder.Callback {
	private TutorialThread thread;
	Paint paint = new Paint();
	/**
	 * Text starts at x 15 with the first baseline at y 64; lines wrap past 160 pixels, and a page
	 * spans 240 pixels of height.
	 */
	private int mTextPosx = 15;
	private int mTextPosy = 64;
	private int mTextWidth = 160;
	private int mTextHeight = 240;
	private int mFontHeight = 0;
	private int mPageLineNum = 0;
	
	private int mCanvasBGColor = 0x00000000;
	private int mFontColor = 0x00ff00ff;
	private int mAlpha = 0x00000000;
	
	private int mRealLine = 0;
	/**
	 * The first line drawn; it stays 0 here, so drawing starts at the top of the text.
	 */
	private int mCurrentLine = 0;
	private String mStrText = "";
		
	/**
	 * Wrapped lines, filled once by GetTextInfo.
	 */
	private Vector mString = new Vector();
	ghostmain activity;
	public helpview(ghostmain activity){
		super(activity);
		this.activity=activity;
		getHolder().addCallback(this);
		thread = new TutorialThread(getHolder(), this);
		mStrText="1. 按下START开始侦测，侦测      中 请将手机平放，大约10       秒钟后显示侦测结果。\n\n2. 侦测结果会显示目前身边是     否有阿飘。\n\n3. 侦测结果页按下‘我该往哪走     ’会显示目前往哪个方向走       方可趋吉避凶。";
		// GetTextInfo treats only '\n' as a line break, so these characters are removed before
		// wrapping.
		mStrText=mStrText.replaceAll("\r", "");
		mStrText=mStrText.replaceAll("\t", "");
		GetTextInfo();
	}
	public void onDraw(Canvas canvas) {
		canvas.drawBitmap(activity.adbg, 0, 0, paint);
		canvas.drawBitmap(activity.adback, 61, 321, paint);
		// Draws up to mPageLineNum+1 lines, since j runs while it is at most mPageLineNum, with
		// each line mFontHeight below the last.
		int i = mCurrentLine;
		int j = 0;		
		paint.setColor(Color.WHITE);
		paint.setTextSize(20);
		while( i < mRealLine && j <= mPageLineNum )
		{
			canvas.drawText( (String)(mString.elementAt(i++)), mTextPosx, mTextPosy+mFontHeight*j++, paint );
		}
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	       if(!thread.isAlive()){
	   		// A thread runs only once: a surface made after it has ended gets a new one.
	   		if (thread.getState() == Thread.State.TERMINATED) thread = new TutorialThread(getHolder(), this);
	   		thread.setFlag(true);
	   		thread.start();		
	       }
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the flag ends the draw loop, and join is retried after interrupts so the thread
		// has stopped before the surface goes away.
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
		private int span = 100;
		private SurfaceHolder surfaceHolder;
		private helpview helpView;
		/**
		 * Declared volatile so the running loop sees the UI thread's setFlag(false).
		 */
		private volatile boolean flag = false;

		public TutorialThread(SurfaceHolder surfaceHolder, helpview helpView) {
			this.surfaceHolder = surfaceHolder;
			this.helpView = helpView;
		}

		public void setFlag(boolean flag) {
			this.flag = flag;
		}

		@SuppressLint("WrongCall")
		@Override
		public void run() {
			Canvas c;
			while (this.flag) {
				c = null;
				try {
					// lockCanvas can return null when the surface is unavailable; onDraw then
					// throws, the catch logs the error, and finally unlocks only a real canvas.
					c = this.surfaceHolder.lockCanvas(null);
					synchronized (surfaceHolder) {
						helpView.onDraw(c);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("teg", e.toString());
				} finally {
					if (c != null) {
						surfaceHolder.unlockCanvasAndPost(c);
					}
				}
				try {
					Thread.sleep(span);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	public  boolean onTouchEvent(MotionEvent event){
		// The hit box matches the adback bitmap that onDraw draws at (61,321).
		if(event.getX()>61 && event.getX()<61+activity.adback.getWidth() && event.getY()>321 && event.getY()<321+activity.adback.getHeight()){
			activity.pause=false;
			activity.myHandler.sendEmptyMessage(6);
		}
		return super.onTouchEvent(event);
	}
	// 按显示宽度把说明文字分行存入mString
	public void GetTextInfo()
	{
		int w = 0;
		Paint.FontMetrics fontmetrics;
		float[] widths = new float[1];
		int len = 0;
		int istart = 0;

		fontmetrics = paint.getFontMetrics();
		// Line height is the font's top-to-descent span rounded up, plus 2 pixels of gap; with a
		// height of 18, mPageLineNum becomes 240/18=13.
		mFontHeight = (int)(Math.ceil(fontmetrics.descent - fontmetrics.top) + 2);
		
		mPageLineNum = mTextHeight/mFontHeight;
		
		len = mStrText.length();
		for(int i=0;i<len;i++)
		{
			String str = "";
			str = str + mStrText.charAt(i);
			// widths[0] receives the width of this single character.
			paint.getTextWidths(str, widths);
			
			if(mStrText.charAt(i) == '\n')
			{
				mRealLine++;
				mString.addElement(mStrText.substring(istart,i));
				istart = i+1;
				w = 0;
			}
			else
			{
				w+= (int)(Math.ceil(widths[0]));
				// A character that would push past the width ends the line before itself; i--
				// makes the loop read it again as the first character of the next line.
				if(w>mTextWidth)
				{
					mRealLine++;
					mString.addElement(mStrText.substring(istart,i));
					istart = i;
					i--;
					w = 0;
				}
				else
				{
					// The last character flushes the remaining text as a final line; text ending
					// in '\n' is flushed by the newline branch instead.
					if(i == len-1)
					{
						mRealLine++;
						mString.addElement(mStrText.substring(istart,len));
					}
				}
			}
		}				
	}
}
