/*
 * One step within a leg. It holds the step's own distance and duration pairs, its start and end
 * coordinates, an instruction string and the step's polyline.
 */
package com.ixrinia.multiopticas.model.dto;

/**
 * Google web-service transfer object filled and written by its DAO.
 */
public class StepDTO {

	private TextValueDTO distance;
	private TextValueDTO duration;
	private CoordDTO startLocation;
	private CoordDTO endLocation;
	/**
	 * The instructions are kept as the raw string. Nothing here strips any markup inside them.
	 */
	private String htmlInstructions;
	/**
	 * This polyline covers only this step, unlike RouteDTO's overview polyline for the whole
	 * route.
	 */
	private PolyLineDTO polyline;

	public TextValueDTO getDistance() {
		return distance;
	}

	public void setDistance(TextValueDTO distance) {
		this.distance = distance;
	}

	public TextValueDTO getDuration() {
		return duration;
	}

	public void setDuration(TextValueDTO duration) {
		this.duration = duration;
	}

	public CoordDTO getStartLocation() {
		return startLocation;
	}

	public void setStartLocation(CoordDTO startLocation) {
		this.startLocation = startLocation;
	}

	public CoordDTO getEndLocation() {
		return endLocation;
	}

	public void setEndLocation(CoordDTO endLocation) {
		this.endLocation = endLocation;
	}

	public String getHtmlInstructions() {
		return htmlInstructions;
	}

	public void setHtmlInstructions(String htmlInstructions) {
		this.htmlInstructions = htmlInstructions;
	}

	public PolyLineDTO getPolyline() {
		return polyline;
	}

	public void setPolyline(PolyLineDTO polyline) {
		this.polyline = polyline;
	}
}
