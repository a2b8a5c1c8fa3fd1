/*
 * Input for geocoding by address: one free-text address, null until it is set.
 */
package com.ixrinia.multiopticas.model.dto;

/**
 * Google web-service transfer object filled and written by its DAO.
 */
public class GeocodingByAddressRequestDTO {

	private String address;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
