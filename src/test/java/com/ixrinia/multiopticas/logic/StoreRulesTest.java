/*
 * Checks the shop list that MOApplication exposes and the rules built on it: shops are read from
 * an XML shop file into ShopInfo objects numbered by position, and MOLogic.getStoresFor returns
 * those whose coordinates fall inside given map bounds. Neither test loads the catalogue first.
 */
package com.ixrinia.multiopticas.logic;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixrinia.multiopticas.MOApplication;
import com.ixrinia.multiopticas.parser.ShopDocumentHandler;
import com.ixrinia.multiopticas.parser.ShopInfo;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreRulesTest {

	@Test
	public void shopFileIsParsedIntoShopsNumberedInOrder() throws Exception {
		List<ShopInfo> shops = MOApplication.getInstance().getStores();
		// Ids run from 0 to 3 in file order; the other tests rely on these positions, such as shop
		// 3 being the Barcelona shop.
		assertEquals(4, shops.size());
		for (int i = 0; i < shops.size(); i++) {
			assertEquals(i, shops.get(i).getId());
		}
		ShopInfo first = shops.get(0);
		assertEquals("Óptica Puerta del Sol", first.getName());
		assertEquals(40.4169, first.getLatitude(), 0);
		assertEquals(-3.7035, first.getLongitude(), 0);
		assertEquals("Calle Mayor 1", first.getAddress());
		assertEquals("910000001", first.getPhoneNumber());

		List<ShopInfo> parsed = new ArrayList<ShopInfo>();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		// Whitespace text between optica elements must not disturb the fields: each shop keeps the
		// telefono from its own element, so A gets 1 and B gets 2.
		String xml = "<opticas><optica><nombre>A</nombre><telefono>1</telefono></optica>\n<optica><nombre>B</nombre><telefono>2</telefono></optica>\n</opticas>";
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), new ShopDocumentHandler(parsed));
		assertEquals("1", parsed.get(0).getPhoneNumber());
		assertEquals("2", parsed.get(1).getPhoneNumber());
	}

	@Test
	public void storesForBoundsAreTheShopsInsideThem() {
		// These bounds span latitude 40.41 to 40.42 and longitude -3.71 to -3.69, which hold shops
		// 0 and 1; the results keep shop order.
		List<ShopInfo> madrid = MOLogic.getInstance().getStoresFor(new LatLngBounds(new LatLng(40.41, -3.71), new LatLng(40.42, -3.69)));
		assertEquals(2, madrid.size());
		assertEquals(0, madrid.get(0).getId());
		assertEquals(1, madrid.get(1).getId());
		// Bounds far from every shop give an empty list rather than null.
		assertEquals(0, MOLogic.getInstance().getStoresFor(new LatLngBounds(new LatLng(0, 0), new LatLng(1, 1))).size());
	}
}
