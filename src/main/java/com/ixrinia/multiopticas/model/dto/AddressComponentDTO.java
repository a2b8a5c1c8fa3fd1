/*
 * Holds one address component of a geocoding result: its long and short names and its type tags.
 * Each field is null until its setter runs, and the list is kept by reference, not copied.
 */
package com.ixrinia.multiopticas.model.dto;

import java.util.List;

/**
 * Google web-service transfer object filled and written by its DAO.
 */
public class AddressComponentDTO {

	private String longName;
	private String shortName;
	private List<String> types;

	public String getLongName() {
		return longName;
	}

	public void setLongName(String longName) {
		this.longName = longName;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public List<String> getTypes() {
		return types;
	}

	public void setTypes(List<String> types) {
		this.types = types;
	}
}
