/*
 * One place found by a search. It carries the name, the formatted address and the vicinity, a
 * GeometryDTO for position, and the icon, id, reference and type tags. Every field starts null and
 * stays null unless it is set, so a reply that lacks a key leaves that field empty.
 */
package com.ixrinia.multiopticas.model.dto;

import java.util.List;

/**
 * Google web-service transfer object filled and written by its DAO.
 */
public class PlacesResultDTO {

	private String formattedAddress;
	private GeometryDTO geometry;
	private String icon;
	private String id;
	private String name;
	private String reference;
	/**
	 * The type tags are a list stored by reference, in the order set. Nothing here removes
	 * duplicates or sorts them.
	 */
	private List<String> types;
	private String vicinity;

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

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public List<String> getTypes() {
		return types;
	}

	public void setTypes(List<String> types) {
		this.types = types;
	}

	public String getVicinity() {
		return vicinity;
	}

	public void setVicinity(String vicinity) {
		this.vicinity = vicinity;
	}
}
