/*
 * Checks FilterLogics.filterFramesForFilters and filterNewFramesForFilters on four fixed frames.
 * It joins the kept frames' ids into one string, so a single assertEquals covers both which frames
 * remain and their order. The fixtures show the arguments run as gender, age, colour, material,
 * then a flag keeping type SOL and a flag keeping type RX.
 */
package com.ixrinia.multiopticas.logics;

import static org.junit.Assert.assertEquals;

import com.ixrinia.multiopticas.model.dto.FrameDTO;
import com.ixrinia.multiopticas.model.dto.VariantDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FilterLogicsTest {

	/**
	 * Gives one variant per colour argument; with no colours the list is empty rather than null,
	 * which frame 4 uses to show a frame without variants never matching a colour.
	 */
	private static FrameDTO frame(int id, String gender, String age, String material, String type, Boolean isNew, String... colors) {
		FrameDTO frame = new FrameDTO();
		frame.setFrameId(id);
		frame.setGenderId(gender);
		frame.setAgeId(age);
		frame.setMaterialId(material);
		frame.setFrameTypeId(type);
		frame.setIsNew(isNew);
		List<VariantDTO> variants = new ArrayList<VariantDTO>();
		for (String color : colors) {
			VariantDTO variant = new VariantDTO();
			variant.setColorId(color);
			variants.add(variant);
		}
		frame.setVariants(variants);
		return frame;
	}

	private final List<FrameDTO> frames = Arrays.asList(
			frame(1, "H", "A", "MET", "SOL", true, "NEG", "AZU"),
			frame(2, "M", "A", "PAS", "RX", false, "ROJ"),
			frame(3, "H", "N", "PAS", "RX", null, "AZU"),
			frame(4, "M", "N", "MET", "SOL", true));

	/**
	 * Joining ids without separators stays unambiguous only because every id here is a single
	 * digit.
	 */
	private static String ids(List<FrameDTO> result) {
		StringBuilder ids = new StringBuilder();
		for (FrameDTO frame : result) {
			ids.append(frame.getFrameId());
		}
		return ids.toString();
	}

	@Test
	public void eachCriterionKeepsOnlyMatchingFramesInOrderAndEmptyMeansAll() {
		// Empty strings and null both leave a criterion out, so all four frames come back in list
		// order.
		assertEquals("1234", ids(FilterLogics.filterFramesForFilters(frames, "", null, "", null, false, false)));
		assertEquals("24", ids(FilterLogics.filterFramesForFilters(frames, "M", "", "", "", false, false)));
		assertEquals("34", ids(FilterLogics.filterFramesForFilters(frames, "", "N", "", "", false, false)));
		assertEquals("14", ids(FilterLogics.filterFramesForFilters(frames, "", "", "", "MET", false, false)));
		// Criteria combine: frame 4 is the only one that is M, N and MET.
		assertEquals("4", ids(FilterLogics.filterFramesForFilters(frames, "M", "N", "", "MET", false, false)));
	}

	@Test
	public void colourMatchesAnyVariantAndAFrameWithoutVariantsNever() {
		assertEquals("13", ids(FilterLogics.filterFramesForFilters(frames, "", "", "AZU", "", false, false)));
		assertEquals("1", ids(FilterLogics.filterFramesForFilters(frames, "", "", "NEG", "", false, false)));
	}

	@Test
	public void sunAndFitSelectTheFrameTypeAndTogetherNothing() {
		assertEquals("14", ids(FilterLogics.filterFramesForFilters(frames, "", "", "", "", true, false)));
		assertEquals("23", ids(FilterLogics.filterFramesForFilters(frames, "", "", "", "", false, true)));
		assertEquals("", ids(FilterLogics.filterFramesForFilters(frames, "", "", "", "", true, true)));
	}

	@Test
	public void newFramesFilterSkipsFramesNotMarkedNew() {
		// Frame 2 (false) and frame 3 (null) are both left out, so a null isNew counts as not new.
		assertEquals("14", ids(FilterLogics.filterNewFramesForFilters(frames, "", "", "", "", false, false)));
		assertEquals("4", ids(FilterLogics.filterNewFramesForFilters(frames, "M", "", "", "", false, false)));
	}
}
