/*
 * A geocoding reply: the status string and the results in the order given. An unset results field
 * stays null, which is different from an empty list.
 */
package com.ixrinia.multiopticas.model.dto;

import java.util.List;

/**
 * Google web-service transfer object filled and written by its DAO.
 */
public class GeocodingResponseDTO {

	private String status;
	private List<GeocodingResultDTO> results;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<GeocodingResultDTO> getResults() {
		return results;
	}

	public void setResults(List<GeocodingResultDTO> results) {
		this.results = results;
	}
}
