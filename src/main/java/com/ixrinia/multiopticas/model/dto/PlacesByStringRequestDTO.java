/*
 * Input for a text place search: the query string and the key sent with it, both null until they
 * are set.
 */
package com.ixrinia.multiopticas.model.dto;

/**
 * Google web-service transfer object filled and written by its DAO.
 */
public class PlacesByStringRequestDTO {

	private String query;
	private String key;

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
