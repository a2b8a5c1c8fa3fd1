/*
 * A place search reply: a status plus the results in order. PlacesByStringResponseDTO inherits
 * both fields unchanged, so code that takes a PlacesResponseDTO accepts either reply.
 */
package com.ixrinia.multiopticas.model.dto;

import java.util.List;

/**
 * Google web-service transfer object filled and written by its DAO.
 */
public class PlacesResponseDTO {

	private String status;
	private List<PlacesResultDTO> results;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<PlacesResultDTO> getResults() {
		return results;
	}

	public void setResults(List<PlacesResultDTO> results) {
		this.results = results;
	}
}
