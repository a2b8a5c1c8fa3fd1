/*
 * Input for a directions request. It holds origin and destination as four boxed Doubles, plus the
 * alternatives, units, sensor and mode options. All of them are null until they are set.
 */
package com.ixrinia.multiopticas.model.dto;

/**
 * Google web-service transfer object filled and written by its DAO.
 */
public class RouteRequestDTO {

	private Double fromLatitude;
	private Double fromLongitude;
	private Double toLatitude;
	private Double toLongitude;
	/**
	 * Because this is a Boolean object, alternatives has a third state, null (unset), besides true
	 * and false. The same holds for sensor.
	 */
	private Boolean alternatives;
	private String units;
	/**
	 * Unlike PlacesRequestDTO, which keeps its sensor as a String, this sensor is a Boolean.
	 */
	private Boolean sensor;
	private String mode;

	public Double getFromLatitude() {
		return fromLatitude;
	}

	public void setFromLatitude(Double fromLatitude) {
		this.fromLatitude = fromLatitude;
	}

	public Double getFromLongitude() {
		return fromLongitude;
	}

	public void setFromLongitude(Double fromLongitude) {
		this.fromLongitude = fromLongitude;
	}

	public Double getToLatitude() {
		return toLatitude;
	}

	public void setToLatitude(Double toLatitude) {
		this.toLatitude = toLatitude;
	}

	public Double getToLongitude() {
		return toLongitude;
	}

	public void setToLongitude(Double toLongitude) {
		this.toLongitude = toLongitude;
	}

	public Boolean getAlternatives() {
		return alternatives;
	}

	public void setAlternatives(Boolean alternatives) {
		this.alternatives = alternatives;
	}

	public String getUnits() {
		return units;
	}

	public void setUnits(String units) {
		this.units = units;
	}

	public Boolean getSensor() {
		return sensor;
	}

	public void setSensor(Boolean sensor) {
		this.sensor = sensor;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}
}
