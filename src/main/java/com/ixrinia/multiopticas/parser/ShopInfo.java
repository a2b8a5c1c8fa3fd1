/*
 * A plain holder for a shop's id, name, type, coordinates, address parts, phone and fax numbers,
 * plus the map marker that currently shows it. Type, postal code, city and fax have setters but no
 * getters here, so they are written but not read through this class. Equality and hashing use the
 * id alone, so a HashSet or HashMap keeps one entry per shop id even when names or markers differ.
 */
package com.ixrinia.multiopticas.parser;

import com.google.android.gms.maps.model.Marker;

/**
 * One shop read by ShopDocumentHandler, and the marker that shows it on the map while it is in
 * view. Shops are equal when their ids are, whatever their marker.
 */
public class ShopInfo {

	private int id;
	private String name;
	private String type;
	private double latitude;
	private double longitude;
	private String address;
	private String postalCode;
	private String city;
	private String phoneNumber;
	private String faxNumber;
	/**
	 * The marker is the only display-side field. It is left out of equals and hashCode, so setting
	 * or clearing it never changes where the shop sits in a hash set.
	 */
	private Marker marker;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(String type) {
		this.type = type;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setFaxNumber(String faxNumber) {
		this.faxNumber = faxNumber;
	}

	public Marker getMarker() {
		return marker;
	}

	public void setMarker(Marker marker) {
		this.marker = marker;
	}

	@Override
	public boolean equals(Object other) {
		// For example, two objects with id 7 are equal whatever their names. instanceof also makes
		// the check return false for null and for other types.
		return other instanceof ShopInfo && ((ShopInfo) other).id == id;
	}

	@Override
	public int hashCode() {
		// Returning the id keeps hashCode consistent with equals: equal ids give equal hashes, as
		// hash collections require.
		return id;
	}
}
