/*
 * Checks MOLogic's recent and favourite lists against a freshly loaded catalogue. Frames are
 * looked up by id, and the lists are compared as their ids joined into one string; for example,
 * frames 1 and 3 give "13".
 */
package com.ixrinia.multiopticas.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixrinia.multiopticas.MOApplication;
import com.ixrinia.multiopticas.TestSupport;
import com.ixrinia.multiopticas.model.dto.FrameDTO;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MOLogicListsTest {

	private final MOLogic logic = MOLogic.getInstance();

	@Before
	public void catalogue() throws Exception {
		TestSupport.loadCatalog();
	}

	private static String ids(List<FrameDTO> frames) {
		StringBuilder ids = new StringBuilder();
		for (FrameDTO frame : frames) {
			ids.append(frame.getFrameId());
		}
		return ids.toString();
	}

	@Test
	public void recentIsMostRecentFirstWithoutRepeatsAndIgnoresNull() {
		logic.addVisited(logic.findFrameById(1));
		logic.addVisited(logic.findFrameById(3));
		logic.addVisited(null);
		logic.addVisited(logic.findFrameById(1));
		// Revisiting frame 1 moves it to the front instead of adding it twice, and the null visit
		// is dropped, so the result is 1 then 3.
		assertEquals("13", ids(logic.getRecent()));
	}

	@Test
	public void favouritesAddRemoveAndSurviveANewCatalogue() throws Exception {
		logic.addFavorite(logic.findFrameById(2));
		logic.addFavorite(logic.findFrameById(5));
		// Adding frame 2 a second time leaves a single entry.
		logic.addFavorite(logic.findFrameById(2));
		logic.removeFavorite(logic.findFrameById(5));
		assertFalse(logic.isFavorite(5));
		assertTrue(logic.isFavorite(2));

		// As after a restart: the catalogue is downloaded again into new objects.
		FrameDTO before = logic.findFrameById(2);
		// Reloading builds new FrameDTO objects; getFavorites still yields frame 2, now a
		// different object that equals the new catalogue's frame at index 1.
		TestSupport.loadCatalog();
		List<FrameDTO> favourites = logic.getFavorites();
		assertEquals("2", ids(favourites));
		assertTrue(favourites.get(0) != before);
		assertEquals(MOApplication.getInstance().getCatalogData().getFrames().get(1), favourites.get(0));
	}
}
