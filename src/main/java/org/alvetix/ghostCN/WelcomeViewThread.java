/*
 * Advances welcomeview's intro animation by changing its shared fields on a timer until
 * setFlag(false) stops the loop; the sleep length each phase sets is its tick rate.
 */
package org.alvetix.ghostCN;

public class WelcomeViewThread  extends Thread{
	
	welcomeview welcomeView;
	/**
	 * volatile so a setFlag call from another thread ends the loop.
	 */
	private volatile boolean flag = true;
	private int span=100;
	
	public WelcomeViewThread (welcomeview welcomeView){
		this.welcomeView=welcomeView;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	
	@Override
	public void run() {
		while (flag) {
			
			// 閃開始beginning()
			if (welcomeView.status == 1) {
				span=200;
				welcomeView.welcometime++;
				if(welcomeView.welcometime>15)
				{
					welcomeView.status=2;
					welcomeView.playSound(2, 0);
				}
			}
			// 閃結束beginning()
			// 音效開始afterbeginning()
			else if (welcomeView.status == 2) {
				span=8;
				if (welcomeView.change==0) {
					welcomeView.x = welcomeView.x + 1;
					// x and y sum to 100 until x passes 80, then stay at 80 and 20.
					welcomeView.y = 100 - welcomeView.x;
					if(welcomeView.x > 80){
						welcomeView.y = 20;
						welcomeView.x = 80;
					}
					welcomeView.x1 = welcomeView.x1+1;
					welcomeView.y1 = 100 -  welcomeView.x1;
					// x1 keeps rising, so y1 drops below -80 once x1 exceeds 180.
					if(welcomeView.y1 < -80){
						welcomeView.change=1;
					}
				}
				else if(welcomeView.change==1){
					welcomeView.x3=welcomeView.x3-1;
					welcomeView.x4=welcomeView.x4-1;
					if(welcomeView.x3<150){
						welcomeView.x3=150;
					}
					// x3 halts at 150 while x4 keeps falling; only x4 ends this phase.
					if(welcomeView.x4<-121){
						welcomeView.change=2;
					}
				}
				else if(welcomeView.change==2){
					span=100;
					welcomeView.k=welcomeView.k+1;
					// At 100 ms a tick, status 4 comes once k exceeds 12.
					if (welcomeView.k >12) {
						welcomeView.status = 4;
					}
				}
			}
			else if ((welcomeView.status == 2)||(welcomeView.status == 3)) {
				
			}// 結束afterbeginning()
			else if (welcomeView.status == 4) {
				span=100;
				welcomeView.k++;
			}
			
			// 貼圖線程的睡眠
			try {
				Thread.sleep(span);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}	
	
}
