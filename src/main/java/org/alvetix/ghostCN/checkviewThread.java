/*
 * Ticks checkview's shared state every span ms. In status 1 it bounces the sprite 9 px a tick and
 * raises startghost on even ticks. Its hundredth tick moves to status 2, and from then on span
 * grows and only rel counts.
 */
package org.alvetix.ghostCN;

public class checkviewThread extends Thread {
	private volatile boolean flag = true;
	private int span = 100;
	checkview check;
	public checkviewThread(checkview check) {
		this.check = check;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	@Override
	public void run() {
		while (flag) {
			if (check.status == 1) {
				check.k++;
				check.time++;
				if (check.k == 5) {
					check.k = 1;
				}
				if (check.st == 1) {
					check.x += 9;
					if (check.x > 330) {
						check.x = 330;
						check.st = 2;
					}
				} else {
					check.x -= 9;
					if (check.x < 0-check.activity.ghostr.getWidth()) {
						check.x = 0-check.activity.ghostr.getWidth();
						check.st = 1;
					}
				}
				// startghost is true only on even ticks; activity.sampleCount counts those ticks.
				if (check.time % 2 == 0) {
					check.activity.sampleCount += 1;
					check.activity.startghost = true;
				} else {
					check.activity.startghost = false;
				}
				 // At 100 ms a tick this is about ten seconds. For resultstat 0 or 1, rel jumps to
				 // 25 and skips the warning blinks.
				 if (check.time == 100) {
					 check.status = 2;
					 check.playSound(8);
					if(check.activity.resultstat==1||check.activity.resultstat==0){
						check.rel=25;
					}
				}
			}else if (check.status == 2) {
				span = 200;
				check.rel++;
			} else if (check.status == 3) {
				span = 300;
				check.rel++;
			}
			try {
				Thread.sleep(span);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
