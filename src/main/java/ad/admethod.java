/*
 * Keeps a local ad.xml in the app's files directory up to date. If a status request to the server
 * returns HTTP 200, the remote ad XML is parsed with MyHandler, reserialized as
 * palaces/palace/title/desc/url and written over ad.xml. Otherwise the bundled raw copy is
 * installed if the file is missing. read_xml reads the same element layout back from that file.
 */
package ad;

import android.content.Context;
import android.util.Xml;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.alvetix.ghostCN.R;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xmlpull.v1.XmlSerializer;

public class admethod {
	private URL url;
	private HttpURLConnection ucon;
	private String path;
	private List<adIO> li =new ArrayList(); 
	/**
	 * Static, so the flag is shared by all instances; init is synchronized on the class, so two
	 * callers cannot copy the file at the same time.
	 */
	private static boolean isInit=false;
	
	/**
	 * When online, the remote list is rewritten over ad.xml; a fetch that brings no ads leaves
	 * ad.xml as it was. When offline, the bundled copy is installed only if ad.xml is missing.
	 */
	public void initad(Context appContext){		
		String url = "http://www.app-host.example/phone/ad/ad032.xml";
		if(checkCon()){
			li = getRss(url);
			// An empty list means either a failed fetch or a feed with no palace entries; in both
			// cases the existing file is kept.
			if(!li.isEmpty()){
				String txt=writeXml();
				Write("ad.xml",txt,appContext);
			}
		}else{
			admethod.init(appContext);
		}
	}
	
	
   /**
    * 確認連線狀態(利用URLCONNECTION連接網路，如果連接的CODE為200則連線正常)
    * @return boolean
    */
    public boolean checkCon()
    {
    	// Stays false on a malformed address, a timeout, any IOException, or any status other than
    	// 200.
    	boolean ret = false;
    	try {
    		path = "http://www.app-host.example/phone/People_Count.jsp?Program_Name=32";
    		url = new URL(path);
    		ucon = (HttpURLConnection) url.openConnection();
    		
    		//限制連接與讀取時Timeout
    		ucon.setConnectTimeout(4000);
    		ucon.setReadTimeout(4000);
    		
    		ucon.setRequestMethod("GET");
    		
    		int responseCode = ucon.getResponseCode();
    		// Only the status code is needed, so the connection is dropped before any body is
    		// read.
    		ucon.disconnect();
    		if(responseCode==200)
    		ret = true;
    	} catch (MalformedURLException e) {
    	} catch (IOException e) {
    	}
    	return ret;
    }

	private List<adIO> getRss(String urlString) {	
		// Returned unchanged when any step throws, so failures appear to the caller as an empty
		// list.
		List<adIO> lis =new ArrayList();
			try {
				URL url = new URL(urlString);
				SAXParserFactory spf = SAXParserFactory.newInstance();
				// MyHandler matches localName, which the parser fills only when namespace-aware.
				spf.setNamespaceAware(true);
				SAXParser sp;

				sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				// 不解析外部實體
				try {
					xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (Exception e) {
				}
				MyHandler handler = new MyHandler();
				xr.setContentHandler(handler);
				InputStream in = url.openStream();
				// The stream is closed in finally, so a parse error does not leave it open.
				try {
					xr.parse(new InputSource(in));
				} finally {
					in.close();
				}
				lis= handler.getParsedData();
			} catch (Exception e) {
			}
		return lis;
	}
	
	 /**
	  * Serializes the current li with the element names MyHandler and read_xml look for. Any
	  * serializer failure is rethrown unchecked.
	  */
	 private String writeXml() {
		 XmlSerializer serializer = Xml.newSerializer();
		  StringWriter writer = new StringWriter();
		  try {
			  serializer.setOutput(writer);
			  serializer.startDocument("UTF-8", true);
			  serializer.startTag("", "palaces");
			  for(int i=0;i<li.size();i++){
				  adIO ad = li.get(i);
				  serializer.startTag("", "palace");
				  {
					  serializer.startTag("", "title");
					  serializer.text(ad.getTitle());
					  serializer.endTag("", "title");
					  
					  serializer.startTag("", "desc");
					  serializer.text(ad.getDesc());
					  serializer.endTag("", "desc");
					  
					  serializer.startTag("", "url");
					  serializer.text(ad.getUrl());
					  serializer.endTag("", "url");
				  }
				  serializer.endTag("", "palace");
			  }
			  serializer.endTag("", "palaces");
		  	  serializer.endDocument();

		  	  return writer.toString();
		  } catch (Exception e) {
			  throw new RuntimeException(e);
		  }
	}
	 
	 
	 /**
	  * MODE_PRIVATE replaces any existing content. Returns true only when the write and both
	  * closes complete without an IOException.
	  */
	 public boolean Write (String _file_name,String _str,Context appContext){
			boolean _written=false;
			try {
				// 開啟寫入OutputStream
				OutputStream fs_context=appContext.openFileOutput(_file_name, Context.MODE_PRIVATE);
				// 寫入內容
				OutputStreamWriter fs_update=new OutputStreamWriter(fs_context);
				try {
					fs_update.write(_str);
					fs_update.close();
				} finally {
					// Closes the file even when the write fails.
					fs_context.close();
				}
				_written=true;
			} catch (FileNotFoundException fs)	{
				_written=false;
			} catch (IOException e){
				_written=false;
			}
			return (_written);
		}
	 /**
	  * Installs the bundled ad.xml only when no file exists in the files directory, so a
	  * downloaded copy is never replaced.
	  */
	 public static synchronized void init(Context context){
		 if (!isInit){
			 File file = new File(context.getFilesDir(), "ad.xml");
			 String path = file.getPath();
			 if (!file.exists()){  
				 File dir = file.getParentFile();
				 if (!dir.exists()){
					 dir.mkdir();
				 }
				 InputStream is = context.getResources().openRawResource(R.raw.ad);
				 FileOutputStream fos = null;
				 try {
					 fos = new FileOutputStream(path);
					 byte[] buffer = new byte[2048];
					 int count = 0;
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
}
