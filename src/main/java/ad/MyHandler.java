/*
 * SAX content handler that builds a list of adIO entries, one per palace element. It collects the
 * text of title, desc and url children into the current entry. Boolean flags record which child
 * element is open, so characters knows where incoming text belongs. The list is created in
 * startDocument, and getParsedData returns it after a parse.
 */
package ad;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyHandler extends DefaultHandler {

	// ===========================================================
	// Fields
	// ===========================================================

	private boolean in_palace = false;
	private boolean in_title = false;
	private boolean in_desc = false;
	private boolean in_url = false;
	
	private List<adIO> li;
	private adIO adio;

	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	public void startDocument() throws SAXException {
		// A fresh list for each document, so the results of one parse do not carry into the next.
		li =new ArrayList();
	}

	@Override
	public void endDocument() throws SAXException {
		// Nothing to do
	}

	/** Gets be called on opening tags like:
	 * <tag>
	 * Can provide attribute(s), when xml was like:
	 * <tag attribute="attributeValue">*/
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		if (localName.equals("palace")) {
			this.in_palace = true;
			
			// Each palace starts a new adIO, which receives the text of the children that follow.
			adio = new adIO();
		}
		else if (localName.equals("title")) {
			if(in_palace){
				this.in_title = true;
			}
		}
		else if (localName.equals("desc")) {
			if(in_palace){
				this.in_desc= true;
			}
		}
		else if (localName.equals("url")) {
			if(in_palace){
				this.in_url= true;
			}
		}
	}

	/** Gets be called on closing tags like:
	 * </tag> */
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
	throws SAXException {
		if (localName.equals("palace")) {
			this.in_palace = false;
			// The entry joins the list only when its palace closes.
			li.add(adio);
			
		}
		else if (localName.equals("title")) {
			if(in_palace)
				this.in_title = false;
		}
		else if (localName.equals("desc")) {
			if(in_palace)
				this.in_desc = false;
		}
		else if (localName.equals("url")) {
			if(in_palace)
				this.in_url = false;
		}
	}

	/** Gets be called on the following structure:
	 * <tag>characters</tag> */
	@Override
	public void characters(char[] ch, int start, int length) {
		// A parser may deliver one element's text in several chunks, so each chunk is appended to
		// the current value rather than replacing it.
		if (this.in_title){ 
			adio.setTitle(adio.getTitle()+new String(ch, start, length)); 
		}
		else if(this.in_desc){
			adio.setDesc(adio.getDesc()+new String(ch, start, length));
		}
		else if(this.in_url){
			adio.setUrl(adio.getUrl()+new String(ch, start, length));
		}
	}

	/**
	 * Returns the list from the most recent parse; it is null if no document has been parsed yet,
	 * because li is assigned only in startDocument.
	 */
	public List<adIO> getParsedData(){
		return li;
	}
}
