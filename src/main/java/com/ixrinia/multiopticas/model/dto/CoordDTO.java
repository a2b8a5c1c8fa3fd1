/*
 * A latitude and longitude pair stored as boxed Doubles, so an unset coordinate reads as null
 * instead of 0.0. Unboxing a null one throws NullPointerException.
 */
package com.ixrinia.multiopticas.model.dto;

/**
 * Google web-service transfer object filled and written by its DAO.
 */
public class CoordDTO {

	private Double lat;
	private Double lng;

	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public Double getLng() {
		return lng;
	}

	public void setLng(Double lng) {
		this.lng = lng;
	}
}
