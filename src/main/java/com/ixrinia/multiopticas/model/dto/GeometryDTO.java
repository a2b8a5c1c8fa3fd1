/*
 * The location point and bounding box of a geocoding or place result. Either may be null, and both
 * are shared by reference.
 */
package com.ixrinia.multiopticas.model.dto;

/**
 * Google web-service transfer object filled and written by its DAO.
 */
public class GeometryDTO {

	private CoordDTO location;
	private BoundDTO bounds;

	public CoordDTO getLocation() {
		return location;
	}

	public void setLocation(CoordDTO location) {
		this.location = location;
	}

	public BoundDTO getBounds() {
		return bounds;
	}

	public void setBounds(BoundDTO bounds) {
		this.bounds = bounds;
	}
}
