/*
 * Reads ad.xml from the app's files directory with a DOM parser and builds one adIO per palace
 * element. Each entry takes the first text node of the palace's first title, desc and url
 * children. Parse and I/O errors are printed, and the entries gathered so far are returned.
 */
package ad;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class read_xml {
	
	/**
	 * A field rather than a local, so each call to ReadXML on the same instance appends to the
	 * entries from earlier calls.
	 */
	private List<adIO> ad = new ArrayList();
	private adIO adio;
	
	
	public List ReadXML() {
		
		 DocumentBuilderFactory docBuilderFactory= null;
		 DocumentBuilder docBuilder = null;
		 Document doc = null;
		 NodeList nodeList = null;
		 
		 try{
			 docBuilderFactory = DocumentBuilderFactory.newInstance();  
				docBuilder = docBuilderFactory.newDocumentBuilder();
				InputStream in = new FileInputStream("/data/data/org.alvetix.ghostCN/files/ad.xml");
				try {
					// The stream is closed in finally even when parsing fails.
					doc = docBuilder.parse(in);
				} finally {
					in.close();
				}
				// normalize merges adjacent text nodes, so getFirstChild returns each element's
				// whole text in one node.
				doc.normalize();
				Element rootElement = doc.getDocumentElement();
			
			
				nodeList = doc.getElementsByTagName("palace");
				
				for (int s = 0; s < nodeList.getLength();s++) {
					adio=new adIO();
					Element fstElmnt = (Element) nodeList.item(s);
					NodeList title_List = fstElmnt.getElementsByTagName("title");
					// Only the first title element inside each palace is read; later ones are
					// ignored.
					adio.setTitle( title_List.item(0)
							.getFirstChild().getNodeValue());
					
					NodeList desc_List = fstElmnt.getElementsByTagName("desc");
					adio.setDesc( desc_List.item(0)
								.getFirstChild().getNodeValue());
					NodeList url_List = fstElmnt.getElementsByTagName("url");
					adio.setUrl( url_List.item(0)
							.getFirstChild().getNodeValue());
					
					ad.add(adio);
				}
		 } catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException s) {
				s.printStackTrace();
			} catch (IOException io) {
				io.printStackTrace();
			}
		 return ad;
	}
}
