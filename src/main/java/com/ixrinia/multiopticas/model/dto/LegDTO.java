/*
 * One leg of a route. It holds the leg's distance and duration as text and value pairs, its start
 * and end both as address text and as coordinates, and the ordered steps between them.
 */
package com.ixrinia.multiopticas.model.dto;

import java.util.List;

/**
 * Google web-service transfer object filled and written by its DAO.
 */
public class LegDTO {

	/**
	 * Distance and duration are TextValueDTO objects filled by TextValueDAO, so either the text or
	 * the value inside them can be null when that key was absent.
	 */
	private TextValueDTO distance;
	private TextValueDTO duration;
	private String startAddress;
	private String endAddress;
	private CoordDTO startLocation;
	private CoordDTO endLocation;
	/**
	 * Steps are kept in the order given. Route data nests from RouteResponseDTO to RouteDTO to
	 * LegDTO to StepDTO.
	 */
	private List<StepDTO> steps;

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

	public String getStartAddress() {
		return startAddress;
	}

	public void setStartAddress(String startAddress) {
		this.startAddress = startAddress;
	}

	public String getEndAddress() {
		return endAddress;
	}

	public void setEndAddress(String endAddress) {
		this.endAddress = endAddress;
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

	public List<StepDTO> getSteps() {
		return steps;
	}

	public void setSteps(List<StepDTO> steps) {
		this.steps = steps;
	}
}
