/*
 * Draws the intro and main menu on a SurfaceView. TutorialThread calls onDraw about every 5 ms
 * while its flag is set. The status field picks the scene: 1 shows the logo, 2 plays the intro
 * with a skip button, 4 shows the animated menu, and 6 hands control back to the activity. Touches
 * on the skip button or menu entries change status or send messages to the activity's handler.
 * onDraw reads shared fields such as k, change and the x positions on the render thread, and
 * WelcomeViewThread, which holds this view, is started alongside it.
 */
package org.alvetix.ghostCN;

import android.annotation.SuppressLint;
import android.app.Service;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DiscretePathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.media.AudioManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class welcomeview extends SurfaceView implements SurfaceHolder.Callback  {
	ghostmain activity;
	private TutorialThread thread;
	private WelcomeViewThread welcomeThread;
	private Matrix mMatrix = new Matrix();
	/**
	 * Scene selector read by onDraw and onTouchEvent; 3 and 5 draw nothing here.
	 */
	int status = 1;
	int k = 0;
	public welcomeview(ghostmain activity) {
        super(activity);
        this.activity = activity;
        getHolder().addCallback(this);
        thread = new TutorialThread(getHolder(), this);
        welcomeThread = new WelcomeViewThread(this);
        initBitmap();
        // Keys go to the focused view, so the back key reaches onKeyDown only with focus.
        setFocusableInTouchMode(true);
        requestFocus();
	}
	
	Paint paint;
	Paint paint2;
	public void initBitmap() {
		paint = new Paint();
		paint2 = new Paint();
	}
	public void playSound(int sound,int loop){
    	AudioManager mgr = (AudioManager)getContext().getSystemService(Service.AUDIO_SERVICE);
		float streamVolumeCurrent=mgr.getStreamVolume(AudioManager.STREAM_MUSIC );
		float streamVolumeMax=mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC );
		float volume=streamVolumeCurrent /streamVolumeMax ;
		activity.soundPool.play(
				activity.soundPoolMap.get(sound), 
				volume, volume, 1, loop, 1f);
	}
	int background2Y = 0;
	/**
	 * Negative start values put the bitmaps' left edges left of the canvas origin in the first
	 * intro phase.
	 */
	int x = -186, y = 0 ;
	int x1 = -121, y1 = 0 ;
	int x3 = 430;
	int x4 = 320;
	int change = 0;
	int welcometime = 0;
	float angleB = 0;
	/** Set once the blast sound has played, so that it plays once and not on every frame. */
	boolean blasted = false;
	@Override
	@SuppressLint("DrawAllocation") 
	public void onDraw(Canvas canvas) {
		// Every bitmap comes from the activity, so these fields must be loaded before the surface
		// exists.
		if(status == 1){
			canvas.drawBitmap(activity.logo, 0, 0,paint);
		}else if(status == 2){
			canvas.drawBitmap(activity.background, 0,0,paint);
			if(change == 0){
				canvas.drawBitmap(activity.oh, x,y,paint);
				canvas.drawBitmap(activity.ghostr, x1,y1,paint);
			}else if(change == 1){
				canvas.drawBitmap(activity.oh, 80,20,paint);
				canvas.drawBitmap(activity.ghostl, x4,30,paint);
				canvas.drawBitmap(activity.flutter, x3,30,paint);
			}else if(change == 2){
				canvas.drawBitmap(activity.oh, 80,20,paint);
				canvas.drawBitmap(activity.flutter, 150,30,paint);
				canvas.drawBitmap(activity.check1, 75, 120,paint);
				// Frames 6 to 11 of k show the blast image; frames 10 and 11 also wash the screen
				// white.
				if(k >5 && k<12){
					canvas.drawBitmap(activity.bom, 0,0,paint);
					if(k==6&&!blasted){
						blasted = true;
						this.playSound(1, 0);
					}
					if(k >9){
						// This alpha stays on the shared paint, so later bitmaps such as skip draw
						// faded until k passes 11.
						paint.setAlpha(80);
						canvas.drawColor(Color.WHITE);
					}
				}else if(k > 11){
					// A fresh Paint drops the alpha of 80 set during the blast.
					paint =  new Paint();
				}
			}
			canvas.drawBitmap(activity.skip, 240, 425,paint);
		}else if(status == 3){
		}else if(status == 4){
			canvas.drawBitmap(activity.background, 0, 0,paint);
			canvas.drawBitmap(activity.oh, 80,20,paint);
			canvas.drawBitmap(activity.flutter, 150,30,paint);
			canvas.drawBitmap(activity.check1, 75, 120,paint);
			// The ring animation repeats every 12 values of k and adds one ring pair per step. For
			// example, k = 17 gives 17 % 12 = 5, so two pairs are drawn.
			if(k%12 <= 4){
				canvas.drawBitmap(activity.r1, 205, 130,paint);
				canvas.drawBitmap(activity.l1, 67, 130,paint);
			}else if(k%12 > 4 && k%12 <= 8){
				canvas.drawBitmap(activity.r1, 205, 130,paint);
				canvas.drawBitmap(activity.r2, 213, 127,paint);
				canvas.drawBitmap(activity.l1, 67, 130,paint);
				canvas.drawBitmap(activity.l2, 59, 127,paint);
			}else if(k%12 > 8 && k%12 <= 11){
				canvas.drawBitmap(activity.r1, 205, 130,paint);
				canvas.drawBitmap(activity.r2, 213, 127,paint);
				canvas.drawBitmap(activity.r3, 221, 120,paint);
				canvas.drawBitmap(activity.l1, 67, 130,paint);
				canvas.drawBitmap(activity.l2, 59, 127,paint);
				canvas.drawBitmap(activity.l3, 51, 120,paint);
			}
			canvas.drawBitmap(activity.start,40,200,paint);
			canvas.drawBitmap(activity.help1,40,245,paint);
			canvas.drawBitmap(activity.exit,40,295,paint);
			canvas.drawBitmap(activity.ad,41,420,paint);
			// Swapping the two small images on odd and even k makes them alternate every frame.
			if(k%2 == 1){
				canvas.drawBitmap(activity.adghost1,10,420,paint);
				canvas.drawBitmap(activity.adghost2,288,420,paint);
			}else if(k%2==0){
				canvas.drawBitmap(activity.adghost2,10,420,paint);
				canvas.drawBitmap(activity.adghost1,288,420,paint);
			}
			paint2.setTextSize(20);
            paint2.setTypeface(Typeface.SERIF);
            paint2.setTextAlign(Align.CENTER);        
            canvas.drawText(activity.adio.getTitle(),160,440,paint2);
		}else if(status == 5){
		}else if(status == 6){
			// Moving to 7 ensures handler message 1 is sent only once, since onDraw runs again on
			// every frame.
			welcomeThread = null;
			status = 7;
			activity.myHandler.sendEmptyMessage(1);
		}
	}
	
	@SuppressLint("WrongCall")
	public class CustomDrawableView {
    private ShapeDrawable[] mDrawables;

    private Shader makeSweep() {
        return new SweepGradient(0, 0,
                                 new int[] { 0xFFFF0000, 0xFF00FF00,
                                             0xFF0000FF, 0xFFFF0000 },
                                 null);
    }

    public CustomDrawableView(Canvas canvas) {

        // Radii pairs go top-left, top-right, bottom-right, bottom-left, so only the top corners
        // are rounded, to 12.
        float[] outerR = new float[] { 12, 12, 12, 12, 0, 0, 0, 0 };
        // A 6-pixel inset on every side makes the shape a ring instead of a filled rectangle.
        RectF   inset = new RectF(6, 6, 6, 6);
        Path path = new Path();
        path.moveTo(50, 0);
        path.lineTo(0, 50);
        path.lineTo(50, 100);
        path.lineTo(100, 50);
        path.close();
        mDrawables = new ShapeDrawable[1];
        mDrawables[0] = new ShapeDrawable(new RoundRectShape(outerR, inset, null));
        mDrawables[0].getPaint().setShader(makeSweep());
        PathEffect pathEffect = new DiscretePathEffect(10f, 4f);
        PathEffect pathEffect2 = new CornerPathEffect(4f);
        // ComposePathEffect applies its second effect first: the outline is broken into 10-pixel
        // segments jittered by up to 4 pixels, and the corner effect then rounds the joins.
        mDrawables[0].getPaint().setPathEffect(new ComposePathEffect(pathEffect2 ,pathEffect));
        onDraw(canvas);
    }

    protected void onDraw(Canvas canvas) {
        int x = 10;
        int y = 400;
        int width = 300;
        int height = 50;

        for (ShapeDrawable shape : mDrawables) {
            // The first shape spans 10,400 to 310,450, the same band onTouchEvent tests in status
            // 4. Each further shape would sit 55 pixels lower.
            shape.setBounds(x, y, x + width, y + height);
            shape.draw(canvas);
            y += height + 5;
        }
    }
	}
	class TutorialThread extends Thread{
		private int span = 5;
		private SurfaceHolder surfaceHolder;
		private welcomeview welcomeView;
		/**
		 * Volatile so that a setFlag(false) from the UI thread ends the loop on the next check.
		 */
		private volatile boolean flag = false;
		public TutorialThread(SurfaceHolder surfaceHolder,
				welcomeview welcomeView){
			this.surfaceHolder = surfaceHolder;
			this.welcomeView = welcomeView;
		}
		
		public void setFlag(boolean flag){
			this.flag = flag;
		}
		
		@Override
		@SuppressLint("WrongCall")
		public void run(){
			Canvas c;
			while (this.flag){
				c = null;
				
				try{
					// Drawing happens while holding the holder's lock. The canvas is posted in
					// finally only if one was obtained, so an exception while drawing still
					// releases it.
					c = surfaceHolder.lockCanvas(null);
					
					synchronized (surfaceHolder) {
						welcomeView.onDraw(c);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("teg", e.toString());
				} finally{
					if(c != null){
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
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!thread.isAlive()) {
			// A thread runs only once: a surface made after it has ended gets a new one.
			if (thread.getState() == Thread.State.TERMINATED) thread = new TutorialThread(getHolder(), this);
			thread.setFlag(true);
			thread.start();
		}
		if (!welcomeThread.isAlive()) {
			welcomeThread.setFlag(true);
			welcomeThread.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		// The flag is cleared before join so the loop can finish. The join is retried on interrupt
		// so nothing draws after the surface is gone.
		thread.setFlag(false);

		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the first touch-down is handled. Bounds are strict, so a touch exactly on an edge
		// misses.
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			double x = event.getX();
			double y = event.getY();
			if(status == 2){
				if(x > 240 && x < 240 + activity.skip.getWidth()
					   && y > 425 && y < 425 + activity.skip.getHeight()){
					status = 4;
				}
			}else if(status ==3){
			}else if(status == 4){
				// This band is tested before the buttons, so it takes priority where their areas
				// overlap.
				if(x > 10 && x < 300 && y > 400 && y < 450){
					activity.wheread = 1;
					activity.myHandler.sendEmptyMessage(3);
				}else if(x > 40 && x < 40 + activity.exit.getWidth()
					   && y > 295 && y < 295 + activity.exit.getHeight()){
					android.os.Process.killProcess(android.os.Process.myPid());
				}else if(x > 40 && x < 40 + activity.start.getWidth()
					   && y > 200 && y < 200 + activity.start.getHeight()){
					this.playSound(8, 0);
					activity.myHandler.sendEmptyMessage(1);
				}else if(x > 40 && x < 40 + activity.help1.getWidth()
					   && y > 245 && y < 245 + activity.help1.getHeight()){
					activity.myHandler.sendEmptyMessage(2);
				}
			}
		}
		return super.onTouchEvent(event);
	}
    private Matrix getMyMatrix(Matrix matrix, float angle, int x, int y)
    {
    	matrix.reset();
    	// PI / (180 / angle) is angle in radians. At 90 this gives cos 0 and sin 1. At 0, 180 / 0f
    	// is Infinity, so sin is 0 and cos is 1.
    	float cos = (float)Math.cos(Math.PI / (180 / angle));
    	float sin = (float)Math.sin(Math.PI / (180 / angle));
    	// Row-major values: a rotation in the top-left 2x2 with x and y as the translation column.
    	float mm[] = {cos, -sin, x, sin, cos, y, 0, 0, 1};
    	matrix.setValues(mm);
    	return matrix;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back ends the whole process; other keys fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			result = true;
			android.os.Process.killProcess(android.os.Process.myPid());
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}	
	
}
