/*
 * One geocoding match. It ties together the match's address components, its formatted address, a
 * GeometryDTO with location and bounds, and its type tags.
 */
package com.ixrinia.multiopticas.model.dto;

import java.util.List;

/**
 * Google web-service transfer object filled and written by its DAO.
 */
public class GeocodingResultDTO {

	/**
	 * Both lists are stored by reference and are never copied or checked here. A change the caller
	 * makes after calling a setter shows through the getter.
	 */
	private List<AddressComponentDTO> addressComponents;
	private String formattedAddress;
	private GeometryDTO geometry;
	private List<String> types;

	public List<AddressComponentDTO> getAddressComponents() {
		return addressComponents;
	}

	public void setAddressComponents(List<AddressComponentDTO> addressComponents) {
		this.addressComponents = addressComponents;
	}

	public String getFormattedAddress() {
		return formattedAddress;
	}

	public void setFormattedAddress(String formattedAddress) {
		this.formattedAddress = formattedAddress;
	}

	public GeometryDTO getGeometry() {
		return geometry;
	}

	public void setGeometry(GeometryDTO geometry) {
		this.geometry = geometry;
	}

	public List<String> getTypes() {
		return types;
	}

	public void setTypes(List<String> types) {
		this.types = types;
	}
}
