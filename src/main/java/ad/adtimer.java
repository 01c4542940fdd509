/*
 * Rotates the ad shown by the ghostmain activity on two threads started in the constructor. The
 * rotation thread ticks every 100 ms and, on every 40th unpaused tick, replaces activity.adio with
 * the next entry of adList. The fetch thread requests a list of "title|,|desc|;|" entries from the
 * server, retrying every 200 ms until a 200 response fills adList. Both threads lock adList while
 * reading or refilling it. stop interrupts both threads.
 */
package ad;

import android.content.Context;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.alvetix.ghostCN.ghostmain;

public class adtimer{	
	ghostmain activity;
	private ArrayList<adIO> adList;
	private admethod admd;
	private adIO adio;//adio的物件
	private final String COUNT_URL = "http://www.app-host.example/phone/People_Count.jsp?Program_Name=32&xml=ad032";
	/**
	 * Declared volatile so the rotation thread sees a setPause call made from another thread.
	 */
	private volatile boolean pause;
	private int Count;
	private int index;
	private Thread adThread;
	private Thread getAd;
	//*****************************************//
	String title;
	public adtimer(Context context,ghostmain ac){
		adList = new ArrayList< adIO >();
		title = "";
		pause = false;
		Count=0;
		index = 0;
		adThread = new Thread(new Runnable(){
			public void run() {
		        while(true){
		        	try {
						while(true){
							if(pause==false){
								// Count cycles from 0 to 39. Reaching 39 takes 40 ticks of about
								// 100 ms each, so the ad changes roughly every 4 seconds. While
								// paused, Count does not advance.
								Count = (Count+1)%(40);

								if(Count%40 == 39){
									// Holds the list while the fetch may be refilling it.
									synchronized(adList){
										// Until the fetch fills the list, the default text is
										// shown again.
										if(adList.size()==0){
											activity.adio.setTitle("命典粉絲團開張了!!");
											activity.adio.setDesc("命典粉絲團開張了!!");
										}else{
											// Taking the index modulo the current size keeps it
											// valid after a refill with fewer entries: index 5
											// with 3 entries selects entry 2.
											activity.adio = adList.get(index % adList.size());
											index = (index+1) % adList.size() ;
										}
									}
								}
							}
							Thread.sleep(100);
						}
					} catch (InterruptedException e) {
						// stop() ends the rotation.
						return;
					} catch (Exception e) {
					}                        
		        }
			}
		});
		
		
		getAd= new Thread(new Runnable(){
			public void run() {
				HttpClient httpClient = new DefaultHttpClient();
				
				while(true){
					try {
						//建立Get連線物件
						// 執行連線動作，取得回傳資料
							HttpGet httpRequest = new HttpGet(COUNT_URL);
						    HttpResponse httpResponse = httpClient.execute(httpRequest);
						    //若讀取成功，取得傳回的內容
						    if(httpResponse.getStatusLine().getStatusCode() == 200){
						    	String strResult = EntityUtils.toString(httpResponse.getEntity());
						    	strResult = strResult.trim();
						    	synchronized(adList){
						    		adList.clear();
						    		// Entries have the form "title|,|desc|;|", e.g. "A|,|a|;|B|,|b|;|"
						    		// yields two ads. Text after the last "|;|" is ignored, and so is an
						    		// entry without "|,|".
						    		while(strResult.indexOf("|;|")!= -1){
						    			int sep = strResult.indexOf("|,|");
						    			if(sep != -1 && sep < strResult.indexOf("|;|")){
						    				adIO a = new adIO();
						    				a.setTitle(strResult.substring(0, sep));
						    				a.setDesc(strResult.substring(sep+3, strResult.indexOf("|;|")));
						    				a.setUrl("");
						    				adList.add(a);
						    			}
						    			strResult = strResult.substring(strResult.indexOf("|;|")+3);
						    		}
						    	}
						    	// Stops after the first successful response, so the list is
						    	// fetched only once for each adtimer.
						    	break;	
									
						    }else{
						    	// Frees the connection for the next try.
						    	httpResponse.getEntity().consumeContent();
						    }	
				    }
				    catch(Exception e){
				    }
					try{
					Thread.sleep(200);
					}catch(InterruptedException e){			
						// stop() ends the retries.
						break;
				}
			}
		        // Reached after a success or an interrupt; releases the client's connections.
		        httpClient.getConnectionManager().shutdown();
		    
			}
		});
		// Set before the threads start, since both read activity once they run.
		activity = ac;
		activity.adio.setTitle("命典粉絲團開張了!!");
		activity.adio.setDesc("命典粉絲團開張了!!");
		adThread.start();		
		getAd.start();
	}

	/* 獲取廣告列表 */
	public ArrayList<adIO> getAd() {
		return adList;
	}

	/* 設置廣告列表 */
	public void setAd(ArrayList<adIO> ad1) {
		this.adList = ad1;
	}
	/**
	 * Returns this object's own adio field, which the rotation does not update; the rotation
	 * changes activity.adio instead.
	 */
	public adIO getAdio(){
		return adio;
	}
	public void setAdio(adIO adio){
		this.adio = adio;
	}
	public boolean isPause(){
		return pause;
	}
	public void setPause(boolean pause){
		this.pause = pause;
	}
	/** Ends both threads, e.g. when the activity is destroyed. */
	public void stop(){
		adThread.interrupt();
		getAd.interrupt();
	}
}
