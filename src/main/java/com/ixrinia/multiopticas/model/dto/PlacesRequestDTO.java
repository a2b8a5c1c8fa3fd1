/*
 * Input for a nearby place search. It holds the centre point as boxed latitude and longitude, an
 * Integer radius, a types string, a sensor string and a key. Each field is null until it is set.
 */
package com.ixrinia.multiopticas.model.dto;

/**
 * Google web-service transfer object filled and written by its DAO.
 */
public class PlacesRequestDTO {

	private Double latitude;
	private Double longitude;
	private Integer radius;
	/**
	 * Here types is a single String, unlike the List<String> types on the results.
	 */
	private String types;
	/**
	 * Here sensor is a String, while RouteRequestDTO keeps its sensor as a Boolean.
	 */
	private String sensor;
	private String key;

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Integer getRadius() {
		return radius;
	}

	public void setRadius(Integer radius) {
		this.radius = radius;
	}

	public String getTypes() {
		return types;
	}

	public void setTypes(String types) {
		this.types = types;
	}

	public String getSensor() {
		return sensor;
	}

	public void setSensor(String sensor) {
		this.sensor = sensor;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
