/*
 * One route: its ordered legs, and an overview polyline that covers the whole route. Legs stays
 * null if it is never set.
 */
package com.ixrinia.multiopticas.model.dto;

import java.util.List;

/**
 * Google web-service transfer object filled and written by its DAO.
 */
public class RouteDTO {

	private List<LegDTO> legs;
	private PolyLineDTO overviewPolyline;

	public List<LegDTO> getLegs() {
		return legs;
	}

	public void setLegs(List<LegDTO> legs) {
		this.legs = legs;
	}

	public PolyLineDTO getOverviewPolyline() {
		return overviewPolyline;
	}

	public void setOverviewPolyline(PolyLineDTO overviewPolyline) {
		this.overviewPolyline = overviewPolyline;
	}
}
