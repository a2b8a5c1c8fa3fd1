/*
 * SAX handler that turns a shop XML document into ShopInfo objects appended to a caller-supplied
 * list. Each opening "optica" element starts a new shop, and each opening field element records
 * which field the following text belongs to. Text is buffered across characters callbacks and is
 * written, trimmed, to the current shop only when the next element opens or the document ends.
 * Shop ids keep counting across parses if an instance is reused.
 */
package com.ixrinia.multiopticas.parser;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ShopDocumentHandler extends DefaultHandler {
	
	/**
	 * The caller owns this list, which is filled in place. A shop is added as soon as its element
	 * opens, before any of its fields are set.
	 */
	private List<ShopInfo> shops;
	private ShopInfo currentShopInfo;
	private StringBuilder content = new StringBuilder();
	private static final int TAG_NOMBRE = 0, TAG_TIPO = 1, TAG_LAT = 2, TAG_LONG = 3, TAG_DIRECCION = 4,
							 TAG_CODPOSTAL = 5, TAG_CIUDAD = 6, TAG_TELEFONO = 7, TAG_FAX = 8;
	/**
	 * Starts at 0, equal to TAG_NOMBRE, and keeps the last field tag seen. Elements not matched
	 * below, "optica" included, leave it unchanged.
	 */
	int currentTag;
	
	/**
	 * Ids follow document order: the first shop gets 0 and the third gets 2.
	 */
	int nextId = 0;
	
	public ShopDocumentHandler(List<ShopInfo> shops) {
		this.shops = shops;
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		
		// Text gathered so far belongs to the previous element and is stored here, when a later
		// element opens, or at the end of the document; endElement stores nothing.
		checkPendingCharacters();
		
		// Pending text was flushed above, before currentShopInfo is replaced, so the last field of
		// the previous shop lands on that shop and not on the new one.
		if(localName.equals("optica")) {
			currentShopInfo = new ShopInfo();
			currentShopInfo.setId(nextId);
			nextId++;
			shops.add(currentShopInfo);
		} else if(localName.equals("nombre")) {
			currentTag = TAG_NOMBRE;
		} else if(localName.equals("tipo")) {
			currentTag = TAG_TIPO;
		} else if(localName.equals("lat")) {
			currentTag = TAG_LAT;
		} else if(localName.equals("long"))	{
			currentTag = TAG_LONG;
		} else if(localName.equals("codpostal")) {
			currentTag = TAG_CODPOSTAL;
		} else if(localName.equals("ciudad")) {
			currentTag = TAG_CIUDAD;
		} else if(localName.equals("direccion")) {
			currentTag = TAG_DIRECCION;
		} else if(localName.equals("telefono")) {
			currentTag = TAG_TELEFONO;
		} else if(localName.equals("fax")) {
			currentTag = TAG_FAX;
		}
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		super.characters(ch, start, length);
		
		// A parser may split one text run across several calls, so chunks are appended rather than
		// assigned: "Ma" then "drid" become "Madrid".
		content.append(new String(ch, start, length));
	}
	
	private void checkPendingCharacters() {
		// Trimming drops the whitespace between tags, so "\n  Centro\n  " is stored as "Centro".
		String trimContent = content.toString().trim();
		
		// Text that comes before the first "optica" element has no shop to go to and is dropped.
		if(currentShopInfo!=null) {
			switch(currentTag) {
				case ShopDocumentHandler.TAG_NOMBRE:
					currentShopInfo.setName(trimContent);
					break;
				case ShopDocumentHandler.TAG_TIPO:
					currentShopInfo.setType(trimContent);
					break;
				case ShopDocumentHandler.TAG_LAT:
					try {
						// "40.41" parses to 40.41. Empty text or a comma decimal such as "40,41"
						// throws NumberFormatException and ends in the catch below.
						currentShopInfo.setLatitude(Double.parseDouble(trimContent));	
					} catch(Exception e) {
						//TODO: is it okay to put 0 here?
						currentShopInfo.setLatitude(0.0);
					}
					break;
				case ShopDocumentHandler.TAG_LONG:
					try {
						currentShopInfo.setLongitude(Double.parseDouble(trimContent));
					} catch(Exception e) {
						//TODO: is it okay to put 0 here?
						currentShopInfo.setLongitude(0.0);
					}
					break;
				case ShopDocumentHandler.TAG_CODPOSTAL:
					currentShopInfo.setPostalCode(trimContent);
					break;
				case ShopDocumentHandler.TAG_CIUDAD:
					currentShopInfo.setCity(trimContent);
					break;
				case ShopDocumentHandler.TAG_DIRECCION:
					currentShopInfo.setAddress(trimContent);
					break;
				case ShopDocumentHandler.TAG_TELEFONO:
					currentShopInfo.setPhoneNumber(trimContent);
					break;
				case ShopDocumentHandler.TAG_FAX:
					currentShopInfo.setFaxNumber(trimContent);
					break;
			}
		}
		// Clearing the buffer here keeps one field's text from being prefixed to the next, whether
		// or not it was stored.
		content.setLength(0);
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		super.endElement(uri, localName, qName);
	
	}

	@Override
	public void endDocument() throws SAXException {
		// The last field of the last shop has no later element to store it.
		checkPendingCharacters();
	}
}
